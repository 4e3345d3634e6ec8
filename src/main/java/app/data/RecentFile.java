/*
 * The no-argument constructor lets Gson build records; the two-argument one fills both fields.
 */
package app.data;

/**
 * A moved file, stored as JSON: the folder it came from (path) and its name.
 */
public class RecentFile {
    public String path;
    public String name;

    public RecentFile() {
    }

    public RecentFile(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
