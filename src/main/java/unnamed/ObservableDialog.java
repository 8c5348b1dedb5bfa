/*
 * Dialog that reports each show and dismiss to DialogObserverHub while still letting callers set
 * their own listeners. The constructor installs one fixed show listener and one fixed dismiss
 * listener on the base Dialog; the overridden setters only store the caller's listener in a field,
 * which the fixed listeners call before notifying the hub. Each notification passes a new
 * WeakReference to the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

/**
 * 可观察的Dialog，通过监听OnShow/OnDismiss实现对Dialog生命周期的观察。
 */
public class ObservableDialog extends Dialog {
    private static transient IpChange $ipChange;
    /**
     * Caller-supplied listeners stored by the overridden setters; null means only the hub is
     * notified.
     */
    public OnDismissListener onDismissListener;
    public OnShowListener onShowListener;

    /**
     * initListeners runs right after super so the fixed listeners are in place before any caller
     * can set its own.
     */
    public ObservableDialog(@NonNull Context context, int theme) {
        super(context, theme);
        AppMethodBeat.i(89980);
        initListeners();
        AppMethodBeat.o(89980);
    }

    public final void initListeners() {
        AppMethodBeat.i(89987);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "453381635")) {
            ipChange.ipc$dispatch("453381635", new Object[]{this});
            AppMethodBeat.o(89987);
            return;
        }
        // super is needed here because the overridden setter would only store the listener in the
        // field, and the hub would never be notified.
        super.setOnShowListener(new OnShowListener() {
            private static transient IpChange $ipChange;

            @Override // android.content.DialogInterface.OnShowListener
            public void onShow(DialogInterface dialog) {
                AppMethodBeat.i(91948);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1441655640")) {
                    ipChange.ipc$dispatch("-1441655640", new Object[]{this, dialog});
                    AppMethodBeat.o(91948);
                    return;
                }
                if (ObservableDialog.this.onShowListener != null) {
                    ObservableDialog.this.onShowListener.onShow(dialog);
                }
                // The caller's listener runs first, then the hub; the weak reference does not keep
                // the dialog reachable from the hub.
                DialogObserverHub.getInstance().onDialogShow(new WeakReference(ObservableDialog.this));
                AppMethodBeat.o(91948);
            }
        });
        super.setOnDismissListener(new OnDismissListener() {
            private static transient IpChange $ipChange;

            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialog) {
                AppMethodBeat.i(97145);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-630530016")) {
                    ipChange.ipc$dispatch("-630530016", new Object[]{this, dialog});
                    AppMethodBeat.o(97145);
                    return;
                }
                if (ObservableDialog.this.onDismissListener != null) {
                    ObservableDialog.this.onDismissListener.onDismiss(dialog);
                }
                DialogObserverHub.getInstance().onDialogDismiss(new WeakReference(ObservableDialog.this));
                AppMethodBeat.o(97145);
            }
        });
        AppMethodBeat.o(89987);
    }

    /**
     * Does not replace the base listener: a later call overwrites the stored one, and null stops
     * forwarding while the hub is still told.
     */
    @Override // android.app.Dialog
    public void setOnShowListener(@Nullable OnShowListener listener) {
        AppMethodBeat.i(89991);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1266382713")) {
            ipChange.ipc$dispatch("-1266382713", new Object[]{this, listener});
            AppMethodBeat.o(89991);
            return;
        }
        this.onShowListener = listener;
        AppMethodBeat.o(89991);
    }

    @Override // android.app.Dialog
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        AppMethodBeat.i(89993);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "125963521")) {
            ipChange.ipc$dispatch("125963521", new Object[]{this, listener});
            AppMethodBeat.o(89993);
            return;
        }
        this.onDismissListener = listener;
        AppMethodBeat.o(89993);
    }

    /**
     * These static getters return the caller-supplied listeners, not the installed ones.
     */
    public static OnShowListener getShowListener(ObservableDialog x0) {
        return x0.onShowListener;
    }

    public static OnDismissListener getDismissListener(ObservableDialog x0) {
        return x0.onDismissListener;
    }
}
