/*
 * Turns one HTTP response into an AmapLocationNetwork when the instance is constructed. The
 * constructor reads the body, decodes it with the protocol client and converts the decoded model,
 * and getLocation then returns the result. The location stays null if the body is empty, if the
 * result code is not SUCCESS, or if reading, decoding or conversion throws; each of these failures
 * is only logged. Conversion also writes any server payload into the static
 * ApsRequestBuilder.payload, which persists after this parser is discarded.
 */
package com.amap.location.protocol;

import com.alibaba.fastjson.JSON;
import com.amap.location.protocol.request.ApsProtocolClientUtil;
import com.amap.location.protocol.request.ApsRequestBuilder;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.util.TextUtils;
import com.autonavi.aps.protocol.aps.common.enums.ResultCode;
import com.autonavi.aps.protocol.aps.response.model.core.ResponseModel;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.AddressInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.LocationInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class ApsResponseParser {

    /**
     * Stays null unless decoding and conversion both succeed.
     */
    private AmapLocationNetwork location;

    public ApsResponseParser(HttpResponse response) {
        AppMethodBeat.i(77676);
        ResponseModel result = null;
        try {
            byte[] bodyBytes = response.getResponseBodyBytesFromStream(response.stream, true);
            if (bodyBytes != null && bodyBytes.length > 0) {
                result = ApsProtocolClientUtil.getInstance().decodeApsResponseToBean(bodyBytes);
                // If convertResponse throws, the assignment never happens and the field keeps its
                // null value.
                location = (convertResponse(result));
            } else {
                ALLog.w("locres", "response is null");
            }
        } catch (Exception e) {
            ALLog.e("locres", e);
        }
        AppMethodBeat.o(77676);
    }

    /**
     * Response 转换
     */
    private static AmapLocationNetwork convertResponse(ResponseModel resp) {
        AppMethodBeat.i(77689);
        // The early return must call AppMethodBeat.o itself to keep the trace bracket balanced.
        if (resp == null || resp.getResultCode() != ResultCode.SUCCESS) {
            AppMethodBeat.o(77689);
            return null;
        } else {
            AmapLocationNetwork amapLocationNetwork = new AmapLocationNetwork();
            // The result type is stored as its string form, for example 5 becomes "5"; with no
            // cell result, retype keeps its default and the warning below is logged.
            if (resp.getCellResult() != null) {
                amapLocationNetwork.setRetype(resp.getCellResult().getResultType() + "");
            }
            if (TextUtils.isEmpty(amapLocationNetwork.getRetype())) {
                ALLog.w("locres", "get retype is null:" + TextUtils.getLocationLog(amapLocationNetwork));
            }
            if (resp.getCellResult() != null) {
                amapLocationNetwork.setRdesc(resp.getCellResult().getReturnType() + "");
            }
            //解析geo
            AddressInfo geoInfo = resp.getGeoInfo();
            // Each field is copied only when non-empty, so the target keeps its default otherwise.
            // The target setters do not match the source getter names (getCity feeds setAdcode,
            // getRoad feeds setCity), so readers of AmapLocationNetwork must use the setter-side
            // names.
            if (geoInfo != null) {
                if (!TextUtils.isEmpty(geoInfo.getCity())) {
                    amapLocationNetwork.setAdcode(geoInfo.getCity());
                }
                if (!TextUtils.isEmpty(geoInfo.getNumber())) {
                    amapLocationNetwork.setCitycode(geoInfo.getNumber());
                }
                if (!TextUtils.isEmpty(geoInfo.getProvince())) {
                    amapLocationNetwork.setCountry(geoInfo.getProvince());
                }
                if (!TextUtils.isEmpty(geoInfo.getDistrict())) {
                    amapLocationNetwork.setProvince(geoInfo.getDistrict());
                }
                if (!TextUtils.isEmpty(geoInfo.getRoad())) {
                    amapLocationNetwork.setCity(geoInfo.getRoad());
                }
                if (!TextUtils.isEmpty(geoInfo.getPoi())) {
                    amapLocationNetwork.setDistrict(geoInfo.getPoi());
                }
                if (geoInfo.getDetail() != null && !TextUtils.isEmpty(geoInfo.getDetail().getName())) {
                    amapLocationNetwork.setRoad(geoInfo.getDetail().getName());
                }
                if (!TextUtils.isEmpty(geoInfo.getType())) {
                    amapLocationNetwork.setStreet(geoInfo.getType());
                }
                if (!TextUtils.isEmpty(geoInfo.getZipCode())) {
                    amapLocationNetwork.setNumber(geoInfo.getZipCode());
                }
                if (!TextUtils.isEmpty(geoInfo.getSource())) {
                    amapLocationNetwork.setAoiname(geoInfo.getSource());
                }
                // Only the first POI is read.
                if (geoInfo.getPois() != null && geoInfo.getPois().size() > 0 && !TextUtils.isEmpty(resp.getGeoInfo().getPois().get(0).getMcc())) {
                    amapLocationNetwork.setPoiname(resp.getGeoInfo().getPois().get(0).getMcc());
                }
                if (!TextUtils.isEmpty(geoInfo.getArea())) {
                    amapLocationNetwork.setDesc(geoInfo.getArea());
                }
            }
            // Only the first entry is used. Each coordinate has its own try, so one failing getter
            // sets that field to a fixed fallback and the error flag while the other fields are
            // still copied.
            if (resp.getEntries() != null && resp.getEntries().size() > 0) {
                try {
                    amapLocationNetwork.setAccuracy(resp.getEntries().get(0).getRadius());
                } catch (Exception e) {
                    amapLocationNetwork.setAccuracy(3891.0F);
                    amapLocationNetwork.setError(true);
                }
                try {
                    amapLocationNetwork.setLongitude(resp.getEntries().get(0).getLongitude());
                } catch (Exception e) {
                    amapLocationNetwork.setLongitude(-9999999.0D);
                    amapLocationNetwork.setError(true);
                }
                try {
                    amapLocationNetwork.setLatitude(resp.getEntries().get(0).getLatitude());
                } catch (Exception e) {
                    amapLocationNetwork.setLatitude(-9999999.0D);
                    amapLocationNetwork.setError(true);
                }
            }
            if (!TextUtils.isEmpty(resp.getStreet())) {
                amapLocationNetwork.setPoiid(resp.getStreet());
            }
            if (!TextUtils.isEmpty(resp.getAddress())) {
                try {
                    // Every "F" is removed before parsing: "3F" gives 3 and "-1F" gives -1, while
                    // "B1" fails to parse, is logged, and leaves the floor unset.
                    int floor = Integer.parseInt(resp.getAddress().replace("F", ""));
                    amapLocationNetwork.setFloor(floor);
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }
            // The static payload is overwritten only when the response carries one, so a response
            // without it leaves the previous value in place.
            if (resp.getPayload() != null) {
                ApsRequestBuilder.payload = resp.getPayload();
            }
            if (!TextUtils.isEmpty(resp.getCity())) {
                amapLocationNetwork.setMainCell(resp.getCity());
            }
            byte[] rawPayload = resp.getRawPayload();
            if (rawPayload != null) {
                amapLocationNetwork.putOptAttr("parkInfo", rawPayload);
            }
            List<LocationInfo> cells = resp.getCells();
            if (cells != null) {
                // An empty list serializes to "[]", which is not empty, so semantics is still set.
                String jsonString = JSON.toJSONString(cells);
                if (!TextUtils.isEmpty(jsonString)) {
                    amapLocationNetwork.setSemantics(jsonString);
                }
            }
            // Coord is "0" when isEnabled is true and "1" otherwise; serverError becomes 1 when
            // isFinished is true.
            amapLocationNetwork.setCoord(resp.isEnabled() ? "0" : "1");
            amapLocationNetwork.setServerError(resp.isFinished() ? 1 : 0);
            amapLocationNetwork.setScenarioConfidence(resp.getErrorCode());
            amapLocationNetwork.setResubtype(resp.getSignal() + "");
            if (resp.getDistrict() != null) {
                amapLocationNetwork.setControlType(resp.getDistrict());
            }
            // The timestamp comes from the local platform clock at parse time, not from the
            // response.
            amapLocationNetwork.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
            AppMethodBeat.o(77689);
            return amapLocationNetwork;
        }
    }

    public AmapLocationNetwork getLocation() {
        return this.location;
    }
}
