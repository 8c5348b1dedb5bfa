package com.amap.sctx.request.trsearch;

import com.amap.sctx.trace.SCTXTraceResult;

/**
 * 注释: 历史轨迹查询的返回：错误码与轨迹结果
 */
public class TraceSearchResult {
    public int errorCode = -1;
    public String errorMessage;
    public SCTXTraceResult traceResult;
}
