package app.common.text.util;

public class Strings {
    /** A builder that starts with the given text. */
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
