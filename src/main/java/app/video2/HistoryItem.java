package app.video2;

/**
 * Holds a name, a url and an int kind.
 */
public class HistoryItem {
    public int kind;
    public String name;
    public String url;

    public HistoryItem(String name, String url, int kind) {
        this.name = name;
        this.url = url;
        this.kind = kind;
    }
}
