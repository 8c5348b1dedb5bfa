package com.amap.sctx.log;

/**
 * 注释: 日志的来源（类名与方法名），important 为 true 时表示需要上报的关键日志
 */
public final class LogTag {
    public final boolean important;
    public final String className;
    public final String method;
    private String detail;

    public LogTag(boolean important, String className, String method) {
        this.important = important;
        this.className = className;
        this.method = method;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return className + "#" + method + (detail == null ? "" : "(" + detail + ")");
    }
}
