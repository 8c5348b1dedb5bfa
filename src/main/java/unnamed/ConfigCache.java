/*
 * Keeps configuration modules in memory and a list of module keys in shared preferences. The
 * constructor wires a load listener into a CacheStorage, then restores the saved key list. Calling
 * load() asks the storage to read the cache; its listener parses the content into cacheData, sets
 * loaded and tells ConfigCenterManager's listeners and waiters. Key lookups read cacheData, while
 * string values and module keys go through the one static preferences instance that all instances
 * share.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.json.JsonUtil;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.business.configmanager.cache.CacheData;
import aldelor.com.mitezo.business.configmanager.cache.ConfigModule;

import java.util.ArrayList;
import java.util.List;

public class ConfigCache {
    private static transient IpChange $ipChange;
    /**
     * Created once in the static block and shared by every instance, so values written through one
     * instance can be read through any other.
     */
    public static MapSharePreference preferences;
    private static final String MODULE_KEY_SP = "module_key_sp";
    public CacheData cacheData;
    /**
     * Written from the load listener, and volatile so other threads see the change without
     * locking.
     */
    public volatile boolean loaded;
    public CacheStorage loader;
    /**
     * Distinct, non-empty module keys, saved as a JSON array string under MODULE_KEY_SP.
     */
    public List<Object> moduleKeys;
    public CacheStorage.CacheLoadListener loadCallback;

    static {
        AppMethodBeat.i(47418);
        preferences = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        AppMethodBeat.o(47418);
    }

    public ConfigCache() {
        AppMethodBeat.i(47383);
        // Stays null until the list is created below, so the list exists before loadModuleKeys
        // checks it.
        this.moduleKeys = null;
        // Replaces the cached modules with the loaded content and marks the cache as loaded.
        this.loadCallback = new CacheStorage.CacheLoadListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onLoaded(String content) {
                AppMethodBeat.i(47446);
                IpChange ipChange = $ipChange;
                // When the runtime reports a replacement here, the call is forwarded with the
                // receiver and arguments and the body is skipped; each method below except the
                // constructor starts the same way.
                if (AndroidInstantRuntime.support(ipChange, "247280732")) {
                    ipChange.ipc$dispatch("247280732", new Object[]{this, content});
                    AppMethodBeat.o(47446);
                    return;
                }
                try {
                    // A parse exception is caught below, so bad content never stops the method
                    // from reaching the loaded flag.
                    CacheData data = JsonUtil.fromString(content, CacheData.class);
                    if (data != null) {
                        // Clearing first drops modules missing from the new content; null data
                        // leaves the previous modules in place.
                        ConfigCache.this.cacheData.clear();
                        ConfigCache.this.cacheData.putAll(data);
                    }
                } catch (Exception e) {
                    String str = "CacheLoadCallback#onComplete: " + e;
                }
                // Reached whether parsing worked or not, so listeners and waiters are released
                // even when the content was unusable.
                ConfigCache.this.loaded = true;
                ConfigCenterManager.loadModuleKeys().notifyAllListeners();
                ConfigCenterManager.loadModuleKeys().wakeWaiters();
                AppMethodBeat.o(47446);
            }

            @Override
            public void onError(Throwable e) {
                AppMethodBeat.i(47449);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "680870814")) {
                    ipChange.ipc$dispatch("680870814", new Object[]{this, e});
                    AppMethodBeat.o(47449);
                    return;
                }
                // Only the flag is set here; unlike onLoaded, no listeners or waiters are told.
                ConfigCache.this.loaded = true;
                AppMethodBeat.o(47449);
            }
        };
        // The map and the listener are set up before anything is loaded, so the listener always
        // has a cache to fill.
        this.cacheData = new CacheData();
        this.loader = new CacheStorage();
        this.loader.setListener(this.loadCallback);
        this.moduleKeys = new ArrayList();
        // Only keys are restored here; module data waits until load() is called.
        loadModuleKeys();
        AppMethodBeat.o(47383);
    }

    public void load() {
        AppMethodBeat.i(47386);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "373948077")) {
            ipChange.ipc$dispatch("373948077", new Object[]{this});
            AppMethodBeat.o(47386);
            return;
        }
        if (this.loader != null) {
            this.loader.loadCache();
        }
        AppMethodBeat.o(47386);
    }

    public ConfigModule getModule(String key) {
        AppMethodBeat.i(47391);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "832812178")) {
            ConfigModule configModule = (ConfigModule) ipChange.ipc$dispatch("832812178", new Object[]{this, key});
            AppMethodBeat.o(47391);
            return configModule;
        }
        ConfigModule module = this.cacheData.get(key);
        AppMethodBeat.o(47391);
        return module;
    }

    public String getString(String key) {
        AppMethodBeat.i(47393);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "724361959")) {
            String str = (String) ipChange.ipc$dispatch("724361959", new Object[]{this, key});
            AppMethodBeat.o(47393);
            return str;
        }
        // Returns the empty string when the key was never stored.
        String k = preferences.getString(key, "");
        AppMethodBeat.o(47393);
        return k;
    }

    public void putString(String key, String value) {
        AppMethodBeat.i(47396);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1604243477")) {
            ipChange.ipc$dispatch("-1604243477", new Object[]{this, key, value});
            AppMethodBeat.o(47396);
            return;
        }
        preferences.putString(key, value);
        AppMethodBeat.o(47396);
    }

    public void addModuleKey(String key) {
        AppMethodBeat.i(47400);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1824486514")) {
            ipChange.ipc$dispatch("1824486514", new Object[]{this, key});
            AppMethodBeat.o(47400);
        } else if (this.moduleKeys != null && !TextUtils.isEmpty(key)) {
            // A duplicate key returns early and writes nothing to preferences.
            if (this.moduleKeys.contains(key)) {
                AppMethodBeat.o(47400);
                return;
            }
            this.moduleKeys.add(key);
            // The whole list is stored again on each add, so with ["a"] saved, adding "b" stores
            // ["a","b"].
            preferences.putString(MODULE_KEY_SP, ((JSONArray) JSON.toJSON(this.moduleKeys)).toString());
            AppMethodBeat.o(47400);
        } else {
            AppMethodBeat.o(47400);
        }
    }

    public final void loadModuleKeys() {
        AppMethodBeat.i(47405);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1972453827")) {
            ipChange.ipc$dispatch("-1972453827", new Object[]{this});
            AppMethodBeat.o(47405);
        } else if (this.moduleKeys == null) {
            AppMethodBeat.o(47405);
        } else {
            String keysStr = preferences.getString(MODULE_KEY_SP, "");
            // With nothing saved, the empty list created in the constructor is kept.
            if (keysStr == null || "".equals(keysStr)) {
                AppMethodBeat.o(47405);
            } else {
                // Replaces the list object with the parsed array, so later adds go into that
                // array.
                this.moduleKeys = JSON.parseArray(keysStr);
                AppMethodBeat.o(47405);
            }
        }
    }
}
