package lib.support.common.ads;

/** How many ads were closed since the count last went back to 0 (the camera screen's prime offers go by it). */
public class AdCounter {
    public static int count;
}
