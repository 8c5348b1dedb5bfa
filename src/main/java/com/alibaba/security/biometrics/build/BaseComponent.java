package com.alibaba.security.biometrics.build;

import android.app.Activity;
import android.view.KeyEvent;

import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.logic.view.ALBiometricsActivityParentView;
import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;
import com.alibaba.security.biometrics.theme.ALBiometricsConfig;

/**
 * 组件基类：保存启动参数，各生命周期默认都继续向后派发
 */
public abstract class BaseComponent implements Component {

    public Activity activity;

    public ALBiometricsParams params;

    public ALBiometricsConfig config;

    public ALBiometricsEventListener listener;

    @Override
    public boolean start(Activity activity, ALBiometricsParams params, ALBiometricsConfig config,
                         ALBiometricsEventListener listener) {
        this.activity = activity;
        this.params = params;
        this.config = config;
        this.listener = listener;
        return false;
    }

    @Override
    public boolean pause() {
        return false;
    }

    @Override
    public boolean destroy() {
        return false;
    }

    @Override
    public boolean dispatchInfo() {
        return false;
    }

    @Override
    public boolean dispatchKey(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void setView(ALBiometricsActivityParentView view) {
    }
}
