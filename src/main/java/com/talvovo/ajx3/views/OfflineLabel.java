package com.talvovo.ajx3.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 离线标签：圆角底色上的单行居中文字
 */
public class OfflineLabel extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public OfflineLabel(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextColor(0xFFFFFFFF);
        setTextSize(12);
        int padding = (int) (4 * density);
        setPadding(padding * 2, padding, padding * 2, padding);
        background.setCornerRadius(2 * density);
        background.setColor(0xFF8A8F99);
        setBackground(background);
    }

    public void setLabelColor(int color) {
        background.setColor(color);
        invalidate();
    }
}
