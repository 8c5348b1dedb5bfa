package com.amap.location.support.icecream;

/**
 * 宿主转发的系统广播的监听
 */
public interface IcecreamBroadcastListener {

    /** 监听的广播类型 */
    int getAction();

    /**
     * @param type         广播类型
     * @param timestamp    收到的时间
     * @param serialNumber 广播序号
     * @param obj          广播数据
     */
    void handleMessage(int type, long timestamp, long serialNumber, Object obj);
}
