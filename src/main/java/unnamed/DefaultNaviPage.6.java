package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.NaviInfo;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.WayPointInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.AjxView;
import com.autonavi.minimap.common.R;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.ajx3.map.views.AmapAjxView;
import com.talvovo.map.adapter.MapAdapterViewOptions;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.business.sctx.NaviDeclarePage;
import aldelor.com.mitezo.foundation.network.util.NetworkReachability;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order navigation page that drives an AMapNavi session and a route manager and reports to script
 * callbacks. Every public method opens with AppMethodBeat.i and closes with AppMethodBeat.o using
 * the same id on every return path, so a new early return must call o first.
 */
public class DefaultNaviPage extends AbstractOrderNavi {
    private static transient IpChange $ipChange;
    public DriverRouteWrapper routeManager;
    public JsFunctionCallback naviCallback;
    public JsFunctionCallback routeInfoCallback;
    public JsFunctionCallback laneInfoCallback;
    public JsFunctionCallback eventCallback;
    public AMapNavi aMapNavi;
    public NaviListenerImpl naviListener;
    public int cameraMode;
    public MapAdapterViewOptions viewOptions;
    public SctxNaviViewHolder naviViewHolder;
    public View overlayView;
    public int lastCameraMode;
    public JsFunctionCallback parallelRoadCallback;
    public RelativeLayout.LayoutParams containerLayoutParams;
    public JsFunctionCallback statusCallback;
    public JsFunctionCallback arriveCallback;
    public double lastDistance;
    public List<WayPointInfo> wayPoints;
    public List<Marker> viaMarkers;
    public IAjxContext ajxContext;
    public ParallelRoadListener parallelRoadListener;
    public boolean exitRequested;
    public boolean destroyed;
    public int naviMode;
    public AMap.InfoWindowAdapter infoWindowAdapter;
    public DriverRouteManager.OnSelectRouteListener selectRouteListener;
    public NaviStatusListener naviStatusListener;
    public NetworkReachability.NetworkListener networkListener;
    public boolean navigating;
    public NaviInfo naviInfo;
    public boolean arrived;
    public AMapLaneInfo laneInfo;
    public String laneStatus;
    public AMapNaviCross naviCross;
    public String crossStatus;
    public Bitmap guideBitmap;
    public String guideStatus;
    public NaviEventHandler eventHandler;
    public NaviHandler handler;
    public View settingsView;
    public boolean panelVisible;
    public NaviViewListener naviViewListener;
    public int layoutState;
    public Bitmap laneBitmap;
    public final NaviSettingsPanel settingsPanel;

    public final void applyViewMode() {
        AppMethodBeat.i(82707);
        IpChange change = $ipChange;
        // When a replacement is registered for this method id, the call is handed to it and the
        // body below does not run.
        if (AndroidInstantRuntime.support(change, "231895017")) {
            change.ipc$dispatch("231895017", new Object[]{this});
            AppMethodBeat.o(82707);
            return;
        }
        // Stored "2" maps to mode 11, "0" to 12 and "1" to 13. Anything else, including a missing
        // key read as "", falls back to 11, the same as "2".
        String s = ConfigCenter.getInstance().getStorage().getString("viewMode", "");
        if (String.valueOf(2).equals(s)) {
            viewOptions.setViewMode(11);
        } else if (String.valueOf(0).equals(s)) {
            viewOptions.setViewMode(12);
        } else if (String.valueOf(1).equals(s)) {
            viewOptions.setViewMode(13);
        } else {
            viewOptions.setViewMode(11);
        }
        AppMethodBeat.o(82707);
    }

    @Override
    public void setRouteId(String routeId) {
        AppMethodBeat.i(82666);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-597567741")) {
            change.ipc$dispatch("-597567741", new Object[]{this, routeId});
            AppMethodBeat.o(82666);
            return;
        }
        routeManager.setRouteId(routeId);
        AppMethodBeat.o(82666);
    }

    public final void showNaviDeclare(String param, JsFunctionCallback callback) {
        AppMethodBeat.i(82502);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-491920232")) {
            change.ipc$dispatch("-491920232", new Object[]{this, param, callback});
            AppMethodBeat.o(82502);
            return;
        }
        // Both buttons report Boolean.TRUE to the declare callback, so the callback cannot tell
        // agree from cancel by its argument.
        EventTracker.track("dri-fullNavigatorsafe", "show", null);
        NaviDeclarePage.ClickListener cancelListener = new NaviDeclarePage.ClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick() {
                AppMethodBeat.i(91746);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-987197902")) {
                    change.ipc$dispatch("-987197902", new Object[]{this});
                    AppMethodBeat.o(91746);
                    return;
                }
                // The cancel event 99 is sent only while the navi view is active. The tracking and
                // the callback run either way.
                if (DefaultNaviPage.this.naviViewActive) {
                    DefaultNaviPage.sendNaviEvent(99, "1");
                }
                EventTracker.track("dri-fullNavigatorsafe", "cancelClick", null);
                if (DefaultNaviPage.getDeclareCallback(DefaultNaviPage.this) != null) {
                    DefaultNaviPage.getDeclareCallback(DefaultNaviPage.this).callback(Boolean.TRUE);
                }
                AppMethodBeat.o(91746);
            }
        };
        NaviDeclarePage.ClickListener agreeListener = new NaviDeclarePage.ClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick() {
                AppMethodBeat.i(86697);
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "-1396022127")) {
                    change1.ipc$dispatch("-1396022127", new Object[]{this});
                    AppMethodBeat.o(86697);
                    return;
                }
                // The agreed flag is set before navigation starts. Navigation is started only when
                // it is not already running, so agreeing twice starts it once.
                DefaultNaviPage.setDeclareAgreed(true);
                EventTracker.track("dri-fullNavigatorsafe", "agreeClick", null);
                if (!DefaultNaviPage.isNaviRunning(DefaultNaviPage.this)) {
                    DefaultNaviPage.startNavi(DefaultNaviPage.this, param, callback);
                }
                if (DefaultNaviPage.getDeclareCallback(DefaultNaviPage.this) != null) {
                    DefaultNaviPage.getDeclareCallback(DefaultNaviPage.this).callback(Boolean.TRUE);
                }
                AppMethodBeat.o(86697);
            }
        };
        PageBundle bundle = new PageBundle();
        // The declare page reads the listeners back under these two keys, so the key strings must
        // match on both sides.
        bundle.putObject("bundle_key_cancel_listener", cancelListener);
        bundle.putObject("bundle_key_agree_listener", agreeListener);
        PageManager.getTopPageContext().startPage(NaviDeclarePage.class, bundle);
        AppMethodBeat.o(82502);
    }

    @Override
    public void exitNavi(boolean exitRequested) {
        AppMethodBeat.i(82581);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1776306879")) {
            change.ipc$dispatch("-1776306879", new Object[]{this, exitRequested});
            AppMethodBeat.o(82581);
            return;
        }
        // The flag is stored even when no page is finished below.
        this.exitRequested = exitRequested;
        ArrayList<PageRecord> list = PageManager.getPageStack();
        // The top page is finished only when the stack holds at least two pages, so the last
        // remaining page is never closed here.
        if (list != null && list.size() > 1) {
            PageManager.getTopPageContext().finish();
        }
        AppMethodBeat.o(82581);
    }

    public void showNaviSettings() {
        AppMethodBeat.i(82690);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1167210655")) {
            change.ipc$dispatch("1167210655", new Object[]{this});
            AppMethodBeat.o(82690);
            return;
        }
        // The view is inflated with no parent, and the panel host attaches it. The panel is bound
        // and initialised before it is shown and refreshed after it is shown.
        View view = settingsView = LayoutInflater.from(context).inflate(R.layout.sctx_navi_set_layout, null);
        settingsPanel.bindView(view);
        settingsPanel.initViews();
        Activity newMapActivity = AMapAppGlobal.getNewMapActivity();
        // If the current activity is not a PanelHost, the view is built and refreshed but never
        // displayed.
        if (newMapActivity instanceof PanelHost) {
            ((PanelHost) newMapActivity).showPanel(2, settingsView);
        }
        settingsPanel.refresh();
        AppMethodBeat.o(82690);
    }

    @Override
    public void onNaviFinished() {
        AppMethodBeat.i(82551);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "206267147")) {
            change.ipc$dispatch("206267147", new Object[]{this});
            AppMethodBeat.o(82551);
            return;
        }
        finishNavi();
        AppMethodBeat.o(82551);
    }

    public void restartTimeoutTimer() {
        AppMethodBeat.i(82520);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1903093836")) {
            change.ipc$dispatch("1903093836", new Object[]{this});
            AppMethodBeat.o(82520);
            return;
        }
        // Removing the pending message first keeps at most one timeout queued. Message 1 fires
        // 60000 ms, 60 s, after the latest restart.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 60000L);
        AppMethodBeat.o(82520);
    }

    @Override
    public void destroy(String source) {
        AppMethodBeat.i(82535);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-487237793")) {
            change.ipc$dispatch("-487237793", new Object[]{this, source});
            AppMethodBeat.o(82535);
            return;
        }
        // Teardown order: overlays and view state first, then the route manager, then the markers,
        // then the navi engine, and the callbacks and cached guidance state last.
        removeRouteOverlays();
        // The view state is reset only when a holder exists and its view is shown.
        if (naviViewHolder != null && isNaviViewShown()) {
            setNaviViewState(0);
        }
        NaviViewManager.getInstance().reset();
        if (routeManager != null) {
            // The JSON log sits in its own try, so a failure there cannot skip the listener
            // removal and destroy calls that follow.
            try {
                JSONObject object = new JSONObject();
                object.put("orderId", getOrderId());
                object.put("source", source);
                object.put("action", "destroy");
                object.put("DriverRouteManager", "" + this);
                SdkLogger.logJson("sdk", "sdk_manager_destroy", object.toString());
            } catch (Exception e1) {
                // logging failures must not stop the teardown
            }
            // Each listener and adapter is detached before routeManager.destroy(), so none stays
            // registered on it. The field is then nulled, and later calls that use routeManager
            // must check for null.
            routeManager.setOnSelectRouteListener(null);
            selectRouteListener = null;
            routeManager.setInfoWindowAdapter(null);
            routeManager.setStatusListener(null);
            routeManager.destroy();
            routeManager = null;
            infoWindowAdapter = null;
            NaviViewManager.getInstance().getMarkerCache().clear();
        }
        List<Marker> markers = this.viaMarkers;
        if (markers != null && markers.size() > 0) {
            // Each via marker is hidden, removed from the map and destroyed, and then the list is
            // emptied so a second destroy finds nothing to release.
            for (Marker marker : this.viaMarkers) {
                marker.setVisible(false);
                marker.remove();
                marker.destroy();
            }
            this.viaMarkers.clear();
        }
        AMapNavi navi = this.aMapNavi;
        if (navi != null) {
            // Navigation is stopped before its listeners are removed. AMapNavi.destroy() is a
            // static call, so it acts on the shared instance, not on this field.
            navi.stopNavi();
            this.aMapNavi.removeParallelRoadListener(parallelRoadListener);
            this.aMapNavi.removeAMapNaviListener(naviListener);
            AMapNavi.destroy();
            parallelRoadListener = null;
            naviListener = null;
            naviStatusListener = null;
            this.aMapNavi = null;
        }
        // In preview mode the guide manager is left untouched.
        if (!isPreview) {
            GuideManager.getInstance().release();
        }
        OrderNaviRegistry.getInstance().remove(getOrderId());
        NetworkReachability.removeListener(networkListener);
        eventHandler = null;
        routeInfoCallback = null;
        naviCallback = null;
        parallelRoadCallback = null;
        laneInfoCallback = null;
        eventCallback = null;
        statusCallback = null;
        arriveCallback = null;
        // After destroy, every callback is null and the lane, cross and guide status strings read
        // "0", the same value a fresh page shows.
        destroyed = true;
        naviInfo = null;
        arrived = false;
        laneInfo = null;
        laneStatus = "0";
        naviCross = null;
        crossStatus = "0";
        guideBitmap = null;
        guideStatus = "0";
        AppMethodBeat.o(82535);
    }

    public final void openAjxPage(String url, Object jsData) {
        AppMethodBeat.i(82636);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-756221692")) {
            change.ipc$dispatch("-756221692", new Object[]{this, url, jsData});
            AppMethodBeat.o(82636);
            return;
        }
        PageContext pageContext = PageManager.getTopPageContext();
        // ajxContext must be non-null here, because it is dereferenced before any check.
        AjxView rootView = ajxContext.getDomTree().getRootView();
        // Nothing opens when there is no top page or the root view is not an AmapAjxView. The page
        // starts for result with request code 99.
        if (pageContext != null && rootView instanceof AmapAjxView) {
            PageBundle bundle = new PageBundle();
            bundle.putString("url", url);
            bundle.putObject("jsData", jsData);
            bundle.putObject("resultExecutor", ((AmapAjxView) rootView).getAjxFragmentResultExecutor());
            pageContext.startPageForResult(Ajx3Page.class, bundle, 99);
            AppMethodBeat.o(82636);
            return;
        }
        AppMethodBeat.o(82636);
    }

    @Override
    public void clearNaviCallback() {
        AppMethodBeat.i(82469);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-412267295")) {
            change.ipc$dispatch("-412267295", new Object[]{this});
            AppMethodBeat.o(82469);
            return;
        }
        naviCallback = null;
        AppMethodBeat.o(82469);
    }

    // type 1 adds the first via point, type 2 the second, type 3 both
    public final void addViaMarkers(AMap map, ViaPointInfo info, List<Marker> list, int zIndex) {
        AppMethodBeat.i(82608);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2053665912")) {
            change.ipc$dispatch("2053665912", new Object[]{this, map, info, list, zIndex});
            AppMethodBeat.o(82608);
            return;
        }
        // Icon-only markers are 56 by 56. A marker with a tip takes the measured text width and a
        // height of 100. For each point an icon URL wins over tip data, and a point with neither
        // adds no marker. Types other than 1 to 3 add nothing.
        int width = 56;
        int height = 56;
        Paint paint = new Paint();
        LayoutInflater inflater = LayoutInflater.from(context);
        int t = info.type;
        if (t == 1) {
            if (!TextUtils.isEmpty(info.firstIconUrl)) {
                String iconUrl = info.firstIconUrl;
                View view = inflater.inflate(R.layout.marker_via_point_notips, null);
                addViaMarker(map, info, list, iconUrl, view, 56, 56, (ImageView) view.findViewById(R.id.marker_icon),
                        info.firstPosition, zIndex, info.firstAnchorX, info.firstAnchorY);
            } else if (info.firstTipData != null) {
                String tipText = info.firstTipText;
                View view;
                ImageView iconView;
                int markerWidth;
                int markerHeight;
                // With tip data but empty tip text, the plain layout is used at 56 by 56. The tip
                // icon URL is still passed on when it is set.
                if (TextUtils.isEmpty(tipText)) {
                    view = inflater.inflate(R.layout.marker_via_point_notips, null);
                    iconView = (ImageView) view.findViewById(R.id.marker_icon);
                    markerWidth = 56;
                    markerHeight = 56;
                } else {
                    view = inflater.inflate(R.layout.marker_via_point, null);
                    TextView tipView = (TextView) view.findViewById(R.id.tip_tv);
                    iconView = (ImageView) view.findViewById(R.id.marker_icon);
                    tipView.setText(tipText);
                    paint.setTextSize(tipView.getTextSize());
                    markerWidth = TextMeasureUtils.measureWidth(paint, tipText);
                    markerHeight = 100;
                }
                addViaMarker(map, info, list, !TextUtils.isEmpty(info.firstTipIconUrl) ? info.firstTipIconUrl : null,
                        view, markerWidth, markerHeight, iconView, info.firstPosition, zIndex, info.firstTipAnchorX,
                        info.firstTipAnchorY);
            }
        } else if (t == 2) {
            if (!TextUtils.isEmpty(info.secondIconUrl)) {
                String iconUrl = info.secondIconUrl;
                View view = inflater.inflate(R.layout.marker_via_point_notips, null);
                addViaMarker(map, info, list, iconUrl, view, 56, 56, (ImageView) view.findViewById(R.id.marker_icon),
                        info.secondPosition, zIndex, info.secondAnchorX, info.secondAnchorY);
            } else if (info.secondTipData != null) {
                String s = info.secondTipText;
                View view;
                ImageView iconView;
                int markerWidth;
                int markerHeight;
                if (TextUtils.isEmpty(s)) {
                    view = inflater.inflate(R.layout.marker_via_point_notips, null);
                    iconView = (ImageView) view.findViewById(R.id.marker_icon);
                    markerWidth = 56;
                    markerHeight = 56;
                } else {
                    view = inflater.inflate(R.layout.marker_via_point, null);
                    TextView tipView = (TextView) view.findViewById(R.id.tip_tv);
                    iconView = (ImageView) view.findViewById(R.id.marker_icon);
                    tipView.setText(s);
                    Paint tipPaint = new Paint();
                    tipPaint.setTextSize(tipView.getTextSize());
                    markerWidth = TextMeasureUtils.measureWidth(tipPaint, s);
                    markerHeight = 100;
                }
                addViaMarker(map, info, list, !TextUtils.isEmpty(info.secondTipIconUrl) ? info.secondTipIconUrl : null,
                        view, markerWidth, markerHeight, iconView, info.secondPosition, zIndex, info.secondTipAnchorX,
                        info.secondTipAnchorY);
            }
        } else if (t == 3) {
            String s;
            if (!TextUtils.isEmpty(info.firstIconUrl)) {
                String iconUrl = info.firstIconUrl;
                View view = inflater.inflate(R.layout.marker_via_point_notips, null);
                addViaMarker(map, info, list, iconUrl, view, 56, 56, (ImageView) view.findViewById(R.id.marker_icon),
                        info.firstPosition, zIndex, info.firstAnchorX, info.firstAnchorY);
                // width and height are declared once for the whole method, and the second point
                // below reuses them. This branch resets them to 56 so the second point starts from
                // that size.
                width = 56;
                height = 56;
                s = null;
            } else if (info.firstTipData != null) {
                String tipText = info.firstTipText;
                View view;
                ImageView iconView;
                if (TextUtils.isEmpty(tipText)) {
                    view = inflater.inflate(R.layout.marker_via_point_notips, null);
                    iconView = (ImageView) view.findViewById(R.id.marker_icon);
                } else {
                    view = inflater.inflate(R.layout.marker_via_point, null);
                    TextView tipView = (TextView) view.findViewById(R.id.tip_tv);
                    iconView = (ImageView) view.findViewById(R.id.marker_icon);
                    tipView.setText(tipText);
                    paint.setTextSize(tipView.getTextSize());
                    width = TextMeasureUtils.measureWidth(paint, tipText);
                    height = 100;
                }
                if (!TextUtils.isEmpty(info.firstTipIconUrl)) {
                    s = info.firstTipIconUrl;
                } else {
                    s = null;
                }
                addViaMarker(map, info, list, s, view, width, height, iconView, info.firstPosition, zIndex,
                        info.firstTipAnchorX, info.firstTipAnchorY);
            } else {
                width = 56;
                height = 56;
                s = null;
            }
            if (!TextUtils.isEmpty(info.secondIconUrl)) {
                String iconUrl = info.secondIconUrl;
                View view = inflater.inflate(R.layout.marker_via_point_notips, null);
                addViaMarker(map, info, list, iconUrl, view, width, height,
                        (ImageView) view.findViewById(R.id.marker_icon), info.secondPosition, zIndex,
                        info.secondAnchorX, info.secondAnchorY);
            } else if (info.secondTipData != null) {
                String secondTip = info.secondTipText;
                View view;
                ImageView iconView;
                if (TextUtils.isEmpty(secondTip)) {
                    view = inflater.inflate(R.layout.marker_via_point_notips, null);
                    iconView = (ImageView) view.findViewById(R.id.marker_icon);
                } else {
                    view = inflater.inflate(R.layout.marker_via_point, null);
                    TextView tipView = (TextView) view.findViewById(R.id.tip_tv);
                    iconView = (ImageView) view.findViewById(R.id.marker_icon);
                    tipView.setText(secondTip);
                    Paint tipPaint = new Paint();
                    tipPaint.setTextSize(tipView.getTextSize());
                    width = TextMeasureUtils.measureWidth(tipPaint, secondTip);
                    height = 100;
                }
                addViaMarker(map, info, list, !TextUtils.isEmpty(info.secondTipIconUrl) ? info.secondTipIconUrl : s,
                        view, width, height, iconView, info.secondPosition, zIndex, info.secondTipAnchorX,
                        info.secondTipAnchorY);
            }
        }
        AppMethodBeat.o(82608);
    }

    public void cancelTimeoutTimer() {
        AppMethodBeat.i(82525);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1055903520")) {
            change.ipc$dispatch("-1055903520", new Object[]{this});
            AppMethodBeat.o(82525);
            return;
        }
        handler.removeMessages(1);
        AppMethodBeat.o(82525);
    }

    @Override
    public void setEventCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(82553);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2147339044")) {
            change.ipc$dispatch("2147339044", new Object[]{this, callback});
            AppMethodBeat.o(82553);
            return;
        }
        eventCallback = callback;
        AppMethodBeat.o(82553);
    }

    public final void addViaMarker(AMap map, ViaPointInfo info, List<Marker> list, String iconUrl, View view,
            int width, int height, ImageView iconView, LatLng position, int zIndex, double anchorX, double anchorY) {
        AppMethodBeat.i(82610);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-787464988")) {
            change.ipc$dispatch("-787464988",
                    new Object[]{this, map, info, list, iconUrl, view, width, height, iconView, position, zIndex,
                            anchorX, anchorY});
            AppMethodBeat.o(82610);
            return;
        }
        // The cached bitmap is applied only for a non-empty URL with a hit. Otherwise the icon
        // keeps whatever the layout defines.
        if (!TextUtils.isEmpty(iconUrl)) {
            Bitmap bitmap = BitmapCache.getBitmap(mapContext, iconUrl);
            if (bitmap != null) {
                iconView.setImageBitmap(bitmap);
            }
        }
        // The view is laid out at the given size before it is turned into marker options, so width
        // and height decide the marker's size.
        ViewMeasureUtils.layout(view, width, height);
        Marker marker = map.addMarker(buildMarkerOptions(position, view, anchorX, anchorY));
        // Every via marker carries the title "passengerVia".
        marker.setTitle("passengerVia");
        // For type 3 the caller's zIndex is used as given. For other types the marker sits half a
        // step under info.zIndex. For example, info.zIndex 10 gives 9.5.
        if (info.type == 3) {
            marker.setZIndex(zIndex);
        } else {
            marker.setZIndex(info.zIndex - 0.5F);
        }
        // The marker goes into the caller's list, which is the list that must later be used to
        // remove it.
        list.add(marker);
        AppMethodBeat.o(82610);
    }

    public void showCross(AMapNaviCross cross, String type) {
        AppMethodBeat.i(82704);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1317114703")) {
            change.ipc$dispatch("-1317114703", new Object[]{this, cross, type});
            AppMethodBeat.o(82704);
            return;
        }
        // The cross and its type are kept, and the view event is sent, only while the navi view is
        // active. The log entry is written every time.
        if (naviViewActive) {
            naviCross = cross;
            crossStatus = type;
            // The real cross bitmap is set only for a non-null cross with type "1".
            if (cross != null && TextUtils.equals("1", type)) {
                NaviViewManager.getInstance().getNaviView().getCustomCrossWayView().setRealBitmapInCrossWayView(cross);
            }
            sendViewEvent(5, type);
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "showCross");
        map.put("type", type);
        SdkLogger.logParams("sdk", "show_cross_img", map);
        AppMethodBeat.o(82704);
    }

    public void bindNaviView(String options) {
        AppMethodBeat.i(82439);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1386085783")) {
            change.ipc$dispatch("-1386085783", new Object[]{this, options});
            AppMethodBeat.o(82439);
            return;
        }
        // Null or empty options return at once, with no binding and no log entry.
        if (TextUtils.isEmpty(options)) {
            AppMethodBeat.o(82439);
            return;
        }
        try {
            // If "offset" is absent, the previous offsets are kept. Each missing side reads 0.
            // Values are converted from standard units to pixels and truncated to int, so 12.7 px
            // becomes 12.
            JSONObject object = new JSONObject(options).optJSONObject("offset");
            if (object != null) {
                offsetLeft = (int) DimensionUtils.standardUnitToPixelPrecise((float) object.optDouble("left", 0.0));
                offsetTop = (int) DimensionUtils.standardUnitToPixelPrecise((float) object.optDouble("top", 0.0));
                offsetRight = (int) DimensionUtils.standardUnitToPixelPrecise((float) object.optDouble("right", 0.0));
                offsetBottom = (int) DimensionUtils.standardUnitToPixelPrecise((float) object.optDouble("bottom", 0.0));
            }
            // naviViewHolder, viewOptions and routeManager must all be set here. After destroy,
            // routeManager is null and this call would throw outside the JSON catch.
            naviViewHolder.getNaviView().setSCTXNaviViewOptions(viewOptions.toNaviViewOptions());
            naviViewHolder.setViewListener(naviViewListener);
            routeManager.setNaviView(naviViewHolder);
            // The padding is applied after the route manager has the view, using the offsets as
            // they stand after the parse above.
            setMapPadding(offsetLeft, offsetTop, offsetRight, offsetBottom);
            routeManager.setInfoWindowAdapter(infoWindowAdapter);
            naviViewHolder.getNaviView().onResume();
            JSONObject logObject = new JSONObject();
            logObject.put("orderId", getOrderId());
            logObject.put("action", "\u7ed1\u5b9aSCTXNaviView\u5b8c\u6210");
            SdkLogger.logJson("sdk", "sctx_bind_driver_view", logObject.toString());
        } catch (JSONException e1) {
            // malformed options leave the view unbound
        }
        AppMethodBeat.o(82439);
    }
}
