/*
 * Shows a two-button confirm/cancel dialog and reports the user's choice through AlertCallback.
 * Calls made off the main thread are re-posted to the current activity's UI thread. With no
 * default page host, it falls back to a plain one-button AlertDialog plus a long toast. Otherwise
 * it adds an AlertView as a layer on the host, and each button or cancel invokes the callback and
 * then removes that layer.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.autonavi.minimap.common.R;
import com.talvovo.widget.ui.AlertView;

/**
 * 弹窗工具类
 */
public class AlertUtils {

    /**
     * onCancel fires for both the negative button and a cancel of the dialog; neither method fires
     * if the host is gone when the user responds.
     */
    public interface AlertCallback {
        /** 点击确定*/
        void onConfirm();

        /** 点击取消*/
        void onCancel();
    }

    /**
     * (1)弹窗:带确定取消按钮
     *
     * @param title   标题
     * @param message 内容
     * @param positive   确定元素
     * @param callback 回调
     */
    public static void showAlertWithCancel(String title, String message, final String positive,
                                           final AlertCallback callback) {
        // The cancel label is read from the default page host's context resources, so a host must
        // be registered before this is called.
        String negative = ComponentRegistry.getDefaultKey().getContext().getString(R.string.cancel);
        showAlertWithButtons(title, message, positive, negative, callback);
    }

    /**
     * (2)弹窗：自定义按钮
     *
     * @param title      标题
     * @param message    内容
     * @param positive   确定元素
     * @param negative   取消元素
     * @param callback   回调
     */
    public static void showAlertWithButtons(final String title, final String message,
                                            final String positive, final String negative,
                                            final AlertCallback callback) {
        // Off the main thread the method re-enters itself on the UI thread; if there is no current
        // activity, the dialog is dropped and no callback ever fires.
        if (Looper.getMainLooper() != Looper.myLooper()) { // 主线程外执行
            Activity activity = ActivityHolder.getCurrentActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAlertWithButtons(title, message, positive, negative, callback);
                    }
                });
            }
            return;
        }

        PageHost pageHost = ComponentRegistry.getDefaultKey();
        if (pageHost == null) {
            PageHost2 page = PageRegistry.getCurrentPage();
            if (page != null) {
                // The fallback dialog has only one button, labelled with the positive text, and it
                // calls onConfirm, so onCancel can never be reached on this path.
                AlertDialog alert = new AlertDialog.Builder(page.getActivity())
                        .setTitle(title).setMessage(message)
                        .setNegativeButton(positive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (null != callback) {
                                    callback.onConfirm();
                                }
                            }
                        }).create();
                alert.show();
            }
            // The message is toasted even when no current page was found, so the user still sees
            // the text.
            ToastHelper.showLong(message);
            return;
        }
        // Without a context nothing is shown and the callback is never invoked.
        if (pageHost.getContext() == null) {
            return;
        }
        AlertView.Builder builder = new AlertView.Builder(pageHost.getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(false);
        builder.setPositiveButton(positive, new OnAlertItemClickListener() {
            @Override
            public void onItemSelected(AlertView alert, int position) {
                // The host is looked up again at click time; if it is gone, the callback is
                // skipped and the layer stays in place.
                PageHost pageHost = ComponentRegistry.getDefaultKey();
                if (pageHost == null) {
                    return;
                }
                if (null != callback) {
                    callback.onConfirm();
                }
                pageHost.removeLayer(alert);
            }
        });
        // The negative button and the cancel listener below behave the same way: both call
        // onCancel and then remove the layer.
        builder.setNegativeButton(negative, new OnAlertItemClickListener() {
            @Override
            public void onItemSelected(AlertView alert, int position) {
                PageHost pageHost = ComponentRegistry.getDefaultKey();
                if (pageHost == null) {
                    return;
                }
                if (null != callback) {
                    callback.onCancel();
                }
                pageHost.removeLayer(alert);
            }
        });
        // 对话框取消事件
        builder.setOnCancelListener(new OnAlertItemClickListener() {
            @Override
            public void onItemSelected(AlertView alert, int position) {
                PageHost pageHost = ComponentRegistry.getDefaultKey();
                if (pageHost == null) {
                    return;
                }
                if (null != callback) {
                    callback.onCancel();
                }
                pageHost.removeLayer(alert);
            }
        });
        AlertView alert = builder.build();
        // The alert is attached to the host as a layer before it is shown; this is the layer the
        // click handlers later remove.
        pageHost.addLayer(alert);
        alert.show();
    }
}
