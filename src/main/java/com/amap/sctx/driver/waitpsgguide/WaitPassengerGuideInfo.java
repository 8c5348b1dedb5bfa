/*
 * Holds the display data for one wait-for-passenger guide entry behind plain getters and setters
 * with no checks: text, colours, icon or drawable, map position and index.
 */
package com.amap.sctx.driver.waitpsgguide;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class WaitPassengerGuideInfo {
    /**
     * Has no getter or setter, so the constructor's value is the only one it ever holds.
     */
    private String actionText;
    private int backgroundColor;
    private String title;

    private BitmapDescriptor icon;  // 图标

    private Drawable drawable;

    private String subtitle;
    private String remark; // 备注

    private LatLng position; // 位置

    private int index;

    private int textColor; // 字体颜色

    /**
     * Color.parseColor turns each six-digit hex string into an opaque ARGB int. Title, subtitle,
     * remark, icon and drawable stay null until set, and the explicit null and 0 repeat Java's
     * defaults.
     */
    public WaitPassengerGuideInfo() {
        AppMethodBeat.i(102203);
        position = null;
        index = 0;
        actionText = "\u8fdb\u5165";
        backgroundColor = Color.parseColor("#1A66FF");
        textColor = Color.parseColor("#191919");
        AppMethodBeat.o(102203);
    }

    public final LatLng getPosition() {
        return this.position;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final BitmapDescriptor getIcon() {
        return this.icon;
    }

    public final Drawable getDrawable() {
        return this.drawable;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    /**
     * Each setter stores the reference as given, so passing null clears the value.
     */
    public final void setPosition(LatLng latLng) {
        this.position = latLng;
    }

    public final void setBackgroundColor(int i) {
        this.backgroundColor = i;
    }

    public final void setRemark(String str) {
        this.remark = str;
    }

    public final void setIndex(int i) {
        this.index = i;
    }

    public final void setSubtitle(String str) {
        this.subtitle = str;
    }

    public final void setTextColor(int i) {
        this.textColor = i;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setIcon(BitmapDescriptor bitmapDescriptor) {
        this.icon = bitmapDescriptor;
    }

    public final void setDrawable(Drawable drawable2) {
        this.drawable = drawable2;
    }
}
