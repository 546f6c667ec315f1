package app.blend.callbacks;

/**
 * Animation resource ids of the double-exposure screens, by number.
 */
public final class AnimIds {
    public static final int activity_alpha_in = 2130771980;
    public static final int activity_alpha_out = 2130771981;
    public static final int activity_in = 2130771983;
    public static final int activity_out = 2130771985;
}
