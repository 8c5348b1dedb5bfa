package com.talvovo.ajx3.ocr.cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvovo.ajx3.ocr.FrameScanner;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraController2;
import unnamed.CameraSize;
import unnamed.ScanSurfaceController;

/**
 * OCR 相机视图：预览 Surface + 取景遮罩。扫描开启时每帧交给 FrameScanner，结果回调给
 * OnScanResultListener；FrameScanner 开启时连续有效帧达到阈值会自动拍照。
 * 相机事件（打开、关闭、预览帧、拍照）分发给 addCallback 注册的回调。
 */
public class ScannerCameraView extends FrameLayout {

    private final ScanSurfaceController surfaceController;
    private final CameraController2 cameraController;
    private final FrameScanner smartScanner = new FrameScanner();
    private final List<CameraController2.CameraCallback> callbacks = new ArrayList<>();
    private View maskView;
    private OnScanResultListener onScanResultListener;
    private volatile boolean scanning;

    private final CameraController2.CameraCallback dispatcher = new CameraController2.CameraCallback() {
        @Override
        public void onCameraOpened(CameraController2 camera) {
            for (CameraController2.CameraCallback callback : new ArrayList<>(callbacks)) {
                callback.onCameraOpened(camera);
            }
        }

        @Override
        public void onCameraClosed(CameraController2 camera) {
            for (CameraController2.CameraCallback callback : new ArrayList<>(callbacks)) {
                callback.onCameraClosed(camera);
            }
        }

        @Override
        public void onPreviewFrame(CameraController2 camera, byte[] preview) {
            for (CameraController2.CameraCallback callback : new ArrayList<>(callbacks)) {
                callback.onPreviewFrame(camera, preview);
            }
            scanFrame(camera, preview);
        }

        @Override
        public void onPictureTaken(CameraController2 camera, byte[] picture) {
            for (CameraController2.CameraCallback callback : new ArrayList<>(callbacks)) {
                callback.onPictureTaken(camera, picture);
            }
        }
    };

    public ScannerCameraView(Context context) {
        super(context);
        surfaceController = new ScanSurfaceController(context, this);
        cameraController = new CameraController2(dispatcher, surfaceController);
        cameraController.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
        setMaskView(new MaskView(context));
    }

    public FrameScanner getSmartScanner() {
        return smartScanner;
    }

    public CameraController2 getCamera() {
        return cameraController;
    }

    public View getMaskView() {
        return maskView;
    }

    /**
     * 替换取景遮罩，遮罩始终在预览之上
     */
    public void setMaskView(View view) {
        if (view == maskView) {
            return;
        }
        if (maskView != null) {
            removeView(maskView);
        }
        maskView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnScanResultListener(OnScanResultListener listener) {
        this.onScanResultListener = listener;
    }

    public void addCallback(CameraController2.CameraCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(CameraController2.CameraCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * 打开相机并开始预览
     */
    public boolean startCamera() {
        return cameraController.start();
    }

    public void stopCamera() {
        scanning = false;
        cameraController.stopPreview();
    }

    public void startScanning() {
        scanning = true;
    }

    public void stopScanning() {
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * 拍照，结果通过 CameraCallback.onPictureTaken 返回
     */
    public void takePicture() {
        cameraController.capturePicture();
    }

    final void scanFrame(CameraController2 camera, byte[] preview) {
        if (!scanning) {
            return;
        }
        CameraSize size = camera.getPreviewSize();
        if (size == null) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float screenRatio = (float) Math.min(metrics.widthPixels, metrics.heightPixels)
                / Math.max(1, Math.max(metrics.widthPixels, metrics.heightPixels));
        int code = smartScanner.scan(preview, size.width, size.height, screenRatio);
        OnScanResultListener listener = onScanResultListener;
        // 返回 true 表示结果已处理，停止扫描
        if (listener != null && listener.onScanResult(this, code, preview)) {
            scanning = false;
            return;
        }
        if (smartScanner.shouldCapture(code)) {
            scanning = false;
            takePicture();
        }
    }

    public interface OnScanResultListener {
        boolean onScanResult(ScannerCameraView scanner, int code, byte[] data);
    }
}
