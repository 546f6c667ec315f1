package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Stands in for OkGo's FileCallback (com.lzy.net:okgo is not served): writes the body to
 * destFileDir/destFileName, reporting progress through downloadProgress().
 */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;
    private volatile File file;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File partial() {
        return file;
    }

    @Override
    public File convert(okhttp3.Response response, String url) throws Throwable {
        String dir = destFileDir != null ? destFileDir
                : Environment.getExternalStorageDirectory() + File.separator + "download";
        String name = destFileName;
        // When no name is given, the name comes only from the URL's last path segment; OkGo first
        // looks for a file name in the Content-Disposition header.
        if (name == null) {
            String path = response.request().url().encodedPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        new File(dir).mkdirs();
        file = new File(dir, name);
        long total = response.body().contentLength();
        long current = 0;
        Handler main = new Handler(Looper.getMainLooper());
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                final Progress progress = new Progress(current, total);
                main.post(() -> downloadProgress(progress));
            }
        }
        return file;
    }
}
