package com.amap.api.col.gather;

import com.amap.location.support.network.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载：在后台线程把请求地址的内容写到指定路径，完成后回调状态（1 成功，0 失败）
 */
public final class DownloadManager {

    /**
     * 下载结果回调，在下载线程上执行
     */
    public interface Listener {
        void onStatus(int resultCode);
    }

    private static final DownloadManager instance = new DownloadManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    public void download(final HttpRequest request, final String path, final Listener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int result = downloadNow(request.url, path) ? 1 : 0;
                if (listener != null) {
                    listener.onStatus(result);
                }
            }
        });
    }

    private static boolean downloadNow(String url, String path) {
        HttpURLConnection conn = null;
        File target = new File(path);
        File temp = new File(path + ".tmp");
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(temp);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            // 下载完整后再替换，失败时不留下半个文件
            return (!target.exists() || target.delete()) && temp.renameTo(target);
        } catch (Exception e) {
            temp.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
