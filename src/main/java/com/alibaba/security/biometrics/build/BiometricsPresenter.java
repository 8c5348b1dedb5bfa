package com.alibaba.security.biometrics.build;

import android.app.Activity;
import android.view.KeyEvent;

import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.logic.view.ALBiometricsActivityParentView;
import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;
import com.alibaba.security.biometrics.theme.ALBiometricsConfig;

/**
 * 活体检测的业务控制层，由{@link DelegateComponent}转发生命周期
 */
public class BiometricsPresenter {

    /** 当前在用的控制层 */
    private static BiometricsPresenter current;

    public static final int STATE_IDLE = 0;

    public static final int STATE_RUNNING = 1;

    public static final int STATE_PAUSED = 2;

    public final Activity activity;

    public int state = STATE_IDLE;

    public ALBiometricsActivityParentView view;

    public ALBiometricsParams params;

    public ALBiometricsConfig config;

    public ALBiometricsEventListener listener;

    public boolean cameraEnabled = true;

    /** 最近一次事件：编号、标题、说明 */
    public int lastEvent;

    public String lastEventTitle;

    public String lastEventNote;

    public BiometricsPresenter(Activity activity) {
        this.activity = activity;
    }

    public void start(Activity activity, ALBiometricsParams params, ALBiometricsConfig config,
                      ALBiometricsEventListener listener) {
        this.params = params;
        this.config = config;
        this.listener = listener;
        state = STATE_RUNNING;
        synchronized (BiometricsPresenter.class) {
            current = this;
        }
    }

    public void pause() {
        if (state == STATE_RUNNING) {
            state = STATE_PAUSED;
        }
    }

    public void destroy() {
        state = STATE_IDLE;
        if (view != null) {
            view.dismiss();
        }
        synchronized (BiometricsPresenter.class) {
            if (current == this) {
                current = null;
            }
        }
    }

    public void setView(ALBiometricsActivityParentView view) {
        this.view = view;
    }

    public void dispatchInfo() {
    }

    /**
     * 返回键结束检测页面
     */
    public void dispatchKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && activity != null) {
            destroy();
            activity.finish();
        }
    }

    public void notifyEvent(int event, String title, String note) {
        lastEvent = event;
        lastEventTitle = title;
        lastEventNote = note;
    }

    /**
     * 重新开始检测
     */
    public void refresh() {
        if (state != STATE_IDLE) {
            state = STATE_RUNNING;
        }
    }

    public void setCameraEnabled(boolean enabled) {
        this.cameraEnabled = enabled;
    }

    /**
     * 结束当前在用的控制层
     */
    public static void release() {
        BiometricsPresenter presenter;
        synchronized (BiometricsPresenter.class) {
            presenter = current;
        }
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
