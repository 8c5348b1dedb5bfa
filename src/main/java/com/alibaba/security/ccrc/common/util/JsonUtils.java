/*
 * Wraps fastjson's static JSON API, with different failure handling per method. isJsonString and
 * the Class-based parseObject turn errors into false or null. The TypeReference parseObject
 * returns null only for empty text and lets parse errors through, and parseArray passes everything
 * straight to fastjson.
 */
package com.alibaba.security.ccrc.common.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.security.ccrc.common.keep.WKeep;

import java.util.List;

/**
 * JSON字符串与java对象相互转换
 * 基于alibaba fastjson实现
 */
@WKeep public class JsonUtils {

    /**
     * 判读是否为json字符串
     */
    public static boolean isJsonString(String str) {
        boolean result = false;
        try {
            // Catching Throwable turns any failure of the parse, exception or error, into false.
            // The parsed object itself is discarded.
            JSON.parseObject(str);
            result = true;
        } catch (Throwable throwable) {
            // ignore
        }
        return result;
    }

    /**
     * 解析JSON
     */
    public static <T> T parseObject(String jsonText, Class<T> clazz) {

        // Null or empty text returns null before fastjson is called, and any parse or mapping
        // exception also becomes null.
        if (TextUtils.isEmpty(jsonText)) {
            return null;
        }
        try {
            return JSON.parseObject(jsonText, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析JSON
     */
    public static <T> T parseObject(String jsonText, TypeReference<T> typeRef) {

        if (TextUtils.isEmpty(jsonText)) {
            return null;
        }
        // There is no try here, so malformed non-empty text throws fastjson's exception to the
        // caller.
        return JSON.parseObject(jsonText, typeRef);
    }

    /**
     * 解析JSON
     */
    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }

    /**
     * 将对象转换为JSON字符串.
     */
    public static String toJSONString(Object object) {
        // Null maps to an empty string rather than fastjson's "null" text.
        if (object == null) {
            return "";
        }
        // DisableCircularReferenceDetect writes an object that appears more than once in full each
        // time, instead of fastjson's "$ref" path markers.
        return JSON.toJSONString(object, SerializerFeature.DisableCircularReferenceDetect);
    }

}
