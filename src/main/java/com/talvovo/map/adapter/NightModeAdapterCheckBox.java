package com.talvovo.map.adapter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A CheckBox of the navigation settings panel; the panel itself sets its day or night colours.
 */
public class NightModeAdapterCheckBox extends android.widget.CheckBox {
    public NightModeAdapterCheckBox(Context context) {
        super(context);
    }

    public NightModeAdapterCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightModeAdapterCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
