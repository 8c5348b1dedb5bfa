package unnamed;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * 把一帧预览数据交给 setHandler 指定的 Handler：消息的 arg1、arg2 为预览宽高，obj 为 NV21 数据。
 * 每次 setHandler 之后最多送出一帧。
 */
public final class PreviewCallbackHelper implements Camera.PreviewCallback {
    public final CameraHelper2 cameraHelper;
    public Handler handler;
    public int what;
    public Camera camera;

    public PreviewCallbackHelper(CameraHelper2 cameraHelper) {
        this.cameraHelper = cameraHelper;
    }

    public void setHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    public void attach(Camera camera) {
        this.camera = camera;
    }

    /**
     * 不再接收预览帧
     */
    public void detach(Camera camera) {
        if (camera != null) {
            camera.setPreviewCallback(null);
        }
        this.camera = null;
        this.handler = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point resolution = cameraHelper.getCameraResolution();
        Handler target = handler;
        if (target != null && resolution != null) {
            target.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget();
            handler = null;
        }
    }
}
