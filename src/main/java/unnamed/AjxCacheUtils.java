/*
 * Reads and writes cached update and bundle values as strings or ints in a MapSharePreference
 * store named "AuiCache". Each accessor gets a fresh store from getCachePreference and reads or
 * writes exactly one key. Every method first checks $ipChange with AndroidInstantRuntime.support
 * for its own id string. When that check passes, it forwards its arguments through ipc$dispatch
 * and returns that result instead of running its own body. Every return path closes the
 * AppMethodBeat.i marker with AppMethodBeat.o using the same number, so a new early return must do
 * the same.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AjxCacheUtils {

    /**
     * Key for the app version code; setAppVersionCode writes it as an int and getAppVersionCode
     * reads it back.
     */
    private final static String AJX_CACHED_APP_VERSION = "ajx_app_version";
    private final static String AJX_CACHED_APP_VERSION_NAME = "ajx_app_version_name";
    /**
     * Fixed keys used by the typed getters and setters below; putCachedString and getCachedString
     * use caller-supplied keys in the same store.
     */
    private final static String AJX_CACHED_BUNDLE_NAMES = "ajx_bundle_names";
    private final static String AJX_CACHED_PATCH_BUNDLE_NAMES = "ajx_patch_bundle_names";
    private final static String AJX_CACHED_BUNDLE_INFO = "ajx_bundle_info";
    private final static String LAST_CHECK_UPDATE_TASK = "last_check_update_task";
    private final static String LAST_CHECK_UPDATE_RESPONSE = "last_check_update_response";
    private final static String AJX_UPDATE_ENGINE_VERSION = "ajx_update_engine_version";
    private static final String CACHED_PUBLISH_ORDER_Id = "publish_order_Id";
    private final static String AJX_CACHED_DIFF_BUNDLE_INFO = "ajx_diff_bundle_info";
    /**
     * Checked at the top of each method; the method body runs only when
     * AndroidInstantRuntime.support rejects it for that method's id.
     */
    private static transient IpChange $ipChange;

    /**
     * Creates a new MapSharePreference on the "AuiCache" name on every call rather than keeping
     * one, and the body does not use context beyond the dispatch path. Renaming "AuiCache" would
     * move every key in this class to a different store at once.
     */
    public static MapSharePreference getCachePreference(Context context) {
        AppMethodBeat.i(51553);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-227380702")) {
            MapSharePreference preference = (MapSharePreference) change.ipc$dispatch("-227380702",
                    new Object[]{context});
            AppMethodBeat.o(51553);
            return preference;
        }
        MapSharePreference preference = new MapSharePreference("AuiCache");
        AppMethodBeat.o(51553);
        return preference;
    }

    /**
     * Returns 0 when nothing has been stored, for example before the first setAppVersionCode call.
     */
    public static int getAppVersionCode(Context context) {
        AppMethodBeat.i(51496);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1061927899")) {
            int versionCode = (Integer) change.ipc$dispatch("1061927899", new Object[]{context});
            AppMethodBeat.o(51496);
            return versionCode;
        }
        int versionCode = getCachePreference(context).getIntValue(AJX_CACHED_APP_VERSION, 0);
        AppMethodBeat.o(51496);
        return versionCode;
    }

    /**
     * Reads the version key as a string and falls back to "0", not "", when nothing is stored.
     */
    public static String getAppVersionString(Context context) {
        AppMethodBeat.i(51508);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1509853003")) {
            String string = (String) change.ipc$dispatch("1509853003", new Object[]{context});
            AppMethodBeat.o(51508);
            return string;
        }
        String string = getCachePreference(context).getStringValue(AJX_CACHED_APP_VERSION, "0");
        AppMethodBeat.o(51508);
        return string;
    }

    /**
     * Falls back to "" when setAppVersionName has not stored a value.
     */
    public static String getAppVersionName(Context context) {
        AppMethodBeat.i(51500);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1293853549")) {
            String string = (String) change.ipc$dispatch("1293853549", new Object[]{context});
            AppMethodBeat.o(51500);
            return string;
        }
        String string = getCachePreference(context).getStringValue(AJX_CACHED_APP_VERSION_NAME, "");
        AppMethodBeat.o(51500);
        return string;
    }

    /**
     * Returns the value last written by setBundleInfo, or "" when none is stored.
     */
    public static String getBundleInfo(Context context) {
        AppMethodBeat.i(51574);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1353702783")) {
            String string = (String) change.ipc$dispatch("1353702783", new Object[]{context});
            AppMethodBeat.o(51574);
            return string;
        }
        String string = getCachePreference(context).getStringValue(AJX_CACHED_BUNDLE_INFO, "");
        AppMethodBeat.o(51574);
        return string;
    }

    /**
     * Returns the value last written by setBundleNames, or "" when none is stored.
     */
    public static String getBundleNames(Context context) {
        AppMethodBeat.i(51563);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-69255067")) {
            String string = (String) change.ipc$dispatch("-69255067", new Object[]{context});
            AppMethodBeat.o(51563);
            return string;
        }
        String string = getCachePreference(context).getStringValue(AJX_CACHED_BUNDLE_NAMES, "");
        AppMethodBeat.o(51563);
        return string;
    }

    /**
     * Looks up any caller-chosen key and returns null, not "", when it is absent; its body is the
     * same as getCachedStringOrNull's, so both give the same answer for the same key.
     */
    public static String getCachedString(Context context, String type) {
        AppMethodBeat.i(51513);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2031306890")) {
            String string = (String) change.ipc$dispatch("2031306890", new Object[]{context, type});
            AppMethodBeat.o(51513);
            return string;
        }
        String string = getCachePreference(context).getStringValue(type, null);
        AppMethodBeat.o(51513);
        return string;
    }

    /**
     * Same lookup as getCachedString: a missing key yields null.
     */
    public static String getCachedStringOrNull(Context context, String type) {
        AppMethodBeat.i(51549);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-94516054")) {
            String string = (String) change.ipc$dispatch("-94516054", new Object[]{context, type});
            AppMethodBeat.o(51549);
            return string;
        }
        String string = getCachePreference(context).getStringValue(type, null);
        AppMethodBeat.o(51549);
        return string;
    }

    /**
     * Returns what setLastUpdateResponse stored, or "" when nothing was stored.
     */
    public static String getLastUpdateResponse(Context context) {
        AppMethodBeat.i(51600);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1727974520")) {
            String string = (String) change.ipc$dispatch("1727974520", new Object[]{context});
            AppMethodBeat.o(51600);
            return string;
        }
        String string = getCachePreference(context).getStringValue(LAST_CHECK_UPDATE_RESPONSE, "");
        AppMethodBeat.o(51600);
        return string;
    }

    /**
     * Returns what setLastUpdateTask stored, or "" when nothing was stored.
     */
    public static String getLastUpdateTask(Context context) {
        AppMethodBeat.i(51608);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1692192692")) {
            String string = (String) change.ipc$dispatch("1692192692", new Object[]{context});
            AppMethodBeat.o(51608);
            return string;
        }
        String string = getCachePreference(context).getStringValue(LAST_CHECK_UPDATE_TASK, "");
        AppMethodBeat.o(51608);
        return string;
    }

    /**
     * Returns what setPatchBundleNames stored, or "" when nothing was stored.
     */
    public static String getPatchBundleNames(Context context) {
        AppMethodBeat.i(51615);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-191452015")) {
            String string = (String) change.ipc$dispatch("-191452015", new Object[]{context});
            AppMethodBeat.o(51615);
            return string;
        }
        String string = getCachePreference(context).getStringValue(AJX_CACHED_PATCH_BUNDLE_NAMES, "");
        AppMethodBeat.o(51615);
        return string;
    }

    /**
     * Writes the string under the ajx_update_engine_version key; no reader for this key is defined
     * in this class.
     */
    public static void setUpdateEngineVersion(Context context, String updateEngineVersion) {
        AppMethodBeat.i(51586);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "59479246")) {
            change.ipc$dispatch("59479246", new Object[]{context, updateEngineVersion});
            AppMethodBeat.o(51586);
            return;
        }
        getCachePreference(context).putStringValue(AJX_UPDATE_ENGINE_VERSION, updateEngineVersion);
        AppMethodBeat.o(51586);
    }

    /**
     * Stores the code as an int under the version key that getAppVersionCode reads with a default
     * of 0.
     */
    public static void setAppVersionCode(Context context, int versionCode) {
        AppMethodBeat.i(51499);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48935311")) {
            change.ipc$dispatch("48935311", new Object[]{context, versionCode});
            AppMethodBeat.o(51499);
            return;
        }
        getCachePreference(context).putIntValue(AJX_CACHED_APP_VERSION, versionCode);
        AppMethodBeat.o(51499);
    }

    /**
     * Counterpart of getAppVersionName; the value is passed through unchanged.
     */
    public static void setAppVersionName(Context context, String str) {
        AppMethodBeat.i(51504);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1714456489")) {
            change.ipc$dispatch("1714456489", new Object[]{context, str});
            AppMethodBeat.o(51504);
            return;
        }
        getCachePreference(context).putStringValue(AJX_CACHED_APP_VERSION_NAME, str);
        AppMethodBeat.o(51504);
    }

    /**
     * Counterpart of getBundleInfo; each call replaces the whole stored string rather than
     * appending to it.
     */
    public static void setBundleInfo(Context context, String value) {
        AppMethodBeat.i(51566);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "848426455")) {
            change.ipc$dispatch("848426455", new Object[]{context, value});
            AppMethodBeat.o(51566);
            return;
        }
        getCachePreference(context).putStringValue(AJX_CACHED_BUNDLE_INFO, value);
        AppMethodBeat.o(51566);
    }

    /**
     * Counterpart of getBundleNames; each call replaces the whole stored string.
     */
    public static void setBundleNames(Context context, String value) {
        AppMethodBeat.i(51560);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1828118297")) {
            change.ipc$dispatch("1828118297", new Object[]{context, value});
            AppMethodBeat.o(51560);
            return;
        }
        getCachePreference(context).putStringValue(AJX_CACHED_BUNDLE_NAMES, value);
        AppMethodBeat.o(51560);
    }

    /**
     * Writes under any key in the same store as the fixed keys. A key equal to one of them
     * overwrites that entry: passing "ajx_bundle_names" replaces what setBundleNames stored, and
     * getBundleNames then returns the new value.
     */
    public static void putCachedString(Context context, String key, String value) {
        AppMethodBeat.i(51510);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2049320596")) {
            change.ipc$dispatch("2049320596", new Object[]{context, key, value});
            AppMethodBeat.o(51510);
            return;
        }
        getCachePreference(context).putStringValue(key, value);
        AppMethodBeat.o(51510);
    }

    /**
     * Counterpart of getLastUpdateResponse; the previous response is overwritten.
     */
    public static void setLastUpdateResponse(Context context, String value) {
        AppMethodBeat.i(51594);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "399879782")) {
            change.ipc$dispatch("399879782", new Object[]{context, value});
            AppMethodBeat.o(51594);
            return;
        }
        getCachePreference(context).putStringValue(LAST_CHECK_UPDATE_RESPONSE, value);
        AppMethodBeat.o(51594);
    }

    /**
     * Counterpart of getLastUpdateTask; the previous task string is overwritten.
     */
    public static void setLastUpdateTask(Context context, String value) {
        AppMethodBeat.i(51603);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-831853398")) {
            change.ipc$dispatch("-831853398", new Object[]{context, value});
            AppMethodBeat.o(51603);
            return;
        }
        getCachePreference(context).putStringValue(LAST_CHECK_UPDATE_TASK, value);
        AppMethodBeat.o(51603);
    }

    /**
     * Counterpart of getPatchBundleNames; the whole stored string is replaced.
     */
    public static void setPatchBundleNames(Context context, String value) {
        AppMethodBeat.i(51613);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-403107835")) {
            change.ipc$dispatch("-403107835", new Object[]{context, value});
            AppMethodBeat.o(51613);
            return;
        }
        getCachePreference(context).putStringValue(AJX_CACHED_PATCH_BUNDLE_NAMES, value);
        AppMethodBeat.o(51613);
    }

    /**
     * Writes under the publish_order_Id key; this class defines no getter for it, but
     * getCachedString with that key reads it back.
     */
    public static void setPublishOrderId(Context context, String value) {
        AppMethodBeat.i(51623);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1329856513")) {
            change.ipc$dispatch("1329856513", new Object[]{context, value});
            AppMethodBeat.o(51623);
            return;
        }
        getCachePreference(context).putStringValue(CACHED_PUBLISH_ORDER_Id, value);
        AppMethodBeat.o(51623);
    }

    /**
     * Writes under the ajx_diff_bundle_info key; getCachedString with that key reads it back.
     */
    public static void setDiffBundleInfo(Context context, String value) {
        AppMethodBeat.i(51625);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1514320117")) {
            change.ipc$dispatch("-1514320117", new Object[]{context, value});
            AppMethodBeat.o(51625);
            return;
        }
        getCachePreference(context).putStringValue(AJX_CACHED_DIFF_BUNDLE_INFO, value);
        AppMethodBeat.o(51625);
    }

}
