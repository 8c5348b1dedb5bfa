package com.talvovo.alc;

import android.util.Log;

import unnamed.ClogRecord;
import unnamed.LogConfigManager;

/**
 * 日志链路追踪：记录每条日志在写入流程中经过的节点，仅在云控打开 enableTrace 时输出
 */
public class HJALClogTrace {

    public static final String TAG = "hjAlclogTrace";

    public enum TraceEnum {
        CLOUD_SWITCH_OFF,
        CLOUD_LEVEL_INVALID,
        TAG_INVALID,
        LEVEL_INVALID,
        QUEUE_OFFER,
        QUEUE_OFFER_FAIL,
        QUEUE_OFFER_IO_EXCEPTION,
        QUEUE_TAKE,
        WRITE_EXCEPTION,
        SAVE_CACHE,
        FLUSH_CACHE,
        OVER_SIZE_WRITE_FILE,
        OVER_SIZE_WRITE_FILE_IO_EXCEPTION
    }

    public static boolean isTraceEnabled() {
        return LogConfigManager.getConfig().compression == 1;
    }

    /**
     * 新建日志对象时记录
     */
    public static void trace(ClogRecord record) {
        if (isTraceEnabled() && record != null) {
            Log.d(TAG, "CREATE " + record);
        }
    }

    public static void trace(String uuid, TraceEnum node) {
        if (isTraceEnabled()) {
            Log.d(TAG, node + " " + uuid);
        }
    }

    /**
     * 日志被丢弃时记录
     */
    public static void traceDiscard(String uuid, TraceEnum node) {
        if (isTraceEnabled()) {
            Log.w(TAG, node + " " + uuid);
        }
    }

    public static void traceInfo(String uuid, TraceEnum node, String info) {
        if (isTraceEnabled()) {
            Log.d(TAG, node + " " + uuid + " " + info);
        }
    }

    public static void traceError(String uuid, TraceEnum node, String error) {
        if (isTraceEnabled()) {
            Log.e(TAG, node + " " + uuid + " " + error);
        }
    }
}
