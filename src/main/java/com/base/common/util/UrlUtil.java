package com.base.common.util;

/** Parts of download addresses. */
public class UrlUtil {
    /** The last segment of the address, without its query, or null for a null address. */
    public static String getFileName(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        String path = query < 0 ? url : url.substring(0, query);
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
