package com.alibaba.security.wukong;

/**
 * 接收算法结果上报的结果
 */
public interface AlgoResultReporter {

    String TAG = "AlgoResultReporter";

    void onReportResult(boolean success, String algoName, String resultId, Object result, String errorMsg);
}
