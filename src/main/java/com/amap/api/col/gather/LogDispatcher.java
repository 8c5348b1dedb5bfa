package com.amap.api.col.gather;

import android.content.Context;

/**
 * 全链路日志的分发：按产品取日志收集器 sc，写入、刷新到文件
 *
 * 本机没有日志服务器，upload 只把缓存的记录写到文件。
 */
public final class LogDispatcher {

    private final sc collector;
    private volatile boolean forcedUpload;

    private LogDispatcher(String product) {
        this.collector = sc.a(product);
    }

    private static final java.util.Map<String, LogDispatcher> instances = new java.util.HashMap<>();

    public static LogDispatcher getInstance(String product) {
        synchronized (instances) {
            LogDispatcher dispatcher = instances.get(product);
            if (dispatcher == null) {
                dispatcher = new LogDispatcher(product);
                instances.put(product, dispatcher);
            }
            return dispatcher;
        }
    }

    /**
     * @param enable      是否记录全链路日志
     * @param mobile      是否允许移动网络上传
     * @param debugWrite  开发日志是否写入
     * @param debugUpload 开发日志是否上传
     */
    public void init(Context context, boolean enable, boolean mobile, boolean debugWrite, boolean debugUpload, String extra) {
        collector.a(context);
        updateConfig(enable, mobile, debugWrite, debugUpload, extra);
    }

    /**
     * 全链路日志（信息记录）由 enable 控制，开发日志（错误记录）由 debugWrite 控制；
     * flush2File 决定刷新时是否写入文件。
     */
    public void updateConfig(boolean enable, boolean uploadOnMobile, boolean flush2File, boolean flushImmediate, String extra) {
        collector.a(flush2File, enable, false, false, extra);
        collector.a(flush2File || flushImmediate);
    }

    public void setForcedUpload(boolean forced) {
        this.forcedUpload = forced;
    }

    public void write(sb record) {
        collector.a(record);
    }

    public void flush() {
        collector.b();
    }

    public void upload() {
        collector.b();
    }
}
