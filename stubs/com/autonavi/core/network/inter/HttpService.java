// Stand-in for the map app framework's network library (com.autonavi.core.network.inter.HttpService):
// sends a request over HttpURLConnection and fills the response type the caller names.
package com.autonavi.core.network.inter;

import com.autonavi.core.network.inter.request.HttpRequest;
import com.autonavi.core.network.inter.response.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpService {
    private static final HttpService INSTANCE = new HttpService();

    public static HttpService getInstance() {
        return INSTANCE;
    }

    /**
     * Marks the request cancelled; a request cancelled before it is sent is not sent.
     */
    public void cancel(HttpRequest request) {
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Sends the request on the calling thread. A request that cannot reach the server, or whose
     * body cannot be read, gives a response with status 0 and no body.
     */
    public <T extends HttpResponse> T send(HttpRequest request, Class<T> responseClass) {
        T response;
        try {
            response = responseClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + responseClass, e);
        }
        if (request.isCancelled()) {
            response.setResponse(0, null, null);
            return response;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrlWithParams()).openConnection();
            connection.setRequestMethod(request.getMethod());
            connection.setConnectTimeout(request.getTimeout());
            connection.setReadTimeout(request.getTimeout());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request instanceof com.autonavi.core.network.inter.request.PostRequest
                    && ((com.autonavi.core.network.inter.request.PostRequest) request).getContentType() != null) {
                connection.setRequestProperty("Content-Type", ((com.autonavi.core.network.inter.request.PostRequest) request).getContentType());
            }
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response.setResponse(code, connection.getHeaderFields(), in == null ? null : readAll(in));
        } catch (IOException | java.io.UncheckedIOException e) {
            response.setResponse(0, null, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    /**
     * Sends the request on a worker thread and answers the callback there, or on the main thread
     * for a ResponseCallbackOnUi. The response is of the type the callback names, a ByteResponse
     * when it names none; a status of 0 (server not reached) or a cancelled request is a failure.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void send(final HttpRequest request, final com.autonavi.core.network.inter.response.ResponseCallback callback) {
        final Class<? extends HttpResponse> responseClass = responseClassOf(callback);
        new Thread(new Runnable() {
            @Override
            public void run() {
                request.requestStatistics.start = System.currentTimeMillis();
                final HttpResponse response = send(request, responseClass);
                request.requestStatistics.requestEndTime = System.currentTimeMillis();
                request.requestStatistics.statusCode = response.getStatusCode();
                Runnable answer = new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (request.isCancelled() || response.getStatusCode() == 0) {
                            callback.onFailure(request, new com.autonavi.core.network.inter.response.ResponseException(
                                    request.isCancelled() ? 12 : -1, new IOException("request failed: " + request.getUrl())));
                        } else {
                            callback.onSuccess(response);
                        }
                    }
                };
                if (callback instanceof com.autonavi.core.network.inter.response.ResponseCallbackOnUi) {
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(answer);
                } else {
                    answer.run();
                }
            }
        }, "HttpService").start();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends HttpResponse> responseClassOf(Object callback) {
        for (Class<?> c = callback == null ? null : callback.getClass(); c != null; c = c.getSuperclass()) {
            for (java.lang.reflect.Type type : c.getGenericInterfaces()) {
                if (type instanceof java.lang.reflect.ParameterizedType) {
                    java.lang.reflect.Type arg = ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0];
                    if (arg instanceof Class && HttpResponse.class.isAssignableFrom((Class<?>) arg)
                            && arg != HttpResponse.class) {
                        return (Class<? extends HttpResponse>) arg;
                    }
                }
            }
        }
        return com.autonavi.core.network.inter.response.ByteResponse.class;
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
