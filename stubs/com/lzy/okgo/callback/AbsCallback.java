package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;


/**
 * Stands in for OkGo's AbsCallback (com.lzy.net:okgo is not served). convert runs on OkHttp's
 * thread; onError, onSuccess and downloadProgress run on the main thread.
 */
public abstract class AbsCallback<T> {

    /** Turns the body into T; may report progress through progress(). */
    public abstract T convert(okhttp3.Response response, String url) throws Throwable;

    /** The file (or null) that a failed request leaves, handed to onError as its body. */
    public T partial() {
        return null;
    }

    public void onError(Response<T> response) {
        if (response.getException() != null) Log.w("OkGo", "request failed", response.getException());
    }

    public abstract void onSuccess(Response<T> response);

    public void downloadProgress(Progress progress) {
    }
}
