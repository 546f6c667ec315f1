package app.camera.main.core.effect.context.holder;

import android.app.Application;

/** The application the effect engine works in, set by the camera screen. */
public class AppContextHolder {
    public static AppContextHolder instance;
    public Application application;
}
