/*
 * A plain holder whose four fields are set once through the constructor and are not checked there.
 */
package app.data.model;

/**
 * One room: its name, image, index (0 to 9, which picks the room's clip) and online caption.
 */
public class RoomItem {
    public String name;
    public int image;
    public int index;
    public String online;

    public RoomItem(String name, int image, int index, String online) {
        this.name = name;
        this.image = image;
        this.index = index;
        this.online = online;
    }
}
