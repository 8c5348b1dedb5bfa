package com.talvovo.ajx3.assistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * AJX 调试助手菜单: a list of items shown over the given activity; a click on an item goes to the
 * menu listener with its position.
 */
public class AjxAssistantMenu {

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
        mActivity = activity;
    }

    public void setMenuListener(MenuListener listener) {
        mListener = listener;
    }

    public void show(String[] items) {
        mDialog = new AlertDialog.Builder(mActivity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onMenuItemClick(which);
                        }
                    }
                })
                .create();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
