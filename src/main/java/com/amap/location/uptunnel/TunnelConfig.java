package com.amap.location.uptunnel;

import com.amap.location.sdk.trace.PassengerRouteController;
import com.amap.location.sdk.trace.UploadConfig2;

/**
 * The queues of the up tunnel. A null entry leaves that queue out. primary counts tags; the
 * others store and upload data: secondary events, tertiary blocks, quaternary trace data and
 * quinary key logs.
 */
public class TunnelConfig {

    public PassengerRouteController primaryConfig;

    public UploadConfig2 secondaryConfig;

    public UploadConfig2 tertiaryConfig;

    public UploadConfig2 quaternaryConfig;

    public UploadConfig2 quinaryConfig;
}
