// Stand-in for the map app framework's network library (com.autonavi.core.network.inter.response.StringResponse):
// the body as UTF-8 text.
package com.autonavi.core.network.inter.response;

import java.nio.charset.StandardCharsets;

public class StringResponse extends HttpResponse {

    public String getResponseBodyString() {
        return responseBodyData == null ? null : new String(responseBodyData, StandardCharsets.UTF_8);
    }

    @Override
    public Object getResult() {
        return getResponseBodyString();
    }
}
