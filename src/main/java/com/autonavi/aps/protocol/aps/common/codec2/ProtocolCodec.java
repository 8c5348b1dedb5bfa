package com.autonavi.aps.protocol.aps.common.codec2;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Base64;

/**
 * 网络文本报文(XML/JSON)的编解码：PayloadCodec 反转字节后交由此处做 Base64 解码
 */
public final class ProtocolCodec {
    private static transient IpChange $ipChange;
    private static final ProtocolCodec INSTANCE = new ProtocolCodec();

    public static ProtocolCodec getInstance() {
        AppMethodBeat.i(81612);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1212838262")) {
            ProtocolCodec codec = (ProtocolCodec) ipChange.ipc$dispatch("-1212838262", new Object[0]);
            AppMethodBeat.o(81612);
            return codec;
        }
        AppMethodBeat.o(81612);
        return INSTANCE;
    }

    public final byte[] encode(byte[] bArr) {
        AppMethodBeat.i(81613);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1859322114")) {
            byte[] bArr2 = (byte[]) ipChange.ipc$dispatch("1859322114", new Object[]{this, bArr});
            AppMethodBeat.o(81613);
            return bArr2;
        }
        byte[] decoded = Base64.getMimeDecoder().decode(bArr);
        AppMethodBeat.o(81613);
        return decoded;
    }
}
