package c.x.a.d;

import com.lzy.okgo.callback.AbsCallback;

/** Stands in for OkGo's StringCallback (com.lzy.net:okgo is not served, the code names it c.x.a.d.d_2). */
public abstract class d_2 extends AbsCallback<String> {
    @Override
    public String convert(okhttp3.Response response, String url) throws Throwable {
        return response.body().string();
    }
}
