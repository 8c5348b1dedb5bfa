package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * 相机参数：记录屏幕与预览分辨率，并设置对焦模式
 */
public final class CameraHelper2 {
    public final Context context;
    public Point screenResolution;
    public Point cameraResolution;

    public CameraHelper2(Context context) {
        this.context = context;
    }

    /**
     * 首次打开相机时读取屏幕大小和相机当前的预览大小
     */
    public void initCamera(Camera camera) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraResolution = size == null ? new Point(screenResolution) : new Point(size.width, size.height);
    }

    /**
     * 设置连续对焦（不支持时自动对焦）；safeMode 时只保留已设置的参数。随后记下实际的预览大小。
     */
    public void applyParameters(Camera camera, boolean safeMode) {
        Camera.Parameters parameters = camera.getParameters();
        if (!safeMode) {
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes != null) {
                if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
            }
        }
        camera.setParameters(parameters);
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (size != null) {
            cameraResolution = new Point(size.width, size.height);
        }
    }

    /** 屏幕分辨率，initCamera 之前为 null */
    public Point getResolution() {
        return screenResolution;
    }

    /** 预览分辨率，initCamera 之前为 null */
    public Point getCameraResolution() {
        return cameraResolution;
    }
}
