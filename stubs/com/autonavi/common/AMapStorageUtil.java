// Stand-in for the map app framework's storage helper (com.autonavi.common.AMapStorageUtil): a named
// web storage is the app's SharedPreferences file of that name.
package com.autonavi.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.amap.app.AMapAppGlobal;

public class AMapStorageUtil {

    public static class WebStorage {
        private final SharedPreferences preferences;

        WebStorage(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public Object get(String key) {
            return preferences.getAll().get(key);
        }

        public void set(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }

        public void remove(String key) {
            preferences.edit().remove(key).apply();
        }
    }

    public static WebStorage getWebStorage(String name) {
        return new WebStorage(AMapAppGlobal.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
