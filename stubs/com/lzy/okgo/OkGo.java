package com.lzy.okgo;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Stands in for OkGo's OkGo (com.lzy.net:okgo is not served): one shared OkHttp client, and
 * cancelling its calls by the tag a request was given.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private OkHttpClient okHttpClient = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    /** Cancels every queued and running call whose request carries this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
