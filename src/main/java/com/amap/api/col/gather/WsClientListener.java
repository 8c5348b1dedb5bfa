package com.amap.api.col.gather;

/**
 * 注释: 长连接事件
 */
public interface WsClientListener {
    void onMessage(WsMessage message);

    void onConnected();

    /**
     * @param closeCode 服务端或本端关闭时的关闭码，连接异常断开时为 1006
     */
    void onDisconnected(int closeCode);

    void onSendMessageFail(int errorCode, WsMessage message);

    void onError(Exception ex);
}
