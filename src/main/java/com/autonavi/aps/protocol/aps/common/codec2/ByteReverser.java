/*
 * Reverses a byte array in place by swapping mirrored pairs, and returns the same array it was
 * given, so callers see their input changed.
 */
package com.autonavi.aps.protocol.aps.common.codec2;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ByteReverser {
    private static transient IpChange $ipChange;

    // 原地反转字节数组
    public static byte[] reverse(byte[] bArr) {
        AppMethodBeat.i(81545);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "116783441")) {
            byte[] bArr2 = (byte[]) ipChange.ipc$dispatch("116783441", new Object[]{bArr});
            AppMethodBeat.o(81545);
            return bArr2;
        }
        // Only the first half is walked. For length 5, indexes 0↔4 and 1↔3 swap and the middle
        // index 2 stays put. An empty array skips the loop.
        for (int i = 0; i < bArr.length / 2; i++) {
            byte b = bArr[bArr.length - i - 1];
            bArr[bArr.length - i - 1] = bArr[i];
            bArr[i] = b;
        }
        AppMethodBeat.o(81545);
        return bArr;
    }
}
