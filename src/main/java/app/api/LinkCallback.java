/*
 * Receives the outcome of link handling: a plain message, an error text, or a video url.
 */
package app.api;

public interface LinkCallback {
    void showMessage(String message);
    void showError(String message);
    void showVideoUrl(String videoUrl);
}
