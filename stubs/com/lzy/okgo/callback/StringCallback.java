package com.lzy.okgo.callback;

/** Stands in for OkGo's StringCallback (com.lzy.net:okgo is not served). */
public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convert(okhttp3.Response response, String url) throws Throwable {
        return response.body().string();
    }
}
