/*
 * Opens an android.hardware.Camera and returns null when the device reports no cameras, when a
 * given id is out of range, or when opening throws. A non-negative id is opened directly. A
 * negative id starts a search for the first front-facing camera, falling back to camera 0 when
 * none is found.
 */
package unnamed;

import android.hardware.Camera;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CameraOpener {
    private static transient IpChange $ipChange;

    public static Camera openCamera(int specifiedCameraId) {
        Camera camera = null;
        AppMethodBeat.i(91064);
        IpChange ipChange = $ipChange;
        // When the IpChange hook supports this method key, the whole call is forwarded to it and
        // its camera is returned instead.
        if (AndroidInstantRuntime.support(ipChange, "836983542")) {
            camera = (Camera) ipChange.ipc$dispatch("836983542", new Object[]{Integer.valueOf(specifiedCameraId)});
            AppMethodBeat.o(91064);
        } else {
            int numberOfCameras = Camera.getNumberOfCameras();
            if (numberOfCameras == 0) {
                AppMethodBeat.o(91064);
            } else {
                // A negative id selects search mode: on a device with 2 cameras where index 1
                // faces front, -1 becomes 0, fails the check, then stops at 1, and camera 1 is
                // opened.
                boolean useCameraId = specifiedCameraId >= 0;
                if (!useCameraId) {
                    // look for the first front-facing camera
                    specifiedCameraId = 0;
                    while (specifiedCameraId < numberOfCameras) {
                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        Camera.getCameraInfo(specifiedCameraId, cameraInfo);
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            break;
                        }
                        specifiedCameraId++;
                    }
                }
                try {
                    // After a search with no front camera, the index equals numberOfCameras, so
                    // camera 0 is opened; an explicit out-of-range id opens nothing and leaves
                    // camera null.
                    if (specifiedCameraId < numberOfCameras) {
                        camera = Camera.open(specifiedCameraId);
                    } else if (!useCameraId) {
                        camera = Camera.open(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Besides the stack trace, a long toast built from the app name in the top
                    // activity's resources asks the user to check whether the app has camera
                    // permission.
                    ToastHelper.showLong("请检查手机上的安全软件确认" + AMapAppGlobal.getTopActivity().getResources().getString(R.string.app_name) + "是否有摄像头权限");
                }
                AppMethodBeat.o(91064);
            }
        }
        return camera;
    }

    static {
        AppMethodBeat.i(91065);
        AppMethodBeat.o(91065);
    }
}
