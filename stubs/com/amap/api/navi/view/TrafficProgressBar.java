package com.amap.api.navi.view;

/** Stand-in for the navi SDK's TrafficProgressBar (outside code): only the members the app calls. */
public class TrafficProgressBar extends android.widget.ImageView {
    public TrafficProgressBar(android.content.Context context) {
        super(context);
    }

    public TrafficProgressBar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
