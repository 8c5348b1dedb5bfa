// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.util.LocalStorageHelper): one localStorage
// namespace of the pages, kept in the SharedPreferences file of that name.
package com.autonavi.minimap.ajx3.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONObject;

public class LocalStorageHelper {
    private final SharedPreferences preferences;

    public LocalStorageHelper(Context context, String namespace) {
        preferences = context.getSharedPreferences(namespace, Context.MODE_PRIVATE);
    }

    /**
     * Stored values are text: strings as they are, other values in their string form as a page
     * writes them (a whole number without ".0").
     */
    public static String valueToString(Object value) {
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                return String.valueOf((long) d);
            }
        }
        return value == null ? null : String.valueOf(value);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getItem(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean setItem(String key, Object value) {
        return preferences.edit().putString(key, valueToString(value)).commit();
    }

    public boolean removeItem(String key) {
        return preferences.edit().remove(key).commit();
    }

    public boolean clear() {
        return preferences.edit().clear().commit();
    }

    public JSONObject getAllItems() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (Exception e) {
            }
        }
        return json;
    }
}
