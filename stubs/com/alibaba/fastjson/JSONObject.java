// Stand-in for fastjson (com.alibaba.fastjson.JSONObject): an ordered string-keyed map with typed
// getters.
package com.alibaba.fastjson;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class JSONObject extends JSON implements Map<String, Object>, Cloneable, java.io.Serializable {

    private final Map<String, Object> map;

    public JSONObject() {
        map = new LinkedHashMap<>();
    }

    public JSONObject(Map<String, Object> map) {
        this.map = map == null ? new LinkedHashMap<String, Object>() : map;
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    @Override
    public Object put(String key, Object value) {
        return map.put(key, value);
    }

    public JSONObject fluentPut(String key, Object value) {
        map.put(key, value);
        return this;
    }

    @Override
    public Object remove(Object key) {
        return map.remove(key);
    }

    @Override
    public void putAll(Map<? extends String, ?> m) {
        map.putAll(m);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Set<String> keySet() {
        return map.keySet();
    }

    @Override
    public Collection<Object> values() {
        return map.values();
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        return map.entrySet();
    }

    @Override
    public boolean equals(Object o) {
        return map.equals(o);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    public String getString(String key) {
        Object value = map.get(key);
        return value == null ? null : castTo(value, String.class);
    }

    public Integer getInteger(String key) {
        Object value = map.get(key);
        return value == null ? null : castTo(value, Integer.class);
    }

    public int getIntValue(String key) {
        Object value = map.get(key);
        return value == null ? 0 : castTo(value, int.class);
    }

    public Long getLong(String key) {
        Object value = map.get(key);
        return value == null ? null : castTo(value, Long.class);
    }

    public long getLongValue(String key) {
        Object value = map.get(key);
        return value == null ? 0L : castTo(value, long.class);
    }

    public Double getDouble(String key) {
        Object value = map.get(key);
        return value == null ? null : castTo(value, Double.class);
    }

    public double getDoubleValue(String key) {
        Object value = map.get(key);
        return value == null ? 0d : castTo(value, double.class);
    }

    public float getFloatValue(String key) {
        Object value = map.get(key);
        return value == null ? 0f : castTo(value, float.class);
    }

    public BigDecimal getBigDecimal(String key) {
        Object value = map.get(key);
        return value == null ? null : castTo(value, BigDecimal.class);
    }

    public Boolean getBoolean(String key) {
        Object value = map.get(key);
        return value == null ? null : castTo(value, Boolean.class);
    }

    public boolean getBooleanValue(String key) {
        Object value = map.get(key);
        return value != null && (Boolean) castTo(value, boolean.class);
    }

    public JSONObject getJSONObject(String key) {
        Object value = map.get(key);
        if (value == null || value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String) {
            return parseObject((String) value);
        }
        return (JSONObject) toJSON(value);
    }

    public JSONArray getJSONArray(String key) {
        Object value = map.get(key);
        if (value == null || value instanceof JSONArray) {
            return (JSONArray) value;
        }
        if (value instanceof String) {
            return parseArray((String) value);
        }
        return (JSONArray) toJSON(value);
    }

    public <T> T getObject(String key, Class<T> clazz) {
        return castTo(map.get(key), clazz);
    }

    public <T> T toJavaObject(Class<T> clazz) {
        return castTo(this, clazz);
    }

    @Override
    public Object clone() {
        return new JSONObject(new LinkedHashMap<>(map));
    }
}
