/*
 * Converts responses of the push HTTP API into a result string or a thrown e. A 200 response must
 * carry a JSON object whose "code" is "OK". Its optional "data" string is then parsed again by
 * operation type and reduced to one field, or "" when "data" is absent. Known service codes,
 * unknown codes, non-200 statuses, I/O failures and malformed JSON each become an e built from a
 * different f constant, always with 1 as the last argument. One entry point takes a status and
 * body already read; the other reads both from an HttpURLConnection.
 */
package com.alibaba.sdk.android.push.g;

import com.alibaba.sdk.android.push.b.e;
import com.alibaba.sdk.android.push.common.a.f;
import com.alibaba.sdk.android.push.common.util.a.d;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class i {
    /**
     * Maps the service's "code" strings to f constants; "OK" is checked before this table is
     * consulted, so a success never turns into an exception.
     */
    public static Map<String, f> a;

    static {
        AppMethodBeat.i(26696);
        a = new HashMap();
        a.put("OK", f.OK);
        a.put("MissingParam", f.MISSING_PARAM);
        a.put("InvalidParam", f.INVALID_PARAM);
        a.put("SignNotMatch", f.SIGN_NOT_MATCH);
        a.put("TagError", f.TAG_ERROR);
        a.put("AliasError", f.ALIAS_ERROR);
        a.put("InternalError", f.INTERNAL_ERROR);
        AppMethodBeat.o(26696);
    }

    public static String a(int type, int httpCode, String content) throws e {
        AppMethodBeat.i(26089);
        String code;
        StringBuilder stringBuilder;
        e exception;
        // Any other status, such as 404, skips parsing entirely and fails with CONNECTION_FAIL,
        // with the status in the message.
        if (httpCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject jResp = new JSONObject(content);
                // A missing "code" key throws JSONException here, so it ends in the parse-error
                // branch, just like a body that is not JSON.
                code = jResp.getString("code");
                if (code.equals("OK")) {
                    if (jResp.has("data")) {
                        String parsed = a(type, jResp.getString("data"));
                        AppMethodBeat.o(26089);
                        return parsed;
                    }
                    AppMethodBeat.o(26089);
                    return "";
                } else if (a.containsKey(code)) {
                    String msg = jResp.getString("message");
                    f errorCodeEnum = a.get(code);
                    // The message joins the constant's b() value, a colon and the server text,
                    // while its a() value becomes the numeric code.
                    exception = new e(errorCodeEnum.b() + ":" + msg, errorCodeEnum.a(), 1);
                    AppMethodBeat.o(26089);
                    throw exception;
                } else {
                    String msg = jResp.getString("message");
                    // Unlisted codes keep both the server code and the server message in the text,
                    // so they can still be told apart.
                    f error = f.VIP_OTHER_API_ERROR;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(error);
                    stringBuilder.append("code: ");
                    stringBuilder.append(code);
                    stringBuilder.append(" errorMessage:");
                    stringBuilder.append(msg == null ? "null" : msg);
                    exception = new e(stringBuilder.toString(), error.a(), 1);
                    AppMethodBeat.o(26089);
                    throw exception;
                }
            } catch (JSONException jsonException) {
                // The raw body is quoted in the message, and a null body is written as "null".
                f error2 = f.REPONSE_PARSE_ERROR;
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("结果解析出错: content=");
                if (content == null) {
                    content = "null";
                }
                stringBuilder2.append(content);
                e parseException = new e(stringBuilder2.toString(), error2.a(), 1);
                AppMethodBeat.o(26089);
                throw parseException;
            }
        }
        f error = f.CONNECTION_FAIL;
        exception = new e("got http error return, with http errorCode:" + httpCode, error.a(), 1);
        AppMethodBeat.o(26089);
        throw exception;
    }

    /**
     * Picks one field of the "data" object by operation type: "tags", "alias" or "deviceId" as
     * strings, and the boolean "status" as "on" or "off".
     */
    public static String a(int type, String data) throws e {
        AppMethodBeat.i(26693);
        StringBuilder stringBuilder;
        try {
            JSONObject respData = new JSONObject(data);
            if (type == d.LIST_TAGS.a()) {
                data = respData.getString("tags");
                AppMethodBeat.o(26693);
                return data;
            } else if (type == d.LIST_ALIASES.a()) {
                data = respData.getString("alias");
                AppMethodBeat.o(26693);
                return data;
            } else if (type == d.CONFIG.a()) {
                data = respData.getString("deviceId");
                AppMethodBeat.o(26693);
                return data;
            } else if (type == d.CHECK_PUSH_STATUS.a()) {
                if (respData.getBoolean("status")) {
                    AppMethodBeat.o(26693);
                    return "on";
                }
                AppMethodBeat.o(26693);
                return "off";
            } else {
                // A type with no rule is treated as unparseable data, so it gets the same
                // parse-error code as bad JSON.
                e exception = new e("结果解析出错: content=" + (data == null ? "null" : data), f.REPONSE_PARSE_ERROR.a(), 1);
                AppMethodBeat.o(26693);
                throw exception;
            }
        } catch (JSONException jsonException) {
            f error = f.REPONSE_PARSE_ERROR;
            stringBuilder = new StringBuilder();
            stringBuilder.append("结果解析出错: content=");
            if (data == null) {
                data = "null";
            }
            stringBuilder.append(data);
            e parseException = new e(stringBuilder.toString(), error.a(), 1);
            AppMethodBeat.o(26693);
            throw parseException;
        }
    }

    /**
     * Follows the same rules as the status-and-body variant, except that it reads the status and
     * body itself and reports an unknown service code with VIP_REGISTER_API_ERROR instead of
     * VIP_OTHER_API_ERROR.
     */
    public static String a(int type, HttpURLConnection connection) throws e {
        AppMethodBeat.i(25790);
        String content = null;
        String str;
        StringBuilder stringBuilder;
        try {
            // The response code is read before the body; if it is not 200, the body is never read
            // and the code is fetched again for the message.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                content = a(connection);
                JSONObject jResp = new JSONObject(content);
                str = jResp.getString("code");
                if (str.equals("OK")) {
                    if (jResp.has("data")) {
                        str = a(type, jResp.getString("data"));
                        AppMethodBeat.o(25790);
                        return str;
                    }
                    AppMethodBeat.o(25790);
                    return "";
                } else if (a.containsKey(str)) {
                    String msg = jResp.getString("message");
                    f errorCodeEnum = a.get(str);
                    e exception = new e(errorCodeEnum.b() + ":" + msg, errorCodeEnum.a(), 1);
                    AppMethodBeat.o(25790);
                    throw exception;
                } else {
                    String msg = jResp.getString("message");
                    f errorCodeEnum2 = f.VIP_REGISTER_API_ERROR;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(errorCodeEnum2);
                    stringBuilder2.append("code: ");
                    stringBuilder2.append(str);
                    stringBuilder2.append(" errorMessage:");
                    stringBuilder2.append(msg == null ? "null" : msg);
                    e apiException = new e(stringBuilder2.toString(), errorCodeEnum2.a(), 1);
                    AppMethodBeat.o(25790);
                    throw apiException;
                }
            }
            f errorCode = f.CONNECTION_FAIL;
            e httpException = new e("got http error return, with http errorCode:" + connection.getResponseCode(), errorCode.a(), 1);
            AppMethodBeat.o(25790);
            throw httpException;
        } catch (IOException ioException) {
            e networkException = new e("network Io error", f.IO_ERROR.a(), 1);
            AppMethodBeat.o(25790);
            throw networkException;
        } catch (JSONException jsonException) {
            f error = f.REPONSE_PARSE_ERROR;
            stringBuilder = new StringBuilder();
            stringBuilder.append("结果解析出错: content=");
            if (content != null) {
                str = content;
            } else {
                str = "null";
            }
            stringBuilder.append(str);
            e parseException = new e(stringBuilder.toString(), error.a(), 1);
            AppMethodBeat.o(25790);
            throw parseException;
        }
    }

    // Reads the response body as UTF-8 until end of stream or thread interruption
    private static String a(HttpURLConnection con) throws IOException {
        AppMethodBeat.i(26688);
        InputStream is = con.getInputStream();
        // Reads in 1024-byte chunks into an output buffer that grows as needed, so a body of any
        // length is collected before decoding.
        byte[] buf = new byte[1024];
        ByteArrayOutputStream bo = new ByteArrayOutputStream(1024);
        // Thread.interrupted() clears the interrupt flag, so an interrupt stops the loop and
        // returns what was read so far, and the caller no longer sees the flag set.
        while (!Thread.interrupted()) {
            int result = is.read(buf);
            if (result == -1) {
                break;
            }
            bo.write(buf, 0, result);
        }
        // Decoding happens once at the end, so a multi-byte UTF-8 character split across two reads
        // is still decoded correctly.
        String str = new String(bo.toByteArray(), "utf-8");
        AppMethodBeat.o(26688);
        return str;
    }
}
