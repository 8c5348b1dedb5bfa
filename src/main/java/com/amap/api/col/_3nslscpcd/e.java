package com.amap.api.col._3nslscpcd;

import org.json.JSONObject;

/**
 * 推送消息的回调
 */
public interface e {
    void a(b client, JSONObject event);
}
