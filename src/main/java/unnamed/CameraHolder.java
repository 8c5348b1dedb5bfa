/*
 * Keeps one shared camera open at a time. The constructor records how many cameras exist and which
 * ids face back and front. openCamera reuses the open camera when the requested id matches;
 * otherwise it releases that camera and opens the new one. closeCamera or release frees it.
 * getInstance lazily creates a process-wide instance, and clearInstance drops that reference
 * without releasing any open camera.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.hardware.Camera;

import com.autonavi.gdtaojin.camera.ApiChecker;

/**
 * <b>CameraHolder负责打开一个相机（只能有一个），在closeCamera时释放。</b>
 */
public class CameraHolder {
    public static CameraHolder instance;

    /**
     * 相机缓存对象
     */
    public Camera camera;
    // id of the opened camera
    public int openedCameraId = -1;
    final public Camera.CameraInfo[] cameraInfos;
    final public int cameraCount; // number of available cameras

    public int backCameraId = -1;
    public int frontCameraId = -1;

    // constructor
    public CameraHolder() {
        // Without camera-count support, one camera is assumed, ids 0 and 1 are fixed, and there is
        // no info array.
        if (!ApiChecker.HAS_GET_CAMERA_NUMBER) {
            cameraCount = 1;
            backCameraId = 0;
            frontCameraId = 1;
            cameraInfos = null;
        } else {
            // number of available cameras
            cameraCount = Camera.getNumberOfCameras();
            // create camera infos
            cameraInfos = new Camera.CameraInfo[cameraCount];
            for (int i = 0; i < cameraCount; i++) {
                cameraInfos[i] = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfos[i]);
            }

            // assign camera id
            for (int i = 0; i < cameraCount; i++) {
                // Only the first back-facing camera and the first front-facing camera keep their
                // ids; e.g. facings back, back, front give back 0 and front 2.
                if (backCameraId == -1 && cameraInfos[i].facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    backCameraId = i;
                }else if (frontCameraId == -1 && cameraInfos[i].facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    frontCameraId = i;
                }
            }
        }
    }

    public synchronized static CameraHolder getInstance() {
        if (instance == null) {
            instance = new CameraHolder();
        }
        return instance;
    }

    /**
     * <b>打开摄像机</b>
     *
     * @param cameraId 相机id，-1表示后置相机
     * @return Camera
     */
    @SuppressLint("NewApi")
    public synchronized Camera openCamera(int cameraId) {
        //释放原相机
        if (camera != null && openedCameraId != (cameraId == -1 ? backCameraId : cameraId)) {
            // A request of -1 is compared as the back camera id, so asking for -1 while the back
            // camera is open keeps that camera.
            camera.release();
            camera = null;
            openedCameraId = -1;
        }

        if (camera == null) {
            if (ApiChecker.AT_LEAST_10) {
                if (cameraId == -1) {
                    cameraId = backCameraId;
                }
                camera = Camera.open(cameraId);
            }else{
                // On this branch the requested id is ignored and the no-argument open is used.
                camera = Camera.open();
            }

            if (camera == null) {
                return null;
            }
            // On the no-argument path a -1 request is stored as backCameraId, so later -1 requests
            // match it.
            openedCameraId = cameraId == -1 ? backCameraId : cameraId;
        }
        return camera;
    }

    /***
     * <b>关闭相机</b>
     *
     * @return void
     */
    public synchronized void closeCamera() {
        if(camera==null)
            return;
        release();
    }

    public void clearInstance(){
        instance = null;
    }

    /**
     * <b>释放Camera对象</b>
     *
     * @return void
     */
    public synchronized void release() {
        if (camera == null)
            return;
        camera.release();
        camera = null;
        openedCameraId = -1;
    }
}
