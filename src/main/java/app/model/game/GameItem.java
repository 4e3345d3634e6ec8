/*
 * Plain data holder whose public fields are set by the constructor and can be reassigned by any
 * caller.
 */
package app.model.game;

/**
 * One game tile: its name, image, the address it opens and a display-only plays caption.
 */
public class GameItem {
    public String title;
    public int image;
    public String url;
    public String plays;

    public GameItem(String title, int image, String url, String plays) {
        this.title = title;
        this.image = image;
        this.url = url;
        this.plays = plays;
    }
}
