package com.amap.location.support.signal.status;

import org.json.JSONObject;

/**
 * 手机状态监听，getAction 为关心的状态位的组合
 */
public interface PhoneStatListener {

    long getAction();

    void onChange(long action, JSONObject data);
}
