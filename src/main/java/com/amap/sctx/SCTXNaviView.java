package com.amap.sctx;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.autonavi.minimap.common.R;

/**
 * 注释: 司机端导航视图：承载地图，保存视图设置与路线浮层设置，切换显示模式（1 锁车、2 全览、3 普通）
 * 与视图模式（0 导航视图、1 司乘同显视图），并把切换通知给 SCTXNaviViewListener。
 * 视图内有导航容器 navi_sdk_navi_container（铺满），其中有中部布局 navi_sdk_lbs_navi_middle_layout，
 * 供应用按 id 取出并放入自定义视图
 */
public class SCTXNaviView extends FrameLayout {
    private final AMap map;
    private SCTXNaviViewOptions viewOptions;
    private RouteOverlayOptions routeOverlayOptions;
    private SCTXNaviViewListener listener;
    private int naviShowMode = 1;
    private int viewMode = 0;
    private int driverRole = 0;
    private boolean routeOverlayVisible = true;
    private boolean created = false;
    private boolean resumed = false;

    public SCTXNaviView(Context context) {
        super(context);
        this.map = new AMap();
        RelativeLayout container = new RelativeLayout(context);
        container.setId(R.id.navi_sdk_navi_container);
        RelativeLayout middle = new RelativeLayout(context);
        middle.setId(R.id.navi_sdk_lbs_navi_middle_layout);
        container.addView(middle);
        addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        if (listener != null) {
            listener.onSCTXNaviViewLoaded();
        }
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        created = false;
        listener = null;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void setSCTXNaviViewListener(SCTXNaviViewListener listener) {
        this.listener = listener;
        if (created && listener != null) {
            listener.onSCTXNaviViewLoaded();
        }
    }

    public void setSCTXNaviViewOptions(SCTXNaviViewOptions options) {
        if (options == null) {
            return;
        }
        SCTXNaviViewOptions old = this.viewOptions;
        this.viewOptions = options;
        if (options.getRouteOverlayOptions() != null) {
            this.routeOverlayOptions = options.getRouteOverlayOptions();
        }
        if (options.getZoomLevel() > 0) {
            map.moveCamera(CameraUpdateFactory.zoomTo(options.getZoomLevel()));
        }
        if (listener != null && old != null) {
            if (old.getNaviAngleMode() != options.getNaviAngleMode()) {
                listener.onNaviAngleModeChanged(options.getNaviAngleMode());
            }
            if (old.getNaviViewMapMode() != options.getNaviViewMapMode()) {
                listener.onNaviViewMapModeChanged(options.getNaviViewMapMode());
            }
        }
    }

    /**
     * 1 锁车、2 全览、3 普通，其他值不处理
     */
    public void setNaviShowMode(int mode) {
        if (mode < 1 || mode > 3) {
            return;
        }
        naviShowMode = mode;
        if (listener != null) {
            listener.onNaviViewShowMode(mode);
        }
    }

    /**
     * 0 导航视图、1 司乘同显视图；切换成功返回 true，相同或不支持的模式返回 false
     */
    public boolean changeViewMode(int mode) {
        if ((mode != 0 && mode != 1) || mode == viewMode) {
            return false;
        }
        viewMode = mode;
        if (listener != null) {
            listener.onViewModeChange(0, mode);
        }
        return true;
    }

    /**
     * 用户点击返回按钮（本视图不画按钮）：交给监听器，返回其是否处理
     */
    public boolean performBackClick() {
        return listener != null && listener.onNaviBackClick();
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        this.routeOverlayOptions = options;
    }

    public RouteOverlayOptions getRouteOverlayOptions() {
        return routeOverlayOptions;
    }

    public void setRouteOverlayVisible(boolean visible) {
        this.routeOverlayVisible = visible;
    }

    /**
     * 司机角色（0 普通司机），随订单设置
     */
    public void setDriverRole(int role) {
        this.driverRole = role;
    }
}
