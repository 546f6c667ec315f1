package c.x.a;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for OkGo (obfuscated name; OkGo is not served): hands each request on to OkHttp and
 * delivers the callbacks on the main thread. b_2.a is the one instance, b(tag) cancels by tag.
 */
public class a_2 {
    public static class b_2 {
        public static final a_2 a = new a_2();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OkHttpClient client = new OkHttpClient();

    public void setOkHttpClient(OkHttpClient client) {
        this.client = client;
    }

    public <T> void execute(Request request, final c.x.a.d.a_2<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    deliver(callback, callback.convert(response), null);
                } catch (Exception e) {
                    deliver(callback, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void deliver(final c.x.a.d.a_2<T> callback, T body, Throwable exception) {
        final c.x.a.h.a_2<T> response = new c.x.a.h.a_2<>();
        response.a = body;
        response.exception = exception;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (response.b()) {
                    callback.b(response);
                } else {
                    callback.a(response);
                }
            }
        });
    }

    public void progress(final c.x.a.d.a_2<?> callback, Progress progress) {
        final Progress copy = new Progress();
        copy.currentSize = progress.currentSize;
        copy.totalSize = progress.totalSize;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.c(copy);
            }
        });
    }

    /** cancelTag: cancels the queued and running calls tagged with tag. */
    public void b(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
