/*
 * Holds one offline data request: a type byte, wifi and cell identifier lists, and headers, body
 * and priority set after construction.
 */
package com.amap.location.offline3;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 离线点请求类
 */
public class OfflineRequest {

    public byte type;

    public List<Long> wifiList;

    public List<String> cellList;

    public HashMap<String, String> headers;

    public byte[] body;

    public int priority;

    public OfflineRequest(byte type, List<Long> wifiList, List<String> cellList) {
        this.type = type;
        this.wifiList = wifiList;
        this.cellList = cellList;
    }

    @Override
    public String toString() {
        // Includes body bytes through Arrays.toString but leaves out priority.
        return "OfflineRequest{"
                + "mType=" + type
                + ", mWifiList=" + wifiList
                + ", mCellList=" + cellList
                + ", mHeaders=" + headers
                + ", mBody=" + Arrays.toString(body)
                + '}';
    }
}
