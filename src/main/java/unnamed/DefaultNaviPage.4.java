package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.RelativeLayout;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.sctx.OrderProperty;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.util.PathUtils;
import com.autonavi.minimap.common.R;
import com.talvovo.map.adapter.MapAdapterViewOptions;
import com.tencent.matrix.trace.core.AppMethodBeat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * Every method first checks for a registered patch under its key and, if one exists, forwards this
 * and its arguments to ipc$dispatch and skips its own body. Each exit path closes AppMethodBeat
 * with the same number it opened with.
 */
public class DefaultNaviPage extends AbstractOrderNavi {

    private static transient IpChange $ipChange;

    public RelativeLayout.LayoutParams containerParams;

    public DriverRouteController jsBridge;

    public JsFunctionCallback etaCallback;

    public JsFunctionCallback onNaviCallback;

    public JsFunctionCallback closeCallback;

    public float speedFactor;

    public long lastUpdateTime;

    public AMapNavi aMapNavi;

    public MapAdapterViewOptions mapViewOptions;

    public NaviViewHolder naviView;

    public int currentTotalIndex;

    public JsFunctionCallback navigationCallback;

    public RelativeLayout.LayoutParams containerLayoutParams;

    public double lastDistance;

    public List<Integer> routeIds;

    public IAjxContext ajxContext2;

    public Poi startPoi;

    public Poi endPoi;

    public ParallelRoadListener parallelRoadListener;

    public int orderState2;

    public boolean isNaviStarted;

    public boolean driveWayVisible;

    public HashMap<String, String> endIconCache;

    public boolean isFollowing;

    public boolean hasTrafficUpdate;

    public Polyline routePolyline;

    public Marker carMarker;

    public Polygon routePolygon;

    public boolean isRecalculating;

    public boolean isMapInit;

    public NaviCustomViewCallback bridgeHelper;

    public CrossImageHandler handler;

    public RelativeLayout containerLayout;

    public int naviType;

    public boolean isPaused;

    public int broadcastMode;

    public final NightModeSettingsPanel eventDispatcher;

    /**
     * Posts the route to "open_sdk_route"/"navipath". JS is notified only on the first attempt's
     * 200 path. With shouldSaveRoute false, nothing is written to PerformanceReporter on any path.
     */
    public final void uploadRoute(final JSONObject routePath, final boolean shouldSaveRoute) {
        AppMethodBeat.i(82450);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-976123479")) {
            ipChange.ipc$dispatch("-976123479", new Object[]{this, routePath, shouldSaveRoute});
            AppMethodBeat.o(82450);
            return;
        }
        if (shouldSaveRoute) {
            PerformanceReporter performanceReporter = PerformanceReporter.getInstance();
            // The saved key joins order id and state, e.g. order "123" in state 35000 gives
            // "123##35000".
            performanceReporter.saveRoute(getOrderId() + "##" + getOrderState(), routePath.toString());
        }
        AjxTracker.request("open_sdk_route", "navipath", routePath, new NetworkRequest.HttpResponseCallback() {
            private static transient IpChange $ipChange;

            public JSONObject routeJson;

            {
                routeJson = routePath;
            }

            @Override
            public void onResult(int stateCode, int subCode, String message, String result) {
                AppMethodBeat.i(98616);
                // success starts true and is only cleared when the body parses as JSON with an
                // integer "code" other than 1. An empty body, a non-JSON body or a missing "code"
                // (getInt throws, the catch swallows it) all count as success.
                boolean success = true;
                if (AndroidInstantRuntime.support(
                        $ipChange, "-156402759")) {
                    $ipChange.ipc$dispatch("-156402759", new Object[]{this, stateCode, subCode, message, result});
                    AppMethodBeat.o(98616);
                    return;
                }
                if (stateCode == 200) {
                    if (shouldSaveRoute) {
                        PerformanceReporter.getInstance().processOrderState(routeJson.toString());
                    }
                    try {
                        if (!TextUtils.isEmpty(message)) {
                            if (new JSONObject(message).getInt("code") != 1) {
                                success = false;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    DefaultNaviPage.notifyJs(DefaultNaviPage.this, success, message, routeJson);
                } else {
                    // On any non-200 status the route is cached and one retry is posted on the UI
                    // handler. The delay passed to postDelayed is in milliseconds and is whatever
                    // getNaviMode returns. The retry's outcome is only logged and never reaches
                    // notifyJs.
                    if (shouldSaveRoute) {
                        PerformanceReporter.getInstance().cacheNavigation(routeJson.toString());
                    }
                    // Retry the upload once after a delay
                    DefaultNaviPage.getUiHandler(DefaultNaviPage.this).postDelayed(new Runnable() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void run() {
                            AppMethodBeat.i(85636);
                            if (AndroidInstantRuntime.support(
                                    $ipChange, "1981002754")) {
                                $ipChange.ipc$dispatch("1981002754", new Object[]{this});
                                AppMethodBeat.o(85636);
                                return;
                            }
                            AjxTracker.request("open_sdk_route", "navipath", routeJson, new NetworkRequest.HttpResponseCallback() {
                                private static transient IpChange $ipChange;

                                @Override
                                public void onResult(int uploadCode, int uploadSubCode, String uploadMessage, String uploadResult) {
                                    AppMethodBeat.i(59517);
                                    if (AndroidInstantRuntime.support(
                                            $ipChange, "-430938977")) {
                                        $ipChange.ipc$dispatch("-430938977", new Object[]{this, uploadCode, uploadSubCode, uploadMessage, uploadResult});
                                        AppMethodBeat.o(59517);
                                        return;
                                    }
                                    Map<String, String> map = new ArrayMap<>();
                                    if (uploadCode == 200) {
                                        if (shouldSaveRoute) {
                                            PerformanceReporter.getInstance().processOrderState(routeJson.toString());
                                        }
                                        map.put("action", "uploadRouteByLog");
                                        map.put("msg", uploadMessage);
                                    } else {
                                        map.put("action", "uploadRouteFail");
                                        map.put("routePath", routeJson.toString());
                                    }
                                    // Both outcomes are logged under the same event name; only the
                                    // "action" value tells a successful retry from a failed one.
                                    CroLogger.logEvent("sdk", "sdk_calc_route_upload_fail", map);
                                    AppMethodBeat.o(59517);
                                }
                            });
                            AppMethodBeat.o(85636);
                        }
                    }, (long) DefaultNaviPage.getNaviMode(DefaultNaviPage.this));
                }
                AppMethodBeat.o(98616);
            }
        });
        AppMethodBeat.o(82450);
    }

    @Override
    public void setProgressBar(int totalDistance) {
        AppMethodBeat.i(82493);
        if (AndroidInstantRuntime.support($ipChange, "-1284561194")) {
            $ipChange.ipc$dispatch("-1284561194", new Object[]{this, totalDistance});
            AppMethodBeat.o(82493);
            return;
        }
        if (this.jsBridge == null) {
            AppMethodBeat.o(82493);
            return;
        }
        // In state 55000, once a car marker or route line exists, the auto-zoom settings are left
        // untouched.
        if (getOrderState() == 55000 && (this.carMarker != null || this.routePolyline != null)) {
            AppMethodBeat.o(82493);
            return;
        }
        // A negative distance disables auto zoom. Zero or more enables it, with the distance used
        // as the interval.
        if (totalDistance < 0) {
            this.jsBridge.setAutoZoomToSpanEnable(false);
        } else {
            this.jsBridge.setAutoZoomToSpanEnable(true);
            this.jsBridge.setAutoZoomToSpanInterval(totalDistance);
        }
        AppMethodBeat.o(82493);
    }

    /**
     * alternateFrom takes precedence over preferredEnd for the end point. A null start, or both
     * ends null, keeps the previous POI. reportOrderCreated runs in every case.
     */
    public void setRoutePoints(OrderProperty properties, LatLng start, LatLng alternateFrom, LatLng preferredEnd) {
        AppMethodBeat.i(82464);
        if (AndroidInstantRuntime.support($ipChange, "-858492599")) {
            $ipChange.ipc$dispatch("-858492599", new Object[]{this, properties, start, alternateFrom, preferredEnd});
            AppMethodBeat.o(82464);
            return;
        }
        if (start != null) {
            this.startPoi = new Poi(this.startName, start, (String) null);
        }
        if (alternateFrom != null) {
            this.endPoi = new Poi(this.endName, alternateFrom, (String) null);
        } else if (preferredEnd != null) {
            this.endPoi = new Poi(this.endName, preferredEnd, (String) null);
        }
        this.orderProperty = properties;
        reportOrderCreated();
        AppMethodBeat.o(82464);
    }

    @Override
    public void setGuideCallback(JsFunctionCallback jsCallback) {
        AppMethodBeat.i(82545);
        if (AndroidInstantRuntime.support($ipChange, "-819459381")) {
            $ipChange.ipc$dispatch("-819459381", new Object[]{this, jsCallback});
            AppMethodBeat.o(82545);
            return;
        }
        this.navigationCallback = jsCallback;
        AppMethodBeat.o(82545);
    }

    public final void showDefaultNavi(int setViewVisible) {
        AppMethodBeat.i(82624);
        if (AndroidInstantRuntime.support($ipChange, "1284219662")) {
            $ipChange.ipc$dispatch("1284219662", new Object[]{this, setViewVisible});
            AppMethodBeat.o(82624);
            return;
        }
        // Only 0 swaps the custom views, and only when the top activity is a MapPageHost. Slot 3
        // is cleared even without a bridgeHelper.
        if (setViewVisible == 0) {
            Activity activity = AMapAppGlobal.getTopActivity();
            if (activity instanceof MapPageHost) {
                if (this.bridgeHelper != null) {
                    ((MapPageHost) activity).setCustomView(0, this.bridgeHelper.getCustomNaviBottomView());
                    ((MapPageHost) activity).setCustomView(1, this.bridgeHelper.getCustomNaviView());
                }
                ((MapPageHost) activity).setCustomView(3, null);
            }
        }
        this.naviView.hideRoadName();
        // DIY navigation uses type 1 and hides the layout and traffic bar. Type 0 shows the layout
        // but leaves the traffic bar setting as it was.
        if (diyNavi) {
            this.naviType = 1;
            this.mapViewOptions.setLayoutVisible(false);
            this.mapViewOptions.setTrafficBarEnabled(false);
        } else {
            this.naviType = 0;
            this.mapViewOptions.setLayoutVisible(true);
        }
        this.mapViewOptions.setAutoDrawRoute(true);
        this.mapViewOptions.setLeaderLineEnabled(false);
        // Only "2" turns quiet mode on and stops current playback. "0", "1", any other value and a
        // missing preference all leave isFollowing false.
        String sound = PerformanceReporter.getInstance().getMapPreference().getString("playsound", "");
        if (String.valueOf(0).equals(sound)) {
            this.isFollowing = false;
        } else if (String.valueOf(1).equals(sound)) {
            this.isFollowing = false;
        } else if (String.valueOf(2).equals(sound)) {
            this.isFollowing = true;
            AudioPlayer2.getInstance().stopPlay();
        } else {
            this.isFollowing = false;
        }
        // The mapping is inverted: "0" selects caption mode 1, while "1", any other value or a
        // missing preference select mode 0.
        String caption = PerformanceReporter.getInstance().getMapPreference().getString("caption", "");
        if ("1".equals(caption)) {
            this.mapViewOptions.setCaptionMode(0);
        } else if ("0".equals(caption)) {
            this.mapViewOptions.setCaptionMode(1);
        } else {
            this.mapViewOptions.setCaptionMode(0);
        }
        applyViewMode();
        // The default "1" means a missing preference keeps automatic zoom changes on.
        String autoChange = PerformanceReporter.getInstance().getMapPreference().getString("autochange", "1");
        this.mapViewOptions.setAutoChangeZoom("1".equals(autoChange));
        this.containerLayout = (RelativeLayout) this.naviView.getView().findViewById(R.id.navi_sdk_navi_container);
        RelativeLayout middleLayout = (RelativeLayout) this.naviView.getView().findViewById(R.id.navi_sdk_lbs_navi_middle_layout);
        // setMargins takes raw pixels. Rule 9 is ALIGN_PARENT_LEFT and rule 3 is BELOW the middle
        // layout, which must exist in the same RelativeLayout.
        this.containerParams.setMargins(25, 24, 0, 0);
        this.containerParams.addRule(9);
        this.containerParams.addRule(3, R.id.navi_sdk_lbs_navi_middle_layout);
        // Margins are given in standard units and converted to pixels. DIY navigation uses 150,
        // 150, 400, 400; the default view uses 150, 150, 350, 200.
        if (diyNavi) {
            this.routeOverlayOptions.margin((int) DimensionUtils.standardUnitToPixelPrecise(150.0F), (int) DimensionUtils.standardUnitToPixelPrecise(150.0F), (int) DimensionUtils.standardUnitToPixelPrecise(400.0F), (int) DimensionUtils.standardUnitToPixelPrecise(400.0F));
        } else {
            this.routeOverlayOptions.margin((int) DimensionUtils.standardUnitToPixelPrecise(150.0F), (int) DimensionUtils.standardUnitToPixelPrecise(150.0F), (int) DimensionUtils.standardUnitToPixelPrecise(350.0F), (int) DimensionUtils.standardUnitToPixelPrecise(200.0F));
        }
        this.mapViewOptions.setRouteOverlayOptions(this.routeOverlayOptions);
        this.naviView.setNaviOptions(this.mapViewOptions);
        // When updateMapPadding has run zoomToSpan, the signal mode is applied 100 ms later on the
        // handler; otherwise it is applied immediately.
        if (this.hasTrafficUpdate) {
            this.handler.postDelayed(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    AppMethodBeat.i(47564);
                    if (AndroidInstantRuntime.support($ipChange, "664088824")) {
                        $ipChange.ipc$dispatch("664088824", new Object[]{this});
                        AppMethodBeat.o(47564);
                        return;
                    }
                    DefaultNaviPage.this.setTrafficSignalMode(1);
                    AppMethodBeat.o(47564);
                }
            }, 100L);
        } else {
            setTrafficSignalMode(1);
        }
        // The dispatcher receives the view and options only after they have been configured above.
        this.eventDispatcher.setMapController(this.naviView);
        this.eventDispatcher.setViewOptions(this.mapViewOptions);
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "showDefaultNavi");
        map.put("type", "" + this.naviType);
        CroLogger.logEvent("sdk", "new_navi_view", map);
        AppMethodBeat.o(82624);
    }

    @Override
    public void setStartIconUrl(String icon) {
        AppMethodBeat.i(82563);
        if (AndroidInstantRuntime.support($ipChange, "1699551841")) {
            $ipChange.ipc$dispatch("1699551841", new Object[]{this, icon});
            AppMethodBeat.o(82563);
            return;
        }
        if (this.bridgeHelper != null) {
            this.bridgeHelper.updateActionIcon(this.ajxContext, icon);
        }
        AppMethodBeat.o(82563);
    }

    @Override
    public void setEndIconUrl(String icon) {
        AppMethodBeat.i(82566);
        if (AndroidInstantRuntime.support($ipChange, "-1357026354")) {
            $ipChange.ipc$dispatch("-1357026354", new Object[]{this, icon});
            AppMethodBeat.o(82566);
            return;
        }
        if (this.bridgeHelper != null) {
            this.bridgeHelper.showSlider(icon);
        }
        AppMethodBeat.o(82566);
    }

    public boolean isRouteNaviMode() {
        AppMethodBeat.i(82477);
        if (AndroidInstantRuntime.support($ipChange, "-1558262730")) {
            boolean result = ((Boolean) $ipChange.ipc$dispatch("-1558262730", new Object[]{this})).booleanValue();
            AppMethodBeat.o(82477);
            return result;
        }
        // Route navigation covers orderState2 values 1 and 3 only.
        boolean result = this.orderState2 == 1 || this.orderState2 == 3;
        AppMethodBeat.o(82477);
        return result;
    }

    @Override
    public void getRouteInfo(JsFunctionCallback jsCallback) {
        AppMethodBeat.i(82468);
        if (AndroidInstantRuntime.support($ipChange, "-1495197847")) {
            $ipChange.ipc$dispatch("-1495197847", new Object[]{this, jsCallback});
            AppMethodBeat.o(82468);
            return;
        }
        this.etaCallback = jsCallback;
        // The callback is stored even when nothing is sent, so passing null clears it. Data is
        // sent only once both values are positive. "remainingDistance" carries speedFactor and
        // "estimatedTime" carries lastUpdateTime. If the callback throws, the log below is
        // skipped.
        if (this.speedFactor > 0.0f && this.lastUpdateTime > 0 && jsCallback != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("orderId", getOrderId());
                json.put("remainingDistance", this.speedFactor);
                json.put("estimatedTime", this.lastUpdateTime);
                this.etaCallback.callback(json.toString());
                json.put("callBack", this.etaCallback);
                CroLogger.logMessage("sdk", "eta_message", json.toString());
            } catch (Exception ignored) {
            }
        }
        AppMethodBeat.o(82468);
    }

    public final boolean isAllowedScene() {
        AppMethodBeat.i(82540);
        if (AndroidInstantRuntime.support($ipChange, "-211543579")) {
            boolean result = ((Boolean) $ipChange.ipc$dispatch("-211543579", new Object[]{this})).booleanValue();
            AppMethodBeat.o(82540);
            return result;
        }
        // A null routeIds allows every state; otherwise the current order state must not be in the
        // list.
        boolean result = this.routeIds == null || !this.routeIds.contains(getOrderState());
        AppMethodBeat.o(82540);
        return result;
    }

    @Override
    public void clearRoute() {
        AppMethodBeat.i(82496);
        if (AndroidInstantRuntime.support($ipChange, "92930629")) {
            $ipChange.ipc$dispatch("92930629", new Object[]{this});
            AppMethodBeat.o(82496);
            return;
        }
        onNaviCallback = null;
        AppMethodBeat.o(82496);
    }

    public boolean isInNavi() {
        AppMethodBeat.i(82507);
        if (AndroidInstantRuntime.support($ipChange, "814856906")) {
            boolean result = ((Boolean) $ipChange.ipc$dispatch("814856906", new Object[]{this})).booleanValue();
            AppMethodBeat.o(82507);
            return result;
        }
        boolean result = NaviAjxListenerManager.getInstance().isEnabled();
        AppMethodBeat.o(82507);
        return result;
    }

    @Override
    public void setCarVisible(boolean setViewVisible) {
        AppMethodBeat.i(82578);
        if (AndroidInstantRuntime.support($ipChange, "-1143239082")) {
            $ipChange.ipc$dispatch("-1143239082", new Object[]{this, setViewVisible});
            AppMethodBeat.o(82578);
            return;
        }
        // This flag is what notifyBroadcastMode logs as "isPlaySound".
        this.isNaviStarted = setViewVisible;
        AppMethodBeat.o(82578);
    }

    /**
     * Resolves a URL relative to the current JS page. For example, jsPath "a/b/page.js" and url
     * "img/x.png" resolve against base "a/b/". If jsPath has no "/", the base is empty. URLs with
     * a scheme come back only preprocessed. ajxContext2 must be non-null.
     */
    public final String resolveJsPath(String url) {
        AppMethodBeat.i(82634);
        if (AndroidInstantRuntime.support($ipChange, "1528903754")) {
            String result = (String) $ipChange.ipc$dispatch("1528903754", new Object[]{this, url});
            AppMethodBeat.o(82634);
            return result;
        }
        String preProcessUrl = PathUtils.preProcessUrl(url);
        String scheme = Uri.parse(preProcessUrl).getScheme();
        String jsPath = this.ajxContext2.getJsPath();
        if (TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(jsPath)) {
            // Relative URL: resolve against the directory of the current JS page
            preProcessUrl = PathUtils.processPath(jsPath.substring(0, jsPath.lastIndexOf("/") + 1), preProcessUrl);
        }
        AppMethodBeat.o(82634);
        return preProcessUrl;
    }

    public final void exitNavi() {
        AppMethodBeat.i(82632);
        if (AndroidInstantRuntime.support($ipChange, "-696316910")) {
            $ipChange.ipc$dispatch("-696316910", new Object[]{this});
            AppMethodBeat.o(82632);
            return;
        }
        // Drops pending message 1 and this order's cached end icon before logging the exit.
        this.handler.removeMessages(1);
        this.endIconCache.remove(getOrderId());
        this.isFollowing = false;
        int interruptedBy = NaviAjxListenerManager.getInstance().getMapMode();
        CroLogger.getInstance().log(this + " navi onExitPage:", null);
        try {
            JSONObject json = new JSONObject();
            json.put("action", "exitNavi");
            json.put("orderId", getOrderId());
            // Map mode 2 is reported as a manual exit. Only then are SDK speech and the audio
            // player stopped.
            json.put("byHand", interruptedBy == 2);
            CroLogger.logMessage("sdk", "sdk_exit_navi", json.toString());
        } catch (Exception ignored) {
        }
        if (interruptedBy == 2) {
            try {
                // An AMapException here is ignored so the audio player below is still stopped.
                AMapNavi.getInstance(AMapAppGlobal.getApplication()).stopSpeak();
            } catch (AMapException ignored2) {
            }
            AudioPlayer2.getInstance().stopPlay();
        }
        AppMethodBeat.o(82632);
    }

    @Override
    public void setZoomLevel(int zoomLevel) {
        AppMethodBeat.i(82498);
        if (AndroidInstantRuntime.support($ipChange, "-2085034909")) {
            $ipChange.ipc$dispatch("-2085034909", new Object[]{this, zoomLevel});
            AppMethodBeat.o(82498);
            return;
        }
        switchParallelRoad(zoomLevel);
        AppMethodBeat.o(82498);
    }

    public final void notifyViewModeChange(int mode) {
        AppMethodBeat.i(82712);
        if (AndroidInstantRuntime.support($ipChange, "902276209")) {
            $ipChange.ipc$dispatch("902276209", new Object[]{this, mode});
            AppMethodBeat.o(82712);
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "onViewModeChange");
        map.put("orderId", getOrderId());
        map.put("currentMode", "" + mode);
        map.put("naviType", diyNavi ? "1" : "0");
        CroLogger.logEvent("sdk", "sdk_callback", map);
        AppMethodBeat.o(82712);
    }

    @Override
    public void getZoomInfo(JsFunctionCallback jsCallback) {
        AppMethodBeat.i(82548);
        if (AndroidInstantRuntime.support($ipChange, "1906919412")) {
            $ipChange.ipc$dispatch("1906919412", new Object[]{this, jsCallback});
            AppMethodBeat.o(82548);
            return;
        }
        // The callback is only stored here; nothing is sent back at this point.
        closeCallback = jsCallback;
        AppMethodBeat.o(82548);
    }

    public final boolean isSupportedNaviType() {
        AppMethodBeat.i(82538);
        if (AndroidInstantRuntime.support($ipChange, "-629805284")) {
            boolean result = ((Boolean) $ipChange.ipc$dispatch("-629805284", new Object[]{this})).booleanValue();
            AppMethodBeat.o(82538);
            return result;
        }
        // Requires an AMapNavi instance and order state 35000, 45000 or 65000. The state must also
        // not be listed in routeIds; a null list excludes nothing.
        if (this.aMapNavi == null) {
            AppMethodBeat.o(82538);
            return false;
        }
        if (getOrderState() != 35000 && getOrderState() != 45000 && getOrderState() != 65000) {
            AppMethodBeat.o(82538);
            return false;
        }
        boolean result = this.routeIds == null || !this.routeIds.contains(getOrderState());
        AppMethodBeat.o(82538);
        return result;
    }

    @Override
    public void updateMapPadding(int left, int top, int right, int bottom) {
        AppMethodBeat.i(82492);
        if (AndroidInstantRuntime.support($ipChange, "-1541475491")) {
            $ipChange.ipc$dispatch("-1541475491", new Object[]{this, left, top, right, bottom});
            AppMethodBeat.o(82492);
            return;
        }
        // Records whether traffic was on before the camera is changed below.
        this.isMapInit = this.map.isTrafficEnabled();
        getOrderState();
        int orderState = this.orderState2;
        // The branch is chosen on orderState2. State 0 only frames the map; serviceType 3 centres
        // on startPoi at zoom 16, so startPoi must already be set there.
        if (orderState == 0) {
            if (this.serviceType != 3) {
                RouteFormatUtil.zoomToBounds(this.map, this.startPos, this.endPos, left, top, right, bottom);
            } else {
                this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(this.startPoi.getCoordinate(), 16.0f));
            }
        } else {
            if (this.jsBridge == null) {
                AppMethodBeat.o(82492);
                return;
            }
            // This call takes left, right, top, bottom, while this method receives left, top,
            // right, bottom; keep the swap when changing either side.
            this.jsBridge.setNavigationLineMargin(left, right, top, bottom);
            this.jsBridge.zoomToSpan();
            // Setting this makes later showDefaultNavi calls apply the traffic signal mode after
            // 100 ms instead of at once.
            this.hasTrafficUpdate = true;
            if (!this.isMapInit) {
                this.map.setTrafficEnabled(this.isMapInit);
            }
        }
        AppMethodBeat.o(82492);
    }

    public void notifyBroadcastMode(int broadcastModeState) {
        AppMethodBeat.i(82613);
        if (AndroidInstantRuntime.support($ipChange, "-1809856809")) {
            $ipChange.ipc$dispatch("-1809856809", new Object[]{this, broadcastModeState});
            AppMethodBeat.o(82613);
            return;
        }
        // Only mode 3 turns quiet mode on and stops playback; every other mode turns it off. The
        // log reports isNaviStarted as "isPlaySound".
        if (broadcastModeState == 3) {
            this.isFollowing = true;
            AudioPlayer2.getInstance().stopPlay();
        } else {
            this.isFollowing = false;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "onBroadcastModeChanged");
        map.put("mode", "" + broadcastModeState);
        map.put("isNaviQuietMode", "" + this.isFollowing);
        map.put("isInNavi", "" + isInNavi());
        map.put("isPlaySound", "" + this.isNaviStarted);
        CroLogger.logEvent("sdk", "sdk_playTTS", map);
        AppMethodBeat.o(82613);
    }
}
