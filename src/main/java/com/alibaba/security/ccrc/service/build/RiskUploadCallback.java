/*
 * Completes one client risk upload by reporting its end state to CCRCReportClientRiskActionPerform
 * and then updating the matching mock track. Both outcomes compute the elapsed time from the
 * startTime given at construction, log the risk type, call reportRiskEnd, and then look up the
 * track for riskId on the perform object before updating it.
 */
package com.alibaba.security.ccrc.service.build;

import com.alibaba.security.ccrc.action.CCRCReportClientRiskActionPerform;
import com.alibaba.security.ccrc.common.http.interfaces.OnHttpCallBack;
import com.alibaba.security.ccrc.common.http.model.BaseHttpRequest;
import com.alibaba.security.ccrc.common.log.Logging;

/**
 * 风险事件上报的回调
 */
public class RiskUploadCallback implements OnHttpCallBack {

    private final CCRCReportClientRiskActionPerform perform;

    private final long startTime;

    private final String riskType;

    private final String riskId;

    private final String sessionId;

    private final boolean needNotify;

    public RiskUploadCallback(CCRCReportClientRiskActionPerform perform,
                              long startTime,
                              String riskType,
                              String riskId,
                              String sessionId,
                              boolean needNotify) {
        this.perform = perform;
        this.startTime = startTime;
        this.riskType = riskType;
        this.riskId = riskId;
        this.sessionId = sessionId;
        this.needNotify = needNotify;
    }

    @Override
    public void onSuccess(BaseHttpRequest request, Object result) {

        // Elapsed time is measured with System.currentTimeMillis, so startTime must come from the
        // same clock in milliseconds; a start 450 ms earlier reports 450.
        long cur = System.currentTimeMillis();

        Logging.d("CCRCReportClientRiskActionPerform", "ccrc upload risk success: " + this.riskType);

        perform.reportRiskEnd(riskId, true, result, null, cur - this.startTime, sessionId);

        // needNotify is used only on this success path.
        perform.updateSuccessMockTrack(perform.getSuccessTrack(riskId), this.riskType, needNotify);
    }

    @Override
    public void onFail(BaseHttpRequest request, String errorCode, String errorMsg) {
        long cur = System.currentTimeMillis();

        Logging.e("CCRCReportClientRiskActionPerform", "ccrc upload risk fail: " + this.riskType + " errorMsg: " + errorMsg);

        perform.reportRiskEnd(riskId, false, null, errorMsg, cur - this.startTime, sessionId);

        // errorCode is not forwarded; only errorMsg reaches reportRiskEnd.
        perform.updateFailureMockTrack(perform.getFailureTrack(riskId), this.riskType);
    }

}
