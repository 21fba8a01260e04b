/*
 * Serializable so that an item can travel as an Intent extra. Every field is a public string and
 * stays null until it is set.
 */
package app.model;

import java.io.Serializable;

/**
 * A media file as the lists show it: its name, path, location in its folder, size text and type.
 */
public class MediaItem implements Serializable {
    public String title;
    public String path;
    public String url;
    public String size;
    public String mimeType;
}
