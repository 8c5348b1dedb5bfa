// Stand-in for the map app framework's JSON mapper (com.autonavi.common.json.JsonUtil): maps JSON
// text to objects and back through the fastjson stand-in.
package com.autonavi.common.json;

import com.alibaba.fastjson.JSON;

public class JsonUtil {

    public static <T> T fromString(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
