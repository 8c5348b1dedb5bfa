package com.amap.location.networklocator.config;

import org.json.JSONObject;

/**
 * Supplies the collected data that rides along with network location requests, and takes the
 * server's answer about it.
 */
public interface LocationProvider {

    byte[] getUploadData();

    void onUploadResult(JSONObject conf);

    String getVersion();

    /**
     * The data to attach to a request; the same as getUploadData.
     */
    default byte[] getLocatorBytes() {
        return getUploadData();
    }

    /**
     * The version text sent with a request; the same as getVersion.
     */
    default String getLocatorText() {
        return getVersion();
    }

    /**
     * Hands the server's answer about the attached data back; the same as onUploadResult.
     */
    default void reportJson(JSONObject json) {
        onUploadResult(json);
    }
}
