/*
 * Runnable whose run does nothing. The task passed in is not stored.
 */
package app.ui.listeners;

public class DownloadPlaceholderTaskB implements Runnable {
    public DownloadPlaceholderTaskB(BrowserDownloadTask task) {
    }

    @Override
    public void run() {
        // No action needed
    }
}
