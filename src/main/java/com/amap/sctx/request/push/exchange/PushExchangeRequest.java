/*
 * Uploads one PushMessage to v1/push/exchange. The body is ExchangeMessageUtil.buildMessageJson
 * output, UTF-8 encoded and passed through GeoUtils2.encrypt. The query parameters are key and
 * cipher. The constructor sets the inherited zeroReceiver and encryptEntity flags, and
 * parseResponse turns the reply into an ExchangeResult.
 */
package com.amap.sctx.request.push.exchange;

import android.content.Context;

import com.amap.api.col.gather.rf;
import com.amap.api.col.gather.sv;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上传push exchange消息的请求
 *
 */
public final class PushExchangeRequest extends BaseRequest {
    private byte[] entityBytes = null;

    public PushExchangeRequest(Context context, ExchangeMessageWrapper params) {
        super(context, params);
        AppMethodBeat.i(102657);
        // 仅在消息的receiver为0时设置
        if (params.getMessage() != null
                && params.getMessage().receiver == 0) {
            // Set only when a message exists and its receiver is 0. A null message leaves the flag
            // unchanged. params itself must be non-null, or getMessage throws.
            this.zeroReceiver = true;
        }
        // Set for every instance. It matches getEntityBytes, which always encrypts the body.
        this.encryptEntity = true;
        AppMethodBeat.o(102657);
    }

    /**
     * Returns errCode -1 with empty strings when the reply lacks errcode. Malformed JSON throws to
     * the caller. For example, {"errcode":0,"errmsg":"OK"} gives errCode 0, errMsg "OK" and
     * errDetail "", because optString yields "" for a missing key.
     */
    private static ExchangeResult parseResult(String jsonStr) throws Throwable {
        AppMethodBeat.i(102660);
        String errmsg = "";
        String errdetail = "";
        int errcode = -1;

        JSONObject data = new JSONObject(jsonStr);
        if (data.has("errcode")) {
            errcode = data.optInt("errcode");
            errmsg = data.optString("errmsg");
            errdetail = data.optString("errdetail");
        }

        ExchangeResult exchangeResult = new ExchangeResult();
        exchangeResult.errCode = errcode;
        exchangeResult.errMsg = errmsg;
        exchangeResult.errDetail = errdetail;
        AppMethodBeat.o(102660);
        return exchangeResult;
    }

    @Override
    public Object parseResponse(String data) throws Throwable {
        AppMethodBeat.i(102661);
        ExchangeResult result = parseResult(data);
        AppMethodBeat.o(102661);
        return result;
    }

    @Override
    public Map<String, String> getParams() {
        AppMethodBeat.i(102658);
        Map<String, String> params = new HashMap<>(8);

        params.put("key", rf.f(context));
        params.put("cipher", "1");

        AppMethodBeat.o(102658);
        return params;
    }

    @Override
    public byte[] getEntityBytes() {
        AppMethodBeat.i(102659);
        // Returns entityBytes if it is already set. Otherwise it builds and encrypts the body
        // while holding this object's lock.
        synchronized (this) {
            if (entityBytes != null) {
                AppMethodBeat.o(102659);
                return entityBytes;
            }

            try {
                // requestParams must be an ExchangeMessageWrapper. Any other type throws
                // ClassCastException, which is caught below.
                String res = ExchangeMessageUtil.buildMessageJson(((ExchangeMessageWrapper) requestParams).getMessage());
                byte[] bytes = GeoUtils2.encrypt(res.getBytes("utf-8"));
                AppMethodBeat.o(102659);
                return bytes;
            } catch (Throwable t) {
                // Any failure in building, UTF-8 encoding or encryption is caught, and the method
                // returns null.
                sv.c(t, getClass().getSimpleName(), "getEntityBytes");
            }
        }
        AppMethodBeat.o(102659);
        return null;
    }

    @Override
    public String getPath() {
        // Relative path for this request, combined with the host by BaseRequest.
        return "v1/push/exchange";
    }
}
