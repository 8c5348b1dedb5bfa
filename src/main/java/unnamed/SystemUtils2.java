/*
 * Static helpers report facts about the app and device: this app's metadata id and
 * signing-certificate SHA1, package uids, running tasks and services, emulator and root
 * heuristics, and key strings read from serverkey. Every method first asks
 * AndroidInstantRuntime.support whether $ipChange handles its key; if so, the arguments go to
 * ipc$dispatch and its result replaces the body. AppMethodBeat.i and AppMethodBeat.o with the same
 * number bracket every exit, so any new return path needs its own o call. Costly answers are kept
 * in shared static fields: signatureSha1Cache, emulatorScore, emulatorCache and rootState.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.server.aos.serverkey;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class SystemUtils2 {
    private static transient IpChange $ipChange;
    public static boolean flagA;
    public static boolean flagB;
    public static boolean flagC;
    public static boolean flagD;
    /** A navigation start waits for the order's AJX page to come back (Ajx3Page.resume starts it). */
    public static boolean needStartNavi;
    public static boolean flagH;
    public static boolean flagL;
    /** getCurrentTimestamp counts from the upgrade check's server time instead of the wall clock. */
    public static boolean useServerTime;
    /** Set when the app goes to the background while navigation is on. */
    public static boolean naviEnabledInBackground;
    /**
     * Boxed so that null means isEmulatorCached has not computed yet; once set it is never
     * recomputed.
     */
    public static Boolean emulatorCache;
    /**
     * Null or empty makes getSignatureSha1 compute again, so a null hash leaves it empty and the
     * lookup repeats on every call.
     */
    public static String signatureSha1Cache;
    /**
     * -1 means not yet checked; isRooted stores 1 when it finds an su file and 0 otherwise, after
     * which its answer is fixed.
     */
    public static int rootState = -1;
    /**
     * -1 means not yet scored; isEmulator stores the non-negative total once and later calls only
     * compare it with 3.
     */
    public static int emulatorScore = -1;
    public static String textCache = "";
    public static int countOne = 1;

    public SystemUtils2() {
    }

    /**
     * Reads a string from this app's own manifest metadata, keyed PLAYGROUND_APPLICATION_ID.
     */
    public static String getApplicationId() {
        AppMethodBeat.i(96554);
        if (AndroidInstantRuntime.support($ipChange, "195915246")) {
            String str = (String) $ipChange.ipc$dispatch("195915246", new Object[0]);
            AppMethodBeat.o(96554);
            return str;
        }
        try {
            // Bundle.getString gives null when the key is absent, while a missing package or a
            // null ApplicationInfo gives an empty string.
            ApplicationInfo applicationInfo = AMapAppGlobal.getApplication().getPackageManager().getApplicationInfo(AMapAppGlobal.getApplication().getPackageName(), 128);
            if (applicationInfo != null) {
                String str2 = applicationInfo.metaData.getString("PLAYGROUND_APPLICATION_ID");
                AppMethodBeat.o(96554);
                return str2;
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppMethodBeat.o(96554);
            return "";
        }
        AppMethodBeat.o(96554);
        return "";
    }

    public static String getSignatureSha1(Context context) {
        AppMethodBeat.i(96559);
        if (AndroidInstantRuntime.support($ipChange, "1580266745")) {
            String str = (String) $ipChange.ipc$dispatch("1580266745", new Object[]{context});
            AppMethodBeat.o(96559);
            return str;
        }
        // Computed lazily for this app's own package and reused afterwards; once the cache holds a
        // value the context argument is not used.
        if (TextUtils.isEmpty(signatureSha1Cache)) {
            signatureSha1Cache = getSignatureHash(context, context.getPackageName(), "SHA1");
        }
        String str2 = signatureSha1Cache;
        AppMethodBeat.o(96559);
        return str2;
    }

    /**
     * Looks up the uid the system assigned to an installed package.
     */
    public static int getPackageUid(Context context, String str) {
        AppMethodBeat.i(96555);
        if (AndroidInstantRuntime.support($ipChange, "-1120158910")) {
            int intValue = ((Integer) $ipChange.ipc$dispatch("-1120158910", new Object[]{context, str})).intValue();
            AppMethodBeat.o(96555);
            return intValue;
        }
        try {
            // Any exception from the lookup, not only a missing package, maps to -1, the same
            // value returned when no info comes back.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(str, 0);
            if (applicationInfo != null) {
                int i = applicationInfo.uid;
                AppMethodBeat.o(96555);
                return i;
            }
        } catch (Exception e) {
            AppMethodBeat.o(96555);
            return -1;
        }
        AppMethodBeat.o(96555);
        return -1;
    }

    public static String getRsaPublicKey() {
        AppMethodBeat.i(96572);
        if (AndroidInstantRuntime.support($ipChange, "1214392649")) {
            String str = (String) $ipChange.ipc$dispatch("1214392649", new Object[0]);
            AppMethodBeat.o(96572);
            return str;
        }
        // Delegates unchanged to serverkey with no caching here, so each call goes to serverkey
        // again.
        String rSAPublicKey = serverkey.getRSAPublicKey();
        AppMethodBeat.o(96572);
        return rSAPublicKey;
    }

    public static String getRequestSignSalt() {
        AppMethodBeat.i(96574);
        if (AndroidInstantRuntime.support($ipChange, "2120235942")) {
            String str = (String) $ipChange.ipc$dispatch("2120235942", new Object[0]);
            AppMethodBeat.o(96574);
            return str;
        }
        String requestSignSalt = serverkey.getRequestSignSalt();
        AppMethodBeat.o(96574);
        return requestSignSalt;
    }

    /**
     * Hashes one signing certificate with the named MessageDigest algorithm and renders the digest
     * as lowercase hex, two digits per byte, so SHA1 yields 40 characters.
     */
    public static String hashSignature(Signature signature, String str) {
        AppMethodBeat.i(96567);
        if (AndroidInstantRuntime.support($ipChange, "-1967245393")) {
            String str2 = (String) $ipChange.ipc$dispatch("-1967245393", new Object[]{signature, str});
            AppMethodBeat.o(96567);
            return str2;
        }
        // The digest covers the certificate's encoded bytes from toByteArray.
        byte[] byteArray = signature.toByteArray();
        // Returned unchanged when the algorithm name is unknown, so callers get "error!" instead
        // of null or an exception.
        String str3 = "error!";
        try {
            MessageDigest instance = MessageDigest.getInstance(str);
            if (instance != null) {
                byte[] digest = instance.digest(byteArray);
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Precedence makes this (b & 255) | 256: the mask turns the signed byte into
                    // 0..255 and bit 8 forces three hex digits, of which the last two are kept.
                    // For example b = -1 gives 511, "1ff", "ff"; b = 10 gives 266, "10a", "0a".
                    sb.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
                }
                str3 = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(96567);
        return str3;
    }

    /**
     * Returns the certificates that signed the given package, or null when the package is not
     * installed.
     */
    public static Signature[] getPackageSignatures(Context context, String str) {
        Signature[] apkContentsSigners;
        AppMethodBeat.i(96564);
        if (AndroidInstantRuntime.support($ipChange, "800270808")) {
            Signature[] signatureArr = (Signature[]) $ipChange.ipc$dispatch("800270808", new Object[]{context, str});
            AppMethodBeat.o(96564);
            return signatureArr;
        }
        try {
            // From API 28 (P) the signers come from SigningInfo's APK content signers; earlier
            // releases read the older signatures field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SigningInfo signingInfo = context.getPackageManager().getPackageInfo(str, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                apkContentsSigners = signingInfo.getApkContentsSigners();
            } else {
                apkContentsSigners = context.getPackageManager().getPackageInfo(str, PackageManager.GET_SIGNATURES).signatures;
            }
            AppMethodBeat.o(96564);
            return apkContentsSigners;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            AppMethodBeat.o(96564);
            return null;
        }
    }

    /**
     * Combines getPackageSignatures and hashSignature for any installed package; getSignatureSha1
     * calls it with this app's own package name.
     */
    public static String getSignatureHash(Context context, String str, String str2) {
        AppMethodBeat.i(96561);
        if (AndroidInstantRuntime.support($ipChange, "593886996")) {
            String str3 = (String) $ipChange.ipc$dispatch("593886996", new Object[]{context, str, str2});
            AppMethodBeat.o(96561);
            return str3;
        }
        String str4 = null;
        // Only the first signer is hashed, and only when the algorithm name is exactly "SHA1"; any
        // other name loops through every signer and leaves str4 null.
        for (Signature signature : getPackageSignatures(context, str)) {
            if ("SHA1".equals(str2)) {
                str4 = hashSignature(signature, "SHA1");
                break;
            }
        }
        AppMethodBeat.o(96561);
        return str4;
    }

    public static String getHostTravel() {
        AppMethodBeat.i(96576);
        if (AndroidInstantRuntime.support($ipChange, "-2023479806")) {
            String str = (String) $ipChange.ipc$dispatch("-2023479806", new Object[0]);
            AppMethodBeat.o(96576);
            return str;
        }
        // Pass-through to serverkey, like the other key getters in this class.
        String hostTravel = serverkey.getHostTravel();
        AppMethodBeat.o(96576);
        return hostTravel;
    }

    public static String getYyEid() {
        AppMethodBeat.i(96569);
        if (AndroidInstantRuntime.support($ipChange, "1949092387")) {
            String str = (String) $ipChange.ipc$dispatch("1949092387", new Object[0]);
            AppMethodBeat.o(96569);
            return str;
        }
        String yYEid = serverkey.getYYEid();
        AppMethodBeat.o(96569);
        return yYEid;
    }

    public static String getYyEidAlt() {
        AppMethodBeat.i(96578);
        if (AndroidInstantRuntime.support($ipChange, "1787962150")) {
            String str = (String) $ipChange.ipc$dispatch("1787962150", new Object[0]);
            AppMethodBeat.o(96578);
            return str;
        }
        // Reads the same serverkey.getYYEid value as getYyEid, under its own dispatch key.
        String yYEid = serverkey.getYYEid();
        AppMethodBeat.o(96578);
        return yYEid;
    }

    public static boolean isPackageRunning(Context context, String str) {
        AppMethodBeat.i(96556);
        if (AndroidInstantRuntime.support($ipChange, "174511543")) {
            boolean booleanValue = ((Boolean) $ipChange.ipc$dispatch("174511543", new Object[]{context, str})).booleanValue();
            AppMethodBeat.o(96556);
            return booleanValue;
        }
        // Looks at up to 100 running tasks; a task counts when either its top activity or its base
        // activity belongs to the given package.
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(100);
        if (runningTasks.size() <= 0) {
            AppMethodBeat.o(96556);
            return false;
        }
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
            if (runningTaskInfo.topActivity.getPackageName().equals(str) || runningTaskInfo.baseActivity.getPackageName().equals(str)) {
                AppMethodBeat.o(96556);
                return true;
            }
        }
        AppMethodBeat.o(96556);
        return false;
    }

    // Scores build properties, GL renderer and BlueStacks folder; a score above 3 counts as emulator.
    public static boolean isEmulator() {
        AppMethodBeat.i(96583);
        if (AndroidInstantRuntime.support($ipChange, "-930535316")) {
            boolean booleanValue = ((Boolean) $ipChange.ipc$dispatch("-930535316", new Object[0])).booleanValue();
            AppMethodBeat.o(96583);
            return booleanValue;
        }
        // The checks run only on the first call; afterwards only the cached total is compared.
        if (emulatorScore < 0) {
            int score;
            // Each property group adds at most 1, so the seven Build checks reach at most 7. Four
            // matching groups, e.g. PRODUCT, BRAND, DEVICE and HARDWARE, give 4 and pass the
            // threshold, while three give 3 and do not.
            if (Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("Andy") || Build.PRODUCT.contains("ttVM_Hdragon")
                    || Build.PRODUCT.contains("google_sdk") || Build.PRODUCT.contains("Droid4X") || Build.PRODUCT.contains("nox")
                    || Build.PRODUCT.contains("sdk_x86") || Build.PRODUCT.contains("sdk_google") || Build.PRODUCT.contains("vbox86p")) {
                score = 1;
            } else {
                score = 0;
            }
            if (Build.MANUFACTURER.equals("unknown") || Build.MANUFACTURER.equals("Genymotion") || Build.MANUFACTURER.contains("Andy")
                    || Build.MANUFACTURER.contains("MIT") || Build.MANUFACTURER.contains("nox") || Build.MANUFACTURER.contains("TiantianVM")) {
                score++;
            }
            if (Build.BRAND.equals("generic") || Build.BRAND.equals("generic_x86") || Build.BRAND.equals("TTVM") || Build.BRAND.contains("Andy")) {
                score++;
            }
            if (Build.DEVICE.contains("generic") || Build.DEVICE.contains("generic_x86") || Build.DEVICE.contains("Andy")
                    || Build.DEVICE.contains("ttVM_Hdragon") || Build.DEVICE.contains("Droid4X") || Build.DEVICE.contains("nox")
                    || Build.DEVICE.contains("generic_x86_64") || Build.DEVICE.contains("vbox86p")) {
                score++;
            }
            if (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk") || Build.MODEL.contains("Droid4X")
                    || Build.MODEL.contains("TiantianVM") || Build.MODEL.contains("Andy")
                    || Build.MODEL.equals("Android SDK built for x86_64") || Build.MODEL.equals("Android SDK built for x86")) {
                score++;
            }
            if (Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("vbox86") || Build.HARDWARE.contains("nox")
                    || Build.HARDWARE.contains("ttVM_x86")) {
                score++;
            }
            if (Build.FINGERPRINT.contains("generic/sdk/generic") || Build.FINGERPRINT.contains("generic_x86/sdk_x86/generic_x86")
                    || Build.FINGERPRINT.contains("Andy") || Build.FINGERPRINT.contains("ttVM_Hdragon")
                    || Build.FINGERPRINT.contains("generic_x86_64") || Build.FINGERPRINT.contains("generic/google_sdk/generic")
                    || Build.FINGERPRINT.contains("vbox86p") || Build.FINGERPRINT.contains("generic/vbox86p/vbox86p")) {
                score++;
            }
            // A failure of this probe is printed and skipped, leaving the score from the Build
            // checks as it was.
            try {
                String glGetString = GLES20.glGetString(7937);
                if (glGetString != null && (glGetString.contains("Bluestacks") || glGetString.contains("Translator"))) {
                    // Weighted 10 so that this match alone exceeds the threshold of 3.
                    score += 10;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Looks for a windows/BstSharedFolder directory under external storage; like the
                // renderer check, a hit alone decides the result.
                if (new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + "windows" + File.separatorChar + "BstSharedFolder").exists()) {
                    score += 10;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            emulatorScore = score;
        }
        boolean isEmulator = emulatorScore > 3;
        AppMethodBeat.o(96583);
        return isEmulator;
    }

    /**
     * Second cache layer over isEmulator for callers holding a Context.
     */
    public static final boolean isEmulatorCached(Context context) {
        AppMethodBeat.i(96582);
        if (AndroidInstantRuntime.support($ipChange, "-343136156")) {
            boolean booleanValue = ((Boolean) $ipChange.ipc$dispatch("-343136156", new Object[]{context})).booleanValue();
            AppMethodBeat.o(96582);
            return booleanValue;
        }
        // The first result, or FALSE if anything throws, is kept for the rest of the process.
        if (emulatorCache == null) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse("tel:123456"));
                intent.setAction("android.intent.action.DIAL");
                emulatorCache = Boolean.valueOf(isEmulator());
            } catch (Exception e) {
                e.printStackTrace();
                emulatorCache = Boolean.FALSE;
            }
        }
        boolean booleanValue2 = emulatorCache.booleanValue();
        AppMethodBeat.o(96582);
        return booleanValue2;
    }

    /**
     * Tells whether any running service belongs to the given uid, for example one obtained from
     * getPackageUid.
     */
    public static boolean isServiceUidRunning(Context context, int i) {
        AppMethodBeat.i(96557);
        if (AndroidInstantRuntime.support($ipChange, "-762596020")) {
            boolean booleanValue = ((Boolean) $ipChange.ipc$dispatch("-762596020", new Object[]{context, Integer.valueOf(i)})).booleanValue();
            AppMethodBeat.o(96557);
            return booleanValue;
        }
        // Scans up to 200 running services and matches on uid rather than package name, so every
        // service running under that uid counts.
        List<ActivityManager.RunningServiceInfo> runningServices = ((ActivityManager) context.getSystemService("activity")).getRunningServices(200);
        if (runningServices.size() > 0) {
            for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
                if (i == runningServiceInfo.uid) {
                    AppMethodBeat.o(96557);
                    return true;
                }
            }
            AppMethodBeat.o(96557);
            return false;
        }
        AppMethodBeat.o(96557);
        return false;
    }

    /**
     * Root check based only on whether an su file exists in any of five binary directories; the
     * answer is cached in rootState.
     */
    public static boolean isRooted() {
        AppMethodBeat.i(96558);
        if (AndroidInstantRuntime.support($ipChange, "-1607303991")) {
            boolean booleanValue = ((Boolean) $ipChange.ipc$dispatch("-1607303991", new Object[0])).booleanValue();
            AppMethodBeat.o(96558);
            return booleanValue;
        } else if (rootState == 1) {
            AppMethodBeat.o(96558);
            return true;
        } else if (rootState == 0) {
            AppMethodBeat.o(96558);
            return false;
        } else {
            // Tries each directory in order and stops at the first su file found.
            String[] strArr = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
            for (String str : strArr) {
                try {
                    if (new File(str + "su").exists()) {
                        rootState = 1;
                        AppMethodBeat.o(96558);
                        return true;
                    }
                } catch (Throwable th) {
                    // An error from any check is cached as not rooted, so later calls also return
                    // false.
                    rootState = 0;
                    AppMethodBeat.o(96558);
                    return false;
                }
            }
            rootState = 0;
            AppMethodBeat.o(96558);
            return false;
        }
    }

    /**
     * Builds an intent for the given URI string and hands it to ActivityHolder.sendIntent.
     */
    public static void openUriWithData(@NonNull String str, @Nullable Object obj) {
        AppMethodBeat.i(96568);
        if (AndroidInstantRuntime.support($ipChange, "617876328")) {
            $ipChange.ipc$dispatch("617876328", new Object[]{str, obj});
            AppMethodBeat.o(96568);
            return;
        }
        // The URI becomes the intent data and the owner extra is always from_owner; ajxData is
        // added only for a non-null obj, as its String.valueOf text.
        Intent intent = new Intent();
        intent.setData(Uri.parse(str));
        intent.putExtra("owner", "from_owner");
        if (obj != null) {
            intent.putExtra("ajxData", String.valueOf(obj));
        }
        ActivityHolder.sendIntent(intent);
        AppMethodBeat.o(96568);
    }
}
