package com.amap.location.support.icecream;

/**
 * 宿主下发的系统信号（定位、卫星、wifi、基站等）的监听
 */
public interface IcecreamSignalListener {

    /** 监听的信号类型 */
    long getType();

    /**
     * @param elapsedRealtimeMs 信号到达时的开机时间
     * @param args              信号数据，含义由类型决定
     */
    void onSignalReceive(long elapsedRealtimeMs, Object... args);
}
