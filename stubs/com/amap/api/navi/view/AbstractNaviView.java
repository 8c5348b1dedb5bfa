package com.amap.api.navi.view;

/** Stand-in for the navi SDK's AbstractNaviView (outside code): only the members the app calls. */
public class AbstractNaviView extends android.widget.FrameLayout {
    public AbstractNaviView(android.content.Context context) {
        super(context);
    }

    public AbstractNaviView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
