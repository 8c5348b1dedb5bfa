/*
 * Shows a warning dialog saying data storage space is low, with the app name from AppConfig2 put
 * in place of the XXXX marker in the message. Both of its buttons dismiss it and end the process
 * with System.exit(0), so answering the dialog always quits the app. If showing the dialog throws,
 * the same warning appears as a long toast instead, prefixed by the init error text.
 */
package com.talvovo.activity;

import android.app.Activity;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.AlertDialogBuilder;
import unnamed.AppConfig2;
import unnamed.ProgressListener3;
import unnamed.ToastHelper;

public class DataFreeLowActivity extends Activity {
    private static transient IpChange $ipChange;

    @Override
    public void onCreate(Bundle bundle) {
        // AppMethodBeat.i and o bracket the method for the tracer. Every return path calls o with
        // the same number, so entry and exit stay paired.
        AppMethodBeat.i(98412);
        IpChange iPatchChange = $ipChange;
        // A patch handler that claims this id string replaces the whole body, dialog included.
        if (AndroidInstantRuntime.support(iPatchChange, "-1523290863")) {
            iPatchChange.ipc$dispatch("-1523290863", new Object[]{this, bundle});
            AppMethodBeat.o(98412);
            return;
        }
        super.onCreate(bundle);
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        alertDialogBuilder.setMessage(getResources().getString(R.string.warn_data_space_low).replace("XXXX", AppConfig2.getAppName()));
        alertDialogBuilder.setPositiveButton(R.string.alert_button_confirm, new ProgressListener3() {
            private static transient IpChange $ipChange;

            @Override // unnamed.ProgressListener3
            public void onProgress(AlertDialogBuilder alertDialogBuilder, int i) {
                AppMethodBeat.i(91281);
                IpChange iPatchChange = $ipChange;
                if (AndroidInstantRuntime.support(iPatchChange, "502771673")) {
                    iPatchChange.ipc$dispatch("502771673", new Object[]{this, alertDialogBuilder, Integer.valueOf(i)});
                    AppMethodBeat.o(91281);
                    return;
                }
                alertDialogBuilder.dismiss();
                // The process ends straight after dismissing, so the activity never finishes
                // normally. The cancel button below does exactly the same.
                System.exit(0);
                AppMethodBeat.o(91281);
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.cancel, new ProgressListener3() {
            private static transient IpChange $ipChange;

            @Override // unnamed.ProgressListener3
            public void onProgress(AlertDialogBuilder alertDialogBuilder, int i) {
                AppMethodBeat.i(96219);
                IpChange iPatchChange = $ipChange;
                if (AndroidInstantRuntime.support(iPatchChange, "940781176")) {
                    iPatchChange.ipc$dispatch("940781176", new Object[]{this, alertDialogBuilder, Integer.valueOf(i)});
                    AppMethodBeat.o(96219);
                    return;
                }
                alertDialogBuilder.dismiss();
                System.exit(0);
                AppMethodBeat.o(96219);
            }
        });
        // Back presses and outside touches can't close the dialog, so one of the two buttons must
        // be chosen.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.create();
        // Any throwable from show is caught, so the warning still reaches the user as a toast
        // rather than crashing this screen.
        try {
            alertDialogBuilder.show();
        } catch (Throwable th) {
            ToastHelper.showLong(getResources().getString(R.string.init_error) + "\n" + getString(R.string.warn_data_space_low).replace("XXXX", AppConfig2.getAppName()));
        }
        AppMethodBeat.o(98412);
    }

    @Override // android.app.Activity
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        AppMethodBeat.at(this, z);
    }
}
