/*
 * Static camera helpers: the folder name and capture listener go into static fields that every
 * later capture reads, so set them before opening the camera. openCameraForResult starts
 * CameraSourceActivity with two boolean extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.autonavi.gdtaojin.camera.CameraConst;
import com.talvovo.camera.CameraSourceActivity;

public class CameraHelper {
    public interface CaptureListener{
        /**
         * 拍摄前回调
         */
        void onCapture();

        /**
         * 拍摄后回调
         */
        void onCaptureEnd();
    }

    /**
     * 设置存放照片文件夹名称
     *
     * @param name 文件夹名称
     */
    public static void setFolderName(String name) {
        // Global setting: it changes the folder for every later capture, not just the next one.
        CameraConst.FOLDER_NAME = name;
    }
    /**
     * 设置拍摄事件回调
     *
     */
    public static void setCaptureListener(CaptureListener captureListener) {
        CameraConfig.pictureCallback = captureListener;
    }

    /**
     * 打开相机
     *
     * @param showAlbumAccess   是否显示访问相册按钮
     * @param activity Activity
     * @param requestCode  requestCode
     * @param frontCamera     是否强制指定是前置摄像头
     */
    public static void openCameraForResult(boolean showAlbumAccess, Activity activity, int requestCode, boolean frontCamera) {
        Intent intent = new Intent(activity, CameraSourceActivity.class);
        intent.putExtra("isShowAlbumAccess", showAlbumAccess); // 是否显示访问相册按钮
        intent.putExtra("frontCamera", frontCamera); // 是否使用前置摄像头
        // The result returns through the calling activity's onActivityResult with this
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
