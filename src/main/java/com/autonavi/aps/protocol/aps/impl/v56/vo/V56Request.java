/*
 * Request envelope for protocol V56: adds an ApsMessage body to the header, context and payload
 * that BaseRequest holds, and reports V56 as its version. Each method first asks
 * AndroidInstantRuntime whether a patch is registered under its key. If one is, the call goes to
 * ipc$dispatch and that result is returned instead of the plain field access. AppMethodBeat.i and
 * AppMethodBeat.o bracket each method with one id, and o is repeated on the early-return path so
 * entry and exit stay paired.
 */
package com.autonavi.aps.protocol.aps.impl.v56.vo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.ApsMessage;
import com.autonavi.aps.protocol.aps.request.model.base.BaseRequest;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class V56Request extends BaseRequest {
    private static transient IpChange $ipChange;
    /**
     * Public, so it can be assigned without setBody; it stays null until set, and getBody returns
     * it as is.
     */
    public ApsMessage body;

    public final ApsMessage getBody() {
        AppMethodBeat.i(82313);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-913872510")) {
            ApsMessage patched = (ApsMessage) change.ipc$dispatch("-913872510", new Object[]{this});
            AppMethodBeat.o(82313);
            return patched;
        }
        ApsMessage locationRequest = this.body;
        AppMethodBeat.o(82313);
        return locationRequest;
    }

    @Override
    public final ProtocolVersion getErrorType() {
        AppMethodBeat.i(82315);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1015718610")) {
            ProtocolVersion patched = (ProtocolVersion) change.ipc$dispatch("-1015718610", new Object[]{this});
            AppMethodBeat.o(82315);
            return patched;
        }
        // Fixed to V56. BaseRequest.buildContext passes this to context.setVersion to pick the
        // version's parameters.
        ProtocolVersion protocolVersion = ProtocolVersion.V56;
        AppMethodBeat.o(82315);
        return protocolVersion;
    }

    public final void setBody(ApsMessage locationRequest) {
        AppMethodBeat.i(82314);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1710367108")) {
            change.ipc$dispatch("1710367108", new Object[]{this, locationRequest});
            AppMethodBeat.o(82314);
            return;
        }
        this.body = locationRequest;
        AppMethodBeat.o(82314);
    }
}
