package com.autonavi.crash.dumpcrash.upload.http;

/**
 * multipart表单的一项：名称和值（File 作为文件上传，其余按文本上传）
 */
public class KeyValuePair {
    private final String key;
    private final Object value;

    public KeyValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
