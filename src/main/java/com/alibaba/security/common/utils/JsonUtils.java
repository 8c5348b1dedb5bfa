package com.alibaba.security.common.utils;

import com.alibaba.fastjson.JSON;

/**
 * 对象转 JSON 字符串
 */
public class JsonUtils {

    public static String toJSON(Object object) {
        return JSON.toJSONString(object);
    }
}
