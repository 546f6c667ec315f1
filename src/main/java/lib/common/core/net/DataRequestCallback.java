package lib.common.core.net;

import android.content.Context;
import android.preference.PreferenceManager;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * The daily data request's answer: a request that got through is not asked again before a day has
 * passed ("data_request_time"); one that failed is asked again on the next start.
 */
public class DataRequestCallback extends StringCallback {
    public final Context context;

    public DataRequestCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Response<String> response) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("data_request_time", System.currentTimeMillis()).apply();
    }
}
