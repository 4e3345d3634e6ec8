/*
 * Mutable pair of a title and whether it is selected.
 */
package app.model;

public class LabeledToggle {

    public String title;
    public boolean selected;

    public LabeledToggle(String title, boolean selected) {

        this.title = title;
        this.selected = selected;
    }
}
