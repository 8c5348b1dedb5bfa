// Stand-in for the map app framework's dialog base (com.autonavi.utils.ui.CompatDialog): a plain
// Android Dialog with the given theme.
package com.autonavi.utils.ui;

import android.app.Dialog;
import android.content.Context;

public class CompatDialog extends Dialog {
    public CompatDialog(Context context) {
        super(context);
    }

    public CompatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
