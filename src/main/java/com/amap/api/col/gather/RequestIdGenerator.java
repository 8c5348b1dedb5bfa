/*
 * Holds a process-wide session id and a running sequence number for tagging requests. resetSession
 * builds a new id from wall-clock time and time since boot and restarts the sequence at 0, so it
 * should run before getSessionId is used. getSessionId appends IceGatherConfig.tagPrefix when that
 * prefix is non-empty.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.util.TextUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class RequestIdGenerator {

    private static volatile String sessionId;
    private static int sequence = 0;

    public static void resetSession() {
        AppMethodBeat.i(72278);
        // A wall time of 1000 and an elapsed time of 50 give "1000_50".
        sessionId = AmapContext.getPlatformStatus().getCurrentTimeMillis() + "_" + AmapContext.getPlatformStatus()
            .getElapsedRealtime();
        sequence = 0;
        AppMethodBeat.o(72278);
    }

    public static String getSessionId() {
        AppMethodBeat.i(72279);
        if (!TextUtils.isEmpty(IceGatherConfig.tagPrefix)) {
            String result = sessionId + "_" + IceGatherConfig.tagPrefix;
            AppMethodBeat.o(72279);
            return result;
        }
        String result = sessionId;
        AppMethodBeat.o(72279);
        return result;
    }

    public static int nextSequence() {
        // Post-increment: the first call after a reset returns 0, then 1, and so on.
        return sequence++;
    }

}
