/*
 * One video entry; its field names match the keys requested in VideoApi's fields query.
 */
package app.model;

public class ListEntry {
    public String id;
    public String title;
    public String thumbnail_480_url;
    public String channel;
}
