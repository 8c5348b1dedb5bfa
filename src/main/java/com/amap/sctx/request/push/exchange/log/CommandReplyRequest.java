/*
 * Sends a command reply to the server as a POST whose JSON body holds the code, message and
 * command id copied from a ReplyInfo, and turns the JSON answer into a ReplyResult. The
 * constructor captures the three values once. getEntityBytes serialises them on first use and
 * reuses the same bytes afterwards. getRequestHead marks the body as JSON, and parseResponse maps
 * the server's error fields onto a ReplyResult.
 */
package com.amap.sctx.request.push.exchange.log;

import android.content.Context;

import com.amap.api.col.gather.rf;
import com.amap.sctx.request.BaseRequest;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class CommandReplyRequest extends BaseRequest {
    /**
     * Holds the body built by the first getEntityBytes call. It stays null until then, and also
     * after a failed build, so a failed build is tried again on the next call.
     */
    private byte[] cachedBytes;
    private int code;
    private String msg;
    private String cmdId;

    /**
     * The values are copied out of info here, so later changes to that ReplyInfo do not reach this
     * request; a null info throws NullPointerException.
     */
    public CommandReplyRequest(Context context, ReplyInfo info) {
        super(context);
        isPost = true;
        code = info.code;
        msg = info.msg;
        cmdId = info.cmdId;
    }

    /**
     * A reply without errcode yields code -1 with empty msg and detail. With errcode present,
     * errmsg and errdetail are read, and optString gives "" for either one if it is absent.
     * Example: {"errcode":10000,"errmsg":"OK"} gives code 0, msg "OK", detail "". Malformed text
     * throws a JSONException to the caller.
     */
    private static ReplyResult parseReplyResult(String text) throws Throwable {
        int code;
        String msg;
        String detail;
        AppMethodBeat.i(102666);
        JSONObject json = new JSONObject(text);
        if (json.has("errcode")) {
            code = json.optInt("errcode");
            msg = json.optString("errmsg");
            detail = json.optString("errdetail");
        } else {
            code = -1;
            msg = "";
            detail = "";
        }
        ReplyResult replyResult = new ReplyResult();
        // the server reports success as 10000
        if (code == 10000) {
            // Callers of this request therefore test success against 0, while RouteCalcRequest and
            // RouteQueryAllRequest keep 10000 in errorCode.
            code = 0;
        }
        replyResult.code = code;
        replyResult.msg = msg;
        replyResult.detail = detail;
        AppMethodBeat.o(102666);
        return replyResult;
    }


    /**
     * 解析响应数据
     */
    @Override
    public final Object parseResponse(String jsonString) throws Throwable {
        AppMethodBeat.i(102669);
        ReplyResult replyResult = parseReplyResult(jsonString);
        AppMethodBeat.o(102669);
        return replyResult;
    }

    @Override
    public final Map<String, String> getRequestParams() {
        AppMethodBeat.i(102667);
        Map<String, String> params = new HashMap<>(4);
        params.put("key", rf.f(context));
        AppMethodBeat.o(102667);
        return params;
    }

    @Override
    public final byte[] getEntityBytes() {
        byte[] bytes;
        AppMethodBeat.i(102665);
        try {
            if (cachedBytes != null) {
                bytes = cachedBytes;
                AppMethodBeat.o(102665);
                return bytes;
            }
            JSONObject body = new JSONObject();
            body.put("code", code);
            body.put("msg", msg);
            body.put("cmdId", cmdId);
            // String.getBytes() uses the platform default charset. Any exception in this block
            // makes the method return null instead of a body.
            cachedBytes = body.toString().getBytes();
            bytes = cachedBytes;
            AppMethodBeat.o(102665);
            return bytes;
        } catch (Throwable th) {
            AppMethodBeat.o(102665);
            return null;
        }
    }

    @Override
    public final Map<String, String> getRequestHead() {
        AppMethodBeat.i(102668);
        Map<String, String> headers = super.getRequestHead();
        // The header is added to the map the base class returns, so any headers it already
        // supplies are kept.
        headers.put("Content-Type", "application/json");
        AppMethodBeat.o(102668);
        return headers;
    }

    @Override
    public final String getUrlPath() {
        return "v1/push/exchange/command/reply";
    }
}
