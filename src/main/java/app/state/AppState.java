package app.state;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.camera.mi9.R;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * State shared across screens for the app's run.
 */
public class AppState {
    /** Set when an online download failed or was slow: the server is to be tried again later. */
    public static boolean pending;

    /** The online glasses effects: how many, and their download addresses on each server. */
    public static int glassesCount;
    public static final List<String> glassesCnUrls = new ArrayList<>();
    public static final List<String> glassesUsUrls = new ArrayList<>();

    /** True while the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** The ids 1 to count of an online effect list. */
    public static int[] effectIds(int count) {
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = i + 1;
        }
        return ids;
    }

    /** The ids of an online effect list of the given kind: as many as its config last said ("KIND_count"). */
    public static int[] effectIds(Context context, String kind, int defaultCountRes) {
        return effectIds(PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(kind + "_count", context.getResources().getInteger(defaultCountRes)));
    }

    public static void requestOnlineEffects(Context context) {
        requestEffects(context, "online");
    }

    public static void requestScenesEffects(Context context) {
        requestEffects(context, "scenes");
    }

    public static void requestFrameEffects(Context context) {
        requestEffects(context, "frame");
    }

    public static void requestNewEffects(Context context) {
        requestEffects(context, "new");
    }

    /**
     * Asks the config of an online effect list (config address + kind + ".txt", its text the
     * list's count) while the device is online; the count is kept ("KIND_count") for the lists made
     * from then on, and the lists are told to redraw ("update_sticker_state").
     */
    public static void requestEffects(final Context context, final String kind) {
        String configUrl = context.getString(R.string.effect_config_url);
        if (configUrl.isEmpty() || !isNetworkAvailable(context)) {
            return;
        }
        new GetRequest<String>(configUrl + kind + ".txt").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putInt(kind + "_count", Integer.parseInt(response.body().trim())).apply();
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("update_sticker_state"));
                } catch (NumberFormatException ignored) {
                }
            }
        });
    }
}
