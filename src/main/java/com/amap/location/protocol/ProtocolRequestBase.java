package com.amap.location.protocol;

/**
 * Turns one RequestParams into the request URL and the encoded request body.
 */
public abstract class ProtocolRequestBase {

    public abstract String buildUrl(RequestParams requestParams, boolean useHttps, boolean useTLS);

    public abstract byte[] encodeRequest(RequestParams requestParams) throws Exception;
}
