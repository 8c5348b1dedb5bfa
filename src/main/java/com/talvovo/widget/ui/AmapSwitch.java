package com.talvovo.widget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 应用统一的开关控件
 */
public class AmapSwitch extends Switch {

    public AmapSwitch(Context context) {
        super(context);
    }

    public AmapSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
