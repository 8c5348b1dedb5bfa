package com.talvovo.map.adapter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A View of the navigation settings panel; the panel itself sets its day or night colours.
 */
public class NightModeAdapterView extends android.view.View {
    public NightModeAdapterView(Context context) {
        super(context);
    }

    public NightModeAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightModeAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
