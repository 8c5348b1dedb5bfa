/*
 * Exposes a "log" module to script code. It forwards numeric log entries and upload requests to
 * AlcLogger, and routes script error text to trackers and LogManager depending on
 * SdkVersionInfo.enabled. Runtime errors passed to transJsErrorMsg go to a bound script callback
 * if there is one, otherwise to LogManager. A lazily read, static APK md5 tags the tracked errors.
 */
package com.talvovo.ajx3.modules;

import android.text.TextUtils;

import com.autonavi.common.tool.Utils;
import com.autonavi.jni.ajx3.log.LogManager;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;

import unnamed.AlcLogger;
import unnamed.DebugMenu;
import unnamed.EventLogger;
import unnamed.EventTracker;
import unnamed.SdkVersionInfo;

@AjxModule("log")
public final class ModuleAlcLog extends AbstractModule {

    public static final String MODULE_NAME = "log";

    public ModuleAlcLog(IAjxContext ajxContext) {
        super(ajxContext);
    }

    @AjxMethod("addALCLog")
    public void addALCLog(String logkey, String time, String value, String logLevel, String beatid) {
        AlcLogger.logNumeric(logkey, time, value, logLevel, beatid);
    }

    @AjxMethod("uploadALCLog")
    public void uploadALCLog() {
        AlcLogger.uploadNow();
    }

    @AjxMethod("forceUpload")
    public void forceUpload() {
        AlcLogger.uploadNow();
    }

    @AjxMethod("startLocLog")
    public void startLocLog(String fileName) {
    }

    @AjxMethod("stopLocLog")
    public void stopLocLog() {
    }

    @AjxMethod("uploadLocLog")
    public void uploadLocLog(String fileName, JsFunctionCallback callBack) {
    }

    @AjxMethod("bindErrorLogCallback")
    public void bindJsErrorLogCallback(JsFunctionCallback errorLogCallback) {
        mErrorCallBack = errorLogCallback;
    }

    @AjxMethod("logErrorMsg")
    public void logJsErrorMsg(String jsError) {
        // Null or empty error text is dropped before any logging happens.
        if (TextUtils.isEmpty(jsError)) {
            return;
        }
        // With the flag off, the error is tracked with the md5 and logged, bypassing the event
        // logger and debug menu.
        if (!SdkVersionInfo.enabled) {
            // The return value is ignored; the call only fills the static APK_MD5 read on the next
            // line.
            getApkMd5();
            EventTracker.trackJsError(jsError, APK_MD5);
            LogManager.jsErrorLog(jsError);
            return;
        }
        EventLogger.getInstance().logRaw(jsError, null);
        DebugMenu.showJsError(null, jsError);
        LogManager.jsErrorLog(jsError);
    }

    @AjxMethod("enterScene")
    public void enterScene(String sceneName, String sceneParams) {
    }

    @AjxMethod("exitScene")
    public void exitScene(String sceneName, String sceneParams) {
    }

    // Extracts the md5 value from the APK info string once and caches it
    private String getApkMd5() {
        try {
            if (TextUtils.isEmpty(APK_MD5)) {
                String info = Utils.getApkInfo(getNativeContext().getApplicationInfo().sourceDir, null);
                // Takes the text after "md5=" up to one character before the first "[", so
                // "md5=abc [x" gives "abc". If a marker is missing or info is null, the caught
                // exception leaves APK_MD5 empty and the next call tries again.
                APK_MD5 = info.substring(info.indexOf("md5=") + 4, info.indexOf("[") - 1);
            }
        } catch (Exception e) {
        }
        return APK_MD5;
    }

    public void transJsErrorMsg(int errorType, String errorMessage, String errorStack) {
        getApkMd5();
        String errorMsg = EventTracker.buildJsErrorMessage(errorType, errorMessage, errorStack, APK_MD5);
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        EventTracker.report(errorMsg);
        // Without a bound callback, the raw message and stack are logged instead of the built
        // text.
        if (mErrorCallBack == null) {
            LogManager.jsRuntimeExceptionLog(errorMessage, errorStack);
            return;
        }
        mErrorCallBack.callback(errorMsg);
    }

    /**
     * Static, so every module instance shares one cached value.
     */
    private static String APK_MD5;
    /**
     * Set by bindErrorLogCallback; a later bind replaces the earlier one.
     */
    private JsFunctionCallback mErrorCallBack;
}
