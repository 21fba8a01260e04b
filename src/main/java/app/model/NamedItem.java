/*
 * Holds only a title, which stays null after the no-argument constructor.
 */
package app.model;

public class NamedItem {
    public String title;

    public NamedItem() {
    }

    public NamedItem(String title, String id) {
        this.title = title;
    }
}
