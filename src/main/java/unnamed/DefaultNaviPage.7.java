package unnamed;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.DriveWayView;
import com.amap.sctx.WayPointInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.common.R;
import com.talvovo.ajx3.map.views.Ajx3SpeedView;
import com.talvovo.map.adapter.MapAdapterViewOptions;
import com.tencent.matrix.trace.core.AppMethodBeat;
import aldelor.com.mitezo.foundation.network.util.NetworkReachability;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultNaviPage extends AbstractOrderNavi {

    private static transient /* synthetic */ IpChange $ipChange;

    public RelativeLayout mapLayoutContainer;
    public String naviExtra;
    public String naviData;
    public DriverRouteController jsBridge;
    public AMapNavi aMapNavi;
    public MapAdapterViewOptions mapViewOptions;
    public int broadcastMode;
    public NaviViewHolder naviView;
    public com.autonavi.common.Callback naviCallback;
    public int arrowHeight;
    public RelativeLayout.LayoutParams containerLayoutParams;
    public int lastOrderState;
    public double lastDistance;
    public List<WayPointInfo> wayPoints;
    public List<Marker> markers;
    public int orderState;
    public boolean naviEnded;
    public boolean pendingRecalculate;
    public boolean destroyed;
    public boolean routeReady;
    public int speedLimit;
    public int currentSpeed;
    public boolean isRouteAvailable;
    public boolean isPlanning;
    public long lastNaviTime;
    public int naviOverlayAttr;
    public boolean isPaused;
    public AMapLaneInfo laneInfo;
    public String crossName;
    public Bitmap crossBitmap;
    public String bitmapStatus;
    public NaviCustomViewCallback bridgeHelper;
    public CrossImageHandler handler;
    public boolean isNightMode;
    /**
     * Last speed shown in the speed view
     */
    public int bindState;
    public SimpleDateFormat dateFormat;
    public int cameraSpeed;
    public Bitmap crossWayBitmap;

    /**
     * Shows the lane guidance image and reports its size
     */
    public void addViaMarker(AMapLaneInfo info, String typeValue) {
        AppMethodBeat.i(82702);
        IpChange ipChange = $ipChange;
        // When the runtime supports this method id, the call is delegated and the body below never
        // runs. Every return path pairs AppMethodBeat.o with the same id as AppMethodBeat.i.
        if (AndroidInstantRuntime.support(ipChange, "-573550820")) {
            ipChange.ipc$dispatch("-573550820", new Object[]{this, info, typeValue});
            AppMethodBeat.o(82702);
            return;
        }
        // Any exception is swallowed here so the trace exit call below still runs.
        try {
            if (diyNavi) {
                int imgWidth = 0;
                int imgHeight = 0;
                // Lane info and type are stored even when info is null.
                this.laneInfo = info;
                this.crossName = typeValue;
                Bitmap bitmap = null;
                // A lane bitmap is rendered only when info is present. The image is shown only for
                // type "1" with a bitmap, and in every other case the view is cleared and width
                // and height are reported as 0.
                if (info != null) {
                    DriveWayView driveWayView2 = new DriveWayView(nativeContext.getApplicationContext());
                    driveWayView2.loadDriveWayBitmap(info);
                    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(driveWayView2);
                    bitmap = descriptor.getBitmap();
                }
                if (TextUtils.equals("1", typeValue) && bitmap != null) {
                    AjxViewManager.getInstance().getDriverWayView().getmDriveWayView().setImageBitmap(bitmap);
                    // Pixel sizes are converted to standard units before being reported.
                    imgWidth = (int) DimensionUtils.pixelToStandardUnit(bitmap.getWidth());
                    imgHeight = (int) DimensionUtils.pixelToStandardUnit(bitmap.getHeight());
                } else {
                    AjxViewManager.getInstance().getDriverWayView().getmDriveWayView().setImageBitmap(null);
                }
                try {
                    JSONObject message = new JSONObject();
                    message.put("type", 6);
                    JSONObject data = new JSONObject();
                    data.put("value", typeValue);
                    data.put("width", imgWidth);
                    data.put("height", imgHeight);
                    message.put("data", data);
                    RouteOverlayHub.getInstance().notifyFailure(message.toString());
                } catch (JSONException e) {

                }
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "showDriveWay");
                map.put("AMapLaneInfo", info + "");
                // Lane arrays are logged only when the image could have been shown. The type is
                // logged in all cases.
                if (TextUtils.equals("1", typeValue) && info != null) {
                    map.put("backgroundLane", Arrays.toString(info.backgroundLane));
                    map.put("frontLane", Arrays.toString(info.frontLane));
                    map.put("laneCount", info.laneCount + "");
                }
                map.put("type", typeValue);
                EventLogger.logMap("sdk", "show_drive_way_img", map);
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(82702);
    }

    @Override
    public void startOrderNavi(String naviData, JsFunctionCallback callback, com.autonavi.common.Callback naviCallback, String naviExtra) {
        AppMethodBeat.i(82504);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-458595349")) {
            ipChange.ipc$dispatch("-458595349", new Object[]{this, naviData, callback, naviCallback, naviExtra});
            AppMethodBeat.o(82504);
            return;
        }
        if (destroyed) {
            AppMethodBeat.o(82504);
            return;
        }
        // Both strings are stored before branching, so either path can read them. A destroyed page
        // returns before storing anything.
        this.naviExtra = naviExtra;
        this.naviData = naviData;
        boolean agreed = isNaviAgreed();
        if (!agreed) {
            prepareNavi(naviData, callback);
        } else {
            startSdkNavi(naviData, callback);
        }
        // The callback is kept and told the agreement result only when one is supplied. A null
        // argument leaves any earlier naviCallback in place.
        if (naviCallback != null) {
            this.naviCallback = naviCallback;
            naviCallback.callback(agreed);
        }
        AppMethodBeat.o(82504);
    }

    public void setTrafficSignalMode(int type) {
        AppMethodBeat.i(82708);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1710899688")) {
            ipChange.ipc$dispatch("1710899688", new Object[]{this, type});
            AppMethodBeat.o(82708);
            return;
        }
        // Type 0 zooms to level 12 and pushes the options, and type 1 reapplies the view mode.
        // Only type 1 enables traffic signals, and any other value disables them.
        // naviView.setViewMode still receives the raw type.
        if (type == 0) {
            if (mapViewOptions != null && naviView != null) {
                mapViewOptions.setZoomLevel(12);
                naviView.setNaviOptions(mapViewOptions);
            }
        } else if (type == 1) {
            applyViewMode();
        }
        if (aMapNavi != null) {
            aMapNavi.setTrafficSignalEnable((type == 1) ? true : false);
        }
        naviView.setViewMode(type);
        AppMethodBeat.o(82708);
    }

    public void showCrossImage(Bitmap bitmap, String bitmapStatus) {
        AppMethodBeat.i(82706);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-813125855")) {
            ipChange.ipc$dispatch("-813125855", new Object[]{this, bitmap, bitmapStatus});
            AppMethodBeat.o(82706);
            return;
        }
        // The bitmap goes to the handler as message 7 instead of being set on a view here. Logging
        // happens even when it is not sent.
        if (diyNavi && handler != null) {
            this.crossBitmap = bitmap;
            this.bitmapStatus = bitmapStatus;
            Message message = handler.obtainMessage();
            message.what = 7;
            message.obj = bitmap;
            handler.sendMessage(message);
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "showModeCross");
        map.put("type", bitmapStatus);
        EventLogger.logMap("sdk", "show_cross_img", map);
        AppMethodBeat.o(82706);
    }

    @Override
    public void setMapMode(int type) {
        AppMethodBeat.i(82471);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1439822603")) {
            ipChange.ipc$dispatch("1439822603", new Object[]{this, type});
            AppMethodBeat.o(82471);
            return;
        }
        if (jsBridge != null) {
            jsBridge.setDestinationFenceRadius(type);
        }
        AppMethodBeat.o(82471);
    }

    /**
     * Anchors outside [0, 1] fall back to the centre
     */
    public final MarkerOptions buildMarkerOptions(LatLng position, View view, double anchorX, double anchorY) {
        AppMethodBeat.i(82611);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2055910965")) {
            MarkerOptions options = (MarkerOptions) ipChange.ipc$dispatch("2055910965",
                    new Object[]{this, position, view, anchorX, anchorY});
            AppMethodBeat.o(82611);
            return options;
        }
        MarkerOptions options = new MarkerOptions();
        options.position(position);
        options.icon(BitmapDescriptorFactory.fromView(view));
        // One out-of-range coordinate resets both. For example, (0.2, 1.5) becomes (0.5, 0.5), not
        // (0.2, 0.5).
        if (anchorX >= 0.0 && anchorX <= 1.0 && anchorY >= 0.0 && anchorY <= 1.0) {
            options.anchor((float) anchorX, (float) anchorY);
        } else {
            options.anchor(0.5F, 0.5F);
        }
        AppMethodBeat.o(82611);
        return options;
    }

    /**
     * GPS信号報告
     */
    public void reportGpsWeak(boolean isWeak) {
        AppMethodBeat.i(82688);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1499841019")) {
            ipChange.ipc$dispatch("1499841019", new Object[]{this, isWeak});
            AppMethodBeat.o(82688);
            return;
        }
        try {
            JSONObject msg = new JSONObject();
            msg.put("type", 2);

            JSONObject data = new JSONObject();
            // The flag travels as the string "1" or "0" under message type 2.
            data.put("GPSiSWeak", isWeak ? "1" : "0");
            msg.put("data", data);

            RouteOverlayHub.getInstance().notifySuccess(msg.toString());
        } catch (JSONException e) {
        }
        AppMethodBeat.o(82688);
    }

    @Override
    public void setTheme(String theme) {
        AppMethodBeat.i(82570);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "739061393")) {
            ipChange.ipc$dispatch("739061393", new Object[]{this, theme});
            AppMethodBeat.o(82570);
            return;
        }
        if (bridgeHelper != null) {
            bridgeHelper.setMessage(theme);
        }
        AppMethodBeat.o(82570);
    }

    public void resetContainerLayout() {
        AppMethodBeat.i(82628);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "198664866")) {
            ipChange.ipc$dispatch("198664866", new Object[]{this});
            AppMethodBeat.o(82628);
            return;
        }
        containerLayoutParams.setMargins(0, 0, 0, 0);
        mapLayoutContainer.setLayoutParams(containerLayoutParams);
        // The mode reset is posted 10 ms later, while exitNavi below runs at once. exitNavi
        // therefore always comes first, then setTrafficSignalMode(0).
        mapLayoutContainer.postDelayed(new Runnable() {

            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(87987);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1143365639")) {
                    ipChange.ipc$dispatch("-1143365639", new Object[]{this});
                    AppMethodBeat.o(87987);
                    return;
                }
                DefaultNaviPage.this.setTrafficSignalMode(0);
                AppMethodBeat.o(87987);
            }
        }, 10L);
        exitNavi();
        AppMethodBeat.o(82628);
    }

    public void reportStatusCode(int statusCode) {
        AppMethodBeat.i(82710);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1424719455")) {
            ipChange.ipc$dispatch("-1424719455", new Object[]{this, statusCode});
            AppMethodBeat.o(82710);
            return;
        }
        // The status code is sent as a string under value 4, and only in diy mode.
        if (diyNavi) {
            sendStringValue(4, statusCode + "");
        }
        AppMethodBeat.o(82710);
    }

    public void switchParallelRoad(int broadcast) {
        AppMethodBeat.i(82691);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-341509911")) {
            ipChange.ipc$dispatch("-341509911", new Object[]{this, broadcast});
            AppMethodBeat.o(82691);
            return;
        }
        if (aMapNavi != null) {
            aMapNavi.switchParallelRoad(broadcast);
        }
        AppMethodBeat.o(82691);
    }

    /**
     * Negative speeds are shown as "--"
     */
    public final void showSpeedText(int speed) {
        AppMethodBeat.i(82681);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1704106340")) {
            ipChange.ipc$dispatch("1704106340", new Object[]{this, speed});
            AppMethodBeat.o(82681);
            return;
        }
        TextView textView = AjxViewManager.getInstance().getSpeedView().getTextView();
        if (textView != null) {
            // The placeholder lets a negative speed clear the display instead of showing a number.
            if(speed < 0){
                textView.setText("--");
            } else {
                textView.setText(String.valueOf(speed));
            }
        }
        AppMethodBeat.o(82681);
    }

    @Override
    public void onOrderInfoChanged(String info) {
        AppMethodBeat.i(82576);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1957017812")) {
            ipChange.ipc$dispatch("1957017812", new Object[]{this, info});
            AppMethodBeat.o(82576);
            return;
        }
        try {
            JSONObject object = new JSONObject(info);
            String orderId = object.optString("orderId");
            int newOrderState = object.optInt("orderState");
            // optInt yields 0 when orderState is absent or not a number, so such updates are
            // ignored, as are updates without an orderId.
            if (TextUtils.isEmpty(orderId) || newOrderState == 0) {
                AppMethodBeat.o(82576);
                return;
            }
            // The state is applied before the markers are cleared and the order info is parsed.
            updateOrderState(newOrderState);
            // Old markers are hidden, removed and destroyed, then the list is emptied, before
            // parseOrderInfo runs, so markers from the previous order state do not stay on the
            // map.
            if (markers != null && markers.size() > 0) {
                for (Marker marker : markers) {
                    marker.setVisible(false);
                    marker.remove();
                    marker.destroy();
                }
                markers.clear();
            }
            parseOrderInfo(object);
            jsBridge.setWayPoints(wayPoints);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(82576);
    }

    public void doReCalculateRoute() {
        AppMethodBeat.i(82523);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1284021690")) {
            ipChange.ipc$dispatch("1284021690", new Object[]{this});
            AppMethodBeat.o(82523);
            return;
        }
        // Statuses above 65000 return before the location permission is even checked. Without fine
        // location permission nothing is recalculated and nothing is logged.
        if (naviStatus > 65000) {
            AppMethodBeat.o(82523);
            return;
        }
        if (ContextCompat.checkSelfPermission(AMapAppGlobal.getApplication(), "android.permission.ACCESS_FINE_LOCATION")
                != 0) {
            AppMethodBeat.o(82523);
            return;
        }
        // Grouping is (aMapNavi != null && no path) || !routeReady, so whenever routeReady is
        // false the route is recalculated even if aMapNavi is null. pendingRecalculate is cleared
        // only on this branch.
        if (aMapNavi != null && aMapNavi.getNaviPath() == null || !routeReady) {
            jsBridge.recalculateRoute();
            ToastUtil.show(ResourceUtil.getString(R.string.navi_recalculate_route));
            pendingRecalculate = false;
            try {
                JSONObject object = new JSONObject();
                object.put("orderId", getOrderId());
                object.put("action", "doReCalculateRoute");
                object.put("orderState", getCurrentOrderState());
                EventLogger.logEvent("sdk", "sdk_recalc_route", object.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(82523);
    }

    /**
     * 速度更新
     */
    public void updateSpeed(AMapNaviLocation location) {
        AppMethodBeat.i(82678);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "804036177")) {
            ipChange.ipc$dispatch("804036177", new Object[]{this, location});
            AppMethodBeat.o(82678);
            return;
        }
        Ajx3SpeedView speedView = AjxViewManager.getInstance().getSpeedView();
        if (location == null || speedView == null) {
            AppMethodBeat.o(82678);
            return;
        }
        // The cast truncates toward zero, so 12.9 becomes 12.
        int speed = (int) location.getSpeed();
        currentSpeed = speed;
        if (intervalSpeedEnabled) {
            long now = System.currentTimeMillis();
            // Runs once per interval. It fires only when more than 1500 ms have passed since a
            // nonzero lastNaviTime and navigation is not paused. Resetting lastNaviTime to 0 keeps
            // it from firing again until that field is set elsewhere.
            if (now - lastNaviTime > 1500 && lastNaviTime > 0 && !isPaused) {
                if (speedView != null) {
                    String turnText = AjxViewManager.getInstance().getTipText();
                    TextView tv =  speedView.getTextView();
                    tv.setTextColor(Color.parseColor(turnText));
                    tv.setBackground(AjxViewManager.getInstance().getBitmapDrawable(ajxContext, AjxViewManager.getInstance().getTurnText()));
                    View bgView = speedView.getCircleView();
                    if (bgView.getVisibility() == View.VISIBLE) {
                        bgView.setVisibility(View.GONE);
                        bgView.clearAnimation();
                    }
                }
                lastNaviTime = 0;
                isPlanning = false;
                isRouteAvailable = false;
            }
            // While paused, the speed text and bindState are left untouched even though
            // currentSpeed was already updated above.
            if (isPaused) {
                AppMethodBeat.o(82678);
                return;
            }
            // Overlay attribute 14 is sent as "0" only when the value actually changes, not on
            // every location fix.
            if (naviOverlayAttr != 0) {
                naviOverlayAttr = 0;
                sendStringValue(14, "0");
            }
        }

        TextView textView = speedView.getTextView();
        // Matching the cached speed normally skips the redraw. A view left showing "--" is still
        // refreshed, so a repeated value does not leave the placeholder on screen.
        if (bindState == speed) {
            if (textView != null && textView.getText().toString().equals("--")) {
                showSpeedText(speed);
            }
            AppMethodBeat.o(82678);
            return;
        }
        showSpeedText(speed);
        // Stored after drawing, so the cache may hold a negative value shown as "--".
        bindState = speed;
        AppMethodBeat.o(82678);
    }

    @Override
    public void onComplete() {
        AppMethodBeat.i(82491);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "831014499")) {
            ipChange.ipc$dispatch("831014499", new Object[]{this});
            AppMethodBeat.o(82491);
            return;
        }
        if (destroyed) {
            AppMethodBeat.o(82491);
            return;
        }
        if (jsBridge != null) {
            // Without a bridge, the method returns without changing orderState. The local state is
            // set to 4 before logging and before the bridge is told.
            orderState = 4;
            try {
                JSONObject object = new JSONObject();
                object.put("orderId", getOrderId());
                object.put("action", "onComplete");
                object.put("mLastOrderState", lastOrderState);
                object.put("orderState", "4");
                EventLogger.logEvent("sdk", "sdkSetOrderState", object.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsBridge.setOrderState(4);
        }
        AppMethodBeat.o(82491);
    }

    public final void startSdkNavi(String naviData, JsFunctionCallback callback) {
        AppMethodBeat.i(82514);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1698536228")) {
            ipChange.ipc$dispatch("1698536228", new Object[]{this, naviData, callback});
            AppMethodBeat.o(82514);
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("orderId", getOrderId());
            EventLogger.logEvent("sdk", "sdk_start_navi", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bridgeHelper != null) {
            bridgeHelper.startNavi(callback, nativeContext, naviData);
        }
        // Reset after the bridge is asked to start, so a later end can be told apart from this
        // start.
        naviEnded = false;
        NaviStateManager.getInstance().setState(0);
        updateNaviMode(0);
        // Without network the route is recalculated once it comes back
        if (!NetworkReachability.isReachable(AMapAppGlobal.getApplication())) {
            pendingRecalculate = true;
            onNetworkUnavailable();
        }
        AppMethodBeat.o(82514);
    }

    public void updateTraffic2(NaviInfo info2) {
        AppMethodBeat.i(82694);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1499025475")) {
            ipChange.ipc$dispatch("-1499025475", new Object[]{this, info2});
            AppMethodBeat.o(82694);
            return;
        }
        if (diyNavi && info2 != null) {
            int length = aMapNavi.getNaviPath().getAllLength();
            AMapNaviPath path = aMapNavi.getNaviPath();
            List<AMapTrafficStatus> trafficStatuses = path.getTrafficStatuses();
            // The traffic bar is updated only when the view exists and the path has at least one
            // traffic status. It receives the total length and the remaining distance.
            if (AjxViewManager.getInstance().getTrafficProgressView() != null && trafficStatuses != null && !trafficStatuses.isEmpty()) {
                AjxViewManager.getInstance().getTrafficProgressView().updateTraffic(length, info2.getPathRetainDistance(), trafficStatuses);
            }
        }
        AppMethodBeat.o(82694);
    }
}
