package com.amap.api.navi.view;

/** Stand-in for the navi SDK's ZoomInIntersectionView (outside code): only the members the app calls. */
public class ZoomInIntersectionView extends android.widget.ImageView {
    public ZoomInIntersectionView(android.content.Context context) {
        super(context);
    }

    public ZoomInIntersectionView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
