package com.lzy.okgo.model;

/** Stand-in for OkGo's Progress (OkGo is not served): bytes received so far and in all. */
public class Progress {
    public long currentSize;
    public long totalSize;
}
