package com.google.zxing.ajx3;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码相机管理：打开后置相机、预览到 SurfaceHolder，按需把单帧预览数据交给解码 Handler
 */
public final class AjxCameraManager {

    private static AjxCameraManager sCameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = previewHandler;
            if (handler == null || camera == null) {
                return;
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            // 单次回调：每次解码完成后需要重新请求下一帧
            previewHandler = null;
            handler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
        }
    };

    private AjxCameraManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 相机库初始化，应用启动时调用一次
     */
    public static void init(Context context) {
        if (sCameraManager == null) {
            sCameraManager = new AjxCameraManager(context);
        }
    }

    public static AjxCameraManager get() {
        return sCameraManager;
    }

    public Context getContext() {
        return context;
    }

    public Camera getCamera() {
        return camera;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /**
     * 打开相机并绑定预览 Surface；打开失败抛出 RuntimeException
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("Camera open failed");
            }
        }
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            previewing = false;
        }
    }

    /**
     * 请求一帧预览数据，帧到达后以 message(what, width, height, data) 发给 handler
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }
}
