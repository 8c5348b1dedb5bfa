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

    /**
     * The bundle a page url belongs to: its first path part, e.g. "path://amap_bundle_order/src/a.png"
     * gives "amap_bundle_order". Null for an empty url.
     */
    public static String getBundleName(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        int scheme = url.indexOf("://");
        String path = scheme >= 0 ? url.substring(scheme + 3) : url;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        int slash = path.indexOf('/');
        return slash < 0 ? path : path.substring(0, slash);
    }

    /**
     * The bytes of a bundle file; this stand-in reads the path as a local file, null when it is
     * not there.
     */
    public static byte[] getFileDataByPath(String path) {
        return getFileDataByPath(path, -1);
    }

    public static byte[] getFileDataByPath(String path, int patchIndex) {
        if (path == null) {
            return null;
        }
        java.io.File file = new java.io.File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            return java.nio.file.Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
