/*
 * Sends a location upload as a POST and reads back only its status. getRequestBody turns the
 * UploadUserInfoParams into JSON. getEntityBytes encodes that body as UTF-8 and passes it through
 * GeoUtils2.encrypt. getRequestParams adds the key, cipher=1 and, when base64 is set, b64=1. The
 * reply's errcode, errmsg and errdetail are copied into an UploadUserInfoResponse, and no data
 * payload is read.
 */
package com.amap.sctx.request.userinfo.upload;

import android.content.Context;

import com.amap.api.col.gather.rf;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class UploadUserInfoTask extends BaseRequest {
    private byte[] cachedEntityBytes = null;

    @Override
    public final Object parseResponse(String response) throws Throwable {
        AppMethodBeat.i(102558);
        UploadUserInfoResponse result = parseUploadResponse(response);
        AppMethodBeat.o(102558);
        return result;
    }

    public UploadUserInfoTask(Context context, UploadUserInfoParams uploadParams) {
        super(context, uploadParams);
        // logEnabled is the flag later given to Logger2.logError when building the entity fails.
        this.post = true;
        this.logEnabled = false;
    }

    @Override
    public final String getRequestBody() {
        AppMethodBeat.i(102555);

        String body;
        try{
            JSONObject json;
            (json = new JSONObject()).put("id", ((UploadUserInfoParams)this.params).getId());
            // subOrderId goes into the body only when GeoUtils2.isEmpty reports it non-empty.
            if (!GeoUtils2.isEmpty(((UploadUserInfoParams)this.params).getSubOrderId())) {
                json.put("subOrderId", ((UploadUserInfoParams)this.params).getSubOrderId());
            }

            // Location, start and end points all go through GeoUtils2.formatLatLng before being
            // added.
            json.put("location", GeoUtils2.formatLatLng(((UploadUserInfoParams)this.params).getLocation()));
            json.put("time", ((UploadUserInfoParams)this.params).getTime());
            json.put("accuracy", GeoUtils2.formatNumber(((UploadUserInfoParams)this.params).getAccuracy()));
            json.put("type", ((UploadUserInfoParams)this.params).getType());
            // Trip fields are sent only for type 1. Each point is added together with its name,
            // and only when the point is non-null. orderStatus is always added in this branch.
            if (((UploadUserInfoParams)this.params).getType() == 1) {
                if (((UploadUserInfoParams)this.params).getStart() != null) {
                    json.put("start", GeoUtils2.formatLatLng(((UploadUserInfoParams)this.params).getStart()));
                    json.put("startName", ((UploadUserInfoParams)this.params).getStartName());
                }

                if (((UploadUserInfoParams)this.params).getEnd() != null) {
                    json.put("end", GeoUtils2.formatLatLng(((UploadUserInfoParams)this.params).getEnd()));
                    json.put("endName", ((UploadUserInfoParams)this.params).getEndName());
                }

                json.put("orderStatus", ((UploadUserInfoParams)this.params).getOrderStatus());
            }

            // productId is added as "cpProduct" only when non-empty.
            if (!GeoUtils2.isEmpty(productId)) {
                json.put("cpProduct", productId);
            }

            body = json.toString();
        }catch (Throwable e) {
            AppMethodBeat.o(102555);
            return "";
        }

        AppMethodBeat.o(102555);
        return body;
    }

    @Override
    public final byte[] getEntityBytes() {
        AppMethodBeat.i(102556);

        // Locks on this so concurrent calls do not interleave building and encrypting the body.
        synchronized(this) {
            if (this.cachedEntityBytes != null) {
                AppMethodBeat.o(102556);
                return this.cachedEntityBytes;
            } else {
                // Built fresh on each call from the current params.
                String body = this.getRequestBody();

                try {
                    // The UTF-8 body is sent encrypted
                    byte[] bytes = body.getBytes("utf-8");
                    // The encrypted bytes are returned as the request entity.
                    bytes = GeoUtils2.encrypt(bytes);
                    AppMethodBeat.o(102556);
                    return bytes;
                } catch (Throwable e) {
                    Logger2.logError(this.logEnabled, "getEntityBytes 异常！！", LogEntry.create((String)null, new LogTag(false, "UserInfoUploadHandler", "getEntityBytes")), e);
                    AppMethodBeat.o(102556);
                    return null;
                }
            }
        }
    }

    @Override
    public final Map<String, String> getRequestParams() {
        AppMethodBeat.i(102554);
        Map<String, String> requestParams = new HashMap<>(8);
        requestParams.put("key", rf.f(this.key));
        // cipher is always 1 here, matching the encrypted entity from getEntityBytes.
        requestParams.put("cipher", "1");
        // base64 is a BaseRequest flag; b64=1 is added only when it is true.
        if (this.base64) {
            requestParams.put("b64", "1");
        }

        AppMethodBeat.o(102554);
        return requestParams;
    }

    @Override
    public final String getUrlPath() {
        return "v1/traffic/track/userinfo/upload";
    }

    /**
     * Uses the same error parsing as the query task but leaves data unset. Example: {"errmsg":"x"}
     * has no errcode, so code stays -1, message and detail stay empty, and errmsg is ignored.
     */
    private static UploadUserInfoResponse parseUploadResponse(String json) throws Throwable {
        AppMethodBeat.i(102557);
        UploadUserInfoResponse response = new UploadUserInfoResponse();
        JSONObject object = new JSONObject(json);
        String message = "";
        int code = -1;
        String detail;
        if (object.has("errcode")) {
            code = object.optInt("errcode");
            String errorMessage = object.optString("errmsg");
            detail = message;
            if (object.has("errdetail")) {
                detail = object.optString("errdetail");
            }

            message = errorMessage;
        } else {
            detail = message;
        }

        response.errorCode = code;
        response.errorMessage = message;
        response.errorDetail = detail;

        AppMethodBeat.o(102557);
        return response;
    }

    @Override
    public final String getApiName() {
        // Names the call reportPassengerLocation.
        return "reportPassengerLocation";
    }
}
