package app.camera.main.core.online;

import android.content.Context;
import android.preference.PreferenceManager;

import c.x.a.d.d_2;
import c.x.a.h.a_2;

/**
 * The weekly transfer config: its text is kept ("transf_config") for the screens that read it.
 */
public class TransfRequestCallback extends d_2 {
    public final Context context;

    public TransfRequestCallback(Context context) {
        this.context = context;
    }

    @Override
    public void b(a_2<String> response) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("transf_config", response.a).apply();
    }

}
