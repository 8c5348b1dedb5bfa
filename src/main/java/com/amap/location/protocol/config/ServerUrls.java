package com.amap.location.protocol.config;

/**
 * Addresses of the location service. host and the URLs are set by the host app (a test points
 * them at a server of its own); appKey goes into each request.
 */
public class ServerUrls {

    /** Host and path prefix for plain and TLS requests; the protocol version is appended. */
    public static volatile String host = "";

    /** Full https URL prefix; the protocol version is appended. */
    public static volatile String httpsUrl = "";

    /** URL prefix used when the main cell is outside China. */
    public static volatile String overseasUrl = "";

    public static volatile String appKey = "";
}
