/*
 * Persists boolean switches and string cloud settings in one key-value store and reads them back.
 * It also offers a parsed, cached JSON view of the basic cloud entry and a flat text dump of every
 * stored entry. All reads and writes go through getKeyValueStorer, which creates the store on
 * first use, and each write is followed by save.
 */
package com.amap.location.support.util;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.storage.KeyValueStorer;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class CloudSwitchHelper {
    /**
     * These are public keys that callers pass to the save and get methods; SP_CLOUD_CONFIG below
     * is instead the base name of the store itself.
     */
    public static final String SP_NEWCOL_SWITCH = "sp_new_col_switch";
    public static final String SP_OFFLINE_SWITCH = "sp_offline_switch";
    public static final String SP_AMAPSERVICE_SWITCH = "sp_amapservice_switch";
    public static final String SP_DIM_SWITCH = "sp_dim_switch";
    public static final String SP_SILENT_SWITCH = "sp_silent_switch";
    public static final String SP_GNSS_RESET_SWITCH = "sp_gnss_reset_switch";
    public static final String SP_BASIC_CLOUD = "sp_basic_cloud";
    public static final String SP_PLUGIN_CLOUD = "sp_plugin_cloud";
    public static final String SP_GNSSRES_CLOUD = "sp_gnssres_cloud";
    private static final String SP_CLOUD_CONFIG = "sp_switch_cloud";
    private static final String TAG = "switchhelper";
    /**
     * Holds the parsed basic cloud entry once a parse succeeds and then keeps it, so a later
     * saveCloud of SP_BASIC_CLOUD is not seen by getBasicCloud.
     */
    private static JSONObject sBasicCloud;
    private static KeyValueStorer sSp;

    private static KeyValueStorer getKeyValueStorer() {
        AppMethodBeat.i(81058);
        // The store is created once, without a lock. The main process and other processes open
        // stores under different names, sp_switch_cloud_main versus sp_switch_cloud.
        if (null == sSp) {
            boolean mainProcess = MessageCenter.isMainProcess();
            String storerName = SP_CLOUD_CONFIG;
            if (mainProcess) {
                storerName += "_main";
            }

            sSp = AmapContext.getKeyValueStorerManager().create(storerName);
        }
        KeyValueStorer storer = sSp;
        AppMethodBeat.o(81058);
        return storer;
    }

    public static void saveSwitchStatus(String status, boolean value) {
        AppMethodBeat.i(81059);
        getKeyValueStorer().putBoolean(status, value);
        getKeyValueStorer().save();
        AppMethodBeat.o(81059);
    }

    public static boolean getSwitchStatus(String spKey, boolean def) {
        AppMethodBeat.i(81060);
        boolean status = getKeyValueStorer().getBoolean(spKey, def);
        AppMethodBeat.o(81060);
        return status;
    }

    public static void saveCloud(String sp, String str) {
        AppMethodBeat.i(81062);
        getKeyValueStorer().putString(sp, str);
        getKeyValueStorer().save();
        AppMethodBeat.o(81062);
    }

    public static String getCloud(String sp, String def) {
        AppMethodBeat.i(81063);
        String cloud = getKeyValueStorer().getString(sp, def);
        AppMethodBeat.o(81063);
        return cloud;
    }

    public static JSONObject getBasicCloud() {
        AppMethodBeat.i(81064);
        if (sBasicCloud == null) {
            try {
                String basicCloud = getCloud(SP_BASIC_CLOUD, "");
                // An empty or missing entry leaves the cache null, and so does a parse error after
                // it is logged, so in both cases the next call tries again.
                if (!TextUtils.isEmpty(basicCloud)) {
                    sBasicCloud = new JSONObject(basicCloud);
                }
            } catch (Exception e) {
                ALLog.d(e);
            }
        }
        // Callers get a new empty object when nothing is cached, but otherwise the shared cached
        // instance, so changes they make to it are visible to later callers.
        JSONObject result = sBasicCloud == null ? new JSONObject() : sBasicCloud;
        AppMethodBeat.o(81064);
        return result;
    }

    public static String getAllSwitch() {
        AppMethodBeat.i(81065);
        StringBuffer buffer = new StringBuffer();
        Map<String, ?> spSwitch = getKeyValueStorer().getAll();
        if (null != spSwitch) {
            try {
                Set<String> key = spSwitch.keySet();
                for (String s : key) {
                    if (spSwitch.get(s) == null) {
                        continue;
                    }
                    // Each non-null entry adds the key, a colon, the value text and the #@#
                    // separator, in the key set's order, so entries a=true and b=5 give
                    // a:true#@#b:5#@#. Entries with null values are skipped.
                    buffer.append(s).append(":").append(spSwitch.get(s).toString()).append("#@#");
                }
            } catch (Exception e) {
                ALLog.d(e);
            }
        }
        String result = buffer.toString();
        AppMethodBeat.o(81065);
        return result;

    }

}
