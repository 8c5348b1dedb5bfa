package com.amap.api.col._3nslscpcd;

import org.json.JSONArray;

/**
 * 连接上某个事件的处理
 */
public interface k {
    void a(JSONArray args);
}
