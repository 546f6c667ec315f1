package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands in for OkGo's GetRequest (com.lzy.net:okgo is not served): a GET on OkGo's OkHttp client,
 * converted by the callback off the main thread and answered on it. A cancelled call answers
 * nothing.
 */
public class GetRequest<T> {
    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(AbsCallback<? extends T> callback) {
        run(callback);
    }

    /**
     * Only convert, onSuccess, onError and downloadProgress are ever called here; OkGo also calls
     * onStart before a request and onFinish after it, which this stub leaves out.
     */
    private <R> void run(final AbsCallback<R> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> callback.onError(new com.lzy.okgo.model.Response<R>(null, e)));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                main.post(() -> callback.onError(new com.lzy.okgo.model.Response<R>(callback.partial(), e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    R body = callback.convert(r, url);
                    main.post(() -> callback.onSuccess(new com.lzy.okgo.model.Response<R>(body, null)));
                } catch (Throwable e) {
                    if (call.isCanceled()) return;
                    main.post(() -> callback.onError(new com.lzy.okgo.model.Response<R>(callback.partial(), e)));
                }
            }
        });
    }
}
