// Stand-in for the AJX scan views' camera library (com.google.zxing.ajx3.AjxCameraManager): keeps
// the application context the scan views open the camera with.
package com.google.zxing.ajx3;

import android.content.Context;

public class AjxCameraManager {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }
}
