/*
 * Routes full-link log messages to the shared LogDispatcher, wrapping each message in a JSON
 * object under "content" and tagging it with a session id. init must run first: it reads the
 * stored flags, configures the dispatcher, starts the native logger and sets the session id.
 * logMessage and logWithTag also pass the JSON text to the external callback when one is
 * registered, while writeLog only writes. uploadLogs flushes, then either uploads or sets forced
 * upload, based on the flag kept by init or configure.
 */
package com.amap.api.col.gather;

import android.content.Context;

import com.amap.api.navi.AMapNavi;
import com.autonavi.amap.navicore.AMapNaviLogger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public final class FullLinkLogger {


    /**
     * Set by init from the device id and attached to every written message; until init succeeds it
     * keeps its initial value.
     */
    private static String logSessionId = "";
    /**
     * Written by init and configure and read by uploadLogs to choose between forced upload and a
     * plain upload.
     */
    private static boolean fullLinkForcedUpload;

    /**
     *  初始化全链路日志
     */
    public static void init(Context context) {
        AppMethodBeat.i(95207);
        try {
            // Steps run in order inside one try, so an exception at any step skips the later ones.
            // For example, a failure while configuring the dispatcher leaves the session id and
            // native logger untouched.
            boolean fullLinkLogAble = WxPayEntryHandler.getBoolean(context,"full_link_log_able",true);
            boolean fullLinkLogMobile = WxPayEntryHandler.getBoolean(context,"full_link_log_mobile",false);
            boolean fullLinkLogDebugWrite = WxPayEntryHandler.getBoolean(context,"full_link_log_debug_write",true);
            boolean fullLinkLogDebugUpload = WxPayEntryHandler.getBoolean(context,"full_link_log_debug_upload",false);
            LogDispatcher.getInstance(ViewUtil2.getContext()).init(context, fullLinkLogAble,
                    fullLinkLogMobile, fullLinkLogDebugWrite, fullLinkLogDebugUpload,null);

            fullLinkForcedUpload = WxPayEntryHandler.getBoolean(context,"full_link_log_forced_upload",false);
            LogDispatcher.getInstance(ViewUtil2.getContext()).setForcedUpload(fullLinkForcedUpload);
            AMapNaviLogger.nativeInit();
            logSessionId = DeviceIdProvider.getDeviceId(context);
        } catch (Throwable e){
            e.printStackTrace();
        }
        AppMethodBeat.o(95207);
    }


    /**
     * 写入日志，不回调给外部
     */
    public static void writeLog(String msg) {
        AppMethodBeat.i(95209);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", msg);

            // Uses the dev-log wrapper and never reaches the external callback, unlike logMessage.
            LogDispatcher.getInstance(ViewUtil2.getContext()).write(LogMessageFormatter.wrapDevLog(logSessionId,
                    jsonObject.toString()));
        } catch (Throwable e){
            e.printStackTrace();
        }
        AppMethodBeat.o(95209);
    }


    /**
     * 写入全链路日志，并回调给外部
     */
    public static void logMessage(String msg){
        AppMethodBeat.i(95208);
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", msg);

            LogDispatcher.getInstance(ViewUtil2.getContext()).write(LogMessageFormatter.wrapLog(logSessionId,
                    jsonObject.toString()));


            // The callback gets the same JSON text that was written, with the current time in
            // milliseconds.
            if (AMapNavi.getFullLinkLogCallback() != null){
                AMapNavi.getFullLinkLogCallback().onLogCallback(jsonObject.toString(), System.currentTimeMillis());
            }
        } catch (Throwable e){
            e.printStackTrace();
        }

        AppMethodBeat.o(95208);
    }

    /**
     * 配置全链路日志
     */
    public static void configure(boolean enable, boolean uploadOnMobile, boolean flush2File, boolean flushImmediate, boolean forcedUpload){
        AppMethodBeat.i(95211);
        try {
            // The flag is stored before the dispatcher calls, so uploadLogs sees the new value
            // even if updateConfig throws.
            fullLinkForcedUpload = forcedUpload;
            LogDispatcher.getInstance(ViewUtil2.getContext()).updateConfig(enable, uploadOnMobile, flush2File, flushImmediate, null);
            LogDispatcher.getInstance(ViewUtil2.getContext()).setForcedUpload(forcedUpload);

        } catch (Throwable e){
            e.printStackTrace();
        }

        AppMethodBeat.o(95211);
    }


    public static void logWithTag(String tag, String message){
        AppMethodBeat.i(95212);
        try {
            // Example: tag "route" on thread 12 turns "msg" into "[LM:route][LT:12]msg" before
            // JSON wrapping.
            message = "[LM:"+tag+"][LT:"+AMapNaviLogger.getTreadId()+"]"+message;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", message);

            LogDispatcher.getInstance(ViewUtil2.getContext()).write(LogMessageFormatter.wrapLog(logSessionId,
                    jsonObject.toString()));


            if (AMapNavi.getFullLinkLogCallback() != null){
                AMapNavi.getFullLinkLogCallback().onLogCallback(jsonObject.toString(), System.currentTimeMillis());
            }
        } catch (Throwable e){
            e.printStackTrace();
        }

        AppMethodBeat.o(95212);
    }


    public static void uploadLogs() {
        AppMethodBeat.i(95213);
        try {
            // Flushes first so buffered entries are included, then either marks forced upload or
            // uploads, depending on the stored flag.
            LogDispatcher.getInstance(ViewUtil2.getContext()).flush();
            if (fullLinkForcedUpload) {
                LogDispatcher.getInstance(ViewUtil2.getContext()).setForcedUpload(true);
            } else {
                LogDispatcher.getInstance(ViewUtil2.getContext()).upload();
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
        AppMethodBeat.o(95213);
    }
}
