package app.video2;

/**
 * Holds a name, a url and the row id.
 */
public class HistoryItem {
    public int id;
    public String name;
    public String url;

    public HistoryItem(String name, String url, int id) {
        this.name = name;
        this.url = url;
        this.id = id;
    }
}
