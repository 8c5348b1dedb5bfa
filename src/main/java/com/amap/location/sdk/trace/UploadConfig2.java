package com.amap.location.sdk.trace;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Settings of one upload queue, read from a JSON object: whether it may upload over Wi-Fi and
 * over mobile data, how much it keeps (maxSizeInDB bytes), how long records stay valid
 * (validityTimeInDB ms), how much one request carries (sizeOfPerRequestWifi bytes), how often it
 * uploads on its own (timeGapOfAutoUpload ms), where it uploads (url) and the upload timeout. update
 * replaces only the keys it is given.
 */
public class UploadConfig2 {

    /**
     * Where a queue uploads when its params name no url: the up-tunnel's server, set by the host (a
     * test points it at a server of its own). Empty: nothing is uploaded.
     */
    public static volatile String uploadUrl = "";

    private final JSONObject params = new JSONObject();

    public UploadConfig2(JSONObject params) {
        update(params);
    }

    public synchronized void update(JSONObject changes) {
        AppMethodBeat.i(53970);
        if (changes != null) {
            Iterator<String> keys = changes.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    params.put(key, changes.opt(key));
                } catch (Exception e) {
                    // keys come from a JSONObject, so they are valid
                }
            }
        }
        AppMethodBeat.o(53970);
    }

    public synchronized boolean isUploadWifiEnabled() {
        return params.optBoolean("enableUploadWifi", false);
    }

    public synchronized boolean isUploadMobileEnabled() {
        return params.optBoolean("enableUploadMobile", false);
    }

    public synchronized long getMaxSizeInDB() {
        return params.optLong("maxSizeInDB", 1000000L);
    }

    public synchronized long getValidityTimeInDB() {
        return params.optLong("validityTimeInDB", 0L);
    }

    public synchronized int getSizeOfPerRequest() {
        return params.optInt("sizeOfPerRequestWifi", 100000);
    }

    public synchronized long getTimeGapOfAutoUpload() {
        return params.optLong("timeGapOfAutoUpload", 0L);
    }

    public synchronized String getUrl() {
        return params.optString("url", uploadUrl);
    }
}
