package com.amap.sctx.log;

/**
 * 注释: 一条日志记录与负责发送它的网络对象（司机端/乘客端的网络管理类）
 */
public final class LogMessageRecord {
    public final Object sender;
    public final LogRecord record;

    public LogMessageRecord(Object sender, LogRecord record) {
        this.sender = sender;
        this.record = record;
    }
}
