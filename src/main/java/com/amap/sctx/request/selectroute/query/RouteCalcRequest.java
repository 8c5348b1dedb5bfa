/*
 * Asks the server to calculate a route with a GET to v1/route/calc and parses the answer into a
 * RouteCalcResult. getRequestParams flattens RouteCalcParams into query parameters, writing points
 * as longitude,latitude text and the car and waypoints as JSON strings. parseResponse reads
 * errcode, errmsg and errdetail, and only for errcode 10000 converts the data object with
 * GeoUtils2.parseCalcData. Unlike CommandReplyRequest, the code 10000 is stored unchanged in
 * errorCode.
 */
package com.amap.sctx.request.selectroute.query;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.gather.rf;
import com.amap.sctx.CarInfo;
import com.amap.sctx.core.waypoint.Waypoint;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RouteCalcRequest extends BaseRequest {
    public RouteCalcRequest(Context context, RouteCalcParams params) {
        super(context, params);
        // Because this is a GET, all inputs travel as the parameters built by getRequestParams;
        // logging is switched off for this request.
        this.isPost = false;
        this.logEnabled = false;
    }

    /**
     * A missing errcode gives code -1 with empty message and detail. For code 10000 the data
     * member must be a non-empty JSON object. A data value that is a plain string passes the
     * emptiness check, but optJSONObject then returns null and data stays unset. Invalid JSON
     * throws to the caller.
     */
    private static RouteCalcResult parseCalcResponse(String response) throws Throwable {
        int code;
        String detail;
        AppMethodBeat.i(102622);
        RouteCalcResult resultCalc = new RouteCalcResult();
        JSONObject jsonOb = new JSONObject(response);
        String msg = "";
        if (jsonOb.has("errcode")) {
            code = jsonOb.optInt("errcode");
            msg = jsonOb.optString("errmsg");
            detail = "";
            if (jsonOb.has("errdetail")) {
                detail = jsonOb.optString("errdetail");
            }
        } else {
            code = -1;
            detail = "";
        }
        resultCalc.errorCode = code;
        resultCalc.errorMessage = msg;
        resultCalc.errorDetail = detail;
        if (code == 10000) {
            String jsonStr = jsonOb.optString("data");
            if (!GeoUtils2.isEmpty(jsonStr)) {
                JSONObject jsonObject = jsonOb.optJSONObject("data");
                if (jsonObject != null) {
                    resultCalc.data = GeoUtils2.parseCalcData(jsonObject);
                }
            }
        }
        AppMethodBeat.o(102622);
        return resultCalc;
    }

    @Override
    public final Object parseResponse(String response) throws Throwable {
        AppMethodBeat.i(102623);
        RouteCalcResult parseCalcResponse = parseCalcResponse(response);
        AppMethodBeat.o(102623);
        return parseCalcResponse;
    }

    @Override
    public final Map<String, String> getRequestParams() {
        AppMethodBeat.i(102621);
        Map<String, String> requestParams = new HashMap<>(8);
        requestParams.put("key", rf.f(this.context));
        // One builder is reused for start and end and cleared after each, so end never carries the
        // start text. Example: a start at latitude 39.9, longitude 116.4 is sent as
        // start=116.4,39.9, longitude first.
        StringBuilder coord = new StringBuilder();
        if (((RouteCalcParams) this.params).getStart() != null) {
            coord.append(((RouteCalcParams) this.params).getStart().longitude);
            coord.append(",");
            coord.append(((RouteCalcParams) this.params).getStart().latitude);
            requestParams.put("start", coord.toString());
            coord.delete(0, coord.length());
        }
        if (!TextUtils.isEmpty(((RouteCalcParams) this.params).getStartId())) {
            requestParams.put("startID", ((RouteCalcParams) this.params).getStartId());
        }
        if (!TextUtils.isEmpty(((RouteCalcParams) this.params).getOrderId())) {
            requestParams.put("orderID", ((RouteCalcParams) this.params).getOrderId());
        }
        if (((RouteCalcParams) this.params).getEnd() != null) {
            coord.append(((RouteCalcParams) this.params).getEnd().longitude);
            coord.append(",");
            coord.append(((RouteCalcParams) this.params).getEnd().latitude);
            requestParams.put("end", coord.toString());
            coord.delete(0, coord.length());
        }
        if (!TextUtils.isEmpty(((RouteCalcParams) this.params).getEndId())) {
            requestParams.put("endID", ((RouteCalcParams) this.params).getEndId());
        }
        // These four parameters are always sent as String.valueOf of whatever the params hold,
        // even when those values were never set.
        requestParams.put("ferry", String.valueOf(((RouteCalcParams) this.params).getFerry()));
        requestParams.put("routeUserType", String.valueOf(((RouteCalcParams) this.params).getRouteUserType()));
        requestParams.put("disableEndDispatch", String.valueOf(((RouteCalcParams) this.params).getDisableEndDispatch()));
        requestParams.put("bizScene", String.valueOf(((RouteCalcParams) this.params).getBizScene()));
        try {
            CarInfo carInfo = ((RouteCalcParams) this.params).getCarInfo();
            if (carInfo != null) {
                JSONObject carInfoObject = new JSONObject();
                carInfoObject.put("plate", carInfo.getPlateNumber());
                // type starts at 0. vehicleType 1 overrides it with -1, and powerType 1 gives 2
                // only when vehicleType is not 1. Example: vehicleType 1 with powerType 1 sends
                // type -1.
                carInfoObject.put("type", 0);
                if (carInfo.getVehicleType() == 1) {
                    carInfoObject.put("type", -1);
                } else if (carInfo.getPowerType() == 1) {
                    carInfoObject.put("type", 2);
                }
                requestParams.put("vehicle", carInfoObject.toString());
            }
            List<Waypoint> wayPoints = ((RouteCalcParams) this.params).getWaypoints();
            // A null list sends no viaInfo, while an empty list sends "[]". Each waypoint becomes
            // an object with its type, name, poiId, typeCode and its point formatted by
            // GeoUtils2.formatPoint.
            if (wayPoints != null) {
                JSONArray viaArray = new JSONArray();
                for (Waypoint waypoint : wayPoints) {
                    JSONObject object = new JSONObject();
                    object.put("type", waypoint.getType());
                    object.put("name", waypoint.getName());
                    object.put("poiId", waypoint.getPoiId());
                    object.put("typeCode", waypoint.getTypeCode());
                    object.put("point", GeoUtils2.formatPoint(waypoint.getPoint()));
                    viaArray.put(object);
                }
                requestParams.put("viaInfo", viaArray.toString());
            }
        } catch (Throwable th) {
        }
        AppMethodBeat.o(102621);
        return requestParams;
    }

    @Override
    public final String getUrlPath() {
        return "v1/route/calc";
    }
}
