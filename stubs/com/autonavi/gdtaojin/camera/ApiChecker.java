// Stand-in for the camera library's API level checks (com.autonavi.gdtaojin.camera.ApiChecker):
// flags taken from the running platform's SDK level.
package com.autonavi.gdtaojin.camera;

import android.os.Build;

public class ApiChecker {

    public static final boolean AT_LEAST_5 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;

    public static final boolean AT_LEAST_8 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;

    public static final boolean AT_LEAST_10 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1;

    /** Camera.getNumberOfCameras exists from API 9. */
    public static final boolean HAS_GET_CAMERA_NUMBER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;

    /** Camera.AutoFocusMoveCallback exists from API 16. */
    public static final boolean HAS_AUTO_FOCUS_MOVE_CALLBACK = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
}
