package com.amap.api.navi;

/** Stand-in for the navi SDK's full-link log callback (outside code). */
public interface FullLinkLogCallback {
    void onLogCallback(String log, long time);
}
