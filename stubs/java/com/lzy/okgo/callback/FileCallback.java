// Stand-in for OkGo's download callback (com.lzy.okgo.callback.FileCallback): saves the answer's
// body as a file in <external storage>/download, reporting downloadProgress as bytes arrive.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    /** At most one progress report per this many nanoseconds while bytes arrive, and one at the end. */
    private static final long PROGRESS_INTERVAL_NS = 100000000L;

    private final String fileName;

    public FileCallback(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法创建目录：" + dir);
        }
        // Unlike OkGo's FileCallback, which takes the file name from the answer's headers or url
        // when none is given, this stub always uses fileName exactly as it was passed.
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        Handler main = new Handler(Looper.getMainLooper());
        long start = System.nanoTime();
        long lastReport = start - PROGRESS_INTERVAL_NS;
        long current = 0;
        long reported = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.nanoTime();
                if (now - lastReport >= PROGRESS_INTERVAL_NS) {
                    lastReport = now;
                    reported = current;
                    postProgress(main, current, total, now - start);
                }
            }
        }
        if (reported != current || current == 0) {
            postProgress(main, current, total, System.nanoTime() - start);
        }
        return file;
    }

    private void postProgress(Handler main, final long current, final long total, long elapsedNs) {
        final float progress = total > 0 ? (float) current / total : 0f;
        final long speed = current * 1000000000L / Math.max(1, elapsedNs);
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }
}
