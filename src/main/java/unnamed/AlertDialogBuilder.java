package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds and shows a message dialog with up to two buttons. A button's listener gets this
 * builder and the button's index (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE); the dialog
 * stays open until the listener dismisses it.
 */
public class AlertDialogBuilder {
    public final Context context;
    public final AlertDialog.Builder builder;
    public AlertDialog dialog;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, final ProgressListener3 listener) {
        builder.setPositiveButton(textId, null);
        positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, final ProgressListener3 listener) {
        builder.setNegativeButton(textId, null);
        negativeListener = listener;
        return this;
    }

    public ProgressListener3 positiveListener;
    public ProgressListener3 negativeListener;

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public AlertDialog create() {
        dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                bind(DialogInterface.BUTTON_POSITIVE, positiveListener);
                bind(DialogInterface.BUTTON_NEGATIVE, negativeListener);
            }
        });
        return dialog;
    }

    private void bind(final int which, final ProgressListener3 listener) {
        if (dialog.getButton(which) == null) {
            return;
        }
        dialog.getButton(which).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (listener != null) {
                    listener.onProgress(AlertDialogBuilder.this, which);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void show() {
        if (dialog == null) {
            create();
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
