package com.talvovo.map.adapter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A TextView of the navigation settings panel; the panel itself sets its day or night colours.
 */
public class NightModeAdapterTextView extends android.widget.TextView {
    public NightModeAdapterTextView(Context context) {
        super(context);
    }

    public NightModeAdapterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightModeAdapterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
