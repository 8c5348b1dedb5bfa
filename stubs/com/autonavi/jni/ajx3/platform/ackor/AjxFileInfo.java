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

    /** FILE_INIT_MODE: bundles are read as plain files from the base dir (no version checks). */
    public static final int FILE_INIT_MODE = 1;
    public static int initMode;
    public static boolean isDebug;

    /** The loaded patch version of one bundle, "" when none is loaded. */
    public static String getLoadedDiffAjxFileVersion(String bundleName) {
        return versionOf(latestPatchVersions, bundleName);
    }

    /** The base version of one bundle, "" when it is not known. */
    public static String getBaseAjxFileVersion(String bundleName) {
        return versionOf(baseVersions, bundleName);
    }

    private static String versionOf(String pairs, String bundleName) {
        if (bundleName == null || pairs == null) {
            return "";
        }
        for (String pair : pairs.split(";")) {
            int colon = pair.indexOf(':');
            if (colon > 0 && pair.substring(0, colon).equals(bundleName)) {
                return pair.substring(colon + 1);
            }
        }
        return "";
    }

    /** Patches appended so far: bundle name to patch file. */
    private static final java.util.Map<String, String> appendedPatches = new java.util.HashMap<>();

    /**
     * Appends patches given as a JSON array of {"bundleName", "fileName"}; the reply holds one
     * boolean, true when every patch file is there and was taken.
     */
    public static synchronized Parcel addPatchList(String json) {
        boolean ok = true;
        try {
            org.json.JSONArray list = new org.json.JSONArray(json);
            for (int i = 0; i < list.length(); i++) {
                org.json.JSONObject item = list.getJSONObject(i);
                String name = item.optString("bundleName");
                String file = item.optString("fileName");
                if (name.isEmpty() || !new java.io.File(file).isFile()) {
                    ok = false;
                    continue;
                }
                appendedPatches.put(name, file);
            }
        } catch (Exception e) {
            ok = false;
        }
        Parcel reply = new Parcel();
        reply.writeBoolean(ok);
        return reply;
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
