package com.alibaba.security.biometrics.build;

import android.app.Activity;
import android.view.KeyEvent;

import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.logic.view.ALBiometricsActivityParentView;
import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;
import com.alibaba.security.biometrics.theme.ALBiometricsConfig;

/**
 * 由{@link ComponentRegistry}调度的组件。start、pause、destroy、dispatchInfo 返回 true 时停止向后派发；
 * dispatchKey 返回 false 时停止派发
 */
public interface Component {

    boolean start(Activity activity, ALBiometricsParams params, ALBiometricsConfig config,
                  ALBiometricsEventListener listener);

    boolean pause();

    boolean destroy();

    boolean dispatchInfo();

    boolean dispatchKey(int keyCode, KeyEvent event);

    void setView(ALBiometricsActivityParentView view);
}
