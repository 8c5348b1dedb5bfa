package com.talvovo.map.adapter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RadioButton of the navigation settings panel; the panel itself sets its day or night colours.
 */
public class NightModeAdapterRadioButton extends android.widget.RadioButton {
    public NightModeAdapterRadioButton(Context context) {
        super(context);
    }

    public NightModeAdapterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightModeAdapterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
