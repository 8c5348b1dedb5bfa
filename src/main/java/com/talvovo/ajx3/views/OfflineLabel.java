package com.talvovo.ajx3.views;

import android.content.Context;
import android.widget.TextView;

/**
 * 离线标签
 */
public class OfflineLabel extends TextView {

    public OfflineLabel(Context context) {
        super(context);
    }
}
