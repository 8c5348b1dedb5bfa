package com.amap.sctx;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.GL3DModelOptions;

import java.util.List;

/**
 * 注释: 司乘同显路线浮层的显示设置：路线纹理与线宽、起终点/车辆/途经点图标、缩放与边距、位置上传与刷新间隔等。
 * 以设置名为方法名的方法返回自身，便于链式设置
 */
public class RouteOverlayOptions implements Cloneable {
    private BitmapDescriptor defaultRouteRes;
    private BitmapDescriptor smoothTrafficRes;
    private BitmapDescriptor slowTrafficRes;
    private BitmapDescriptor jamTrafficRes;
    private BitmapDescriptor veryJamTrafficRes;
    private BitmapDescriptor unknownTrafficRes;
    private BitmapDescriptor passedTraceRes;
    private float routeLineWidth = 40f;

    private BitmapDescriptor startPointDescriptor;
    private BitmapDescriptor endPointDescriptor;
    private BitmapDescriptor carDescriptor;
    private BitmapDescriptor normalWayPointDescriptor;
    private BitmapDescriptor userLocationIcon;
    private boolean wayPointVisible = true;
    private List<BitmapDescriptor> rotatingIcons;
    private boolean open3DMode = false;
    private GL3DModelOptions gl3DModelOptions;
    private float angleOffset = 0f;

    private int marginLeft = -1;
    private int marginTop = -1;
    private int marginRight = -1;
    private int marginBottom = -1;
    private boolean autoZoomToSpanEnable = true;
    private boolean forceZoomToSpanWhenRouteUpdate = false;
    private float maxZoomLevelForAutoZoomToSpan = 17.0f;
    private boolean passengerLocationCalcMapZoom = false;
    private boolean drawPassedTrace = true;
    private int ignoreCarAnimationDistance = 0;

    /**
     * 司机端上传位置、乘客端刷新司机位置的间隔（毫秒）
     */
    private int intervalUploadDriverPosition = 5000;
    private int intervalRefreshDriverPosition = 5000;

    private boolean userLocationVisible = false;
    private boolean userLocationUploadEnable = false;
    private int carSharingPassengerPositionViewMode = 0;
    private int verMixPassengerPositionDisplayRule = 0;
    private AMap.InfoWindowAdapter infoWindowAdapter;
    private WaitPassengerGuideOverlayOptions waitPassengerGuideRenderOptions;

    public RouteOverlayOptions defaultRouteRes(BitmapDescriptor res) {
        this.defaultRouteRes = res;
        return this;
    }

    public BitmapDescriptor getDefaultRouteRes() {
        return defaultRouteRes;
    }

    public RouteOverlayOptions smoothTrafficRes(BitmapDescriptor res) {
        this.smoothTrafficRes = res;
        return this;
    }

    public BitmapDescriptor getSmoothTrafficRes() {
        return smoothTrafficRes;
    }

    public RouteOverlayOptions slowTrafficRes(BitmapDescriptor res) {
        this.slowTrafficRes = res;
        return this;
    }

    public BitmapDescriptor getSlowTrafficRes() {
        return slowTrafficRes;
    }

    public RouteOverlayOptions jamTrafficRes(BitmapDescriptor res) {
        this.jamTrafficRes = res;
        return this;
    }

    public BitmapDescriptor getJamTrafficRes() {
        return jamTrafficRes;
    }

    public RouteOverlayOptions veryJamTrafficRes(BitmapDescriptor res) {
        this.veryJamTrafficRes = res;
        return this;
    }

    public BitmapDescriptor getVeryJamTrafficRes() {
        return veryJamTrafficRes;
    }

    public RouteOverlayOptions unknownTrafficRes(BitmapDescriptor res) {
        this.unknownTrafficRes = res;
        return this;
    }

    public BitmapDescriptor getUnknownTrafficRes() {
        return unknownTrafficRes;
    }

    public RouteOverlayOptions passedTraceRes(BitmapDescriptor res) {
        this.passedTraceRes = res;
        return this;
    }

    public BitmapDescriptor getPassedTraceRes() {
        return passedTraceRes;
    }

    public RouteOverlayOptions routeLineWidth(float width) {
        this.routeLineWidth = width;
        return this;
    }

    public float getRouteLineWidth() {
        return routeLineWidth;
    }

    public RouteOverlayOptions startPointIcon(BitmapDescriptor icon) {
        this.startPointDescriptor = icon;
        return this;
    }

    public BitmapDescriptor getStartPointDescriptor() {
        return startPointDescriptor;
    }

    public RouteOverlayOptions endPointIcon(BitmapDescriptor icon) {
        this.endPointDescriptor = icon;
        return this;
    }

    public BitmapDescriptor getEndPointDescriptor() {
        return endPointDescriptor;
    }

    public RouteOverlayOptions carIcon(BitmapDescriptor icon) {
        this.carDescriptor = icon;
        return this;
    }

    public BitmapDescriptor getCarDescriptor() {
        return carDescriptor;
    }

    public RouteOverlayOptions setNormalWayPointDescriptor(BitmapDescriptor icon) {
        this.normalWayPointDescriptor = icon;
        return this;
    }

    public BitmapDescriptor getNormalWayPointDescriptor() {
        return normalWayPointDescriptor;
    }

    public RouteOverlayOptions setWayPointVisible(boolean visible) {
        this.wayPointVisible = visible;
        return this;
    }

    public boolean isWayPointVisible() {
        return wayPointVisible;
    }

    public RouteOverlayOptions userLocationIcon(BitmapDescriptor icon) {
        this.userLocationIcon = icon;
        return this;
    }

    public BitmapDescriptor getUserLocationIcon() {
        return userLocationIcon;
    }

    /**
     * 车辆图标按角度轮换显示（3D 效果），angleOffset 为第一张图对应的角度
     */
    public RouteOverlayOptions rotatingIcons(List<BitmapDescriptor> icons, float angleOffset) {
        this.rotatingIcons = icons;
        this.angleOffset = angleOffset;
        return this;
    }

    public boolean isRotatingMode() {
        return rotatingIcons != null && !rotatingIcons.isEmpty();
    }

    public List<BitmapDescriptor> getRotatingIcons() {
        return rotatingIcons;
    }

    public float getAngleOffset() {
        return angleOffset;
    }

    /**
     * 车辆用 3D 模型显示；没有设置模型时使用默认模型
     */
    public RouteOverlayOptions open3DMode(boolean open) {
        this.open3DMode = open;
        return this;
    }

    public boolean is3DModeOpen() {
        return open3DMode;
    }

    public RouteOverlayOptions setGL3DModelOptions(GL3DModelOptions options) {
        this.gl3DModelOptions = options;
        return this;
    }

    public GL3DModelOptions getGl3DModelOptions() {
        return gl3DModelOptions;
    }

    public RouteOverlayOptions margin(int left, int top, int right, int bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
        return this;
    }

    /**
     * 没有设置边距时为 -1
     */
    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public RouteOverlayOptions setAutoZoomToSpanEnable(boolean enable) {
        this.autoZoomToSpanEnable = enable;
        return this;
    }

    public boolean isAutoZoomToSpanEnable() {
        return autoZoomToSpanEnable;
    }

    public RouteOverlayOptions forceZoomToSpanWhenRouteUpdate(boolean force) {
        this.forceZoomToSpanWhenRouteUpdate = force;
        return this;
    }

    public boolean isForceZoomToSpanWhenRouteUpdate() {
        return forceZoomToSpanWhenRouteUpdate;
    }

    public RouteOverlayOptions maxZoomLevelForAutoZoomToSpan(float zoom) {
        this.maxZoomLevelForAutoZoomToSpan = zoom;
        return this;
    }

    public float getMaxZoomLevelForAutoZoomToSpan() {
        return maxZoomLevelForAutoZoomToSpan;
    }

    public RouteOverlayOptions passengerLocationCalcMapZoom(boolean enable) {
        this.passengerLocationCalcMapZoom = enable;
        return this;
    }

    public boolean isPassengerLocationCalcMapZoom() {
        return passengerLocationCalcMapZoom;
    }

    public RouteOverlayOptions drawPassedTrace(boolean draw) {
        this.drawPassedTrace = draw;
        return this;
    }

    public boolean isDrawPassedTrace() {
        return drawPassedTrace;
    }

    /**
     * 车辆位置跳变超过此距离（米）时不做平滑移动，0 表示不限制
     */
    public RouteOverlayOptions ignoreCarAnimationDistance(int distance) {
        this.ignoreCarAnimationDistance = distance;
        return this;
    }

    public int getIgnoreCarAnimationDistance() {
        return ignoreCarAnimationDistance;
    }

    /**
     * 按定位上报司机位置的间隔（毫秒），与路线上报间隔相同
     */
    public long getIntervalUploadDriverPositionByVDC() {
        return intervalUploadDriverPosition;
    }

    public RouteOverlayOptions intervalUploadDriverPosition(int intervalMs) {
        this.intervalUploadDriverPosition = intervalMs;
        return this;
    }

    public int getIntervalUploadDriverPosition() {
        return intervalUploadDriverPosition;
    }

    public RouteOverlayOptions intervalForRefreshDriverPosition(int intervalMs) {
        this.intervalRefreshDriverPosition = intervalMs;
        return this;
    }

    public int getIntervalRefreshDriverPosition() {
        return intervalRefreshDriverPosition;
    }

    public RouteOverlayOptions setUserLocationVisible(boolean visible) {
        this.userLocationVisible = visible;
        return this;
    }

    public boolean isUserLocationVisible() {
        return userLocationVisible;
    }

    public RouteOverlayOptions setUserLocationUploadEnable(boolean enable) {
        this.userLocationUploadEnable = enable;
        return this;
    }

    public boolean isUserLocationUploadEnable() {
        return userLocationUploadEnable;
    }

    public RouteOverlayOptions carSharingPassengerPositionViewMode(int mode) {
        this.carSharingPassengerPositionViewMode = mode;
        return this;
    }

    public int getCarSharingPassengerPositionViewMode() {
        return carSharingPassengerPositionViewMode;
    }

    public RouteOverlayOptions verMixPassengerPositionDisplayRule(int rule) {
        this.verMixPassengerPositionDisplayRule = rule;
        return this;
    }

    public int getVerMixPassengerPositionDisplayRule() {
        return verMixPassengerPositionDisplayRule;
    }

    public RouteOverlayOptions infoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
        return this;
    }

    public AMap.InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public RouteOverlayOptions waitPassengerGuideRenderOptions(WaitPassengerGuideOverlayOptions options) {
        this.waitPassengerGuideRenderOptions = options;
        return this;
    }

    public WaitPassengerGuideOverlayOptions getWaitPassengerGuideRenderOptions() {
        return waitPassengerGuideRenderOptions;
    }

    /**
     * 不再使用时放开图标与纹理的引用（图片本身可能与其他设置共用，不在这里回收）
     */
    public void recycle() {
        defaultRouteRes = null;
        smoothTrafficRes = null;
        slowTrafficRes = null;
        jamTrafficRes = null;
        veryJamTrafficRes = null;
        unknownTrafficRes = null;
        passedTraceRes = null;
        startPointDescriptor = null;
        endPointDescriptor = null;
        carDescriptor = null;
        normalWayPointDescriptor = null;
        userLocationIcon = null;
        rotatingIcons = null;
        infoWindowAdapter = null;
    }

    @Override
    public RouteOverlayOptions clone() {
        try {
            return (RouteOverlayOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
