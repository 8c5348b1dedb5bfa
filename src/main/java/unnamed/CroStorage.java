/*
 * Stores short records in the MapSharePreference store save_cro_data through a shared instance.
 * Risk requests, SDK logs and rule-config logs are saved as JSON strings under a prefix plus a
 * unique millisecond stamp. An int shardIndex is kept in the same store. putString stops accepting
 * keys once the store holds 35 entries of any type, and calls with an empty key are ignored or
 * return a default.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.utils.MapSharePreference;

import java.util.Map;

import org.json.JSONObject;

public class CroStorage {
    private static transient IpChange $ipChange;
    public final MapSharePreference preferences;

    /**
     * Shared by all threads through the synchronized nextKeyTime; it starts at 0 in each process,
     * so stamps are only distinct within one run.
     */
    private static long lastKeyTime;

    /**
     * If the clock moves backwards, the result still rises: with lastKeyTime at 1000 and the clock
     * at 990, it returns 1001.
     */
    private static synchronized long nextKeyTime() {
        long now = System.currentTimeMillis();
        lastKeyTime = Math.max(now, lastKeyTime + 1);
        return lastKeyTime;
    }

    /**
     * Appends the current time in milliseconds, e.g. "asrRiskData" becomes "asrRiskData_<millis>".
     * Calls in the same millisecond get the next higher value, so each call gives a distinct key.
     */
    public static String makeUniqueKey(String base) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-240143081")) {
            return (String) ipChange.ipc$dispatch("-240143081", new Object[]{base});
        }
        return base + "_" + nextKeyTime();
    }

    public static CroStorage getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1333359251")) {
            return (CroStorage) ipChange.ipc$dispatch("-1333359251", new Object[0]);
        }
        return SingletonHolder.get();
    }

    /**
     * INSTANCE is built when the holder class is first used, so getInstance always returns that
     * same object.
     */
    public static final class SingletonHolder {
        public static final CroStorage INSTANCE = new CroStorage();

        public static CroStorage get() {
            return INSTANCE;
        }
    }

    public CroStorage() {
        preferences = new MapSharePreference(MapSharePreference.SharePreferenceName.save_cro_data);
    }

    public Map<String, ?> getAll() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "84828158")) {
            return preferences.getAll();
        }
        return (Map) ipChange.ipc$dispatch("84828158", new Object[]{this});
    }

    /**
     * Counts every key in the store, of any type, including shardIndex; it returns 0 when getAll
     * gives null.
     */
    public int getCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "447161948")) {
            return ((Integer) ipChange.ipc$dispatch("447161948", new Object[]{this})).intValue();
        }
        Map<String, ?> all = getAll();
        if (all != null) {
            return all.size();
        }
        return 0;
    }

    public String getString(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "647408522")) {
            return (String) ipChange.ipc$dispatch("647408522", new Object[]{this, str});
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            return preferences.getString(str, null);
        }
    }

    /**
     * An empty key gives -1 and a missing key gives 0, so callers can tell the two apart.
     */
    public int getInt(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1306709809")) {
            return ((Integer) ipChange.ipc$dispatch("1306709809", new Object[]{this, str})).intValue();
        }
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        return preferences.getInt(str, 0);
    }

    public void putString(String str, String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1532825099")) {
            ipChange.ipc$dispatch("1532825099", new Object[]{this, str, str2});
        } else if (!TextUtils.isEmpty(str)) {
            // Writes are dropped silently once 35 keys exist, even if str is already a key that
            // would only be overwritten; putInt has no such limit.
            if (getCount() < 35) {
                preferences.putString(str, str2);
            }
        }
    }

    public void putInt(String str, int value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1831051426")) {
            ipChange.ipc$dispatch("1831051426", new Object[]{this, str, Integer.valueOf(value)});
        } else if (!TextUtils.isEmpty(str)) {
            preferences.putInt(str, value);
        }
    }

    public void remove(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2032305382")) {
            ipChange.ipc$dispatch("-2032305382", new Object[]{this, str});
        } else if (!TextUtils.isEmpty(str)) {
            preferences.remove(str);
        }
    }

    public int getShardIndex() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1230403818")) {
            return ((Integer) ipChange.ipc$dispatch("-1230403818", new Object[]{this})).intValue();
        }
        // An unset index reads as 0.
        return getInt("shardIndex");
    }

    public void setShardIndex(int number) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-636196522")) {
            ipChange.ipc$dispatch("-636196522", new Object[]{this, Integer.valueOf(number)});
        } else {
            putInt("shardIndex", number);
        }
    }

    /**
     * Stores one request as JSON, with is_last under "transfer" and asr_id under "orderId", keyed
     * "asrRiskData_" plus a unique stamp; the full record is logged first, and any exception is
     * logged, not thrown.
     */
    public void saveRiskReqData(String body, int segmentIndex, String asr_id, boolean is_last) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1369445889")) {
            ipChange.ipc$dispatch("1369445889", new Object[]{this, body, Integer.valueOf(segmentIndex), asr_id, Boolean.valueOf(is_last)});
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("body", body);
            object.put("segmentIndex", segmentIndex);
            object.put("transfer", is_last);
            object.put("orderId", asr_id);
            String record = object.toString();
            EventLogger.getInstance().logRaw("CroStorage#saveRiskReqData:" + record, null);
            // Goes through getInstance rather than this, so the record lands in the shared store
            // and counts toward its 35-key limit.
            getInstance().putString(makeUniqueKey("asrRiskData"), record);
        } catch (Exception e) {
            EventLogger.getInstance().logRaw("CroStorage#saveRiskReqData exception:" + e, null);
        }
    }

    /**
     * Stores orderId, body and ts as JSON under "asrSdkLog_" plus a unique stamp, with the same
     * logging, shared-store and 35-key behavior as saveRiskReqData.
     */
    public void saveSdkLogReqData(String orderId, String body, long ts) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1668156123")) {
            ipChange.ipc$dispatch("-1668156123", new Object[]{this, orderId, body, Long.valueOf(ts)});
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("orderId", orderId);
            object.put("body", body);
            object.put("ts", ts);
            String record = object.toString();
            EventLogger.getInstance().logRaw("CroStorage#saveSdkLogReqData:" + record, null);
            getInstance().putString(makeUniqueKey("asrSdkLog"), record);
        } catch (Exception e) {
            EventLogger.getInstance().logRaw("CroStorage#saveSdkLogReqData exception:" + e, null);
        }
    }

    /**
     * Stores orderId, body and ts as JSON under "asrRuleConfigData_" plus a unique stamp, again
     * through the shared store and subject to its 35-key limit.
     */
    public void saveRuleLogReqData(String orderId, String body, long ts) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "935487759")) {
            ipChange.ipc$dispatch("935487759", new Object[]{this, orderId, body, Long.valueOf(ts)});
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("orderId", orderId);
            object.put("body", body);
            object.put("ts", ts);
            String record = object.toString();
            EventLogger.getInstance().logRaw("CroStorage#saveRuleLogReqData:" + record, null);
            getInstance().putString(makeUniqueKey("asrRuleConfigData"), record);
        } catch (Exception e) {
            EventLogger.getInstance().logRaw("CroStorage#saveRuleLogReqData exception:" + e, null);
        }
    }
}
