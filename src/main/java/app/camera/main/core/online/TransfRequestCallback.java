package app.camera.main.core.online;

import android.content.Context;
import android.preference.PreferenceManager;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * The weekly transfer config: its text is kept ("transf_config") for the screens that read it.
 */
public class TransfRequestCallback extends StringCallback {
    public final Context context;

    public TransfRequestCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Response<String> response) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("transf_config", response.body()).apply();
    }

}
