package com.talvovo.common;

/**
 * 长连接：记录心跳间隔，startConnect 后处于连接状态
 */
public class PersistentConnection {
    public long heartbeatInterval;
    public boolean connecting;

    public void startConnect(long interval) {
        this.heartbeatInterval = interval;
        this.connecting = true;
    }
}
