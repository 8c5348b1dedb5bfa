package com.google.zxing.ajx3;

import android.graphics.Rect;

/**
 * 扫描取景框：QRView 上层绘制遮罩、边框和扫描线的视图
 */
public interface IQRCodeFinderView {

    /**
     * 取景框位置变化时回调，handler 为 null 时不再通知
     */
    void setStateChangedListner(StateChangedHandler handler);

    interface StateChangedHandler {
        void onFrameRectChanged(Rect rect);
    }
}
