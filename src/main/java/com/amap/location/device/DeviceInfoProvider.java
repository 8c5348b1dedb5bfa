/*
 * Implements IDeviceInfo for the device package, so callers get device and app identity values
 * through one interface. Brand, model and manufacturer come from Build with null turned into an
 * empty string, and the package name and app info come through ContextHolder and AppInfo. The tid,
 * oaid, adcode and adiu values are encoded with SecurityUtils and kept in the shared sp_common
 * key-value store, then decoded on read, with any exception giving an empty string. Serial number,
 * diu, MAC and IMSI always come back as empty strings or zero.
 */
package com.amap.location.device;

import android.os.Build;

import com.amap.location.support.AmapContext;
import com.amap.location.support.device.IDeviceInfo;
import com.amap.location.support.storage.KeyValueStorer;
import com.amap.location.support.util.SecurityUtils;
import com.amap.location.support.util.TextUtils;

public class DeviceInfoProvider implements IDeviceInfo {
    /**
     * Shared by all instances and created on first use by getStorer.
     */
    private static KeyValueStorer storer;

    private Settings settings;

    /**
     * In this class, enabled gates only getTid.
     */
    public static class Settings {
        public boolean enabled = true;
        public boolean forced = false;
    }

    public DeviceInfoProvider(Settings settings) {
        // A null argument falls back to the defaults (enabled, not forced), so settings is never
        // null afterwards.
        this.settings = settings != null ? settings : new Settings();
    }

    private static KeyValueStorer getStorer() {
        if (storer == null) {
            // Every stored identifier lives in this one store, opened under the fixed name
            // sp_common.
            storer = AmapContext.getKeyValueStorerManager().create("sp_common");
        }
        return storer;
    }

    /**
     * 设置设备唯一标识
     *
     * @param tid
     */
    @Override
    public void setTid(String tid) {
        // Empty input is ignored, so a stored tid is never replaced by a blank one.
        if (TextUtils.isEmpty(tid)) {
            return;
        }
        try {
            // The value is encoded before it is stored and persisted only by save; an exception
            // from either step is swallowed, leaving the previous value in place.
            getStorer().putString("tid", SecurityUtils.encode(tid));
            getStorer().save();
        } catch (Exception e) {

        }
    }

    /**
     * 获取设备唯一标识
     *
     * @return tid
     */
    @Override
    public String getTid() {
        // When disabled, the stored tid is hidden from callers even though setTid still writes it.
        if (!settings.enabled) {
            return "";
        }
        try {
            // The key is read with a null default, so a missing tid reaches decode as null; any
            // exception from storage or decoding gives an empty string.
            return SecurityUtils.decode(getStorer().getString("tid", null));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 硬件序列号
     *
     * @return serialNum
     */
    @Override
    public String getSerialNum() {
        return "";
    }

    /**
     * 品牌
     *
     * @return brand
     */
    @Override
    public String getBrand() {
        String brand = Build.BRAND;
        if (brand == null) {
            brand = "";
        }
        return brand;
    }

    /**
     * 机型
     *
     * @return mode
     */
    @Override
    public String getDeviceMode() {
        String model = Build.MODEL;
        if (model == null) {
            model = "";
        }
        return model;
    }

    /**
     * 生产厂商
     *
     * @return manufacturer
     */
    @Override
    public String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "";
        }
        return manufacturer;
    }

    /**
     * 设备唯一序列号1
     *
     * @return diu
     */
    @Override
    public String getDiu() {
        return "";
    }

    /**
     * 设备唯一序列号1
     */
    @Override
    public void setDiu(String diu) {
        // nothing
    }

    /**
     * 系统字符版本号
     *
     * @return string
     */
    @Override
    public String getSystemVersionString() {
        // Unlike the brand, model and manufacturer getters, no null substitution is done here.
        return Build.VERSION.RELEASE;
    }

    /**
     * 系统数字版本号
     *
     * @return int
     */
    @Override
    public int getSystemVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * mac地址
     *
     * @return mac
     */
    @Override
    public String getDeviceMacString() {
        return "";
    }

    /**
     * mac地址
     *
     * @return long
     */
    @Override
    public long getDeviceMacLong() {
        return 0;
    }

    /**
     * 应用包名
     *
     * @return packageName
     */
    @Override
    public String getPackageName() {
        try {
            // If no context has been set, the resulting exception is caught and an empty string is
            // returned.
            return ContextHolder.getContext().getPackageName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 应用信息
     *
     * @return appInfo
     */
    @Override
    public String[] getAppInfo() {
        // Returns AppInfo's shared cached array: version name, version code, then app label.
        return AppInfo.loadAppInfo();
    }

    /**
     * SIM卡信息
     *
     * @return imsi
     */
    @Override
    public String getImsi() {
        return "";
    }

    /**
     * 设置OAID
     */
    @Override
    public void setOaid(String oaid) {
        // Same ignore-empty, encode, store and save steps as setTid, under the key oaid.
        if (TextUtils.isEmpty(oaid)) {
            return;
        }
        try {
            getStorer().putString("oaid", SecurityUtils.encode(oaid));
            getStorer().save();
        } catch (Exception e) {

        }
    }

    /**
     * 获取oaid
     *
     * @return oaid
     */
    @Override
    public String getOaid() {
        try {
            // Unlike getTid, this read is not gated by settings.enabled.
            return SecurityUtils.decode(getStorer().getString("oaid", null));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    @Deprecated
    public void setAdCode(String adCode) {
        if (TextUtils.isEmpty(adCode)) {
            return;
        }
        try {
            // Stored under the key adcode in the same sp_common store.
            getStorer().putString("adcode", SecurityUtils.encode(adCode));
            getStorer().save();
        } catch (Exception e) {

        }
    }

    @Override
    @Deprecated
    public String getAdCode() {
        try {
            return SecurityUtils.decode(getStorer().getString("adcode", null));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void setAdiu(String adiu) {
        if (TextUtils.isEmpty(adiu)) {
            return;
        }
        try {
            getStorer().putString("adiu", SecurityUtils.encode(adiu));
            getStorer().save();
        } catch (Exception e) {

        }
    }

    @Override
    public String getAdiu() {
        try {
            // A missing or undecodable adiu, or any storage failure, gives an empty string.
            return SecurityUtils.decode(getStorer().getString("adiu", null));
        } catch (Exception e) {
            return "";
        }
    }
}
