package com.amap.location.support.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 定位日志入口。设置了 ILog 时交给它输出，否则写到系统日志
 */
public class ALLog {

    private static final String DEFAULT_TAG = "ALLog";

    private static volatile ILog sLog;

    public static void setLog(ILog log) {
        sLog = log;
    }

    public static void d(String tag, String msg) {
        ILog log = sLog;
        if (log != null) {
            log.d(tag, msg);
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(Throwable t) {
        d(DEFAULT_TAG, getStackTraceString(t));
    }

    public static void i(String tag, String msg) {
        ILog log = sLog;
        if (log != null) {
            log.i(tag, msg);
        } else {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void s(String tag, String msg) {
        s(tag, "", msg);
    }

    public static void s(String tag, String name, String msg) {
        ILog log = sLog;
        if (log != null) {
            log.s(tag, name, msg);
        } else {
            Log.i(tag, name + "#" + msg);
        }
    }

    public static void w(String tag, String msg) {
        ILog log = sLog;
        if (log != null) {
            log.w(tag, msg);
        } else {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        ILog log = sLog;
        if (log != null) {
            log.e(tag, msg);
        } else {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, Throwable t) {
        e(tag, getStackTraceString(t));
    }

    /**
     * force 为 true 时即使日志被过滤也输出，这里总是输出
     */
    public static void i(String tag, String msg, boolean force) {
        i(tag, msg);
    }

    public static void i(String tag, Throwable t) {
        i(tag, getStackTraceString(t));
    }

    public static void w(String tag, Throwable t) {
        w(tag, getStackTraceString(t));
    }

    public static void w(String tag, String msg, Throwable t) {
        w(tag, msg + "\n" + getStackTraceString(t));
    }

    public static void e(String tag, String msg, Throwable t) {
        e(tag, msg + "\n" + getStackTraceString(t));
    }

    public static String getStackTraceString(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
