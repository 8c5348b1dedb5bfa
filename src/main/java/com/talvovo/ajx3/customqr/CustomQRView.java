/*
 * Turns the camera torch on and off for a QR scanning view when a shared flash manager asks it to.
 * The view gives the manager a listener that forwards enable and disable calls to its own flash
 * methods, and withdraws it on detach. Each flash method fetches the current camera, changes only
 * the flash mode in its parameters and writes them back.
 */
package com.talvovo.ajx3.customqr;

import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.talvovo.ajx3.views.AjxQRView;

import unnamed.QRFlashManager;

public class CustomQRView extends AjxQRView {
    /**
     * Holds the parameters last read by either flash method; they are fetched again on every call.
     */
    private Camera.Parameters parameters;
    private Camera camera;
    private FlashSwitchListener flashSwitch;

    public CustomQRView(@NonNull IAjxContext ctx) {
        super(ctx);
        // Adapts the manager's enable and disable calls onto this view's torch methods.
        flashSwitch = new FlashSwitchListener() {

            @Override
            public void enableFlash() {
                openFlashSwitch();
            }

            @Override
            public void disableFlash() {
                closeFlashSwitch();
            }
        };
        // Registered here and again on every attach, so a re-attached view still gets flash calls.
        QRFlashManager.getInstance().setFlashSwitchListener(flashSwitch);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        QRFlashManager.getInstance().setFlashSwitchListener(flashSwitch);
    }

    /**
     * 开启闪光灯
     */
    public void openFlashSwitch() {
        camera = getCameraManager().getCamera();
        // With no open camera the request is dropped silently and the torch state is unchanged.
        if (camera != null) {
            parameters = getCameraManager().getCamera().getParameters();
            // Torch mode keeps the light on continuously until closeFlashSwitch sets it off.
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        }
    }

    /**
     * 关闭闪光灯
     */
    public void closeFlashSwitch() {
        camera = getCameraManager().getCamera();
        if (camera != null) {
            parameters = getCameraManager().getCamera().getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    /**
     * 闪光灯开关接口
     */
    public interface FlashSwitchListener {
        void enableFlash();
        void disableFlash();
    }

    /**
     * View从界面消失时调用的方法
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes this view's registration once it leaves the window; a newer view's stays.
        if (QRFlashManager.getInstance().getFlashSwitchListener() == flashSwitch) {
            QRFlashManager.getInstance().setFlashSwitchListener(null);
        }
    }

}
