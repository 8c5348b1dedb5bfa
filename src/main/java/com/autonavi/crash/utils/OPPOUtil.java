/*
 * Gates native initialisation on one set of devices using marker files in a save directory, each
 * named as a tag, an underscore, then a division string ("div"). init must run first to set the
 * process name, directory and current div. Before native init, isNativeInitAllowed writes a
 * dc_init marker, and setNativeInitCompleted deletes it afterwards. If the marker survives to the
 * next launch, that init is treated as failed: it is renamed to dc_init_ff and a dc_init_f marker
 * blocks init until the div changes. notifyDefaultPageStart reports the dc_init_ff marker once and
 * then deletes it.
 */
package com.autonavi.crash.utils;

import android.content.Context;
import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;

public class OPPOUtil {
    /**
     * Most methods read this first; when AndroidInstantRuntime.support reports a handler for the
     * method's id string, the call and its arguments are forwarded to it and the local body is
     * skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Each tag below becomes the file-name prefix "<tag>_<div>". Because one tag is a prefix of
     * another, prefix tests go through isTagFileOf.
     */
    private static final String INIT_TAG = "dc_init";
    private static final String INIT_FAILED_TAG = "dc_init_f";
    private static final String INIT_FAILED_TAG_DCFAILED = "dc_init_ff";
    private static final String TAG = "OPPOUtil";
    /**
     * Null until ignoreNativeSignals first runs, then caches that result for the life of the
     * process.
     */
    private static Boolean ignoreNativeSignals;
    /**
     * The literal "null" is never the main process name, so on gated devices isNativeInitAllowed
     * returns false until init sets a real name.
     */
    private static String mProcessName = "null";
    private static String mSaveDir;
    private static String mCurrentDiv = "null";
    private static boolean mDebugMode;

    /**
     * Result of a directory scan: whether a marker for the tag exists, and the div taken from its
     * file name, or "null" when none is found.
     */
    public static class TagCheckResult {
        public boolean exist = false;
        public String div = "null";

        private TagCheckResult() {}
    }

    private static void createTag(String name, String div) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1218364110")) {
            ipChange.ipc$dispatch("1218364110", new Object[]{name, div});
            return;
        }
        // Without init there is no directory, so creating a marker does nothing.
        if (mSaveDir == null || name == null) {
            return;
        }
        logd(TAG, "createTag, name=" + name + "_" + div);
        IOUtil.createFile(mSaveDir, name + "_" + div);
    }

    private static void deleteTag(String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1039525453")) {
            ipChange.ipc$dispatch("-1039525453", new Object[]{name});
        } else if (mSaveDir != null && name != null) {
            try {
                File saveFolder = new File(mSaveDir);
                if (saveFolder.exists()) {
                    // listFiles returns null if the path is not a readable directory; the
                    // resulting exception is caught below and nothing is deleted.
                    for (File file : saveFolder.listFiles()) {
                        if (isTagFileOf(file.getName(), name)) {
                            logd(TAG, "deleteTag, name=" + file.getName());
                            IOUtil.deleteFile(file);
                        }
                    }
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }

    /**
     * Matches "<name>_..." files but excludes files of any longer tag that starts with name. For
     * example, with name "dc_init" the file "dc_init_f_3" passes the first prefix test, but it is
     * rejected because "dc_init_f_" also matches.
     */
    private static boolean isTagFileOf(String fileName, String name) {
        if (!fileName.startsWith(name + "_")) {
            return false;
        }
        for (String other : new String[]{INIT_TAG, INIT_FAILED_TAG, INIT_FAILED_TAG_DCFAILED}) {
            if (other.length() > name.length() && other.startsWith(name) && fileName.startsWith(other + "_")) {
                return false;
            }
        }
        return true;
    }

    public static String getSandBoxPath(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1973948724")) {
            return (String) ipChange.ipc$dispatch("1973948724", new Object[]{context});
        }
        if (context == null) {
            return null;
        }
        // Builds a fixed subpath under the app's internal files directory and creates it if it is
        // missing; returns null when there is no context or mkdirs fails.
        String totalPath = context.getFilesDir().getAbsolutePath() + File.separator + "autonavi/odcinit";
        File sandboxDir = new File(totalPath);
        if (!sandboxDir.exists() && !sandboxDir.mkdirs()) {
            return null;
        }
        return totalPath;
    }

    private static TagCheckResult hasTag(String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "916291214")) {
            return (TagCheckResult) ipChange.ipc$dispatch("916291214", new Object[]{name});
        }
        TagCheckResult res = new TagCheckResult();
        if (!(mSaveDir == null || name == null)) {
            try {
                File saveFolder = new File(mSaveDir);
                if (saveFolder.exists()) {
                    String[] list = saveFolder.list();
                    int length = list.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        String fileName = list[i];
                        if (isTagFileOf(fileName, name)) {
                            res.exist = true;
                            // The div is the last underscore-separated piece, so "dc_init_f_12"
                            // yields "12". A div that itself contains "_" comes back as only its
                            // last part, and it will not match mCurrentDiv.
                            String[] nameSplit = fileName.split("_");
                            if (nameSplit.length > 1) {
                                res.div = nameSplit[nameSplit.length - 1];
                            }
                            // Stops at the first matching file; if several markers of one tag
                            // exist, the div depends on the order list returns.
                            break;
                        } else {
                            i++;
                        }
                    }
                    logd(TAG, "checkTagExists, name=" + name + "|exists=" + res.exist + "|div=" + res.div);
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
        return res;
    }

    private static boolean ignoreNativeSignals() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1644213114")) {
            return ((Boolean) ipChange.ipc$dispatch("1644213114", new Object[0])).booleanValue();
        }
        boolean needIgnore = false;
        int deviceMajorVersion = Build.VERSION.SDK_INT;
        if (ignoreNativeSignals == null) {
            String model = Build.MODEL;
            // A fixed list of model strings is tested first.
            if ("PCAM00".equals(model) || "PCAT00".equals(model) || "PCGT00".equals(model) || "PBDM00".equals(model) || "PBDT00".equals(model) || "PBEM00".equals(model) || "PBET00".equals(model) || "PCGM00".equals(model) || "PAFM00".equals(model) || "PAFT00".equals(model) || "PAHM00".equals(model) || "PAFT10".equals(model)) {
                needIgnore = true;
            }
            // A listed model counts only when the brand also matches the fixed brand string and
            // SDK_INT is exactly 29; in every other case the result is false.
            if (!("OPPO".equals(Build.BRAND) && needIgnore && deviceMajorVersion == 29)) {
                needIgnore = false;
            }
            ignoreNativeSignals = new Boolean(needIgnore);
        }
        logd(TAG, "ignoreNativeSignals: " + ignoreNativeSignals.booleanValue() + " model:" + Build.MODEL + " brand:" + Build.BRAND + " sdk:" + deviceMajorVersion);
        return ignoreNativeSignals.booleanValue();
    }

    /**
     * Stores the shared state that every tag operation and the gating decision depend on.
     */
    public static void init(String processName, String saveDir, String div, boolean debugMode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1653038860")) {
            ipChange.ipc$dispatch("-1653038860", new Object[]{processName, saveDir, div, Boolean.valueOf(debugMode)});
            return;
        }
        mProcessName = processName;
        mSaveDir = saveDir;
        // A null div is stored as the string "null", so the equals comparison and marker names
        // always have a non-null value.
        if (div == null) {
            mCurrentDiv = "null";
        } else {
            mCurrentDiv = div;
        }
        mDebugMode = debugMode;
    }

    private static boolean isMainProcess(String processName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38368090")) {
            return ((Boolean) ipChange.ipc$dispatch("38368090", new Object[]{processName})).booleanValue();
        } else if (processName == null) {
            return false;
        } else {
            return "com.autonavi.minimap".equalsIgnoreCase(processName);
        }
    }

    public static boolean isNativeInitAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "912495493")) {
            return ((Boolean) ipChange.ipc$dispatch("912495493", new Object[0])).booleanValue();
        }
        // On devices outside the gated set this skips all marker logic and always allows init.
        if (ignoreNativeSignals()) {
            if (!isMainProcess(mProcessName)) {
                logd(TAG, "isNativeInitAllowed: false, reason: NotMainProcess");
                return false;
            }
            // A dc_init_f marker means an earlier init failed under the div recorded in its file
            // name.
            TagCheckResult failedResult = hasTag(INIT_FAILED_TAG);
            if (failedResult.exist) {
                // Same div: stay blocked. Different div, for example a marker "dc_init_f_5" with
                // current div "6": the block is cleared, dc_init_6 is written, and init is
                // allowed.
                if (failedResult.div.equals(mCurrentDiv)) {
                    logd(TAG, "isNativeInitAllowed: false, reason: HasNativeInitFailed");
                    return false;
                }
                logd(TAG, "isNativeInitAllowed: true, reason: DivChanged");
                deleteTag(INIT_FAILED_TAG);
                createTag(INIT_TAG, mCurrentDiv);
                return true;
            } else if (isNativeInitFailedLastTime()) {
                logd(TAG, "isNativeInitAllowed: false, reason: NativeInitFailedLastTime");
                return false;
            } else {
                logd(TAG, "isNativeInitAllowed: true, reason: NeverInitFailed");
                // Written before init begins; if the process ends before setNativeInitCompleted
                // removes it, the next launch finds it.
                createTag(INIT_TAG, mCurrentDiv);
            }
        }
        return true;
    }

    public static boolean isNativeInitFailedLastTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-143828891")) {
            return ((Boolean) ipChange.ipc$dispatch("-143828891", new Object[0])).booleanValue();
        }
        // Trace with div "5": dc_init_5 is found, renamed to dc_init_ff_5 for one-time reporting,
        // and dc_init_f_5 is created so later launches with div "5" stay blocked.
        TagCheckResult result = hasTag(INIT_TAG);
        if (result.exist) {
            logd(TAG, "isNativeInitFailedLastTime: true");
            renameTag(INIT_TAG, INIT_FAILED_TAG_DCFAILED, result.div);
            createTag(INIT_FAILED_TAG, result.div);
            return true;
        }
        logd(TAG, "isNativeInitFailedLastTime: false");
        return false;
    }

    // Logging is disabled; only the debug flag is read.
    private static void logd(String name, String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-918635770")) {
            ipChange.ipc$dispatch("-918635770", new Object[]{name, msg});
            return;
        }
        boolean debugMode = mDebugMode;
    }

    public static String[] notifyDefaultPageStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "447330886")) {
            return (String[]) ipChange.ipc$dispatch("447330886", new Object[0]);
        } else if (!ignoreNativeSignals()) {
            return null;
        } else {
            // Returns an event name and a comma-joined detail string of brand, model and the
            // failed div. The marker is deleted first, so each failure is reported at most once.
            TagCheckResult result = hasTag(INIT_FAILED_TAG_DCFAILED);
            if (result.exist) {
                logd(TAG, "notifyDefaultPageStart INIT_FAILED_TAG_DCFAILED");
                deleteTag(INIT_FAILED_TAG_DCFAILED);
                return new String[]{"dc_failed", "dc_failed," + Build.BRAND + "," + Build.MODEL + "," + result.div};
            }
            logd(TAG, "notifyDefaultPageStart NO_TAG");
            return null;
        }
    }

    private static void renameTag(String srcName, String destName, String div) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1725303898")) {
            ipChange.ipc$dispatch("1725303898", new Object[]{srcName, destName, div});
        } else if (mSaveDir != null && srcName != null && destName != null) {
            try {
                File srcFile = new File(mSaveDir + File.separator + srcName + "_" + div);
                File destFile = new File(mSaveDir + File.separator + destName + "_" + div);
                if (srcFile.exists()) {
                    // The existing destination is removed first, so the rename replaces any older
                    // report for the same div.
                    if (destFile.exists()) {
                        destFile.delete();
                    }
                    logd(TAG, "renameTag, srcTagName=" + srcFile.getName() + "|destTagName=" + destFile.getName());
                    srcFile.renameTo(destFile);
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }

    public static void setNativeInitCompleted() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1054945168")) {
            ipChange.ipc$dispatch("1054945168", new Object[0]);
            return;
        }
        logd(TAG, "setNativeInitCompleted");
        // Removing the dc_init marker records a completed init, so the next launch does not treat
        // it as failed.
        if (hasTag(INIT_TAG).exist) {
            deleteTag(INIT_TAG);
        }
    }
}
