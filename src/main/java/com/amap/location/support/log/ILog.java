package com.amap.location.support.log;

/**
 * 日志输出接口
 */
public interface ILog {

    void d(String tag, String msg);

    void i(String tag, String msg);

    void s(String tag, String name, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
