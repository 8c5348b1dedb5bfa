// Stand-in for the camera library's entry (com.autonavi.gdtaojin.camera.CameraInterface): the file
// path of a photo Uri the camera handed back.
package com.autonavi.gdtaojin.camera;

import android.net.Uri;

public class CameraInterface {

    public static String getPicturePathByURI(Uri uri) {
        return uri == null ? null : uri.getPath();
    }
}
