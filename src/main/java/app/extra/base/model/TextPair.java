/*
 * Holds two strings as one unchangeable value; the constructor accepts null for either.
 */
package app.extra.base.model;

/**
 * Two texts kept together.
 */
public class TextPair {
    public final String first;
    public final String second;

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
