/*
 * Answers connectivity questions for the app from the Android ConnectivityManager and
 * TelephonyManager services: whether a usable network is up, whether it is Wi-Fi, which mobile
 * generation is in use, and which operator code the phone reports. Every method first lets the
 * static $ipChange hook take over the call by a per-method key, and otherwise computes the answer
 * itself; each exit is preceded by an AppMethodBeat.o call with the same number given to
 * AppMethodBeat.i on entry, a pairing any new return path must keep. From API 23 (M) on, several
 * checks read the NetworkCapabilities of the active network, and below that they fall back to
 * NetworkInfo. Several methods build on others: isNetworkAvailable calls isNetworkConnected, which
 * picks one of two connectivity checks; getNetworkTypeCode calls getTelephonyNetworkClass; and
 * getNetworkDescription calls getNetworkGenerationName. Most failures are caught and turned into
 * null, false, 0, 99 or "unknown", depending on the method.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.talvovo.nettools.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Holds only static helpers apart from getSimOperator, which is an instance method and so passes
 * this along with its argument when forwarded through $ipChange.
 */
public class NetworkUtils {
    /**
     * Read by every method: each copies it into a local, and when AndroidInstantRuntime.support
     * accepts that local for the method's own string key, the method returns whatever ipc$dispatch
     * yields for that key and its arguments, skipping the code below.
     */
    private static transient IpChange $ipChange;

    /**
     * Returns the active NetworkInfo only when it reports connected, so a non-null result is
     * always connected; a missing service, no active network, a disconnected network or any
     * exception give null.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        AppMethodBeat.i(10220);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1927600922")) {
            NetworkInfo networkInfo = (NetworkInfo) ipChange.ipc$dispatch("-1927600922", new Object[]{context});
            AppMethodBeat.o(10220);
            return networkInfo;
        }
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; a null context throws
            // here and lands in the catch, giving null.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                AppMethodBeat.o(10220);
                return null;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                AppMethodBeat.o(10220);
                return null;
            }
            AppMethodBeat.o(10220);
            return activeNetworkInfo;
        } catch (Exception e) {
            AppMethodBeat.o(10220);
            return null;
        }
    }

    /**
     * Checks connectivity for the application's own context, so callers need no context of their
     * own; the result follows the same flag switch as isNetworkConnected.
     */
    public static boolean isNetworkAvailable() {
        AppMethodBeat.i(10110);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-437405656")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-437405656", new Object[0])).booleanValue();
            AppMethodBeat.o(10110);
            return booleanValue;
        }
        boolean isNetworkConnected = isNetworkConnected(AMapAppGlobal.getApplication().getApplicationContext());
        AppMethodBeat.o(10110);
        return isNetworkConnected;
    }

    /**
     * Picks one of two checks by NetworkStatusControl.getFlag(): a flag of 1 uses the NetworkInfo
     * test, which accepts any connected network type, while any other value uses
     * isNetworkAvailableShowingToast, which limits the accepted types below API 23 and on API 23+
     * needs the INTERNET capability plus one of its listed transports.
     */
    public static boolean isNetworkConnected(Context context) {
        AppMethodBeat.i(10120);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1481669592")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1481669592", new Object[]{context})).booleanValue();
            AppMethodBeat.o(10120);
            return booleanValue;
        } else if (NetworkStatusControl.getFlag() == 1) {
            boolean isConnectedByNetworkInfo = isConnectedByNetworkInfo(context);
            AppMethodBeat.o(10120);
            return isConnectedByNetworkInfo;
        } else {
            // Passing false means makeText is never called on this path, so the Looper requirement
            // of the toast does not apply here.
            boolean isNetworkAvailableShowingToast = isNetworkAvailableShowingToast(context, false);
            AppMethodBeat.o(10120);
            return isNetworkAvailableShowingToast;
        }
    }

    /**
     * Relies on getActiveNetworkInfo, which already returns null for a disconnected network, so
     * the result is true exactly when a connected active NetworkInfo exists.
     */
    public static boolean isConnectedByNetworkInfo(Context context) {
        AppMethodBeat.i(10104);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "609787079")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("609787079", new Object[]{context})).booleanValue();
            AppMethodBeat.o(10104);
            return booleanValue;
        }
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            AppMethodBeat.o(10104);
            return false;
        }
        AppMethodBeat.o(10104);
        return true;
    }

    /**
     * Decides availability in connectedFlag, 1 for usable and 0 otherwise, then optionally shows
     * the network error toast and maps the flag to the boolean result. A null context returns
     * false before any service lookup or toast.
     */
    public static boolean isNetworkAvailableShowingToast(Context context, boolean showToast) {
        int connectedFlag;
        AppMethodBeat.i(10153);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1312928564")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1312928564", new Object[]{context, Boolean.valueOf(showToast)})).booleanValue();
            AppMethodBeat.o(10153);
            return booleanValue;
        } else if (context == null) {
            AppMethodBeat.o(10153);
            return false;
        } else {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Starts true and is cleared only when connectedFlag is 0, so the returned value
                // equals connectedFlag == 1.
                boolean available = true;
                // getActiveNetwork, used in the other branch, exists from API 23; older releases
                // read NetworkInfo, where the state must be exactly CONNECTED, so CONNECTING or
                // SUSPENDED count as unavailable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo == null || NetworkInfo.State.CONNECTED != activeNetworkInfo.getState()) {
                        connectedFlag = 0;
                    } else {
                        int type = activeNetworkInfo.getType();
                        // Any other connected type counts as unavailable.
                        connectedFlag = (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_WIMAX || type == ConnectivityManager.TYPE_BLUETOOTH || type == ConnectivityManager.TYPE_ETHERNET) ? 1 : 0;
                    }
                } else {
                    // If this yields null, the hasCapability call below throws
                    // NullPointerException and the catch returns false, with no toast even when
                    // showToast is true.
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    // The accepted transports are every transport constant from 0 to 6. Having
                    // INTERNET does not mean the network is validated.
                    if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                        connectedFlag = 1;
                    } else {
                        connectedFlag = 0;
                    }
                }
                // The toast text comes from R.string.network_error_message and appears only when
                // the check failed and the caller asked for it; with showToast false the method
                // has no visible effect.
                if (connectedFlag <= 0 && showToast) {
                    // makeText throws on a thread without a
                    // Looper; the catch below then returns false, so a caller passing true should
                    // be on such a thread.
                    Toast.makeText(context, context.getResources().getString(R.string.network_error_message), Toast.LENGTH_SHORT).show();
                }
                if (connectedFlag <= 0) {
                    available = false;
                }
                AppMethodBeat.o(10153);
                return available;
            } catch (Exception e) {
                // Any exception, whether from a null service, a null capabilities object or the
                // toast, returns false and shows nothing further.
                AppMethodBeat.o(10153);
                return false;
            }
        }
    }

    /**
     * Returns the active network's capabilities only on API 23+ and only when they include
     * NET_CAPABILITY_INTERNET, so a non-null result always has INTERNET; older releases, a missing
     * service, missing capabilities or any exception give null.
     */
    public static NetworkCapabilities getActiveNetworkCapabilities(Context context) {
        AppMethodBeat.i(10232);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-909526840")) {
            NetworkCapabilities networkCapabilities = (NetworkCapabilities) ipChange.ipc$dispatch("-909526840", new Object[]{context});
            AppMethodBeat.o(10232);
            return networkCapabilities;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                AppMethodBeat.o(10232);
                return null;
            }
            NetworkCapabilities activeCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (activeCapabilities == null || !activeCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                AppMethodBeat.o(10232);
                return null;
            }
            AppMethodBeat.o(10232);
            return activeCapabilities;
        } catch (Exception e) {
            AppMethodBeat.o(10232);
            return null;
        }
    }

    /**
     * On API 23+ Wi-Fi means the active network has INTERNET, checked inside
     * getActiveNetworkCapabilities, and the Wi-Fi transport; below that it means a connected
     * active NetworkInfo of TYPE_WIFI.
     */
    public static boolean isWifiConnected(Context context) {
        AppMethodBeat.i(10040);
        IpChange ipChange = $ipChange;
        boolean wifi = false;
        if (AndroidInstantRuntime.support(ipChange, "1101766389")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1101766389", new Object[]{context})).booleanValue();
            AppMethodBeat.o(10040);
            return booleanValue;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities activeNetworkCapabilities = getActiveNetworkCapabilities(context);
            if (activeNetworkCapabilities != null && activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                AppMethodBeat.o(10040);
                return true;
            }
            AppMethodBeat.o(10040);
            return false;
        } else {
            NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                AppMethodBeat.o(10040);
                return false;
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                wifi = true;
            }
            AppMethodBeat.o(10040);
            return wifi;
        }
    }

    // 4 is the Wi-Fi code used by the network type methods below
    public static boolean isWifiType(int type) {
        AppMethodBeat.i(10051);
        IpChange ipChange = $ipChange;
        boolean wifi = false;
        if (AndroidInstantRuntime.support(ipChange, "1814128125")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1814128125", new Object[]{Integer.valueOf(type)})).booleanValue();
            AppMethodBeat.o(10051);
            return booleanValue;
        }
        // Only the exact code 4 matches, which suits the codes of getConnectionTypeCode,
        // getNetworkTypeCode and getNetworkCategory but not those of getNetworkClass, where Wi-Fi
        // is 1 and 4 is the catch-all value.
        if (type == 4) {
            wifi = true;
        }
        AppMethodBeat.o(10051);
        return wifi;
    }

    /**
     * Classifies the active network as 1 for Wi-Fi, 3 for non-roaming mobile on UMTS, 2 for a
     * GPRS, CDMA or EDGE subtype and 4 for anything else; 0 means no context, no service or no
     * active NetworkInfo. Connected state is not checked, so an active but disconnected network is
     * still classified.
     */
    public static int getNetworkClass(Context context) {
        NetworkInfo activeNetworkInfo;
        AppMethodBeat.i(10210);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2107324438")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("2107324438", new Object[]{context})).intValue();
            AppMethodBeat.o(10210);
            return intValue;
        } else if (context == null) {
            AppMethodBeat.o(10210);
            return 0;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            // "phone" is Context.TELEPHONY_SERVICE; both services must exist even for a Wi-Fi
            // answer, so a device without a telephony service returns 0 while on Wi-Fi.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (connectivityManager == null || telephonyManager == null) {
                AppMethodBeat.o(10210);
                return 0;
            }
            try {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
                activeNetworkInfo = null;
            }
            if (activeNetworkInfo == null) {
                AppMethodBeat.o(10210);
                return 0;
            }
            try {
                int type = activeNetworkInfo.getType();
                int subtype = activeNetworkInfo.getSubtype();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    AppMethodBeat.o(10210);
                    return 1;
                } else if (type == ConnectivityManager.TYPE_MOBILE && subtype == TelephonyManager.NETWORK_TYPE_UMTS && !telephonyManager.isNetworkRoaming()) {
                    AppMethodBeat.o(10210);
                    return 3;
                } else if (subtype == TelephonyManager.NETWORK_TYPE_GPRS || subtype == TelephonyManager.NETWORK_TYPE_CDMA || subtype == TelephonyManager.NETWORK_TYPE_EDGE) {
                    AppMethodBeat.o(10210);
                    return 2;
                } else {
                    AppMethodBeat.o(10210);
                    return 4;
                }
            } catch (Throwable e) {
                AppMethodBeat.o(10210);
                return 4;
            }
        }
    }

    /**
     * Returns 4 for Wi-Fi, 6 for cellular, 100 for an active network that lacks INTERNET on API
     * 23+ or is not connected below it, and 0 for no context, no service, no active network, other
     * transports or any exception, which is also printed.
     */
    public static int getConnectionTypeCode(Context context) {
        AppMethodBeat.i(10178);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "815240156")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("815240156", new Object[]{context})).intValue();
            AppMethodBeat.o(10178);
            return intValue;
        } else if (context == null) {
            AppMethodBeat.o(10178);
            return 0;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                AppMethodBeat.o(10178);
                return 0;
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    if (networkCapabilities != null) {
                        // INTERNET is tested before the transports, so a Wi-Fi network without
                        // INTERNET gives 100, not 4; Wi-Fi is tested before cellular, so a network
                        // with both transports gives 4.
                        if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            AppMethodBeat.o(10178);
                            return 100;
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            AppMethodBeat.o(10178);
                            return 4;
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            AppMethodBeat.o(10178);
                            return 6;
                        }
                    }
                    AppMethodBeat.o(10178);
                    return 0;
                }
                // Below API 23 the cases split differently: a null NetworkInfo is 0, while one
                // that exists but is not connected is 100.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null) {
                    AppMethodBeat.o(10178);
                    return 0;
                } else if (!networkInfo.isConnected()) {
                    AppMethodBeat.o(10178);
                    return 100;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    AppMethodBeat.o(10178);
                    return 4;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    AppMethodBeat.o(10178);
                    return 6;
                } else {
                    AppMethodBeat.o(10178);
                    return 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppMethodBeat.o(10178);
                return 0;
            }
        }
    }

    /**
     * Returns 4 for Wi-Fi, the generation from getMobileNetworkGeneration for mobile, and 0
     * otherwise; the generations computed there stop at 3, so a 4 here means Wi-Fi. It uses
     * NetworkInfo on every API level and does not check connected state for Wi-Fi.
     */
    public static int getNetworkCategory(Context context) {
        NetworkInfo networkInfo;
        AppMethodBeat.i(10236);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "98551804")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("98551804", new Object[]{context})).intValue();
            AppMethodBeat.o(10236);
            return intValue;
        } else if (context == null) {
            AppMethodBeat.o(10236);
            return 0;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                AppMethodBeat.o(10236);
                return 0;
            }
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
                networkInfo = null;
            }
            if (networkInfo == null) {
                AppMethodBeat.o(10236);
                return 0;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                AppMethodBeat.o(10236);
                return 4;
            } else {
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    int mobileNetworkGeneration = getMobileNetworkGeneration(context, networkInfo);
                    AppMethodBeat.o(10236);
                    return mobileNetworkGeneration;
                }
                AppMethodBeat.o(10236);
                return 0;
            }
        }
    }

    /**
     * Maps TelephonyManager.getNetworkType() to 1 for 2G types, 2 for 3G types and 3 for LTE; the
     * network type comes from the telephony service, and networkInfo is consulted only for types
     * outside those lists.
     */
    public static int getMobileNetworkGeneration(Context context, NetworkInfo networkInfo) {
        AppMethodBeat.i(10246);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1850852378")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-1850852378", new Object[]{context, networkInfo})).intValue();
            AppMethodBeat.o(10246);
            return intValue;
        } else if (context == null) {
            AppMethodBeat.o(10246);
            return 0;
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (telephonyManager == null) {
                AppMethodBeat.o(10246);
                return 0;
            }
            try {
                switch (telephonyManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        AppMethodBeat.o(10246);
                        return 1;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        AppMethodBeat.o(10246);
                        return 2;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        AppMethodBeat.o(10246);
                        return 3;
                    // NR is not listed above, so an NR network type lands here and yields 0 unless
                    // a connected networkInfo has the subtype name TD-SCDMA, WCDMA or CDMA2000,
                    // matched ignoring case, which gives 2. Example: an unlisted type with subtype
                    // name "wcdma" gives 2.
                    default:
                        if (networkInfo != null && networkInfo.isConnected()) {
                            String subtypeName = networkInfo.getSubtypeName();
                            if ("TD-SCDMA".equalsIgnoreCase(subtypeName) || "WCDMA".equalsIgnoreCase(subtypeName) || "CDMA2000".equalsIgnoreCase(subtypeName)) {
                                AppMethodBeat.o(10246);
                                return 2;
                            }
                        }
                        AppMethodBeat.o(10246);
                        return 0;
                }
            } catch (Exception e) {
                AppMethodBeat.o(10246);
                return 0;
            }
        }
    }

    /**
     * Same lists as getMobileNetworkGeneration plus 5 for NR, but unlisted types, a missing
     * telephony service and exceptions give 99 instead of 0; only a null context gives 0. It never
     * checks whether a mobile network is actually active.
     */
    public static int getTelephonyNetworkClass(Context context) {
        AppMethodBeat.i(10192);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1382574609")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("1382574609", new Object[]{context})).intValue();
            AppMethodBeat.o(10192);
            return intValue;
        } else if (context == null) {
            AppMethodBeat.o(10192);
            return 0;
        } else {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                if (telephonyManager == null) {
                    AppMethodBeat.o(10192);
                    return 99;
                }
                // The groups match those of getMobileNetworkGeneration, so 1 to 3 agree between
                // the two methods; only the NR case and the fallback value differ.
                switch (telephonyManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        AppMethodBeat.o(10192);
                        return 1;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        AppMethodBeat.o(10192);
                        return 2;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        AppMethodBeat.o(10192);
                        return 3;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        AppMethodBeat.o(10192);
                        return 5;
                    default:
                        AppMethodBeat.o(10192);
                        return 99;
                }
            } catch (Exception e) {
                AppMethodBeat.o(10192);
                return 99;
            }
        }
    }

    /**
     * Like getConnectionTypeCode, but a cellular network is refined through
     * getTelephonyNetworkClass into 1, 2, 3, 5 or 99. Wi-Fi stays 4 and no INTERNET or not
     * connected stays 100, values that method never returns, so each code keeps one meaning.
     * Example: an API 23+ device on LTE with INTERNET gives 3.
     */
    public static int getNetworkTypeCode(Context context) {
        AppMethodBeat.i(10093);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "93224004")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("93224004", new Object[]{context})).intValue();
            AppMethodBeat.o(10093);
            return intValue;
        } else if (context == null) {
            AppMethodBeat.o(10093);
            return 0;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                AppMethodBeat.o(10093);
                return 0;
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    if (networkCapabilities != null) {
                        if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            AppMethodBeat.o(10093);
                            return 100;
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            AppMethodBeat.o(10093);
                            return 4;
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            // getTelephonyNetworkClass handles its own exceptions, so telephony
                            // failures surface here as 99, not as the 0 of the outer catch.
                            int telephonyNetworkClass = getTelephonyNetworkClass(context);
                            AppMethodBeat.o(10093);
                            return telephonyNetworkClass;
                        }
                    }
                    AppMethodBeat.o(10093);
                    return 0;
                }
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null) {
                    AppMethodBeat.o(10093);
                    return 0;
                } else if (!networkInfo.isConnected()) {
                    AppMethodBeat.o(10093);
                    return 100;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    AppMethodBeat.o(10093);
                    return 4;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    int mobileNetworkClass = getTelephonyNetworkClass(context);
                    AppMethodBeat.o(10093);
                    return mobileNetworkClass;
                }
            } catch (Exception e) {
            }
            // Reached after an exception or, below API 23, a connected type other than Wi-Fi or
            // mobile; both give 0, and the exception is dropped without logging.
            AppMethodBeat.o(10093);
            return 0;
        }
    }

    /**
     * Builds a display label: "无网" when there is no connected active network, "WiFi" for Wi-Fi,
     * the generation name for mobile and "未知网络" for any other type. It uses NetworkInfo on every
     * API level.
     */
    public static String getNetworkDescription(Context context) {
        String description;
        AppMethodBeat.i(10065);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-730745713")) {
            String str = (String) ipChange.ipc$dispatch("-730745713", new Object[]{context});
            AppMethodBeat.o(10065);
            return str;
        }
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            AppMethodBeat.o(10065);
            return "无网";
        } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            description = "WiFi";
            AppMethodBeat.o(10065);
            return description;
        } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // A missing telephony service passes null, which getNetworkGenerationName turns into
            // "unknown".
            description = getNetworkGenerationName((TelephonyManager) context.getSystemService("phone"));
            AppMethodBeat.o(10065);
            return description;
        } else {
            description = "未知网络";
            AppMethodBeat.o(10065);
            return description;
        }
    }

    /**
     * Maps the telephony network type to "2G" through "5G" using the same groups as
     * getTelephonyNetworkClass; a null manager or an exception gives "unknown".
     */
    public static String getNetworkGenerationName(TelephonyManager telephonyManager) {
        AppMethodBeat.i(10073);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-766674684")) {
            String str = (String) ipChange.ipc$dispatch("-766674684", new Object[]{telephonyManager});
            AppMethodBeat.o(10073);
            return str;
        } else if (telephonyManager == null) {
            AppMethodBeat.o(10073);
            return "unknown";
        } else {
            try {
                switch (telephonyManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        AppMethodBeat.o(10073);
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        AppMethodBeat.o(10073);
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        AppMethodBeat.o(10073);
                        return "4G";
                    case TelephonyManager.NETWORK_TYPE_NR:
                        AppMethodBeat.o(10073);
                        return "5G";
                    default:
                        // Appends the raw type number for unlisted types, reading getNetworkType()
                        // a second time. Example: NETWORK_TYPE_UNKNOWN, which is 0, gives "未知网络
                        // 0".
                        String unknownName = "未知网络 " + telephonyManager.getNetworkType();
                        AppMethodBeat.o(10073);
                        return unknownName;
                }
            } catch (Exception e) {
                AppMethodBeat.o(10073);
                return "unknown";
            }
        }
    }

    /**
     * Returns the numeric operator string from getNetworkOperator, but only while the SIM state is
     * READY; a null context, a missing service or any other SIM state gives an empty string. No
     * exception is caught here.
     */
    public String getSimOperator(Context context) {
        AppMethodBeat.i(10010);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1283221420")) {
            String str = (String) ipChange.ipc$dispatch("-1283221420", new Object[]{this, context});
            AppMethodBeat.o(10010);
            return str;
        } else if (context == null) {
            AppMethodBeat.o(10010);
            return "";
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (telephonyManager == null || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                AppMethodBeat.o(10010);
                return "";
            }
            String networkOperator = telephonyManager.getNetworkOperator();
            AppMethodBeat.o(10010);
            return networkOperator;
        }
    }

    /**
     * Turns the same operator string into one of three fixed operator labels when it matches a
     * listed code; an empty or unlisted code, a SIM that is not READY, a missing service or a null
     * context gives an empty string.
     */
    public static String getOperatorName(Context context) {
        AppMethodBeat.i(10030);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2083181573")) {
            String str = (String) ipChange.ipc$dispatch("2083181573", new Object[]{context});
            AppMethodBeat.o(10030);
            return str;
        }
        // Starts empty and is replaced only on a listed code, so every non-matching path returns
        // this empty string.
        String operatorName = "";
        if (context == null) {
            AppMethodBeat.o(10030);
            return operatorName;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager == null || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            AppMethodBeat.o(10030);
            return operatorName;
        }
        String networkOperator = telephonyManager.getNetworkOperator();
        if (TextUtils.isEmpty(networkOperator)) {
            AppMethodBeat.o(10030);
            return operatorName;
        }
        // Each group lists the code strings that share one label, and matching is exact. Example:
        // "46006" picks the first label, while "46008" matches no group and the result stays
        // empty.
        if ("46001".equals(networkOperator) || "46006".equals(networkOperator) || "46009".equals(networkOperator)) {
            operatorName = "中国联通";
        } else if ("46000".equals(networkOperator) || "46002".equals(networkOperator) || "46004".equals(networkOperator) || "46007".equals(networkOperator)) {
            operatorName = "中国移动";
        } else if ("46003".equals(networkOperator) || "46005".equals(networkOperator) || "46011".equals(networkOperator)) {
            operatorName = "中国电信";
        }
        AppMethodBeat.o(10030);
        return operatorName;
    }
}
