/*
 * Reports the current connection kind from ConnectivityManager's active network, and reads the
 * Wi-Fi MAC address while Wi-Fi is connected. The connection checks all read from
 * getActiveNetworkInfo2. The boolean helpers test connected state and type directly, while
 * getNetworkType2 maps the state to a label string, and isWifiOrNoNetwork and isWifiNetwork
 * compare against those labels. getNetworkType2 catches exceptions and returns "Exception"; the
 * helpers that call getActiveNetworkInfo2 directly do not catch.
 */
package com.amap.shiva.crypto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class NetworkUtils {
    /**
     * Returns true only for a connected active network of TYPE_WIFI. With no active network it
     * returns false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean z = false;
        AppMethodBeat.i(15009);
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            z = true;
        }
        AppMethodBeat.o(15009);
        return z;
    }

    /**
     * Matches either "WIFI" or the empty label that getNetworkType2 returns for the listed mobile
     * radio types. "UnConnect", "Unknown", "ConnectError" and "Exception" all give false.
     */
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

    /**
     * Labels are chosen in this order: no active network, or one that is not available or not
     * connected, gives "UnConnect"; Wi-Fi gives "WIFI"; any type other than mobile gives
     * "Unknown"; mobile is then classified by its telephony radio type. For example, a connected
     * mobile network on a radio type not listed below falls to default and returns "ConnectError".
     */
    public static String getNetworkType2(Context context) {
        AppMethodBeat.i(15025);
        try {
            NetworkInfo ni = getActiveNetworkInfo2(context);
            if (ni == null || !ni.isAvailable() || !ni.isConnected()) {
                AppMethodBeat.o(15025);
                return "UnConnect";
            }
            int type = ni.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                AppMethodBeat.o(15025);
                return "WIFI";
            } else if (type != ConnectivityManager.TYPE_MOBILE) {
                AppMethodBeat.o(15025);
                return "Unknown";
            } else {
                // All three groups of listed radio types return the same empty string, so only
                // radio types that are not listed reach default.
                switch (((TelephonyManager) context.getSystemService("phone")).getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        AppMethodBeat.o(15025);
                        return "";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        AppMethodBeat.o(15025);
                        return "";
                    case TelephonyManager.NETWORK_TYPE_LTE:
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

    /**
     * Needs a non-null context. getActiveNetworkInfo returns null when there is no default
     * network, and each caller checks for that.
     */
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
        if (networkInfo == null || !networkInfo.isConnected() || networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
            z = false;
        } else {
            z = true;
        }
        AppMethodBeat.o(15014);
        return z;
    }

    /**
     * A null context returns null. Otherwise the MAC is read only while the active network is
     * connected Wi-Fi; in every other case the result is null.
     */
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

    /**
     * Returns null when Wi-Fi is disabled, when no MAC is reported, or when any step throws. For
     * example, "AA:BB:CC:00:11:22" becomes "aa-bb-cc-00-11-22".
     */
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

    /**
     * Tests the same two labels as isWifiOrNoNetwork, so both methods give the same result for the
     * same state.
     */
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
