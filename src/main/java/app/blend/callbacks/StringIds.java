package app.blend.callbacks;

/**
 * String resource ids of the double-exposure screens, by number.
 */
public final class StringIds {
    public static final int error = 2131558583;
    public static final int recognition_failure = 2131558868;
}
