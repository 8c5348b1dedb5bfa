package com.amap.shiva.crypto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class NetworkUtils {
    public static boolean isWifiConnected(Context context) {
        boolean z = false;
        AppMethodBeat.i(15009);
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == 1) {
            z = true;
        }
        AppMethodBeat.o(15009);
        return z;
    }

    public static boolean isWifiOrNoNetwork(Context context) {
        AppMethodBeat.i(15013);
        String networkType = getNetworkType2(context);
        if (networkType.equalsIgnoreCase("") || networkType.equalsIgnoreCase("WIFI")) {
            AppMethodBeat.o(15013);
            return true;
        }
        AppMethodBeat.o(15013);
        return false;
    }

    public static String getNetworkType2(Context context) {
        AppMethodBeat.i(15025);
        try {
            NetworkInfo ni = getActiveNetworkInfo2(context);
            if (ni == null || !ni.isAvailable() || !ni.isConnected()) {
                AppMethodBeat.o(15025);
                return "UnConnect";
            }
            int type = ni.getType();
            if (type == 1) {
                AppMethodBeat.o(15025);
                return "WIFI";
            } else if (type != 0) {
                AppMethodBeat.o(15025);
                return "Unknown";
            } else {
                switch (((TelephonyManager) context.getSystemService("phone")).getNetworkType()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        AppMethodBeat.o(15025);
                        return "";
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        AppMethodBeat.o(15025);
                        return "";
                    case 13:
                        AppMethodBeat.o(15025);
                        return "";
                    default:
                        AppMethodBeat.o(15025);
                        return "ConnectError";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(15025);
            return "Exception";
        }
    }

    private static NetworkInfo getActiveNetworkInfo2(Context context) {
        AppMethodBeat.i(15001);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        AppMethodBeat.o(15001);
        return activeNetworkInfo;
    }

    private static boolean isNetworkAvailable(Context context) {
        boolean z = false;
        AppMethodBeat.i(15006);
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            z = true;
        }
        AppMethodBeat.o(15006);
        return z;
    }

    private static boolean isMobileConnected(Context context) {
        AppMethodBeat.i(15014);
        boolean z;
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        if (networkInfo == null || !networkInfo.isConnected() || networkInfo.getType() != 0) {
            z = false;
        } else {
            z = true;
        }
        AppMethodBeat.o(15014);
        return z;
    }

    private static String getWifiMacAddress(Context context) {
        AppMethodBeat.i(15016);
        if (context == null) {
            AppMethodBeat.o(15016);
            return null;
        }
        String strMac = null;
        if (isWifiConnected(context)) {
            strMac = getWifiMac(context);
        }
        AppMethodBeat.o(15016);
        return strMac;
    }

    private static String getWifiMac(Context context) {
        AppMethodBeat.i(15017);
        try {
            WifiManager wm = (WifiManager) context.getSystemService("wifi");
            WifiInfo wi = wm.getConnectionInfo();
            if (wm.isWifiEnabled()) {
                String mac = wi.getMacAddress();
                if (mac != null) {
                    mac = mac.replace(":", "-").toLowerCase();
                    AppMethodBeat.o(15017);
                    return mac;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(15017);
        return null;
    }

    private static boolean isWifiNetwork(Context context) {
        AppMethodBeat.i(15019);
        String netType = getNetworkType2(context);
        if (netType.equalsIgnoreCase("WIFI") || netType.equalsIgnoreCase("")) {
            AppMethodBeat.o(15019);
            return true;
        }
        AppMethodBeat.o(15019);
        return false;
    }
}
