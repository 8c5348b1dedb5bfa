package com.autonavi.common.filedownload;

import android.content.Context;
import android.net.ConnectivityManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.core.network.inter.response.HttpResponse;
import com.autonavi.core.network.inter.statistics.StatisticsWrapInputStream;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 把 DownloadRequest 的地址下载到它的保存路径，在后台线程里依次回调 onStart、onProgressUpdate、
 * onFinish；出错时回调 onError。
 */
public class FileDownloader {
    private static transient IpChange $ipChange;

    /** onError 的出错阶段：网络不允许、连接或响应出错、写文件出错、请求已取消 */
    public static final int ERROR_NETWORK_TYPE = 1;
    public static final int ERROR_HTTP = 2;
    public static final int ERROR_IO = 3;
    public static final int ERROR_CANCELLED = 4;

    private static final FileDownloader INSTANCE = new FileDownloader();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    public void downLoad(final DownloadRequest request, final DownloadCallback callback) {
        AppMethodBeat.i(25021);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1339218803")) {
            ipChange.ipc$dispatch("1339218803", new Object[]{this, request, callback});
            AppMethodBeat.o(25021);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(request, callback);
            }
        });
        AppMethodBeat.o(25021);
    }

    final void download(DownloadRequest request, DownloadCallback callback) {
        if (request.isCancelled()) {
            callback.onError(ERROR_CANCELLED, 0);
            return;
        }
        if (request.needCheckNetworkType && isMeteredNetwork()) {
            callback.onError(ERROR_NETWORK_TYPE, 0);
            return;
        }
        File out = new File(request.getOutputPath());
        long existing = request.supportRange && out.exists() ? out.length() : 0;
        HttpURLConnection connection = null;
        int status = 0;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setRequestMethod(request.getMethod());
            connection.setConnectTimeout(request.getTimeout());
            connection.setReadTimeout(request.getTimeout());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            status = connection.getResponseCode();
            if (status >= 400) {
                callback.onError(ERROR_HTTP, status);
                return;
            }
            boolean append = existing > 0 && status == HttpURLConnection.HTTP_PARTIAL;
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : (append ? existing : 0) + length;
            callback.onStart(total, connection.getHeaderFields(), status);
            File parent = out.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            final StatisticsWrapInputStream in = new StatisticsWrapInputStream(connection.getInputStream());
            long done = append ? existing : 0;
            try (InputStream body = in; FileOutputStream fos = new FileOutputStream(out, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = body.read(buffer)) != -1) {
                    if (request.isCancelled()) {
                        callback.onError(ERROR_CANCELLED, status);
                        return;
                    }
                    fos.write(buffer, 0, n);
                    done += n;
                    callback.onProgressUpdate(done, total);
                }
            }
            HttpResponse response = new HttpResponse() {
                @Override
                public Object getResult() {
                    return in;
                }
            };
            response.setResponse(status, connection.getHeaderFields(), null);
            callback.onFinish(response);
        } catch (IOException e) {
            callback.onError(status == 0 ? ERROR_HTTP : ERROR_IO, status);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static boolean isMeteredNetwork() {
        Context context = AMapAppGlobal.getApplication();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.isActiveNetworkMetered();
    }
}
