package com.amap.api.navi.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapLaneInfo;
import com.autonavi.base.ae.gmap.AMapAppRequestParam;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the navi SDK's AbstractNaviView (outside code): the base of the navigation map
 * view. It keeps the view's options, show mode (1 locked on the car, 2 overview, 3 free), navi
 * mode and listeners, and relocks the car when message 0 of its event handler fires. There is no
 * map renderer here; the map itself is a plain AMap stand-in.
 */
public class AbstractNaviView extends FrameLayout implements View.OnClickListener,
        AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnPolylineClickListener {

    public static final String CLASS_NAME = "AbstractNaviView";

    /** Callbacks the eyrie engine makes about the view's widgets. */
    public interface OnViewChangeListener {
        void showOrHideCrossImage(boolean visible);

        void speedViewShowOrHideIntervalSegment(boolean show, float intervalValue);
    }

    /** The view's event handler; message 0 relocks the car. */
    public class EventHandler extends Handler {
        public EventHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                updateMapShowMode(1);
            }
        }
    }

    protected Context mContext;
    protected Activity mActivity;
    protected AMap aMap;
    protected View mapView;
    protected AMapNavi mAMapNavi;
    protected AMapNaviViewOptions mAMapNaviViewOptions = new AMapNaviViewOptions();
    protected EventHandler mEventHandler;
    protected boolean isCustomViewModel = true;
    protected boolean isDayMode = true;
    protected boolean isArrivedEnd;
    protected int currentShowMode = 1;
    protected int currentNaviMode;
    protected float mLockZoom = 18;
    protected float mLockTilt = 0;
    protected float mAnchorX = 0.5f;
    protected float mAnchorY = 0.6667f;
    protected boolean isLandscape;
    protected final List<AMapNaviViewListener> viewListenerList = new CopyOnWriteArrayList<>();
    protected AMap.OnCameraChangeListener onCameraChangeListener;
    protected AMap.OnMarkerClickListener onMarkerClickListener;
    protected AMap.OnPolylineClickListener onPolylineClickListener;
    protected AMap.OnMapTouchListener onMapTouchListener;
    protected AMap.OnMapLoadedListener onMapLoadedListener;

    public AbstractNaviView(Context context) {
        super(context);
    }

    public void init(Context context) {
        mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        mEventHandler = new EventHandler();
        aMap = new AMap();
        mapView = this;
        try {
            mAMapNavi = AMapNavi.getInstance(context);
        } catch (Exception e) {
            mAMapNavi = null;
        }
    }

    public AMap getMap() {
        return aMap;
    }

    public AMapNaviViewOptions getViewOptions() {
        return mAMapNaviViewOptions;
    }

    public int getMapShowMode() {
        return currentShowMode;
    }

    public float getLockZoom() {
        return mLockZoom;
    }

    public boolean isAutoChangeZoom() {
        return mAMapNaviViewOptions.isAutoChangeZoom();
    }

    /** Applies the options to the view; the base has nothing to apply. */
    public void checkViewOptions() {
    }

    /** Night map follows the options' day/night setting. */
    public void checkDayAndNight() {
        aMap.setMapType(mAMapNaviViewOptions.isNightMode() ? 3 : 4);
    }

    public void updateDayNightMode() {
        checkDayAndNight();
    }

    public void updateDriveWayVisibility() {
    }

    public void updateMapShowMode(int mode) {
        currentShowMode = mode;
        for (AMapNaviViewListener listener : viewListenerList) {
            listener.onNaviViewShowMode(mode);
        }
    }

    public void updateAutoChangeZoom() {
    }

    public void changeLockCamera() {
    }

    public void setNaviMode(int naviMode) {
        currentNaviMode = naviMode;
    }

    public void setIsLandscapeScreen(boolean isHorizontal) {
        isLandscape = isHorizontal;
    }

    public void setMapViewPadding(Rect padding, int screenWidth, int screenHeight) {
    }

    public void setCustomizedLockCenter(double xValue, double yValue) {
        mAnchorX = (float) xValue;
        mAnchorY = (float) yValue;
    }

    public void setCarOverlayVisible(boolean isVisible) {
    }

    public void setTrafficLightsVisible(boolean visible) {
    }

    public void setRouteMarkerVisible(boolean visible, boolean showExit, boolean showServiceArea, boolean start, boolean end) {
    }

    public void setTMCRouteColor(int lightColor, int typicalColor, int mediumColor, int heavyColor, int severeColor, int unknownColor) {
    }

    public void setTMCRouteLayout(int width, int height, int x, int y) {
    }

    public void setNaviSpeedView(TextView speedView) {
    }

    public void setNaviViewChangeListener(OnViewChangeListener listener) {
    }

    public void setZoomButtonView(ZoomButtonView buttonView, boolean isMainView) {
    }

    public void setOverviewButtonView(OverviewButtonView buttonView, boolean isMainView) {
    }

    public void setTrafficProgressBar(TrafficProgressBar trafficBar, boolean isMainView) {
    }

    public void setZoomInIntersectionView(ZoomInIntersectionView intersectionView, boolean isMainView) {
    }

    public void layoutIntersectionView(boolean isFullScreen, int viewWidth, int viewHeight) {
    }

    public void resetLaneInfoLocation(boolean isHorizontal, boolean isFullScreen, int screenWidth, int screenHeight) {
    }

    public void layoutSpeed(boolean isHorizontal, boolean isFullScreen, int screenWidth) {
    }

    public void layoutTMC(boolean isFullScreen, int screenWidth, int screenHeight) {
    }

    public void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    public void hideLaneInfo() {
    }

    public void zoomIn() {
        mLockZoom = Math.min(20, mLockZoom + 1);
    }

    public void zoomOut() {
        mLockZoom = Math.max(3, mLockZoom - 1);
    }

    public void onNaviStart() {
        isArrivedEnd = false;
    }

    public void onArrivedEnd() {
        isArrivedEnd = true;
    }

    public void onDestroy() {
        if (mEventHandler != null) {
            mEventHandler.removeCallbacksAndMessages(null);
        }
        viewListenerList.clear();
    }

    /** A resource the map engine asks for; without an engine there is nothing to hand back. */
    public void onRequest(AMapAppRequestParam request) {
    }

    public void onTouch(MotionEvent motionEvent) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
    }
}
