package app.api;

/**
 * Declares no members.
 */
public interface ApiMarker {
}
