package lib.ui.common.counter;

/** A process-wide counter the camera screen sets back to 0 when it goes. */
public class CounterHolder {
    public static int counter;
}
