package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.autonavi.common.Callback;
import com.talvovo.camera.CameraSourceActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 经拍照页拍照或保存照片；照片经 onActivityResult 以请求码返回，getResultMap 读出照片路径和方向。
 * callback 只告知拍照页是否已打开。
 */
public class PhotoSaver {

    /**
     * 拍照，照片存到 dirPath 目录
     */
    public static void takePicture(String dirPath, Activity activity, int requestCode, Callback<Object> callback) {
        takePhoto(dirPath, false, activity, requestCode, callback, false);
    }

    /**
     * 拍照，照片存到 dirPath 目录；showAlbumAccess 显示相册按钮，frontCamera 用前置摄像头
     */
    public static void takePhoto(String dirPath, boolean showAlbumAccess, Activity activity, int requestCode,
                                 Callback<Object> callback, boolean frontCamera) {
        Intent intent = new Intent(activity, CameraSourceActivity.class);
        intent.putExtra(CameraSourceActivity.EXTRA_PHOTO_DIR, dirPath);
        intent.putExtra("isShowAlbumAccess", showAlbumAccess);
        intent.putExtra("frontCamera", frontCamera);
        start(activity, intent, requestCode, callback);
    }

    /**
     * 拍照，照片存为 photoPath；example 为页面给的拍摄示例（JSON）
     */
    public static void launchCamera(String photoPath, Context context, int requestCode, Callback<Object> callback,
                                    String example) {
        Intent intent = new Intent(context, CameraSourceActivity.class);
        intent.putExtra(CameraSourceActivity.EXTRA_PHOTO_PATH, photoPath);
        intent.putExtra("example", example);
        start(context, intent, requestCode, callback);
    }

    /**
     * 把系统相机拍的照片经拍照页存到照片文件夹并返回，与拍照的结果同样处理
     */
    public static void saveImage(String srcPath, boolean isSystemCamera, Context context, int requestCode,
                                 Callback<Object> callback, boolean frontCamera) {
        Intent intent = new Intent(context, CameraSourceActivity.class);
        intent.putExtra(CameraSourceActivity.EXTRA_SOURCE_PATH, srcPath);
        intent.putExtra("isSystemCamera", isSystemCamera);
        intent.putExtra("frontCamera", frontCamera);
        start(context, intent, requestCode, callback);
    }

    /**
     * 拍照页的返回：照片路径 "camera_pic_path" 和方向 "shooted_orientation"；没有照片时为 null
     */
    public static Map<String, Object> getResultMap(Intent data) {
        if (data == null || data.getStringExtra(CameraSourceActivity.EXTRA_PATH) == null) {
            return null;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("camera_pic_path", data.getStringExtra(CameraSourceActivity.EXTRA_PATH));
        result.put("shooted_orientation", data.getIntExtra(CameraSourceActivity.EXTRA_ORIENTATION, 0));
        return result;
    }

    /**
     * 只有 Activity 能收到结果，其它 context 报错
     */
    private static void start(Context context, Intent intent, int requestCode, Callback<Object> callback) {
        if (!(context instanceof Activity)) {
            if (callback != null) {
                callback.error(new IllegalArgumentException("an activity is needed for the photo result"), false);
            }
            return;
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
        if (callback != null) {
            callback.callback(null);
        }
    }
}
