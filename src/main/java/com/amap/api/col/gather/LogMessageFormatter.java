package com.amap.api.col.gather;

/**
 * 全链路日志记录的包装
 */
public final class LogMessageFormatter {

    private LogMessageFormatter() {
    }

    /** 全链路日志 */
    public static sb wrapLog(String sessionId, String content) {
        return sb.a(sessionId, content);
    }

    /** 只写入、不回调的开发日志 */
    public static sb wrapDevLog(String sessionId, String content) {
        return sb.b(sessionId, content);
    }
}
