package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 提示框：一段说明和确定、取消两个按钮，按钮文字与颜色取自资源
 */
public class DialogBuilder {
    public final Activity activity;
    /** 点按钮后自动关闭 */
    public final boolean autoDismiss;
    public int gravity = Gravity.CENTER;
    public CharSequence message;
    public boolean cancelable = true;
    public int positiveTextRes;
    public int positiveColorRes;
    public DialogClickListener positiveListener;
    public int negativeTextRes;
    public int negativeColorRes;
    public DialogClickListener negativeListener;
    public AlertDialog dialog;

    public DialogBuilder(Activity activity, boolean autoDismiss) {
        this.activity = activity;
        this.autoDismiss = autoDismiss;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setPositiveButton(int textRes, int colorRes, DialogClickListener listener) {
        this.positiveTextRes = textRes;
        this.positiveColorRes = colorRes;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(int textRes, int colorRes, DialogClickListener listener) {
        this.negativeTextRes = textRes;
        this.negativeColorRes = colorRes;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable);
        if (positiveTextRes != 0) {
            builder.setPositiveButton(positiveTextRes, new ButtonListener(positiveListener));
        }
        if (negativeTextRes != 0) {
            builder.setNegativeButton(negativeTextRes, new ButtonListener(negativeListener));
        }
        dialog = builder.create();
        return dialog;
    }

    public void show() {
        if (dialog == null) {
            build();
        }
        if (activity.isFinishing()) {
            return;
        }
        dialog.show();
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setGravity(gravity);
        }
        colorButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveColorRes);
        colorButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeColorRes);
        bindButton(DialogInterface.BUTTON_POSITIVE, positiveListener);
        bindButton(DialogInterface.BUTTON_NEGATIVE, negativeListener);
    }

    private void bindButton(final int which, DialogClickListener listener) {
        Button button = dialog.getButton(which);
        if (button != null) {
            final ButtonListener handler = new ButtonListener(listener);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.onClick(dialog, which);
                }
            });
        }
    }

    private void colorButton(Button button, int colorRes) {
        if (button != null && colorRes != 0) {
            button.setTextColor(activity.getResources().getColor(colorRes));
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private final class ButtonListener implements DialogInterface.OnClickListener {
        private final DialogClickListener listener;

        ButtonListener(DialogClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface d, int which) {
            if (listener != null) {
                listener.onClick(DialogBuilder.this, which);
            }
            if (autoDismiss) {
                dismiss();
            }
        }
    }
}
