// Stand-in for the map app framework's network library (com.autonavi.core.network.inter.response.HttpResponse):
// status, headers and body bytes of a finished request.
package com.autonavi.core.network.inter.response;

import java.util.List;
import java.util.Map;

public class HttpResponse {
    protected int statusCode;
    protected Map<String, List<String>> headers;
    protected byte[] responseBodyData;

    public void setResponse(int statusCode, Map<String, List<String>> headers, byte[] body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.responseBodyData = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public byte[] getResponseBodyData() {
        return responseBodyData;
    }

    public Object getResult() {
        return responseBodyData;
    }
}
