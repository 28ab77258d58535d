/*
 * Five static factories, each returning a fresh StringBuilder seeded with text; they all behave
 * the same.
 */
package text;

/** Starts a StringBuilder with the given text. */
public final class TextBuilder {

    /**
     * A null text makes the StringBuilder constructor throw NullPointerException.
     */
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startWith(String text) {
        return new StringBuilder(text);
    }
}
