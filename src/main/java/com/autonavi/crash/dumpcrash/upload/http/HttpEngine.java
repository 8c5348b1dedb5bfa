/*
 * Sends a single file to an HTTP endpoint with a blocking POST, either as raw file bytes streamed
 * into the request body or as a multipart entity holding one "file" part. Both methods run on the
 * calling thread and apply the same 5-second connect and read timeouts. They report through the
 * optional HttpCallback: onFinish receives the still-open connection, so the caller must read the
 * response inside it. Any Throwable, including one thrown from onFinish, goes to onError. The
 * connection is disconnected in finally, only after the callback returns.
 */
package com.autonavi.crash.dumpcrash.upload.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class HttpEngine {
    public static final String UTF_8 = "utf-8";
    /**
     * Milliseconds. The value 5000 is used for both the connect timeout and the read timeout.
     */
    private final int TIMEOUT = 5 * 1000;

    public void postFileInBody(@NonNull String uploadUrl, @NonNull File file, HttpCallback uploadCall) {
        // Argument checks report through onError and return without opening a connection. With a
        // null callback they fail silently.
        if (TextUtils.isEmpty(uploadUrl)) {
            if (uploadCall != null) {
                uploadCall.onError(new InvalidParameterException("uploadUrl 为空"));
            }
            return;
        }
        if (!file.exists()) {
            if (uploadCall != null) {
                uploadCall.onError(new InvalidParameterException(file.getAbsolutePath() + "不存在"));
            }
            return;
        }
        String urlstr = uploadUrl;
        String newName = file.getName();
        String actionUrl = urlstr;
        HttpURLConnection conn = null;
        FileInputStream fin = null;
        try {
            URL url = new URL(actionUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data;" + "file=" + newName);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // Set connectionTimeout and readTimeout value
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            fin = new FileInputStream(file);
            OutputStream os = conn.getOutputStream();
            byte[] buffer = new byte[500];
            int count;
            // read returns -1 only at end of file, so a 1200-byte file is written as 500, 500 and
            // 200 bytes before the loop stops.
            while ((count = fin.read(buffer)) >= 0) {
                os.write(buffer, 0, count);
            }
            os.flush();
            fin.close();
            os.close();
            if (uploadCall != null) {
                // This runs before finally disconnects, so the response code and headers must be
                // read here. An exception thrown from onFinish lands in the catch below and is
                // passed to onError.
                uploadCall.onFinish(conn);
            }
        } catch (final Throwable t) {
            t.printStackTrace();
            if (uploadCall != null) {
                uploadCall.onError(t);
            }
        } finally {
            // Closes the input when an exception skipped the close inside try. A second close on a
            // FileInputStream has no effect.
            if (fin != null) {
                try {
                    fin.close();
                } catch (Throwable t) {
                }
            }
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Throwable t) {
                }
            }
        }
    }

    public void postFileInParam(@NonNull String uploadUrl, @NonNull File file, HttpCallback uploadCall) {
        // There is no URL check here, unlike postFileInBody. An empty or malformed URL surfaces as
        // a MalformedURLException through onError.
        List<KeyValuePair> filelist = new ArrayList<>();
        filelist.add(new KeyValuePair("file", file));
        MultipartEntity entity = new MultipartEntity(filelist, UTF_8);
        HttpURLConnection conn = null;
        try {
            URL url = new URL(uploadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);// 允许对外输出数据
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", UTF_8);// 设置编码
            // The header is taken from the same entity that later writes the body.
            conn.setRequestProperty("Content-Type", entity.getContentType());
            // 向服务器输出数据
            OutputStream os = conn.getOutputStream();
            // 上传文件
            entity.writeTo(os);
            os.close();

            if (uploadCall != null) {
                uploadCall.onFinish(conn);
            }
        } catch (Throwable t) {
            if (uploadCall != null) {
                uploadCall.onError(t);
            }
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Throwable t) {
                }
            }
        }
    }
}
