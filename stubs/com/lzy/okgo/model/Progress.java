package com.lzy.okgo.model;

/** Stands in for OkGo's Progress (com.lzy.net:okgo is not served): bytes received so far and in all. */
public class Progress {
    public long currentSize;
    /** -1 when the server sends no length. */
    public long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
