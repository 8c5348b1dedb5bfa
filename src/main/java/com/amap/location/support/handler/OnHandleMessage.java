package com.amap.location.support.handler;

/**
 * 消息回调，只传 what、arg1、arg2 和 obj
 */
public interface OnHandleMessage {

    void handleMessage(int what, int arg1, int arg2, Object obj);
}
