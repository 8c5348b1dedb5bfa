// Stand-in for the map app framework's network library (com.autonavi.core.network.inter.request.PostRequest).
package com.autonavi.core.network.inter.request;

public class PostRequest extends HttpRequest {
    protected byte[] body;

    @Override
    public String getMethod() {
        return "POST";
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    /**
     * The body set, or else the params form-encoded (null when there are none).
     */
    @Override
    public byte[] getBody() {
        if (body != null || params.isEmpty()) {
            return body;
        }
        String query = super.getUrlWithParams().substring(url == null ? 1 : url.length() + 1);
        return query.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Params travel in the url only when a body of its own is set.
     */
    @Override
    public String getUrlWithParams() {
        return body != null ? super.getUrlWithParams() : url;
    }

    /**
     * The body's media type, sent as Content-Type; null keeps what setContentType gave.
     */
    public String getContentType() {
        return headers.get("Content-Type");
    }
}
