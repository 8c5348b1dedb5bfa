package com.autonavi.ae.guide;

/** Stand-in for the navigation engine's NaviNetworkRequest (outside code): a request the engine asks the app to send. */
public class NaviNetworkRequest {
    public int reqId;
    public int serverType;
    public String url;
    public String requestParameters;
    public byte[] data;
    public boolean isRouteRequest;
}
