package com.amap.location.support.uptunnel;

import org.json.JSONObject;

/**
 * 上行通道：计数、事件、块数据和日志按类型号交给通道缓存并上传
 */
public interface IUpTunnel {

    void addCount(int what);

    void reportEvent(int what, byte[] content);

    void reportEvent(int what, byte[] content, int wifiLimit);

    void reportEvent(int what, byte[] content, String upCondition);

    void reportEvent(int what, byte[] content, String upCondition, int wifiLimit);

    void reportBlockData(int what, byte[] content);

    void reportBlockData(int what, byte[] content, String fileID);

    void reportLog(int what, String content);

    long getTableSize(int what);

    void execCMD(JSONObject json);

    void uploadLogCmd();
}
