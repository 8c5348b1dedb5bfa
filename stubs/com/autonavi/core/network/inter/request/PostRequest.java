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

    @Override
    public byte[] getBody() {
        return body;
    }

    /**
     * The body's media type, sent as Content-Type; null keeps what setContentType gave.
     */
    public String getContentType() {
        return headers.get("Content-Type");
    }
}
