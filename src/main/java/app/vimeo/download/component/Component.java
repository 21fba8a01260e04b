/*
 * Empty marker interface that DownloadComponent implements as its component type.
 */
package app.vimeo.download.component;

public interface Component{

}
