package com.amap.location.support.common;

/**
 * 系统广播监听：action 及要取出的附加字段名，收到时把取出的值交给 onReceive
 */
public interface IBroadcastListener {

    String getAction();

    String getBroadcastPermission();

    String getStringExtraKey();

    String getLongExtraKey();

    String getBooleanExtraKey();

    void onReceive(String action, String stringExtra, long longExtra, boolean booleanExtra);
}
