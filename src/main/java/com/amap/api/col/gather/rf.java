package com.amap.api.col.gather;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 注释: 应用 key 与应用签名信息
 */
public final class rf {
    private rf() {
    }

    /**
     * 应用在 meta-data 中配置的 key
     */
    public static String f(Context context) {
        return ApiKeyProvider.getKey(context);
    }

    /**
     * 签名证书的 SHA1 与包名，形如 "AA:BB:...;com.example"
     */
    public static String e(Context context) {
        if (context == null) {
            return "";
        }
        String packageName = context.getPackageName();
        StringBuilder sha1 = new StringBuilder();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures != null && info.signatures.length > 0) {
                Signature signature = info.signatures[0];
                byte[] digest = MessageDigest.getInstance("SHA1").digest(signature.toByteArray());
                for (int i = 0; i < digest.length; i++) {
                    if (i > 0) {
                        sha1.append(':');
                    }
                    sha1.append(String.format("%02X", digest[i] & 0xff));
                }
            }
        } catch (Throwable t) {
            ErrorReporter.reportException(t, "rf", "e");
        }
        return sha1 + ";" + packageName;
    }
}
