/*
 * Builds a POST request whose body is a gzip-compressed UTF-8 JSON object. buildRequest applies
 * the retry, timeout, priority and channel settings, then writes each entry from getParams as a
 * top-level string field. It nests commonParams under the "commonParams" key, encodes the JSON as
 * UTF-8 and replaces the body with its gzip form. Entries added through addCommonParam appear only
 * if they are added before buildRequest runs.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.core.network.inter.request.HttpRequest;
import com.autonavi.core.network.inter.request.PostRequest;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/**
 * 对数据进行GZip 压缩的request
 */
public class GzipPostRequest extends PostRequest {
    /**
     * 公共参数，序列化到 "commonParams" 字段下
     */
    public Map<String, String> commonParams;

    public GzipPostRequest() {
        new ArrayList<>();
        setMethodCode(1);
        setContentType("text/html;charset=UTF-8");
    }

    /**
     * The map is created on the first call. A null value is dropped without adding its key, and a
     * repeated key overwrites the earlier value.
     */
    public void addCommonParam(String key, String value) {
        if (commonParams == null) {
            commonParams = new HashMap<>();
        }

        if (value != null) {
            commonParams.put(key, value);
        }
    }

    /**
     * Returns this same object. Each call rebuilds the body from the current params, because
     * setBody receives fresh JSON before compression.
     */
    public HttpRequest buildRequest() {
        setRetryTimes(mRetryTimes);
        setTimeout(mTimeout);
        setPriority(mPriority);
        setChannel(mChannel);

        JSONObject jsonObject = new JSONObject();
        // A JSON error is printed, and the body then holds only the fields added before the
        // failure.
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }

            if (commonParams != null) {
                JSONObject com = new JSONObject();
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    com.put(entry.getKey(), entry.getValue());
                }
                // Example: commonParams {a=1} gives {..., "commonParams":{"a":"1"}}. A params
                // entry with the key commonParams is replaced by this object.
                jsonObject.put("commonParams", com);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String bodyStr = jsonObject.toString();
        byte[] body = null;
        try {
            body = bodyStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        setBody(body);

        // The constructor already sets a content type, so this fallback applies only when
        // mContentType is null or empty at this point.
        if (TextUtils.isEmpty(mContentType)) {
            setContentType("application/x-www-form-urlencoded");
        }

        // gzip compress
        setBody(gzipCompress(getBody()));

        return this;
    }

    /**
     * gzip compress
     *
     * @param data data
     * @return byte array
     */
    public final byte[] gzipCompress(byte[] data) {
        // Null or empty input returns null, and any stream error also leaves the result null.
        if (data == null || data.length <= 0) {
            return null;
        }

        byte[] result = null;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(data);

            // close must come before toByteArray. It flushes the remaining deflated data and
            // writes the gzip trailer, and without it the output would be truncated.
            gzip.close();
            result = out.toByteArray();
        } catch (Exception e) {
        }

        return result;
    }

    public Map<String, String> getCommonParams() {
        return commonParams;
    }

    /**
     * 设置请求方法
     * @param mMethod method
     */
    public void setMethodCode(int mMethod) {
        this.mMethod = mMethod;
    }
}
