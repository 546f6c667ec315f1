package com.lzy.okgo.request;

import okhttp3.Request;

/** Stand-in for OkGo's GetRequest (OkGo is not served): a GET handed on to OkHttp through c.x.a.a_2. */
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

    public void execute(c.x.a.d.a_2<?> callback) {
        c.x.a.a_2.b_2.a.execute(new Request.Builder().url(url).tag(tag).build(), callback);
    }
}
