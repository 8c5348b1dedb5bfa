package com.amap.sctx.overlay.routepolyline;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.sctx.RouteOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释: 路线的绘制样式：线宽、路线与走过轨迹的层级、路况纹理（下标即路况状态：0 未知、1 畅通、2 缓行、3 拥堵、
 * 4 严重拥堵、5 默认）与走过轨迹的纹理
 */
public class RouteStyle {
    public static final int TEXTURE_DEFAULT = 5;

    private final float width;
    private final float routeZIndex;
    private final float traceZIndex;
    private final List<BitmapDescriptor> textureList = new ArrayList<>();
    private final BitmapDescriptor traceTexture;

    public RouteStyle(RouteOverlayOptions options) {
        this.width = options != null ? options.getRouteLineWidth() : 40f;
        this.routeZIndex = 10f;
        this.traceZIndex = 9f;
        BitmapDescriptor defaultRes = options != null ? options.getDefaultRouteRes() : null;
        textureList.add(orDefault(options != null ? options.getUnknownTrafficRes() : null, defaultRes));
        textureList.add(orDefault(options != null ? options.getSmoothTrafficRes() : null, defaultRes));
        textureList.add(orDefault(options != null ? options.getSlowTrafficRes() : null, defaultRes));
        textureList.add(orDefault(options != null ? options.getJamTrafficRes() : null, defaultRes));
        textureList.add(orDefault(options != null ? options.getVeryJamTrafficRes() : null, defaultRes));
        textureList.add(defaultRes);
        this.traceTexture = options != null ? options.getPassedTraceRes() : null;
    }

    private static BitmapDescriptor orDefault(BitmapDescriptor res, BitmapDescriptor defaultRes) {
        return res != null ? res : defaultRes;
    }

    public float getWidth() {
        return width;
    }

    public float getRouteZIndex() {
        return routeZIndex;
    }

    public float getTraceZIndex() {
        return traceZIndex;
    }

    public List<BitmapDescriptor> getTextureList() {
        return textureList;
    }

    public BitmapDescriptor getTraceTexture() {
        return traceTexture;
    }
}
