package com.amap.sctx.request.selectroute.query;

import com.amap.sctx.request.ResponseBase;

/**
 * 注释: 乘客端选路算路的结果，data 为可选路线
 */
public class RouteCalcResult extends ResponseBase<SelectRouteData> {
}
