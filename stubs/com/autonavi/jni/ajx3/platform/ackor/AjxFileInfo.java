// Stand-in for the AJX engine's bundle file info (com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo):
// where the page bundles lie.
package com.autonavi.jni.ajx3.platform.ackor;

public class AjxFileInfo {
    private static boolean readSourceDebug = true;

    public final String baseDirName;
    public final String baseDirPath;
    public final String fileInfoMap;

    public AjxFileInfo(String baseDirName, String baseDirPath, String fileInfoMap) {
        this.baseDirName = baseDirName;
        this.baseDirPath = baseDirPath;
        this.fileInfoMap = fileInfoMap;
    }

    public static void debugSetReadSource(boolean readSource) {
        readSourceDebug = readSource;
    }

    /**
     * Versions of the bundles on the device, as "name:version" pairs joined by ";" (kept by the
     * bundle updater through setBundleVersions).
     */
    private static String latestPatchVersions = "";
    private static String baseVersions = "";

    public static void setBundleVersions(String latestPatch, String base) {
        latestPatchVersions = latestPatch == null ? "" : latestPatch;
        baseVersions = base == null ? "" : base;
    }

    public static String getAllAjxLatestPatchVersion() {
        return latestPatchVersions;
    }

    public static String getAllAjxFileBaseVersion() {
        return baseVersions;
    }
}
