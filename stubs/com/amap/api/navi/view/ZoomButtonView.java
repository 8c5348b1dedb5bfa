package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

/** Stand-in for the navi SDK's ZoomButtonView (outside code): a zoom-in and a zoom-out button side by side. */
public class ZoomButtonView extends LinearLayout {
    private Button zoomInBtn;
    private Button zoomOutBtn;

    public ZoomButtonView(Context context) {
        super(context);
        init(context);
    }

    public ZoomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        zoomInBtn = new Button(context);
        zoomInBtn.setText("+");
        zoomOutBtn = new Button(context);
        zoomOutBtn.setText("-");
        addView(zoomInBtn);
        addView(zoomOutBtn);
    }

    public Button getZoomInBtn() {
        return zoomInBtn;
    }

    public Button getZoomOutBtn() {
        return zoomOutBtn;
    }
}
