/*
 * Fetches the stored route of an order with a GET to v1/route/query/all and turns the reply into a
 * RouteQueryResult holding a RouteInfo. getRequestParams sends the order id and version fields
 * and, when an order status is given, derives routeScene from it. parseQueryResponse reads the
 * error fields and, for code 10000 with a data object, builds the RouteInfo through
 * GeoUtils2.parseRouteInfo. It then stamps that RouteInfo with the scene from the same
 * RouteQueryParams, so both methods read the params passed to the constructor.
 */
package com.amap.sctx.request.selectroute.query;

import android.content.Context;

import com.amap.api.col.gather.rf;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class RouteQueryAllRequest extends BaseRequest {
    private final String flagOne = "1";
    private final String flagTwo = "2";

    @Override
    public final String getUrlPath() {
        return "v1/route/query/all";
    }

    public RouteQueryAllRequest(Context context, RouteQueryParams params) {
        super(context, params);
        this.isPost = false;
        this.logEnabled = true;
    }

    /**
     * A missing errcode yields -1 and empty strings, and errdetail defaults to "" when absent. A
     * data value that is not a JSON object leaves data null even on 10000.
     */
    private RouteQueryResult parseQueryResponse(String response) throws Throwable {
        int code;
        String msg;
        String detail;
        AppMethodBeat.i(102616);
        RouteQueryResult resultBinId = new RouteQueryResult();
        JSONObject json = new JSONObject(response);
        if (json.has("errcode")) {
            code = json.optInt("errcode");
            msg = json.optString("errmsg");
            detail = "";
            if (json.has("errdetail")) {
                detail = json.optString("errdetail");
            }
        } else {
            code = -1;
            msg = "";
            detail = "";
        }
        resultBinId.errorCode = code;
        resultBinId.errorMessage = msg;
        resultBinId.errorDetail = detail;
        if (code == 10000 && !GeoUtils2.isEmpty(json.optString("data"))) {
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                RouteInfo info = GeoUtils2.parseRouteInfo(data);
                // scene is copied from the request params rather than read from the server JSON,
                // so it reflects what was asked for.
                info.scene = ((RouteQueryParams) this.params).getScene();
                resultBinId.data = info;
            }
        }
        AppMethodBeat.o(102616);
        return resultBinId;
    }

    @Override
    public final Object parseResponse(String response) throws Throwable {
        AppMethodBeat.i(102617);
        RouteQueryResult parseQueryResponse = parseQueryResponse(response);
        AppMethodBeat.o(102617);
        return parseQueryResponse;
    }

    @Override
    public final Map<String, String> getRequestParams() {
        AppMethodBeat.i(102615);
        Map<String, String> queryStringMap = new HashMap<>(8);
        queryStringMap.put("key", rf.f(this.context));
        // orderID is put unconditionally, even when the params hold null.
        queryStringMap.put("orderID", ((RouteQueryParams) this.params).getOrderId());
        if (((RouteQueryParams) this.params).getOrderStatus() != null) {
            queryStringMap.put("orderStatus", ((RouteQueryParams) this.params).getOrderStatus());
            // Status 1 sends routeScene 1, status 3 sends routeScene 2, and any other number sends
            // none. Example: orderStatus "3" adds orderStatus=3 and routeScene=2.
            int statusCode = -1;
            try {
                statusCode = Integer.parseInt(((RouteQueryParams) this.params).getOrderStatus());
                if (statusCode == 1) {
                    queryStringMap.put("routeScene", "1");
                } else if (statusCode == 3) {
                    queryStringMap.put("routeScene", "2");
                }
            } catch (NumberFormatException e) {
                Logger2.log(this.logEnabled, "执行查询路线还原请求参数", LogEntry.build(new LogContext(((RouteQueryParams) this.params).getOrderId(), statusCode), new LogTag(false, "RouteBinByIDQueryHandler", "getQueryStringMap")));
            }
        }
        queryStringMap.put("sdkVersion", ((RouteQueryParams) this.params).getSdkVersion());
        queryStringMap.put("encoderVersion", ((RouteQueryParams) this.params).getEncoderVersion());
        queryStringMap.put("pushDataNaviVersion", ((RouteQueryParams) this.params).getPushDataNaviVersion());
        AppMethodBeat.o(102615);
        return queryStringMap;
    }
}
