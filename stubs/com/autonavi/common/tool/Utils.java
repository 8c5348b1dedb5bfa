// Stand-in for the map app framework's crash tool helpers (com.autonavi.common.tool.Utils):
// moveCurrentActivityToBack sends the top activity's task to the back; getApkInfo describes an
// APK file as "path=<path> md5=<hex> [size=<bytes>]".
package com.autonavi.common.tool;

import android.app.Activity;

import com.autonavi.amap.app.AMapAppGlobal;

public class Utils {

    public static void moveCurrentActivityToBack() {
        Activity activity = AMapAppGlobal.getTopActivity();
        if (activity != null) {
            activity.moveTaskToBack(true);
        }
    }

    public static String getApkInfo(String apkPath, Object extra) {
        java.io.File file = new java.io.File(String.valueOf(apkPath));
        StringBuilder hex = new StringBuilder();
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            for (byte b : md.digest()) {
                hex.append(String.format("%02x", b));
            }
        } catch (Exception e) {
            return "path=" + apkPath + " md5= [size=0]";
        }
        return "path=" + apkPath + " md5=" + hex + " [size=" + file.length() + "]";
    }
}
