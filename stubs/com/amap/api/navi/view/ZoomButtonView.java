package com.amap.api.navi.view;

/** Stand-in for the navi SDK's ZoomButtonView (outside code): only the members the app calls. */
public class ZoomButtonView extends android.widget.LinearLayout {
    public ZoomButtonView(android.content.Context context) {
        super(context);
    }

    public ZoomButtonView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
