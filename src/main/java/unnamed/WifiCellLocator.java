package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the Wi-Fi access points and cells around the phone for the location SDK. Wi-Fi scans
 * run only between startWifiScan and stopWifiScan; the logs are JSON arrays of what was seen last.
 */
public class WifiCellLocator {
    private static transient IpChange $ipChange;
    private final Context context;
    private boolean wifiScanning;
    private boolean updating;

    public WifiCellLocator(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void startWifiScan() {
        AppMethodBeat.i(53901);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1240514291")) {
            change.ipc$dispatch("-1240514291", new Object[]{this});
            AppMethodBeat.o(53901);
            return;
        }
        WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            try {
                wifiManager.startScan();
                this.wifiScanning = true;
            } catch (SecurityException e) {
                this.wifiScanning = false;
            }
        }
        AppMethodBeat.o(53901);
    }

    public void stopWifiScan() {
        AppMethodBeat.i(53902);
        this.wifiScanning = false;
        AppMethodBeat.o(53902);
    }

    public void startLocationUpdates() {
        AppMethodBeat.i(53903);
        this.updating = true;
        AppMethodBeat.o(53903);
    }

    public void stopLocationUpdates() {
        AppMethodBeat.i(53904);
        this.updating = false;
        AppMethodBeat.o(53904);
    }

    /**
     * Runs the commands of the given object: "wifiScan" true or false starts or stops Wi-Fi scans,
     * "locationUpdates" true or false starts or stops updates. Returns whether any was run.
     */
    public boolean executeCommands(JSONObject commands) {
        AppMethodBeat.i(53905);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1380934431")) {
            boolean result = ((Boolean) change.ipc$dispatch("1380934431", new Object[]{this, commands})).booleanValue();
            AppMethodBeat.o(53905);
            return result;
        }
        boolean ran = false;
        if (commands != null && commands.has("wifiScan")) {
            if (commands.optBoolean("wifiScan")) {
                startWifiScan();
            } else {
                stopWifiScan();
            }
            ran = true;
        }
        if (commands != null && commands.has("locationUpdates")) {
            if (commands.optBoolean("locationUpdates")) {
                startLocationUpdates();
            } else {
                stopLocationUpdates();
            }
            ran = true;
        }
        AppMethodBeat.o(53905);
        return ran;
    }

    /** The access points of the last scan as [{"bssid","ssid","level"}], or "[]" without permission. */
    public String getWifiLog() {
        AppMethodBeat.i(53906);
        JSONArray array = new JSONArray();
        WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        try {
            List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
            if (results != null) {
                for (ScanResult result : results) {
                    JSONObject item = new JSONObject();
                    item.put("bssid", result.BSSID);
                    item.put("ssid", result.SSID);
                    item.put("level", result.level);
                    array.put(item);
                }
            }
        } catch (SecurityException | JSONException e) {
        }
        AppMethodBeat.o(53906);
        return array.toString();
    }

    /** The cells around as [{"type","registered","time"}], or "[]" without permission. */
    @SuppressLint("MissingPermission")
    public String getCellsLog() {
        AppMethodBeat.i(53907);
        JSONArray array = new JSONArray();
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            List<CellInfo> cells = telephonyManager == null ? null : telephonyManager.getAllCellInfo();
            if (cells != null) {
                for (CellInfo cell : cells) {
                    JSONObject item = new JSONObject();
                    item.put("type", cell.getClass().getSimpleName());
                    item.put("registered", cell.isRegistered());
                    item.put("time", cell.getTimeStamp());
                    array.put(item);
                }
            }
        } catch (SecurityException | JSONException e) {
        }
        AppMethodBeat.o(53907);
        return array.toString();
    }
}
