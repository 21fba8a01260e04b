package app.model;

/**
 * Holds one entry of the "list" array in VideoListResponse.
 */
public class ListEntry {
}
