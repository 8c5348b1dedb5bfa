// Stand-in for the map app framework's network library (com.autonavi.core.network.inter.response.ByteResponse):
// the body as bytes (and, as its StringResponse base, as text).
package com.autonavi.core.network.inter.response;

public class ByteResponse extends StringResponse {
    @Override
    public Object getResult() {
        return responseBodyData;
    }
}
