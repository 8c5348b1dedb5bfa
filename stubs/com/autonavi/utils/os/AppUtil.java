// Stand-in for the map app framework's app helper (com.autonavi.utils.os.AppUtil): the app's
// internal files folder.
package com.autonavi.utils.os;

import android.content.Context;

import java.io.File;

public class AppUtil {
    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }
}
