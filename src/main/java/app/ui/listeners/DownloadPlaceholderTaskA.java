/*
 * Runnable whose run does nothing. The task passed in is not stored.
 */
package app.ui.listeners;

public class DownloadPlaceholderTaskA implements Runnable {
    public DownloadPlaceholderTaskA(BrowserDownloadTask task) {
    }

    @Override
    public void run() {
        // No action needed
    }
}
