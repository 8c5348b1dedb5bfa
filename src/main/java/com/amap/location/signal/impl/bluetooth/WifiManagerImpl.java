/*
 * Wraps the Android Wi-Fi service with one-shot queries for connection, DHCP, scan results, Wi-Fi
 * standard and enabled state, plus push delivery of scan results. addWifiChangedListener stores
 * one listener and registers scanReceiver. Each scan-results broadcast then moves work to
 * SignalExecutor, rereads getScanResults and notifies that listener only when the list is
 * non-empty. A later add replaces the stored listener, while remove unregisters the receiver
 * whatever listener is passed and leaves the field set. Most system calls catch exceptions and
 * return null, false or 0.
 */
package com.amap.location.signal.impl.bluetooth;

import android.Manifest.permission;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.amap.location.signal.impl.scan.CellWifiConverter;
import com.amap.location.signal.impl.scan.PermissionUtil2;
import com.amap.location.signal.impl.scan.SignalExecutor;
import com.amap.location.signal.impl.scan.SystemServiceHelper;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.wifi.AmapDhcpInfo;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.wifi.AmapWifiListener;
import com.amap.location.support.signal.wifi.IWifiManager;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.ReflectUtils;

import java.util.ArrayList;
import java.util.List;

public class WifiManagerImpl implements IWifiManager {

    private AmapWifiListener wifiListener;

    /**
     * Runs on the thread that delivers broadcasts. Reading and converting results is handed off to
     * the executor so the receiver returns quickly.
     */
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                return;
            }
            // "updated" defaults to true when the intent has no extras or lacks the key. Android
            // sets it to false when the scan failed and the results are the previous cached ones.
            final boolean updated = intent.getExtras() == null || intent.getExtras().getBoolean(
                    WifiManager.EXTRA_RESULTS_UPDATED, true);
            SignalExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    List<AmapWifi> amapWifis = getScanResults();
                    // wifiListener is read when the task runs, not when the broadcast arrived, so
                    // a listener swapped in between receives the results. Both a null result and
                    // an empty result are dropped.
                    if (amapWifis != null && amapWifis.size() > 0 && wifiListener != null) {
                        wifiListener.onWifiInfoChanged(amapWifis, updated);
                        IcecreamHostUtils.sendSignal(4L, amapWifis, updated);
                    }
                }
            });

        }
    };

    @Override
    public boolean addWifiChangedListener(AmapWifiListener listener, AmapLooper looper) {
        // The listener is stored before registration, so it remains set even when registering
        // fails and false is returned.
        wifiListener = listener;
        boolean result = false;
        try {
            ((Context) AmapContext.getContext()).registerReceiver(scanReceiver,
                    new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            result = true;
        } catch (Throwable e) {
            ALLog.w("syswifiprd", "", e);
            result = false;
        }
        return result;
    }

    @Override
    public boolean enableWifiAlwaysScan() {
        // The setting is reached through Settings.Global, and this path runs only above API 17.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        try {
            Context context = (Context) AmapContext.getContext();
            ContentResolver resolver = context.getContentResolver();
            // Reads "wifi_scan_always_enabled" by reflection. A non-zero value, meaning it is
            // already on, returns false, so true means this call switched it from 0 to 1. Any
            // exception, including one from a missing setting or a refused write, ends in false.
            int res = (Integer) ReflectUtils.invokeStaticMethod("android.provider.Settings$Global",
                    "getInt", new Object[]{resolver,
                        "wifi_scan_always_enabled"},
                        new Class[]{ContentResolver.class, String.class});
            if (res != 0) {
                return false;
            }
            return (Boolean) ReflectUtils.invokeStaticMethod("android.provider.Settings$Global",
                    "putInt", new Object[]{resolver,
                        "wifi_scan_always_enabled",
                        Integer.valueOf(1)},
                        new Class[]{ContentResolver.class, String.class, int.class});
        } catch (Exception e) {
            ALLog.d(e);
            return false;
        }
    }

    @Override
    public AmapWifi getConnectionInfo() {
        try {
            return CellWifiConverter.getConnectedWifi(SystemServiceHelper.getWifiManager().getConnectionInfo());
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
        }
        return null;
    }

    @Override
    public String getConnectionMacAddress() {
        // Always null; the connected MAC address is never queried.
        return null;
    }

    @Override
    public AmapDhcpInfo getDhcpInfo() {
        try {
            // Copies the raw integer fields as DhcpInfo holds them. Only SecurityException is
            // caught, and null is returned when the service has no DHCP info.
            DhcpInfo dhcpInfo = SystemServiceHelper.getWifiManager().getDhcpInfo();
            if (dhcpInfo != null) {
                AmapDhcpInfo info = new AmapDhcpInfo();
                info.ipAddress = dhcpInfo.ipAddress;
                info.gateway = dhcpInfo.gateway;
                info.netmask = dhcpInfo.netmask;
                info.dns1 = dhcpInfo.dns1;
                info.dns2 = dhcpInfo.dns2;
                info.serverAddress = dhcpInfo.serverAddress;
                info.leaseDuration = dhcpInfo.leaseDuration;
                return info;
            }
        } catch (SecurityException  e) {
            ALLog.w("syswifiprd", "", e);
        }
        return null;
    }

    @Override
    public List<AmapWifi> getScanResults() {
        // Without fine location the result is an empty list, while a failure further down yields
        // null. Callers therefore see two different "no results" values.
        if (!PermissionUtil2.checkPermission(permission.ACCESS_FINE_LOCATION)) {
            ALLog.i("syswifiprd", "getScanResults: no loc permission", true);
            return new ArrayList<AmapWifi>();
        }
        try {
            long stime = System.currentTimeMillis();
            List<ScanResult> scanResults = SystemServiceHelper.getWifiManager().getScanResults();
            long etime = System.currentTimeMillis();
            List<AmapWifi> wifis = CellWifiConverter.getWifis(scanResults);
            long etime3 = System.currentTimeMillis();
            // Times the system call and the conversion separately and bumps one of two counters
            // for each. For example, a 350 ms system call adds to 110161, and an 80 ms conversion
            // adds to 110164.
            UpTunnel.addCount((etime - stime) > 300 ? 110161 : 110162);
            UpTunnel.addCount((etime3 - etime) > 100 ? 110163 : 110164);
            return wifis;
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
        }
        return null;
    }

    @Override
    public int getWifiStandard() {
        try {
            // WifiInfo.getWifiStandard needs API 30 (R). Older releases, no connection info, or a
            // failure all return 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WifiInfo info = SystemServiceHelper.getWifiManager().getConnectionInfo();
                if (info != null) {
                    return info.getWifiStandard();
                }
            }
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
        }
        return 0;
    }

    @Override
    public boolean isScanAlwaysAvailable() {
        // WifiManager.isScanAlwaysAvailable exists from API 18 (JELLY_BEAN_MR2); earlier releases
        // report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                return SystemServiceHelper.getWifiManager().isScanAlwaysAvailable();
            } catch (Exception e) {
                ALLog.w("syswifiprd", "", e);
            }
        }
        return false;
    }

    @Override
    public boolean isWifiEnabled() {
        try {
            return SystemServiceHelper.getWifiManager().isWifiEnabled();
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
        }
        return false;
    }

    @Override
    public boolean removeWifiChangedListener(AmapWifiListener listener) {
        // Unregistering a receiver that is not registered throws, which is caught, so this always
        // returns true.
        try {
            ((Context) AmapContext.getContext()).unregisterReceiver(scanReceiver);
        } catch (Throwable e) {
            ALLog.w("syswifiprd", "", e);
        }
        return true;
    }

    @Override
    public boolean startScan() {
        // Without CHANGE_WIFI_STATE the system is not asked to scan. A true result from startScan
        // means only that the request was accepted, and results arrive later through scanReceiver.
        if (!PermissionUtil2.checkPermission(permission.CHANGE_WIFI_STATE)) {
            ALLog.i("syswifiprd", "startScan: no loc permission", true);
            return false;
        }
        try {
            return SystemServiceHelper.getWifiManager().startScan();
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
        }
        return false;
    }

}
