/*
 * Extends the base response with a ResponseInfo.Header and a parser hook. toResult hands this
 * object to the ResponseParser that getParser returns and gives back the core ResponseModel that
 * parser builds. Each model gets its own Header, separate from the Header inside any ResponseInfo.
 * UnknownResponse is one shared instance whose error type is always UNKNOWN and whose parser is
 * null. Other subclasses must supply getParser.
 */
package com.autonavi.aps.protocol.aps.response.model.vo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.common.response.ResponseParser;
import com.autonavi.aps.protocol.aps.response.model.raw.ResponseInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;

public abstract class ResponseModel extends ResponseBase {
    private static transient IpChange $ipChange;
    /**
     * Public and created per instance, so getHeader returns this object unless a caller replaces
     * the field directly.
     */
    public ResponseInfo.Header header = new ResponseInfo.Header();

    public static final class UnknownResponse extends ResponseModel {
        private static transient IpChange $ipChange;
        /**
         * Built once in the static initializer. Every getInstance caller gets this same object, so
         * changes to its public fields are seen by all of them.
         */
        private static UnknownResponse instance;

        static {
            AppMethodBeat.i(83165);
            instance = new UnknownResponse();
            AppMethodBeat.o(83165);
        }

        /**
         * Private, so the static initializer's object is the only UnknownResponse this code
         * creates.
         */
        private UnknownResponse() {
        }

        public static UnknownResponse getInstance() {
            AppMethodBeat.i(83162);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2126091572")) {
                UnknownResponse unknownResponse = (UnknownResponse) ipChange.ipc$dispatch("2126091572", new Object[0]);
                AppMethodBeat.o(83162);
                return unknownResponse;
            }
            UnknownResponse unknownResponse2 = instance;
            AppMethodBeat.o(83162);
            return unknownResponse2;
        }

        @Override
        public final ProtocolVersion getErrorType() {
            AppMethodBeat.i(83163);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1773605820")) {
                ProtocolVersion protocolVersion = (ProtocolVersion) ipChange.ipc$dispatch("-1773605820", new Object[]{this});
                AppMethodBeat.o(83163);
                return protocolVersion;
            }
            // Ignores the inherited errorType field, so setErrorType on this instance does not
            // change what this returns.
            ProtocolVersion protocolVersion2 = ProtocolVersion.UNKNOWN;
            AppMethodBeat.o(83163);
            return protocolVersion2;
        }

        @Override
        public final ResponseParser getParser() {
            AppMethodBeat.i(83164);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1657393582")) {
                ResponseParser parser = (ResponseParser) ipChange.ipc$dispatch("-1657393582", new Object[]{this});
                AppMethodBeat.o(83164);
                return parser;
            }
            AppMethodBeat.o(83164);
            return null;
        }
    }

    public abstract ResponseParser getParser();

    @Override
    public ProtocolVersion getErrorType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1827660577")) {
            return (ProtocolVersion) ipChange.ipc$dispatch("1827660577", new Object[]{this});
        }
        return this.errorType;
    }

    public final ResponseInfo.Header getHeader() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "625896039")) {
            return (ResponseInfo.Header) ipChange.ipc$dispatch("625896039", new Object[]{this});
        }
        return this.header;
    }

    public final com.autonavi.aps.protocol.aps.response.model.core.ResponseModel toResult() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-847818010")) {
            return (com.autonavi.aps.protocol.aps.response.model.core.ResponseModel) ipChange.ipc$dispatch("-847818010", new Object[]{this});
        }
        // Needs getParser to return a parser; on UnknownResponse, whose getParser returns null,
        // this call throws NullPointerException.
        return getParser().parse(this);
    }
}
