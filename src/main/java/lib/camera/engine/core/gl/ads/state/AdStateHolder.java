package lib.camera.engine.core.gl.ads.state;

/** The one ad state of the process and who listens to it; the camera screen lets its listener go when it ends. */
public class AdStateHolder {
    public static AdStateHolder instance;
    public Object listener;
}
