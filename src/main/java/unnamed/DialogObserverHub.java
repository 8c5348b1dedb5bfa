/*
 * Relays dialog show and dismiss events to every registered DialogObserver and skips null entries.
 * Callers reach it through a process-wide instance that is created lazily.
 */
package unnamed;

import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class DialogObserverHub implements DialogObserver {

    public DialogObserverHub() {
        observers = new LinkedList<>();
    }

    /**
     * Double-checked locking on the volatile field creates the instance only once, even when
     * several threads call at the same time.
     */
    public static DialogObserverHub getInstance() {
        if (instance == null) {
            synchronized (DialogObserverHub.class) {
                if (instance == null) {
                    instance = new DialogObserverHub();
                }
            }
        }
        return instance;
    }

    public static volatile DialogObserverHub instance;

    /**
     * Static, and each constructor call reassigns it to a new empty list, so constructing another
     * hub discards earlier registrations.
     */
    public static List<DialogObserver> observers;

    @Override
    public void onDialogShow(WeakReference<? extends Dialog> dialog) {
        for (DialogObserver observer : observers) {
            if (observer != null) {
                observer.onDialogShow(dialog);
            }
        }
    }

    @Override
    public void onDialogDismiss(WeakReference<? extends Dialog> dialog) {
        for (DialogObserver observer : observers) {
            if (observer != null) {
                observer.onDialogDismiss(dialog);
            }
        }
    }
}
