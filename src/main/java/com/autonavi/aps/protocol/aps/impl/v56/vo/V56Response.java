/*
 * Response envelope for protocol V56: a ResponseModel that carries a LocationResponse body,
 * reports V56 as its version and names ResponseConverter as the parser for the body. getParser
 * calls ResponseConverter.getInstance on every call rather than building a converter per response.
 * As in the request class, each method checks for a registered patch before running its own body,
 * and it closes its AppMethodBeat bracket on both return paths.
 */
package com.autonavi.aps.protocol.aps.impl.v56.vo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.common.response.ApsBaseConverter;
import com.autonavi.aps.protocol.aps.impl.v56.convert.ResponseConverter;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.LocationResponse;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseModel;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class V56Response extends ResponseModel {
    private static transient IpChange $ipChange;
    /**
     * Public and starts null; getBody hands it back unchecked, so callers must expect null until
     * the body is filled in.
     */
    public LocationResponse body;

    @Override
    public final ApsBaseConverter getParser() {
        AppMethodBeat.i(82317);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1426998811")) {
            ApsBaseConverter patched = (ApsBaseConverter) change.ipc$dispatch("1426998811", new Object[]{this});
            AppMethodBeat.o(82317);
            return patched;
        }
        // Returned as the ApsBaseConverter base type, so callers only see what that type declares.
        ResponseConverter instance = ResponseConverter.getInstance();
        AppMethodBeat.o(82317);
        return instance;
    }

    @Override
    public final ProtocolVersion getErrorType() {
        AppMethodBeat.i(82316);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-246548595")) {
            ProtocolVersion patched = (ProtocolVersion) change.ipc$dispatch("-246548595", new Object[]{this});
            AppMethodBeat.o(82316);
            return patched;
        }
        // Matches V56Request.getErrorType, so a V56 request and its response report the same
        // version.
        ProtocolVersion protocolVersion = ProtocolVersion.V56;
        AppMethodBeat.o(82316);
        return protocolVersion;
    }

    public final LocationResponse getBody() {
        AppMethodBeat.i(82318);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1507500990")) {
            LocationResponse patched = (LocationResponse) change.ipc$dispatch("-1507500990", new Object[]{this});
            AppMethodBeat.o(82318);
            return patched;
        }
        LocationResponse locationResponse = this.body;
        AppMethodBeat.o(82318);
        return locationResponse;
    }

    public final void setBody(LocationResponse locationResponse) {
        AppMethodBeat.i(82319);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1451379804")) {
            change.ipc$dispatch("-1451379804", new Object[]{this, locationResponse});
            AppMethodBeat.o(82319);
            return;
        }
        this.body = locationResponse;
        AppMethodBeat.o(82319);
    }
}
