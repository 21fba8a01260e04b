package app.api;

/**
 * What the tab list calls back on a tapped tab; the browser hands in a BrowserTabListener.
 * Declares no members.
 */
public interface TabCallback {
}
