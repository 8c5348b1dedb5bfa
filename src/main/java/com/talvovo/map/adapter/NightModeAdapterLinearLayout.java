package com.talvovo.map.adapter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A LinearLayout of the navigation settings panel; the panel itself sets its day or night colours.
 */
public class NightModeAdapterLinearLayout extends android.widget.LinearLayout {
    public NightModeAdapterLinearLayout(Context context) {
        super(context);
    }

    public NightModeAdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightModeAdapterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
