package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.autonavi.gdtaojin.camera.FocusUI;
import com.autonavi.gdtaojin.camera.IFocusStrategy;
import com.talvovo.camera.CameraControllerSubManager;

/**
 * 简单对焦：点屏幕或请求对焦时对整个画面自动对焦一次，结果显示在 FocusUI 上，
 * CLEAR_DELAY 毫秒后清掉
 */
public class SimpleFocusStrategy implements IFocusStrategy, Camera.AutoFocusCallback {
    public static final long CLEAR_DELAY = 1000L;

    public final FocusParams controller;
    public final FocusUI focusUi;
    public final CameraControllerSubManager cameraSubManager;
    public final Handler handler;
    public boolean focusing;
    public long focusEndTime;

    public final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            if (focusUi != null) {
                focusUi.clearFocus();
            }
        }
    };

    public SimpleFocusStrategy(FocusParams controller, FocusUI focusUi, CameraControllerSubManager cameraSubManager,
                               Handler handler) {
        this.controller = controller;
        this.focusUi = focusUi;
        this.cameraSubManager = cameraSubManager;
        this.handler = handler;
    }

    @Override
    public void cancelFocus() {
        if (focusing) {
            controller.cancelAutoFocus();
            focusing = false;
        }
        handler.removeCallbacks(clearRunnable);
        clearRunnable.run();
    }

    @Override
    public void executeFocus(MotionEvent motionEvent) {
        startFocus(motionEvent.getX(), motionEvent.getY());
    }

    @Override
    public long getFocusEndTime() {
        return focusEndTime;
    }

    @Override
    public void operateFocus() {
        startFocus(cameraSubManager.previewWidth / 2f, cameraSubManager.previewHeight / 2f);
    }

    public void startFocus(float x, float y) {
        if (focusing) {
            return;
        }
        focusing = true;
        handler.removeCallbacks(clearRunnable);
        if (focusUi != null) {
            focusUi.onFocusStarted(x, y);
        }
        controller.autoFocus(this);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        focusing = false;
        focusEndTime = SystemClock.uptimeMillis();
        if (focusUi != null) {
            if (success) {
                focusUi.onFocusSucceeded();
            } else {
                focusUi.onFocusFailed();
            }
        }
        handler.postDelayed(clearRunnable, CLEAR_DELAY);
    }
}
