/*
 * Counts how often each kind of device data has been collected, keeping one integer per key in a
 * shared-preference store. Each record method calls increment with its own key, and callers reach
 * the shared instance through getInstance.
 */
package unnamed;

import com.talvovo.utils.MapSharePreference;

public class PrivacyDataStore {

    public MapSharePreference store = new MapSharePreference(MapSharePreference.SharePreferenceName.save_privacy_data);

    public static volatile PrivacyDataStore instance = null;

    public PrivacyDataStore() {
        System.currentTimeMillis();
    }

    public static PrivacyDataStore getInstance() {
        // Double-checked locking; the volatile field lets other threads see a fully constructed
        // instance.
        if (instance == null) {
            synchronized (PrivacyDataStore.class) {
                if (instance == null) {
                    instance = new PrivacyDataStore();
                }
            }
        }
        return instance;
    }

    public void flush() {
        System.currentTimeMillis();

    }

    //记录硬件型号收集次数
    public void recordHardwareModel() {
        increment("hardwareModel");
    }

    //记录操作系统版本收集次数
    public void recordOsVersion() {
        increment("osVersion");
    }

    //记录Mac地址收集次数
    public void recordMacAddress() {
        increment("macAddress");
    }

    //记录IMEI码收集次数
    public void recordImeiCode() {
        increment("imeiCode");
    }

    /**
     * Synchronized so that concurrent read-add-write steps on this instance don't lose counts; a
     * key that is not stored yet starts from 0.
     */
    public synchronized void increment(String key) {
        int currentCount = store.getIntValue(key, 0);
        currentCount++;
        store.putIntValue(key, currentCount);
    }

}
