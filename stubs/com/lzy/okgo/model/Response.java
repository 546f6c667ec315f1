package com.lzy.okgo.model;

/**
 * Stands in for OkGo's Response (com.lzy.net:okgo is not served): the body, or the exception of a
 * failed request.
 */
public class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
