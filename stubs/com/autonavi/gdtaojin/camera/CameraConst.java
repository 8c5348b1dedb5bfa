// Stand-in for the camera library's settings (com.autonavi.gdtaojin.camera.CameraConst): the folder
// name photos are saved under.
package com.autonavi.gdtaojin.camera;

public class CameraConst {

    public static String FOLDER_NAME;
}
