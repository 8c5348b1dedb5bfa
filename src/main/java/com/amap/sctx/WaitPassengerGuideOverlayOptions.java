package com.amap.sctx;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.amap.api.maps.model.BitmapDescriptor;

/**
 * 注释: 等待乘客时的上车引导浮层设置：是否开启、生效距离（米）、文字颜色，以及箭头图标与气泡背景的来源
 */
public class WaitPassengerGuideOverlayOptions {

    /**
     * 注释: 引导浮层的图片来源。iconType 为箭头类型，bubblePosition 为气泡相对箭头的位置
     */
    public interface GuideOverlaySourceProvider {
        BitmapDescriptor getGuideArrowIconDescriptor(int iconType);

        Drawable getGuideBackgroundDrawable(int bubblePosition);
    }

    private boolean enable = false;
    private int distanceLimit = 200;
    private int textColor = Color.WHITE;
    private int enterTextColor = Color.WHITE;
    private GuideOverlaySourceProvider guideOverlaySourceProvider;

    public WaitPassengerGuideOverlayOptions enable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    public WaitPassengerGuideOverlayOptions distanceLimit(int distanceLimit) {
        this.distanceLimit = distanceLimit;
        return this;
    }

    public int getDistanceLimit() {
        return distanceLimit;
    }

    public WaitPassengerGuideOverlayOptions textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public WaitPassengerGuideOverlayOptions enterTextColor(int enterTextColor) {
        this.enterTextColor = enterTextColor;
        return this;
    }

    public int getEnterTextColor() {
        return enterTextColor;
    }

    public WaitPassengerGuideOverlayOptions guideOverlaySourceProvider(GuideOverlaySourceProvider provider) {
        this.guideOverlaySourceProvider = provider;
        return this;
    }

    public GuideOverlaySourceProvider getGuideOverlaySourceProvider() {
        return guideOverlaySourceProvider;
    }
}
