package com.amap.sctx.log;

/**
 * 注释: 一条日志的上下文与来源。context 为 LogContext 或订单ID，detail 为 LogTag 或 LocationLogEntry
 */
public final class LogEntry {
    public final LogContext context;
    public final Object detail;

    private LogEntry(LogContext context, Object detail) {
        this.context = context;
        this.detail = detail;
    }

    public static LogEntry create(Object context, Object detail) {
        LogContext lc;
        if (context instanceof LogContext) {
            lc = (LogContext) context;
        } else if (context instanceof String) {
            lc = new LogContext((String) context, 0);
        } else {
            lc = null;
        }
        return new LogEntry(lc, detail);
    }

    public static LogEntry of(Object context, Object detail) {
        return create(context, detail);
    }

    public static LogEntry build(Object context, Object detail) {
        return create(context, detail);
    }

    @Override
    public String toString() {
        return "[" + (context == null ? "" : context.toString()) + "][" + (detail == null ? "" : detail.toString()) + "]";
    }
}
