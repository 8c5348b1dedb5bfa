/*
 * Produces a device identifier and keeps it in two stores, system settings and a shared
 * preferences file, both holding the form encoded by serverkey. getDeviceId reads the stored id
 * through readDeviceId and readStoredId. Below Android Q it also reads the IMEI through PhoneIds
 * when the stored id is invalid or the interval from CloudConfig has passed, and writes a valid
 * result with storeDeviceId. readStoredId prefers settings and, when that fails, restores settings
 * from the preferences copy. Empty or all-zero ids count as invalid and are returned as the empty
 * string.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.server.aos.serverkey;
import com.talvovo.common.CloudConfig;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DeviceIdUtils {
    private static transient IpChange $ipChange;
    /**
     * Key names shared by the settings entry and the preferences entry. They are built once at
     * class load from serverkey.getSdRoot(), so every read and write in this class uses the same
     * names.
     */
    public static final String deviceIdKey;
    public static final String oldDeviceIdKey;

    static {
        AppMethodBeat.i(88233);
        deviceIdKey = serverkey.getSdRoot() + "_device_id";
        oldDeviceIdKey = serverkey.getSdRoot() + "_device_id_old";
        AppMethodBeat.o(88233);
    }

    /**
     * Returns the stored id or, below Android Q, possibly a fresh IMEI read during this call. Any
     * exception on the way yields the empty string rather than propagating.
     */
    public static String getDeviceId(@NonNull Context context) {
        AppMethodBeat.i(88224);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-861889919")) {
            String result = (String) change.ipc$dispatch("-861889919", new Object[]{context});
            AppMethodBeat.o(88224);
            return result;
        }
        try {
            String initId = getCurrentDeviceId(context);
            boolean invalidId = isInvalidId(initId);
           // From Q on no IMEI read is tried, so only the stored id is used, and an invalid one
           // becomes the empty string.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppMethodBeat.o(88224);
                return invalidId ? "" : initId;
            }
            // The interval is compared with a difference of currentTimeMillis values, so it acts
            // in milliseconds. Example: with an interval of 86400000 and a stamp of 1000, a call
            // at 86401001 re-reads (difference 86400001), while a call at 86401000 does not.
            long imeiUpdateTime = CloudConfig.getImeiUpdateTime();
            MapSharePreference mapSharedPreference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
            // Defaults to 0 when never written, so on a first run the difference is the current
            // time itself and the IMEI is read unless the interval is larger.
            long startTime = mapSharedPreference.getLong("last_update_imei_time", 0);
            long currentTimeMillis = System.currentTimeMillis();
            // Re-read the IMEI when the cached value is stale or invalid
            if (currentTimeMillis - startTime > imeiUpdateTime || invalidId) {
                String deviceId = PhoneIds.getImei(context);
                boolean freshInvalid = isInvalidId(deviceId);
                // The stamp is written even when the read fails, so a denied permission waits a
                // full interval before the next try; an invalid stored id still forces a read on
                // every call.
                mapSharedPreference.putLong("last_update_imei_time", currentTimeMillis);
                if (!freshInvalid) {
                    // isOld is true here, so the IMEI is written under oldDeviceIdKey in both
                    // stores, while this call returns it through initId.
                    storeDeviceId(context, deviceId, true);
                    initId = deviceId;
                    invalidId = false;
                }
                // The stored id is replaced only when the new read is valid, so a failed read
                // keeps the earlier stored value.
            }

            AppMethodBeat.o(88224);
            return invalidId ? "" : initId
                    ;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(88224);
            return "";
        }
    }

    /**
     * Reads only the current key, never the old one.
     */
    public static String getCurrentDeviceId(Context ctx) {
        AppMethodBeat.i(88220);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-543005266")) {
            String result = (String) change.ipc$dispatch("-543005266", new Object[]{ctx});
            AppMethodBeat.o(88220);
            return result;
        }
        String id = readDeviceId(ctx, false);
        AppMethodBeat.o(88220);
        return id;
    }

    /**
     * Maps empty and the all-zero value to the empty string, since readStoredId can hand back
     * either unchanged.
     */
    public static String readDeviceId(Context context, boolean isOld) {
        AppMethodBeat.i(88217);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1209502466")) {
            String result = (String) change.ipc$dispatch("-1209502466", new Object[]{context, isOld});
            AppMethodBeat.o(88217);
            return result;
        }
        String id = readStoredId(context, isOld ? oldDeviceIdKey : deviceIdKey);
        if (!TextUtils.isEmpty(id) && !TextUtils.equals("000000000000000", id)) {
            AppMethodBeat.o(88217);
            return id;
        }
        AppMethodBeat.o(88217);
        return "";
    }

    /**
     * Tries the settings entry first. If it is missing, throws, or decodes to nothing, the
     * preferences copy is decoded, and a good copy is written back to settings so the next read
     * finds it there. Otherwise returns the last value assigned to id.
     */
    public static String readStoredId(@NonNull Context context, @NonNull String deviceIdKey) {
        AppMethodBeat.i(88228);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "864042287")) {
            String result = (String) change.ipc$dispatch("864042287", new Object[]{context, deviceIdKey});
            AppMethodBeat.o(88228);
            return result;
        }
        String id = "";
        try {
            String encodedId = Settings.System.getString(context.getContentResolver(),
                    deviceIdKey);
            if (!TextUtils.isEmpty(encodedId)) {
                id = serverkey.amapDecode(encodedId);
                if (!TextUtils.isEmpty(id)) {
                    AppMethodBeat.o(88228);
                    return id;
                }
            }
        } catch (Exception ex) {
        }

        // Fall back to the copy kept in shared preferences and restore it to the system settings
        PreferenceService preferenceService = ServiceLocator.getService(PreferenceService.class);
        // Without a registered PreferenceService there is no fallback, and the settings result
        // stands.
        SharedPreferences sp = (preferenceService != null) ?
                preferenceService.getPreferences("SharedPreferences") : null;

        String encodedId = "";
        if (sp != null) {
            encodedId = sp.getString(deviceIdKey, "");
        }
        if (!TextUtils.isEmpty(encodedId)) {
            id = serverkey.amapDecode(encodedId);
            if (!TextUtils.isEmpty(id)) {
                // The encoded form is written back, matching what storeDeviceId puts in settings.
                saveToSettings(context, deviceIdKey, encodedId);
                AppMethodBeat.o(88228);
                return id;
            }
        }
        AppMethodBeat.o(88228);
        return id;

    }

    /**
     * Same rule readDeviceId applies: empty or the all-zero value.
     */
    public static boolean isInvalidId(String id) {
        AppMethodBeat.i(88225);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1554632128")) {
            boolean result = (Boolean) change.ipc$dispatch("1554632128", new Object[]{id});
            AppMethodBeat.o(88225);
            return result;
        }
        boolean invalid = TextUtils.isEmpty(id) || TextUtils.equals("000000000000000", id);
        AppMethodBeat.o(88225);
        return invalid;
    }

    /**
     * From Android M a write to system settings needs the grant checked by canWrite; without it
     * the write is skipped silently, while older releases write directly. Failures are only
     * printed, so callers never learn whether settings changed.
     */
    public static void saveToSettings(@NonNull Context context, String key, String value) {
        AppMethodBeat.i(88230);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "568651849")) {
            change.ipc$dispatch("568651849", new Object[]{context, key, value});
            AppMethodBeat.o(88230);
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(context)) {
                    Settings.System.putString(context.getContentResolver(), key,
                            value);
                }
            } else {
                Settings.System.putString(context.getContentResolver(), key,
                        value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppMethodBeat.o(88230);
    }

    /**
     * Writes under the current key; getDeviceId uses storeDeviceId with the old key instead.
     */
    public static void saveDeviceId(Context ctx, String id) {
        AppMethodBeat.i(88232);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "478953312")) {
            change.ipc$dispatch("478953312", new Object[]{ctx, id});
            AppMethodBeat.o(88232);
            return;
        }
        storeDeviceId(ctx, id, false);
        AppMethodBeat.o(88232);
    }

    /**
     * Empty ids are ignored. Otherwise the encoded id goes to settings first and then to
     * preferences through apply(), which commits asynchronously. If encoding gives an empty
     * result, neither store changes.
     */
    public static void storeDeviceId(Context ctx, String id, boolean isOld) {
        AppMethodBeat.i(88231);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1962696564")) {
            change.ipc$dispatch("1962696564", new Object[]{ctx, id, isOld});
            AppMethodBeat.o(88231);
            return;
        }
        if (TextUtils.isEmpty(id)) {
            AppMethodBeat.o(88231);
            return;
        }
        String encodedId = serverkey.amapEncode(id);

        if (!TextUtils.isEmpty(encodedId)) {
            saveToSettings(ctx, isOld ? oldDeviceIdKey : deviceIdKey, encodedId);
            PreferenceService preferenceService = ServiceLocator.getService(PreferenceService.class);
            if (preferenceService != null) {
                preferenceService.getPreferences("SharedPreferences").edit().putString(isOld ? oldDeviceIdKey : deviceIdKey, encodedId).apply();
            }
        }
        AppMethodBeat.o(88231);
    }

    /**
     * Both readers return null when READ_PHONE_STATE is not granted, the telephony service is
     * absent, or the call throws.
     */
    public static class PhoneIds {
        private static transient IpChange $ipChange;

        public static String getImei(@NonNull Context context) {
            AppMethodBeat.i(77859);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1581569054")) {
                String result = (String) change.ipc$dispatch("1581569054", new Object[]{context});
                AppMethodBeat.o(77859);
                return result;
            }
            try {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm != null) {
                        // getImei returns null on Q and later without calling getDeviceId; getImsi
                        // has no such release check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            AppMethodBeat.o(77859);
                            return null;
                        }
                        String deviceId = tm.getDeviceId();
                        AppMethodBeat.o(77859);
                        return deviceId;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppMethodBeat.o(77859);
            return null;
        }

        public static String getImsi(@NonNull Context context) {
            AppMethodBeat.i(77865);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "893662924")) {
                String result = (String) change.ipc$dispatch("893662924", new Object[]{context});
                AppMethodBeat.o(77865);
                return result;
            }
            try {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm != null) {
                        String subscriberId = tm.getSubscriberId();
                        AppMethodBeat.o(77865);
                        return subscriberId;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(77865);
            return null;
        }
    }

}
