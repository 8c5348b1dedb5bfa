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
     * Sends the request on the calling thread. A request that cannot reach the server gives a
     * response with status 0 and no body.
     */
    public <T extends HttpResponse> T send(HttpRequest request, Class<T> responseClass) {
        T response;
        try {
            response = responseClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + responseClass, e);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setRequestMethod(request.getMethod());
            connection.setConnectTimeout(request.getTimeout());
            connection.setReadTimeout(request.getTimeout());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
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
        } catch (IOException e) {
            response.setResponse(0, null, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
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
