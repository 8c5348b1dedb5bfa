package com.amap.sctx.log;

/**
 * 注释: 与 Logger2 相同的日志输出（DriverLogger 使用此名称）
 */
public final class LogWriter extends Logger2 {
    private LogWriter() {
    }
}
