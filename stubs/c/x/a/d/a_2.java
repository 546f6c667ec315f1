package c.x.a.d;

import com.lzy.okgo.model.Progress;

import java.io.IOException;

/**
 * Stand-in for OkGo's AbsCallback (obfuscated name; OkGo is not served): convert turns the OkHttp
 * response into the body; b = onSuccess, a = onError, c = downloadProgress, all on the main thread.
 */
public abstract class a_2<T> {
    public abstract T convert(okhttp3.Response response) throws IOException;

    public abstract void b(c.x.a.h.a_2<T> response);

    public void a(c.x.a.h.a_2<T> response) {
    }

    public void c(Progress progress) {
    }
}
