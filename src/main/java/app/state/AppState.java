package app.state;

/**
 * State shared across screens for the app's run.
 */
public class AppState {
    /** Set when an online download failed or was slow: the server is to be tried again later. */
    public static boolean pending;
}
