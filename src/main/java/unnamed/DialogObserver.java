package unnamed;

import android.app.Dialog;

import java.lang.ref.WeakReference;

/**
 * Told when a dialog of the app is shown and when it is dismissed.
 */
public interface DialogObserver {
    void onDialogShow(WeakReference<? extends Dialog> dialog);

    void onDialogDismiss(WeakReference<? extends Dialog> dialog);
}
