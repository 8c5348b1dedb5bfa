package com.amap.api.navi.view;

/** Stand-in for the navi SDK's DriveWayView (outside code): only the members the app calls. */
public class DriveWayView extends android.widget.ImageView {
    public DriveWayView(android.content.Context context) {
        super(context);
    }

    public DriveWayView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    private com.amap.api.navi.model.AMapLaneInfo laneInfo;

    /** Keeps the lanes to show; the stand-in draws no lane picture. */
    public void loadDriveWayBitmap(com.amap.api.navi.model.AMapLaneInfo laneInfo) {
        this.laneInfo = laneInfo;
    }

    public com.amap.api.navi.model.AMapLaneInfo getLaneInfo() {
        return laneInfo;
    }
}
