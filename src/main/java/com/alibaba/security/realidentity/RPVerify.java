package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Real-person verification. Verifying a face needs the verification service, which this build
 * does not reach: every verification ends at once as not audited, with the error saying so.
 */
public class RPVerify {
    public static final String ERROR_NO_SERVICE = "-10";

    public static void init(Context context) {
    }

    public static void start(Context context, String token, final RPEventListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(RPResult.AUDIT_NOT, new ErrorCode(ERROR_NO_SERVICE, "", "verification service unavailable"));
            }
        });
    }
}
