/*
 * Receives the outcome of one algorithm-result upload and hands it back to the AlgoResultReporter,
 * tagged with the algorithm name and result id given at construction, logging each outcome under
 * the reporter's tag.
 */
package com.alibaba.security.ccrc.service.build;

import com.alibaba.security.ccrc.common.http.interfaces.OnHttpCallBack;
import com.alibaba.security.ccrc.common.http.model.BaseHttpRequest;
import com.alibaba.security.ccrc.common.log.Logging;
import com.alibaba.security.ccrc.common.util.JsonUtils;
import com.alibaba.security.wukong.AlgoResultReporter;

/**
 * 算法结果上报的回调
 */
public class AlgoResultCallback implements OnHttpCallBack {

    private final AlgoResultReporter reporter;

    private final String algoName;

    private final String resultId;

    public AlgoResultCallback(final AlgoResultReporter reporter,
                              final String algoName,
                              final String resultId) {
        this.reporter = reporter;
        this.algoName = algoName;
        this.resultId = resultId;
    }

    /**
     * On success the parsed response object goes to the reporter together with a null error
     * message.
     */
    @Override
    public void onSuccess(BaseHttpRequest request, Object result) {
        Logging.d(AlgoResultReporter.TAG,"算法结果上报成功 " + JsonUtils.toJSONString(result));
        reporter.onReportResult(true, algoName, resultId, result, null);
    }

    /**
     * On failure the result passed on is null and only errorMsg is forwarded; errorCode is not
     * passed to the reporter.
     */
    @Override
    public void onFail(BaseHttpRequest request, String errorCode, String errorMsg) {
        Logging.e(AlgoResultReporter.TAG, "算法结果上报失败 " + errorMsg);
        reporter.onReportResult(false, algoName, resultId, null, errorMsg);
    }
}
