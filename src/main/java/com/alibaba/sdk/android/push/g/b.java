/*
 * Turns a finished push operation result into a call on a CommonCallback and, for failures, into
 * an error report. Result types 1 and 4 are each judged against one fixed success value. Every
 * other type goes through the table of ErrorCodeMap converters, and a type without a converter
 * fails as an unknown error. The callback may be null; then nobody is notified, but failures are
 * still forwarded to the reporter through the private helper.
 */
package com.alibaba.sdk.android.push.g;

import com.alibaba.sdk.android.ams.common.logger.AmsLogger;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.support.ErrorCodeMap;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public class b {
    public static AmsLogger a_5;
    /**
     * Converters keyed by result type; only type 2 is registered, so a type such as 3 lands in the
     * unknown-error branch of the dispatcher.
     */
    public static Map<Integer, ErrorCodeMap> b;

    static {
        AppMethodBeat.i(21752);
        a_5 = AmsLogger.getLogger("MPS:CallbackConvert");
        b = new HashMap();
        b.put(2, new ErrorCodeMap(2));
        AppMethodBeat.o(21752);
    }

    public static void a(CommonCallback commonCallback, e result) {
        AppMethodBeat.i(21735);
        int errorCode = result.a();
        if (errorCode == 1) {
            // Type 1 succeeds only when the status equals f.OK.a(); any other status is passed on
            // as its decimal string, e.g. status 5 gives code "5".
            if (result.b() == com.alibaba.sdk.android.push.common.a.f.OK.a()) {
                if (commonCallback != null) {
                    commonCallback.onSuccess(result.c());
                }
            } else {
                if (commonCallback != null) {
                    commonCallback.onFailed(String.valueOf(result.b()), result.c());
                }
                a(String.valueOf(result.b()), result.c());
            }
            AppMethodBeat.o(21735);
            return;
        } else if (errorCode == 4) {
            // Type 4 uses e.SUCCESS.a() from the common package as its success value and otherwise
            // follows the same failure path as type 1.
            if (result.b() == com.alibaba.sdk.android.push.common.a.e.SUCCESS.a()) {
                if (commonCallback != null) {
                    commonCallback.onSuccess(result.c());
                }
            } else {
                if (commonCallback != null) {
                    commonCallback.onFailed(String.valueOf(result.b()), result.c());
                }
                a(String.valueOf(result.b()), result.c());
            }
            AppMethodBeat.o(21735);
            return;
        } else {
            // Other result types are translated through the registered error code table
            ErrorCodeMap converter = b.get(errorCode);
            if (converter == null) {
                // For example, type 3 with status 500 yields ACCS_UNKNOWN_ERROR.a() followed by
                // "(500)", so the raw status stays visible.
                String unknownCode = com.alibaba.sdk.android.push.common.a.a.ACCS_UNKNOWN_ERROR.a() + "(" + result.b() + ")";
                if (commonCallback != null) {
                    commonCallback.onFailed(unknownCode, result.c());
                }
                a(unknownCode, result.c());
                AppMethodBeat.o(21735);
                return;
            }
            String errorCode2 = converter.getCode(result.b());
            // The converter's generic unknown code is likewise suffixed with the raw status, so
            // different unmapped statuses stay distinguishable.
            if (errorCode2.equals(com.alibaba.sdk.android.push.common.a.a.ACCS_UNKNOWN_ERROR.a())) {
                errorCode2 = errorCode2 + "(" + result.b() + ")";
            }
            boolean process = converter.isRetryable(result.b());
            String sb = converter.getMessage(result.b()) + "<" + result.c() + ">";
            AmsLogger amsLogger = a_5;
            StringBuilder stringBuilder = new StringBuilder("[AMS]errorCode:");
            stringBuilder.append(errorCode2);
            stringBuilder.append(" -- process:");
            stringBuilder.append(process);
            stringBuilder.append(" -- message:");
            stringBuilder.append(sb);
            amsLogger.i(stringBuilder.toString());
            // When the converter marks the status as retryable, the callback gets onSuccess with
            // the decorated message and nothing is reported; only the other branch reports.
            if (process) {
                if (commonCallback != null) {
                    commonCallback.onSuccess(sb);
                }
            } else {
                if (commonCallback != null) {
                    commonCallback.onFailed(errorCode2, sb);
                }
                a(errorCode2, sb);
            }
            AppMethodBeat.o(21735);
            return;
        }
    }

    // Forwards the failure to the error reporter when both it and the configuration are available
    private static void a(String errorCode, String errorMsg) {
        AppMethodBeat.i(21741);
        com.alibaba.sdk.android.ams.common.b.b info = com.alibaba.sdk.android.ams.common.b.c.a();
        com.alibaba.sdk.android.push.d.a reporter = com.alibaba.sdk.android.push.d.a.a();
        // Either lookup may yield null; then the failure is dropped rather than reported, and the
        // caller is not told.
        if (!(reporter == null || info == null)) {
            reporter.a(errorCode, errorMsg, info.b());
        }
        AppMethodBeat.o(21741);
    }
}
