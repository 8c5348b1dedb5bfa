/*
 * Starts the real-identity verification SDK and reports its outcome to a JavaScript callback. One
 * process-wide instance, created by getInstance from the application context, offers two start
 * paths. verify uses that stored context and returns only the result code. checkCameraAndVerify
 * first makes sure the camera permission is held, launching RpsdkPermissionActivity and waiting on
 * a ResultReceiver if it is not, then reaches startVerify, which starts from the top activity,
 * returns result and error codes, and logs start and finish events. Each method first offers its
 * call to an IpChange dispatcher and skips its own body when one accepts it.
 */
package com.talvovo.account.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.alibaba.security.realidentity.ErrorCode;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.utils.PermissionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventLogger;

public class RPSDKManager {
    /**
     * Stays null unless a dispatcher is installed; while null, AndroidInstantRuntime.support is
     * handed null and every method runs its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Lazily created by getInstance and shared by every caller in the process.
     */
    public static RPSDKManager instance = null;
    /**
     * Static, so RPVerify.init runs at most once per process no matter how many instances or
     * contexts call initSdk.
     */
    public static boolean sdkInitialized = false;
    public Context context;

    // Static entry used by the camera permission result receiver.
    public static void startVerifyOn(RPSDKManager manager, String token, final JsFunctionCallback callback) {
        AppMethodBeat.i(53);
        manager.startVerify(token, callback);
        AppMethodBeat.o(53);
    }

    /**
     * Only the first call's context matters: its application context is stored, and later calls
     * return the same instance whatever context they pass.
     */
    public static RPSDKManager getInstance(Context context) {
        AppMethodBeat.i(40);
        IpChange ipChange = $ipChange;
        // When a replacement is registered under this id, its return value is used and the
        // singleton below is neither created nor read.
        if (AndroidInstantRuntime.support(ipChange, "873069496")) {
            RPSDKManager patched = (RPSDKManager) ipChange.ipc$dispatch("873069496", new Object[]{context});
            AppMethodBeat.o(40);
            return patched;
        }
        if (instance == null) {
            instance = new RPSDKManager(context.getApplicationContext());
        }
        RPSDKManager current = instance;
        AppMethodBeat.o(40);
        return current;
    }

    public RPSDKManager(Context applicationContext) {
        this.context = applicationContext;
    }

    /**
     * Starts verification with the stored application context and reports just result.code, with
     * no logging and no error code, unlike startVerify.
     */
    public void verify(String token, final JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(44);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1761103752")) {
            ipChange.ipc$dispatch("1761103752", new Object[]{this, token, jsFunctionCallback});
            AppMethodBeat.o(44);
            return;
        }
        // A missing context or token reports 0 to the callback at once and never reaches the SDK.
        if (this.context == null || token == null) {
            jsFunctionCallback.callback(0);
            AppMethodBeat.o(44);
            return;
        }
        RPVerify.start(this.context, token, new RPEventListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onFinish(RPResult result, ErrorCode errorCode) {
                AppMethodBeat.i(54);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "909434113")) {
                    ipChange.ipc$dispatch("909434113", new Object[]{this, result, errorCode});
                    AppMethodBeat.o(54);
                    return;
                }
                // The callback gets the SDK's numeric result code; the ErrorCode argument is not
                // passed on here.
                jsFunctionCallback.callback(result.code);
                if (result != RPResult.AUDIT_PASS && result != RPResult.AUDIT_FAIL) {
                    RPResult notAudited = RPResult.AUDIT_NOT;
                }
                AppMethodBeat.o(54);
            }
        });
        AppMethodBeat.o(44);
    }

    /**
     * Initialises the SDK with the context passed in, not the stored one; the flag is set only
     * after RPVerify.init returns.
     */
    public void initSdk(Context context) {
        AppMethodBeat.i(41);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1512557784")) {
            ipChange.ipc$dispatch("1512557784", new Object[]{this, context});
            AppMethodBeat.o(41);
        } else if (!sdkInitialized) {
            RPVerify.init(context);
            sdkInitialized = true;
            AppMethodBeat.o(41);
        } else {
            AppMethodBeat.o(41);
        }
    }

    public void checkCameraAndVerify(final String token, final JsFunctionCallback callback) {
        AppMethodBeat.i(48);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-414187153")) {
            ipChange.ipc$dispatch("-414187153", new Object[]{this, token, callback});
            AppMethodBeat.o(48);
        } else if (!PermissionUtil.hasPermission(AMapAppGlobal.getApplication(), "android.permission.CAMERA")) {
            // The receiver's handler uses the top activity's main looper, so onReceiveResult runs
            // on the main thread.
            ResultReceiver receiver = new ResultReceiver(new Handler(AMapAppGlobal.getTopActivity().getMainLooper())) {
                private static transient IpChange $ipChange;

                // Result code 1 means the camera permission was granted.
                @Override
                public void onReceiveResult(int resultCode, Bundle bundle) {
                    AppMethodBeat.i(55);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-129436056")) {
                        ipChange.ipc$dispatch("-129436056", new Object[]{this, resultCode, bundle});
                        AppMethodBeat.o(55);
                    } else if (resultCode == 1) {
                        RPSDKManager.startVerifyOn(RPSDKManager.this, token, callback);
                        AppMethodBeat.o(55);
                    } else {
                        callback.callback(2);
                        AppMethodBeat.o(55);
                    }
                }
            };
            // The permission activity is started from the top activity, and NEW_TASK is set on the
            // intent.
            Intent intent = new Intent(AMapAppGlobal.getTopActivity(), RpsdkPermissionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The key must match the one RpsdkPermissionActivity reads with getParcelableExtra, or
            // it gets no receiver to answer.
            intent.putExtra("result_receiver", receiver);
            AMapAppGlobal.getTopActivity().startActivity(intent);
            AppMethodBeat.o(48);
        } else {
            startVerify(token, callback);
            AppMethodBeat.o(48);
        }
    }

    /**
     * Shared end of both camera paths: logs an RPSDK.start event with the token, starts the SDK
     * from the current top activity, and on finish reports and logs the outcome.
     */
    public final void startVerify(String token, final JsFunctionCallback callback) {
        AppMethodBeat.i(50);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1553708745")) {
            ipChange.ipc$dispatch("1553708745", new Object[]{this, token, callback});
            AppMethodBeat.o(50);
            return;
        }
        // Final copy of the token so the listener below can put it in the callback log entry.
        final String verifyToken = token;
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("verifyToken", token);
        hashMap.put("action", "RPSDK.start");
        EventLogger.logMap("native", "rpsdk", hashMap);
        RPVerify.start(AMapAppGlobal.getTopActivity(), verifyToken, new RPEventListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onFinish(RPResult result, ErrorCode errorCode) {
                AppMethodBeat.i(47);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1123959933")) {
                    ipChange.ipc$dispatch("-1123959933", new Object[]{this, result, errorCode});
                    AppMethodBeat.o(47);
                    return;
                }
                String code = errorCode.code;
                String message = errorCode.msg;
                // Unlike verify, the callback gets two values: the numeric result code and the
                // ErrorCode's code string.
                callback.callback(result.code, code);
                Map hashMap = new HashMap<>();
                hashMap.put("verifyToken", verifyToken);
                hashMap.put("action", "RPSDK.callback");
                // Result code and message are joined with one space, so a code of 1 with message
                // "ok" is logged as "1 ok".
                hashMap.put("result", result.code + " " + result.message);
                hashMap.put("code", code);
                hashMap.put("subCode", errorCode.subCode);
                hashMap.put("message", message);
                EventLogger.logMap("native", "rpsdk", hashMap);
                if (result != RPResult.AUDIT_PASS && result != RPResult.AUDIT_FAIL) {
                    RPResult notAudited = RPResult.AUDIT_NOT;
                }
                AppMethodBeat.o(47);
            }
        });
        AppMethodBeat.o(50);
    }
}
