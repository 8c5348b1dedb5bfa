/*
 * Base state for a parsed response: a ResultCode state that starts as SUCCESS, two string maps
 * params and extras that start empty, and an errorType that starts as ProtocolVersion.UNKNOWN. The
 * fields are public, so callers can write them directly as well as through setState and
 * setErrorType. Subclasses decide what getErrorType reports.
 */
package com.autonavi.aps.protocol.aps.response.model.vo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.common.enums.ResultCode;
import com.autonavi.aps.protocol.aps.common.response.ApsResponseBase;

import java.util.HashMap;
import java.util.Map;

public abstract class ResponseBase implements ApsResponseBase {
    private static transient IpChange $ipChange;
    /**
     * This ResultCode is the common enums type, not the vo.fields ResultCode used by
     * ResponseInfo.Header.
     */
    public ResultCode state = ResultCode.SUCCESS;
    public Map<String, String> params = new HashMap<>();
    public Map<String, String> extras = new HashMap<>();
    public ProtocolVersion errorType = ProtocolVersion.UNKNOWN;

    public final void setState(ResultCode responseState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1071564610")) {
            ipChange.ipc$dispatch("-1071564610", new Object[]{this, responseState});
            return;
        }
        // Stores the argument as given, with no null check.
        this.state = responseState;
    }

    public final ResultCode getState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1729174171")) {
            return (ResultCode) ipChange.ipc$dispatch("-1729174171", new Object[]{this});
        }
        return this.state;
    }

    public final void setErrorType(ProtocolVersion protocolVersion) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1071534819")) {
            ipChange.ipc$dispatch("-1071534819", new Object[]{this, protocolVersion});
            return;
        }
        this.errorType = protocolVersion;
    }

    public abstract ProtocolVersion getErrorType();
}
