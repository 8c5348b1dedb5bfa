/*
 * Reverses a payload's bytes in place with ByteReverser, then passes that same array to the
 * ProtocolCodec singleton's encode and returns whatever that produces.
 */
package com.autonavi.aps.protocol.aps.common.codec2;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class PayloadCodec {
    private static transient IpChange $ipChange;

    // 先原地反转字节数组，再交给协议编解码器处理
    public static byte[] encode(byte[] bArr) {
        AppMethodBeat.i(81611);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-472757074")) {
            byte[] bArr2 = (byte[]) ipChange.ipc$dispatch("-472757074", new Object[]{bArr});
            AppMethodBeat.o(81611);
            return bArr2;
        }
        // The caller's array is modified here, so a caller that needs the original byte order must
        // copy it first.
        ByteReverser.reverse(bArr);
        byte[] encode = ProtocolCodec.getInstance().encode(bArr);
        AppMethodBeat.o(81611);
        return encode;
    }
}
