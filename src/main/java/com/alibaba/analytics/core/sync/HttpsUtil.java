/*
 * Performs a blocking HTTP GET and gathers the status code, body bytes and elapsed time into an
 * HttpsResponse. sendGetRequest opens a connection from the URL, configures it, connects, reads
 * the status, then copies the body into memory. A failure at any stage is logged, and the partly
 * filled response is returned instead of an exception being thrown, so callers must check
 * responseCode and data themselves. A static block sets a process-wide keep-alive property when
 * the class loads.
 */
package com.alibaba.analytics.core.sync;

import android.text.TextUtils;

import com.alibaba.analytics.utils.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * hide the implementation of sending https
 */
public final class HttpsUtil {
    private static final String TAG = "HttpsUtil";

    /**
     * Connect timeout in milliseconds, 10 s; the read timeout below allows 60 s of waiting on each
     * read.
     */
    private static final int MAX_CONNECTION_TIME_OUT = 10000;
    private static final int MAX_READ_CONNECTION_STREAM_TIME_OUT = 60000;

    static {
        AppMethodBeat.i(44379);
        // A JVM system property, so it affects every HttpURLConnection in the process, not only
        // those opened here.
        System.setProperty("http.keepAlive", "true");
        AppMethodBeat.o(44379);
    }

    /**
     * send GET request and read the whole response body from HTTPConnection.
     * this is a sync action
     */
    public HttpsResponse sendGetRequest(String url) {
        AppMethodBeat.i(44378);
        HttpsResponse response = new HttpsResponse();
        // A null or empty URL returns the defaults: responseCode -1, data null, rt 0.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(44378);
            return response;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection)new URL(url).openConnection();
        } catch (MalformedURLException e) {
            Logger.e(TAG, e);
        } catch (IOException ex) {
            Logger.e(TAG, ex);
        }

        // The connection stays null when the URL is malformed or openConnection fails, and the
        // default response falls through to the final return.
        if (connection != null) {
            connection.setDoOutput(false);
            connection.setDoInput(true);
            try {
                connection.setRequestMethod("GET");
            } catch (ProtocolException e) {
                Logger.e(TAG, e);
                AppMethodBeat.o(44378);
                return response;
            }
            connection.setUseCaches(false);
            connection.setConnectTimeout(MAX_CONNECTION_TIME_OUT);
            connection.setReadTimeout(MAX_READ_CONNECTION_STREAM_TIME_OUT);
            connection.setRequestProperty("Connection", "close");
            connection.setInstanceFollowRedirects(true);

            // rt covers connecting plus waiting for the status line, not reading the body.
            long startTime = System.currentTimeMillis();
            try {
                connection.connect();
            } catch (Exception e) {
                Logger.e(TAG, e);
                // Even on a failed connect, rt records the time spent before the failure, while
                // responseCode stays -1.
                response.rt = (System.currentTimeMillis() - startTime);
                connection.disconnect();
                AppMethodBeat.o(44378);
                return response;
            }

            try {
                // If the status can't be read, responseCode stays -1 but reading the body is still
                // attempted.
                response.responseCode = connection.getResponseCode();
            } catch (IOException e) {
                Logger.d(TAG, e);
            }
            response.rt = (System.currentTimeMillis() - startTime);

            InputStream is = null;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                is = new DataInputStream(connection.getInputStream());
                byte[] bytes = new byte[2048];
                int len = 0;
                while ((len = is.read(bytes, 0, bytes.length)) != -1) {
                    baos.write(bytes, 0, len);
                }
            } catch (IOException e) {
                // HttpURLConnection.getInputStream throws for 4xx and 5xx statuses, so error
                // bodies land here. The finally block still closes the stream and disconnects
                // before this return completes.
                Logger.e(TAG, e);
                // a failed read leaves the response without data
                AppMethodBeat.o(44378);
                return response;
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e) {
                    Logger.d(TAG, e);
                }
                connection.disconnect();
            }
            // An empty body leaves data null rather than a zero-length array.
            if (baos.size() > 0) {
                response.data = baos.toByteArray();
            }
        }
        AppMethodBeat.o(44378);
        return response;
    }

    /**
     * Each field's default means "not obtained": responseCode -1, data null, rt 0 ms.
     */
    public static class HttpsResponse {
        public int responseCode = -1;
        public byte[] data = null;
        public long rt = 0;

    }

}
