package com.amap.sctx.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.sctx.utils.GeoUtils2;

/**
 * 注释: 车辆标记上的信息窗口：剩余距离与剩余时间（分钟）
 */
public class SCTXInfoWindow extends LinearLayout {
    private final TextView distanceView;
    private final TextView timeView;
    private float distance;

    public SCTXInfoWindow(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(0xFFFFFFFF);
        distanceView = new TextView(context);
        distanceView.setTextColor(0xFF333333);
        timeView = new TextView(context);
        timeView.setTextColor(0xFF333333);
        addView(distanceView);
        addView(timeView);
    }

    /**
     * @param distance 剩余距离（米）
     * @param minutes 剩余时间（分钟）
     * @param speed 当前速度（米/秒），暂不显示
     */
    public void updateInfo(float distance, long minutes, float speed) {
        this.distance = distance;
        distanceView.setText("剩余" + GeoUtils2.formatDistance((int) distance));
        timeView.setText("约" + Math.max(minutes, 1) + "分钟");
    }

    public float getDistance() {
        return distance;
    }
}
