// Stand-in for the AJX engine's file helpers (com.autonavi.minimap.ajx3.util.FileUtil): the app's
// external folders and joined paths.
package com.autonavi.minimap.ajx3.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    public static File getExternalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static String getAbsolutePath(File dir, String relativePath) {
        return new File(dir, relativePath).getAbsolutePath();
    }

    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
