package com.amap.location.support.app;

/**
 * 应用状态变化监听。getAction 为关心的变化位的组合，onChange 收到发生变化的那一位
 */
public interface MessageCenterListener {

    long getAction();

    void onChange(int action);
}
