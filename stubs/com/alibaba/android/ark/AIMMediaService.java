// Stands in for the IM SDK's AIMMediaService (com.alibaba.android.ark): media URLs and files. The
// media of messages stay on this machine: a sent file's URL is its file:// URL, and downloading
// copies the file (or fetches an http(s) URL) to the path asked for, on a background thread.
package com.alibaba.android.ark;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicLong;

public class AIMMediaService {
    private static final AtomicLong NEXT_TASK = new AtomicLong(1);

    /**
     * The part of a media URL that stays the same between fetches: the URL without its query.
     */
    public String GetUrlConstantPart(String url) {
        if (url == null) {
            return "";
        }
        int q = url.indexOf('?');
        return q < 0 ? url : url.substring(0, q);
    }

    public void DownloadFile(final AIMDownloadFileParam param, final AIMDownloadFileListener listener) {
        final String taskId = String.valueOf(NEXT_TASK.getAndIncrement());
        listener.OnCreate(taskId);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(param, listener);
            }
        }, "AIMMediaDownload-" + taskId);
        thread.start();
    }

    private static void download(AIMDownloadFileParam param, AIMDownloadFileListener listener) {
        if (param.downloadUrl == null || param.path == null) {
            listener.OnFailure(new AIMError(-2, "download url or path is null"));
            return;
        }
        listener.OnStart();
        File target = new File(param.path);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            URLConnection connection = new URL(param.downloadUrl).openConnection();
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    listener.OnProgress(done, total < 0 ? done : total);
                }
            }
            listener.OnSuccess(target.getAbsolutePath());
        } catch (IOException e) {
            target.delete();
            listener.OnFailure(new AIMError(-5, "download fail: " + e));
        }
    }
}
