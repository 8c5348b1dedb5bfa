/*
 * Listens for the screen-off broadcast while the component is running, and on screen-off asks the
 * shared DelegateComponent's presenter to refresh. start registers the receiver on the given
 * activity before the base start runs, and destroy unregisters it through the inherited activity
 * field, so the two calls must come in that order on the same activity.
 */
package com.alibaba.security.biometrics.build;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;
import com.alibaba.security.biometrics.theme.ALBiometricsConfig;

/**
 * 监听屏幕关闭的广播
 */
public class ScreenOffComponent extends BaseComponent {

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // Goes through the registry so it gets the same DelegateComponent instance that
                // was started, not a new one.
                DelegateComponent delegate = ComponentRegistry.getComponent(DelegateComponent.class);
                BiometricsPresenter controller = delegate.controller;
                // The presenter is null if DelegateComponent has not started, or if the registry
                // built a new instance after dispatchDestroy.
                if (controller != null) {
                    controller.refresh();
                }
            }
        }
    };

    /**
     * 注册广播接收器
     * @param activity activity
     * @param params   传入的参数
     * @param config   配置
     * @param listener receiver回调事件接口
     * @return 父类的处理结果
     */
    @Override
    public final boolean start(final Activity activity, final ALBiometricsParams params, final ALBiometricsConfig config,
            final ALBiometricsEventListener listener) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        activity.registerReceiver(receiver, intentFilter);
        return super.start(activity, params, config, listener);
    }

    /**
     * 解注册广播接收器
     * @return 父类的处理结果
     */
    @Override
    public final boolean destroy() {
        // Uses the inherited activity field, not the start argument, so that field must refer to
        // the activity the receiver was registered on.
        activity.unregisterReceiver(receiver);
        return super.destroy();
    }

}
