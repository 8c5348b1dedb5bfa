package com.amap.api.navi.view;

/** Stand-in for the navi SDK's OverviewButtonView (outside code): only the members the app calls. */
public class OverviewButtonView extends android.widget.LinearLayout {
    public OverviewButtonView(android.content.Context context) {
        super(context);
    }

    public OverviewButtonView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
