/*
 * Describes a POST query for history accident events along given paths and turns the JSON reply
 * into a HistoryAccidentWrapper. getEntityBytes gets a JSON body from getRequestBody, which builds
 * it from the HistoryAccidentRequest in params. It then encrypts the body's UTF-8 bytes with
 * GeoUtils2 and caches the result. getRequestParams, getRequestHead and getUrlPath add the
 * parameters, a JSON content type and the endpoint path. parseResponse hands the reply text to
 * parseWrapper, which copies the error fields and, on code 10000, each data item with its events.
 */
package com.amap.sctx.driver.historyaccident.net;

import android.content.Context;

import com.amap.api.col.gather.rf;
import com.amap.sctx.driver.historyaccident.HistoryAccidentData;
import com.amap.sctx.driver.historyaccident.HistoryAccidentEventInfo;
import com.amap.sctx.driver.historyaccident.HistoryAccidentWrapper;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HistoryAccidentQueryHandler extends BaseRequest {

    /**
     * Caches the encrypted body. It is filled by the first successful UTF-8 encryption in
     * getEntityBytes, reused after that, and only touched while holding this object's lock.
     */
    private byte[] encryptedBody;

    private static HistoryAccidentWrapper parseWrapper(String str) throws Throwable {
        AppMethodBeat.i(102073);
        JSONObject object = new JSONObject(str);
        HistoryAccidentWrapper historyAccidentWrapper = new HistoryAccidentWrapper();
        // Defaults to -1 when the reply has no errcode, so a missing code is not treated as
        // success.
        int errcode = object.optInt("errcode", -1);
        String errmsg = object.optString("errmsg");
        // The error text is copied whatever the code is, so a failed reply keeps its message.
        String errdetail = object.optString("errdetail");
        historyAccidentWrapper.setErrMsg(errmsg);
        historyAccidentWrapper.setErrDetail(errdetail);
        // Data is read only on this code. For example, an errcode of 5 is stored as 5, and the
        // data list is never set.
        if (errcode == 10000) {
            JSONArray data = object.optJSONArray("data");
            // A missing or empty data array skips setHistoryAccidentDataList, but the code below
            // is still turned into success.
            if (data != null && data.length() > 0) {
                List<HistoryAccidentData> historyAccidentDataList = new ArrayList<>();
                int i = 0;
                while (i < data.length()) {
                    // getJSONObject throws if an item is not an object. The exception passes out
                    // through parseResponse instead of the item being skipped.
                    JSONObject object1 = data.getJSONObject(i);
                    HistoryAccidentData historyAccidentData = new HistoryAccidentData();
                    historyAccidentData.setEventNum(object1.optInt("eventNum"));
                    historyAccidentData.setTraceId(object1.optString("traceId"));
                    JSONArray eventInfos = object1.optJSONArray("eventInfos");
                    // An item with no events gets no event list. Each missing event field falls
                    // back to 0, 0.0 or an empty string.
                    if (eventInfos != null && eventInfos.length() > 0) {
                        List<HistoryAccidentEventInfo> historyAccidentEventInfoList = new ArrayList<>();
                        int j = 0;
                        while (j < eventInfos.length()) {
                            JSONObject object2 = eventInfos.getJSONObject(j);
                            HistoryAccidentEventInfo historyAccidentEventInfo = new HistoryAccidentEventInfo();
                            historyAccidentEventInfo.setEventId(object2.optLong("eventId", 0));
                            historyAccidentEventInfo.setUpdateTime(object2.optLong("updateTime", 0));
                            historyAccidentEventInfo.setEvtTypeSubId(object2.optInt("evtTypeSubId", 0));
                            historyAccidentEventInfo.setRoadName(object2.optString("roadName", ""));
                            historyAccidentEventInfo.setStartDate(object2.optLong("startDate", 0));
                            historyAccidentEventInfo.setLng(object2.optDouble("lng", 0.0d));
                            historyAccidentEventInfo.setLat(object2.optDouble("lat", 0.0d));
                            historyAccidentEventInfoList.add(historyAccidentEventInfo);
                            j++;
                        }
                        historyAccidentData.setEventInfos(historyAccidentEventInfoList);
                    }
                    historyAccidentDataList.add(historyAccidentData);
                    i++;
                }
                historyAccidentWrapper.setHistoryAccidentDataList(historyAccidentDataList);
            }
            // the service's success code is reported as 0
            errcode = 0;
        }
        historyAccidentWrapper.setErrorCode(errcode);
        AppMethodBeat.o(102073);
        return historyAccidentWrapper;
    }

    public HistoryAccidentQueryHandler(Context context, HistoryAccidentRequest historyAccidentRequest) {
        super(context, historyAccidentRequest);
        // logEnabled is passed to every Logger2.logError call in this class.
        this.logEnabled = true;
        this.isPost = true;
    }

    @Override
    public final Object parseResponse(String str) throws Throwable {
        AppMethodBeat.i(102078);
        HistoryAccidentWrapper parseWrapper = parseWrapper(str);
        AppMethodBeat.o(102078);
        return parseWrapper;
    }

    @Override
    public final String getRequestBody() {
        AppMethodBeat.i(102074);
        String str = null;
        try {
            HistoryAccidentRequest historyAccidentRequest = (HistoryAccidentRequest) this.params;
            if (historyAccidentRequest != null) {
                JSONObject jsonObject = new JSONObject();
                // startTime and endTime are written only as a pair. For example, a start with no
                // end puts neither key in the body.
                if (historyAccidentRequest.getStartTime() != null) {
                    if (historyAccidentRequest.getEndTime() != null) {
                        jsonObject.put("startTime", historyAccidentRequest.getStartTime());
                        jsonObject.put("endTime", historyAccidentRequest.getEndTime());
                    }
                }
                List<HistoryAccidentPath> paths = historyAccidentRequest.getPaths();
                JSONArray array = new JSONArray();
                // A null or empty path list still produces "paths": [], so every body that gets
                // built has this key.
                if (!(paths == null || paths.size() == 0)) {
                    for (int i = 0; i < paths.size(); i++) {
                        JSONObject jsonObject1 = new JSONObject();
                        // The linkIds text is parsed as a JSON array here. If it does not parse,
                        // the exception is caught below, logged, and the method returns null.
                        jsonObject1.put("linkIds", new JSONArray(paths.get(i).getLinkIds()));
                        jsonObject1.put("traceId", paths.get(i).getTraceId());
                        array.put(jsonObject1);
                    }
                }
                jsonObject.put("paths", array);
                str = jsonObject.toString();
            }
        } catch (Throwable th) {
            Logger2.logError(logEnabled, "getRequestBody error",
                    LogEntry.create(null, new LogTag(false, "HistoryAccidentQueryHandler", "getRequestBody")), th);
            // the request body stays null when it cannot be built
            str = null;
        }
        AppMethodBeat.o(102074);
        return str;
    }

    @Override
    public final Map<String, String> getRequestParams() {
        AppMethodBeat.i(102076);
        // The map is rebuilt on every call with the same two entries.
        HashMap hashMap = new HashMap(8);
        hashMap.put("key", rf.f(this.context));
        hashMap.put("cipher", "1");
        AppMethodBeat.o(102076);
        return hashMap;
    }

    @Override
    public final byte[] getEntityBytes() {
        byte[] bytes;
        AppMethodBeat.i(102075);
        try {
            // The lock lets concurrent callers share a single build and encryption of the body.
            synchronized (this) {
                if (this.encryptedBody != null) {
                    bytes = this.encryptedBody;
                } else {
                    String requestBody = getRequestBody();
                    if (requestBody == null) {
                        // Returning here leaves encryptedBody null, so the next call builds the
                        // body again. The finally block still runs the matching o call.
                        return null;
                    }
                    try {
                        this.encryptedBody = GeoUtils2.encrypt(requestBody.getBytes("utf-8"));
                        bytes = this.encryptedBody;
                    } catch (Throwable e) {
                        // The fallback bytes below are returned but not stored in encryptedBody,
                        // so each later call retries the UTF-8 path.
                        Logger2.logError(logEnabled, "getEntityBytes 异常！！",
                                LogEntry.create(null, new LogTag(false, "HistoryAccidentQueryHandler", "getEntityBytes")), e);
                        // If UTF-8 encoding or the GeoUtils2.encrypt call fails, the body is encoded again with
                        // the platform default charset.
                        bytes = GeoUtils2.encrypt(requestBody.getBytes());
                    }
                }
            }
        } finally {
            AppMethodBeat.o(102075);
        }
        return bytes;
    }

    @Override
    public final Map<String, String> getRequestHead() {
        AppMethodBeat.i(102077);
        // Adds to the header map from BaseRequest instead of replacing it, so the headers it set
        // are kept.
        Map<String, String> requestHead = super.getRequestHead();
        requestHead.put("Content-Type", "application/json");
        AppMethodBeat.o(102077);
        return requestHead;
    }

    @Override
    public final String getUrlPath() {
        return "v1/transportation/event";
    }
}
