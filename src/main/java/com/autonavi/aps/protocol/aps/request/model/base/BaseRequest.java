/*
 * Abstract base for protocol requests that holds a header, a context Params object and a raw
 * payload, and produces a version-stamped context on demand. Subclasses supply the version through
 * getErrorType, which buildContext reads on every call. These methods carry only the patch check
 * and have no AppMethodBeat tracing.
 */
package com.autonavi.aps.protocol.aps.request.model.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.request.model.message.ApsMessage.Header;
import com.autonavi.aps.protocol.aps.request.model.message.ApsMessage.Params;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseBase;

public abstract class BaseRequest extends ResponseBase {
    private static transient IpChange $ipChange;
    /**
     * Header and context start as fresh instances, so the getters and buildContext work without
     * setup; payload starts null.
     */
    public Header header = new Header();
    public Params context = new Params();
    public byte[] payload = null;

    public final void setHeader(Header header) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "765984720")) {
            change.ipc$dispatch("765984720", new Object[]{this, header});
            return;
        }
        this.header = header;
    }

    public final Header getHeader() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1205804886")) {
            return (Header) change.ipc$dispatch("1205804886", new Object[]{this});
        }
        return this.header;
    }

    public final Params buildContext() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1306716884")) {
            return (Params) change.ipc$dispatch("1306716884", new Object[]{this});
        }
        // Calls setVersion on the stored context object itself and returns its result; after
        // setContext(null) this line throws NullPointerException.
        return this.context.setVersion(getErrorType());
    }

    public final void setContext(Params params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "766014511")) {
            change.ipc$dispatch("766014511", new Object[]{this, params});
            return;
        }
        this.context = params;
    }
}
