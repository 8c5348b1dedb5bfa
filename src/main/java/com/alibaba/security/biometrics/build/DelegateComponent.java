/*
 * Acts as the bridge between the registry and BiometricsPresenter: start builds a new presenter
 * for the activity and starts it, and every other lifecycle or event call is passed on only if
 * that presenter exists. Every lifecycle method returns false, so the registry never stops a pass
 * here, and dispatchKey returns true, so key events keep going to later components. Other
 * components, such as ScreenOffComponent's receiver, reach the presenter through the public
 * controller field of the registry's shared instance.
 */
package com.alibaba.security.biometrics.build;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.logic.view.ALBiometricsActivityParentView;
import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;
import com.alibaba.security.biometrics.theme.ALBiometricsConfig;

/**
 * 将各组件的生命周期调用委托给{@link BiometricsPresenter}<p>
 */
@Priority2
public class DelegateComponent extends BaseComponent {

    /**
     * 业务控制层
     */
    public BiometricsPresenter controller;

    /**
     * 创建{@link BiometricsPresenter}并启动
     * @param activity activity
     * @param params   传入的参数
     * @param config   配置
     * @param listener receiver回调事件接口
     * @return 始终为false
     */
    @Override
    public final boolean start(final Activity activity, final ALBiometricsParams params, final ALBiometricsConfig config,
                         final ALBiometricsEventListener listener) {
        this.params = params;
        // A new presenter is created on each start and replaces any earlier one without destroying
        // it.
        controller = new BiometricsPresenter(activity);
        controller.start(activity, params, config, listener);
        return false;
    }

    /**
     * 查找controller，分发对其的生命周期调用
     * @return 始终为false
     */
    @Override
    public final boolean pause() {
        if (controller != null) {
            controller.pause();
        }
        return false;
    }

    /**
     * 查找controller，分发对其的生命周期调用
     * @return 始终为false
     */
    @Override
    public final boolean destroy() {
        if (controller != null) {
            controller.destroy();
        }
        return false;
    }

    /**
     * 设置承载view
     * @param view 承载view
     */
    @Override
    public final void setView(ALBiometricsActivityParentView view) {
        if (controller != null) {
            controller.setView(view);
        }
    }

    /**
     * 将信息派发给controller
     * @return 始终为false
     */
    @Override
    public final boolean dispatchInfo() {
        if (controller != null) {
            controller.dispatchInfo();
        }
        return false;
    }

    /**
     * 将按键事件派发给controller
     * @return 始终为true
     */
    @Override
    public final boolean dispatchKey(final int keyCode, KeyEvent event) {
        if (controller != null) {
            controller.dispatchKey(keyCode, event);
        }
        return true;
    }

    public final void notifyEvent(int event, String title, String note) {
        if (controller != null) {
            controller.notifyEvent(event, title, note);
        }
    }

    private void resetState() {
        if (controller != null) {
            // Sets the presenter's state field directly to STATE_IDLE, without calling any
            // presenter method.
            controller.state = BiometricsPresenter.STATE_IDLE;
        }
    }

    private void resetController() {
        if (controller != null) {
            controller.refresh();
        }
    }

    private void dismissView() {
        if (controller != null && controller.view != null) {
            controller.view.dismiss();
        }
    }

    private void onPermissionResult(final int requestCode, final int[] grantResults) {
        if (controller != null && requestCode == 1010) {
            // An empty result array counts as denied, so a cancelled request goes down the release
            // path.
            int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                // On any result other than granted, the static release is called and the method
                // returns, so setCameraEnabled is not reached.
                BiometricsPresenter.release();
                return;
            }
            controller.setCameraEnabled(false);
        }
    }

}
