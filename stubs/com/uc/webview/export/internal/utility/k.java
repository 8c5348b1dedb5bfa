// Stand-in for the UC web core's utility class (com.uc.webview.export.internal.utility.k): the
// empty-string and flag checks, the core's switches and private directories the set-up code calls.
package com.uc.webview.export.internal.utility;

import android.content.Context;

import java.io.File;

public class k {
    /**
     * True for a null or empty string.
     */
    public static boolean w(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Whether the core's switch of that name is on: the stand-in reads it from the Java system
     * property of that name ("true").
     */
    public static boolean s(String key) {
        return key != null && Boolean.parseBoolean(System.getProperty(key));
    }

    /**
     * The core's private directory of that name in the app's data, made if missing.
     */
    public static File d(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    /**
     * True only for Boolean.TRUE; null is false.
     */
    public static boolean J(Boolean b) {
        return b != null && b.booleanValue();
    }

    /**
     * The core that the set-up options name: its files' folder (resFilePath), its core jar
     * (dexFilePath) and the folder of its native libraries (soFilePath). No UC core is looked
     * for elsewhere: with none of them set, the system web view is the core.
     */
    public static unnamed.SdkHost n(Context context, java.util.concurrent.ConcurrentHashMap<String, Object> params) {
        unnamed.SdkHost host = new unnamed.SdkHost();
        host.path = (String) params.get("resFilePath");
        host.pathPair = new android.util.Pair<String, String>((String) params.get("dexFilePath"), (String) params.get("soFilePath"));
        return host;
    }

    /**
     * The core of the core set-up, found as n finds it.
     */
    public static unnamed.SdkHost F(Context context, java.util.concurrent.ConcurrentHashMap<String, Object> params) {
        return n(context, params);
    }
}
