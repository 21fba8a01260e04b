/*
 * Mutable pair of a link's url and title, both set by the constructor.
 */
package app.model;

public class LinkInfo {

    public String url, title;

    public LinkInfo(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
