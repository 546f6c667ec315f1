package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;

import c.x.a.h.a_2;

/**
 * Stands in for OkGo's AbsCallback (com.lzy.net:okgo is not served). convert runs on OkHttp's
 * thread; a (onError), b (onSuccess) and c (downloadProgress) run on the main thread.
 */
public abstract class AbsCallback<T> {

    /** Turns the body into T; may report progress through progress(). */
    public abstract T convert(okhttp3.Response response, String url) throws Throwable;

    /** The file (or null) that a failed request leaves, handed to a() as its body. */
    public T partial() {
        return null;
    }

    public void a(a_2<T> response) {
        if (response.c != null) Log.w("OkGo", "request failed", response.c);
    }

    public abstract void b(a_2<T> response);

    public void c(Progress progress) {
    }
}
