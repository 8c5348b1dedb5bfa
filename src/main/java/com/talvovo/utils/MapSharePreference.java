package com.talvovo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.amap.app.AMapAppGlobal;

import java.util.Map;
import java.util.Set;

import unnamed.SharedPrefNames;

/**
 * SharedPreferences 的封装，按文件名取用；写入即时生效
 * 对 SharedPrefNames 列出的文件，内容保存在转存文件（TRANSFER_PREFIX + 文件名）中：首次使用时把旧文件
 * 中尚有的内容移过去；clear() 只清旧文件（启动时 SharedPreferenceCleaner 调用），转存的内容保留。
 */
public class MapSharePreference {
    public static final String TRANSFER_PREFIX = "sp_transfer_";

    public enum SharePreferenceName {
        SharedPreferences,
        APP_Cloud_Config,
        save_map_data,
        sdk_chenge_address,
        save_property_data,
        save_privacy_data,
        save_onepatch_data,
        save_cro_data,
        naviRoutePaths
    }

    public final String name;
    public SharedPreferences sharedPreferences;

    public MapSharePreference(SharePreferenceName name) {
        this(name.name());
    }

    public MapSharePreference(String name) {
        this.name = name;
    }

    public SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            if (SharedPrefNames.isPreferenceName(name)) {
                sharedPreferences = AMapAppGlobal.getApplication().getSharedPreferences(TRANSFER_PREFIX + name, Context.MODE_PRIVATE);
                transfer(oldSharedPreferences(), sharedPreferences);
            } else {
                sharedPreferences = oldSharedPreferences();
            }
        }
        return sharedPreferences;
    }

    /**
     * 同名的普通文件
     */
    private SharedPreferences oldSharedPreferences() {
        return AMapAppGlobal.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 把旧文件中的内容移到转存文件，旧文件随后清空
     */
    @SuppressWarnings("unchecked")
    private static void transfer(SharedPreferences from, SharedPreferences to) {
        Map<String, ?> old = from.getAll();
        if (old.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = to.edit();
        for (Map.Entry<String, ?> entry : old.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else if (value instanceof Set) {
                editor.putStringSet(entry.getKey(), (Set<String>) value);
            } else {
                editor.putString(entry.getKey(), (String) value);
            }
        }
        editor.apply();
        from.edit().clear().apply();
    }

    /**
     * 提前加载文件
     */
    public void load() {
        getSharedPreferences().getAll();
    }

    public SharedPreferences.Editor edit() {
        return getSharedPreferences().edit();
    }

    public Map<String, ?> getAll() {
        return getSharedPreferences().getAll();
    }

    public boolean contains(String key) {
        return getSharedPreferences().contains(key);
    }

    public String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public String getStringValue(String key, String defValue) {
        return getString(key, defValue);
    }

    public void putString(String key, String value) {
        edit().putString(key, value).apply();
    }

    public void putStringValue(String key, String value) {
        putString(key, value);
    }

    public void saveStringValue(String key, String value) {
        putString(key, value);
    }

    public String getValue(String key, String defValue) {
        return getString(key, defValue);
    }

    public void putValue(String key, String value) {
        putString(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    public void putBooleanValue(String key, boolean value) {
        putBoolean(key, value);
    }

    public int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public int getIntValue(String key, int defValue) {
        return getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        edit().putInt(key, value).apply();
    }

    public void putIntValue(String key, int value) {
        putInt(key, value);
    }

    public long getLong(String key, long defValue) {
        return getSharedPreferences().getLong(key, defValue);
    }

    public long getLongValue(String key, long defValue) {
        return getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        edit().putLong(key, value).apply();
    }

    public void putLongValue(String key, long value) {
        putLong(key, value);
    }

    public float getFloat(String key, float defValue) {
        return getSharedPreferences().getFloat(key, defValue);
    }

    public void remove(String key) {
        edit().remove(key).apply();
    }

    /**
     * 清空同名的普通文件；转存文件中的内容（先移入）保留
     */
    public void clear() {
        getSharedPreferences();
        oldSharedPreferences().edit().clear().apply();
    }

    /**
     * 写入已即时生效，这里只等待落盘
     */
    public boolean commit() {
        return edit().commit();
    }
}
