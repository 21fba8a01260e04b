/*
 * Small text helpers: a builder that starts with the given text, the first regex match, and a
 * SHA-256 hex digest.
 */
package app.common.text.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Strings {
    /** A builder that starts with the given text. */
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /** The first match of regex in text, or "" when there is none. */
    public static String firstMatch(String text, String regex) {
        // The pattern is compiled on every call; an invalid regex throws PatternSyntaxException.
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /** The SHA-256 hash of the text in hex, as the PIN is stored and checked. */
    public static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            // A signum of 1 reads the bytes as a non-negative number, and %064x pads with leading
            // zeros, so a digest that starts with a zero byte still gives 64 characters.
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
