package com.talvovo.ajx3.assistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * AJX 调试助手菜单: a list of items shown over the given activity; a click on an item goes to the
 * menu listener with its position.
 */
public class AjxAssistantMenu {
    private static transient /* synthetic */ IpChange $ipChange;

    public interface MenuListener {
        void onMenuItemClick(int position);
    }

    /** The listener under the name the debug menu implements. */
    public interface OnMenuItemClickListener extends MenuListener {
    }

    private final Activity mActivity;
    private MenuListener mListener;
    private AlertDialog mDialog;

    public AjxAssistantMenu(Activity activity) {
        AppMethodBeat.i(85282);
        mActivity = activity;
        AppMethodBeat.o(85282);
    }

    public void setMenuListener(MenuListener listener) {
        AppMethodBeat.i(85283);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1290458221")) {
            ipChange.ipc$dispatch("1290458221", new Object[]{this, listener});
            AppMethodBeat.o(85283);
            return;
        }
        mListener = listener;
        AppMethodBeat.o(85283);
    }

    public void show(String[] items) {
        AppMethodBeat.i(85284);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-538120457")) {
            ipChange.ipc$dispatch("-538120457", new Object[]{this, items});
            AppMethodBeat.o(85284);
            return;
        }
        mDialog = new AlertDialog.Builder(mActivity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppMethodBeat.i(85286);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1721548510")) {
                            ipChange.ipc$dispatch("1721548510", new Object[]{this, dialog, Integer.valueOf(which)});
                            AppMethodBeat.o(85286);
                            return;
                        }
                        if (mListener != null) {
                            mListener.onMenuItemClick(which);
                        }
                        AppMethodBeat.o(85286);
                    }
                })
                .create();
        mDialog.show();
        AppMethodBeat.o(85284);
    }

    public void dismiss() {
        AppMethodBeat.i(85285);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1160418349")) {
            ipChange.ipc$dispatch("-1160418349", new Object[]{this});
            AppMethodBeat.o(85285);
            return;
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        AppMethodBeat.o(85285);
    }
}
