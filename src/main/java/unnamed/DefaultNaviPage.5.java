package unnamed;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.WayPointInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.talvovo.common.CloudConfig;
import com.tencent.matrix.trace.core.AppMethodBeat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method first checks the instant-runtime hook and delegates there when it is present. Each
 * AppMethodBeat.i must be matched by AppMethodBeat.o on every return path.
 */
public class DefaultNaviPage extends AbstractOrderNavi {
  private static transient IpChange $ipChange;
  public RelativeLayout mapContainer;
  public String jsMethodName;
  public DriverRouteController jsBridge;
  public AMapNavi aMapNavi;
  public int naviViewMode;
  public NaviInfoHolder naviInfoHolder;
  public int naviViewState;
  public View crossView;
  public int routeIndex;
  public RelativeLayout.LayoutParams containerLayoutParams;
  public JsFunctionCallback closeCallback2;
  public double remainDistance;
  public List<WayPointInfo> wayPoints;
  public List<Marker> markers;
  public List<Integer> routeIds;
  public Poi startPoi;
  public Poi endPoi;
  public int orderState2;
  public boolean isNaviStarted;
  public HashMap<String, String> endIconCache;
  public boolean voiceQueued;
  public boolean startVoicePlayed;
  public boolean voiceStarted;
  public boolean isFollowing;
  public boolean isCameraFollow;
  public boolean voicePending;
  public boolean isAnimating;
  public Polyline routePolyline;
  public Marker carMarker;
  public Polygon routePolygon;
  public BitmapDescriptor iconDescriptor;
  public int pathCount;
  public int selectedPathIndex;
  public NaviHandler handler;
  public int errorCode;
  public RelativeLayout rootLayout;
  public int panelHeight;

  public void postDeferredVoiceStart() {
    AppMethodBeat.i(82466);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "49236897")) {
      ipChange.ipc$dispatch("49236897", new Object[]{this});
      AppMethodBeat.o(82466);
      return;
    }
    // The announcement is posted to the handler, so it runs later on that handler's thread, not
    // inside this call.
    this.handler.post(new Runnable() {
      private static transient IpChange $ipChange;

      @Override
      public void run() {
        AppMethodBeat.i(93618);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1791484917")) {
          ipChange.ipc$dispatch("1791484917", new Object[]{this});
          AppMethodBeat.o(93618);
          return;
        }
        String orderId = DefaultNaviPage.this.getOrderId();
        // Announce the start voice only once per order
        if (!DefaultNaviPage.getPlayedVoiceMap(DefaultNaviPage.this).containsKey(orderId) && DefaultNaviPage.getOrderVoiceMap(DefaultNaviPage.this).containsKey(orderId)) {
          if (!DefaultNaviPage.isStartVoicePlayed(DefaultNaviPage.this)) {
            String str = (String) DefaultNaviPage.getOrderVoiceMap(DefaultNaviPage.this).get(orderId);
            // Any current playback is stopped first, so the start announcement does not overlap
            // it.
            DefaultNaviPage.setSpeak(DefaultNaviPage.this, true);
            AudioPlayer2.getInstance().stopPlaying();
            // The TTS content is spliced in only when all four conditions hold. Otherwise the
            // queued text plays unchanged, even when it is empty.
            if (!TextUtils.isEmpty(str) && PerformanceReporter.getInstance().getTtsSwitch() == 1 && DefaultNaviPage.isShowDetail(DefaultNaviPage.this) && TextUtils.equals(DefaultNaviPage.getTtsEnabledFlag(DefaultNaviPage.this), "true")) {
              if (str.startsWith("开始导航")) {
                StringBuilder sb = new StringBuilder();
                // Both prefixes are four characters, so indexOf+1 and substring(4) split at the
                // same point. For example, "开始导航前方直行" becomes "开始导航" + "," + ttsContent + "前方直行".
                sb.append(str.substring(0, str.indexOf("航") + 1));
                sb.append(",");
                sb.append(PerformanceReporter.getInstance().getTtsContent());
                sb.append(str.substring(4));
                str = sb.toString();
              } else if (str.startsWith("准备出发")) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(str.substring(0, str.indexOf("发") + 1));
                sb2.append(",");
                sb2.append(PerformanceReporter.getInstance().getTtsContent());
                sb2.append(str.substring(4));
                str = sb2.toString();
              } else {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(str);
                sb3.append(PerformanceReporter.getInstance().getTtsContent());
                str = sb3.toString();
              }
            }
            DefaultNaviPage.setVoicePending(DefaultNaviPage.this, true);
            DefaultNaviPage.playVoice(DefaultNaviPage.this, str);
            DefaultNaviPage.setVoiceStarted(DefaultNaviPage.this, true);
          }
          DefaultNaviPage.getPlayedVoiceMap(DefaultNaviPage.this).put(orderId, "开始导航");
        }
        AppMethodBeat.o(93618);
      }
    });
    AppMethodBeat.o(82466);
  }

  public void resetPlayedState() {
    AppMethodBeat.i(82467);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1063737161")) {
      ipChange.ipc$dispatch("1063737161", new Object[]{this});
      AppMethodBeat.o(82467);
      return;
    }
    // Forgets this order's cached end icon, so it is resolved again next time.
    this.endIconCache.remove(getOrderId());
    this.isFollowing = false;
    // The navigation mode is reported as "none" to the AJX listeners.
    NaviAjxListenerManager.getInstance().setNaviMode("none");
    AppMethodBeat.o(82467);
  }

  public void reportOrderCreated() {
    AppMethodBeat.i(82486);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1990139172")) {
      ipChange.ipc$dispatch("1990139172", new Object[]{this});
      AppMethodBeat.o(82486);
      return;
    }
    try {
      // Non-zero order types pass only the property. Type 0 also logs the creation and passes the
      // start and end POIs.
      if (this.orderProperty.getOrderType() != 0) {
        this.jsBridge.setOrderProperty(this.orderProperty);
      } else {
        try {
          JSONObject jSONObject = new JSONObject();
          jSONObject.put("orderId", getOrderId());
          jSONObject.put("action", "onOrderCreate");
          jSONObject.put("orderState", this.orderProperty.getOrderType() + "");
          EventLogger.logEvent("sdk", "sdkSetOrderState", jSONObject.toString());
        } catch (Exception e2) {
          e2.printStackTrace();
        }
        this.jsBridge.setOrderProperty(this.orderProperty, this.startPoi, this.endPoi, null);
      }
    } catch (AMapException e3) {
      e3.printStackTrace();
    }
    AppMethodBeat.o(82486);
  }

  @Override
  public void setCarVisible(boolean z) {
    AppMethodBeat.i(82511);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-32896035")) {
      ipChange.ipc$dispatch("-32896035", new Object[]{this, Boolean.valueOf(z)});
      AppMethodBeat.o(82511);
      return;
    }
    DriverRouteController driverRouteController = this.jsBridge;
    // This is a no-op when the bridge or its car marker is not available yet.
    if (!(driverRouteController == null || driverRouteController.getCarMarker() == null)) {
      this.jsBridge.getCarMarker().setVisible(z);
    }
    AppMethodBeat.o(82511);
  }

  public void markPickedUp() {
    AppMethodBeat.i(82488);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1457539072")) {
      ipChange.ipc$dispatch("1457539072", new Object[]{this});
      AppMethodBeat.o(82488);
      return;
    }
    if (this.jsBridge != null) {
      // The state field is set before logging, so a logging failure does not block the change.
      this.orderState2 = 1;
      try {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("orderId", getOrderId());
        jSONObject.put("action", "onPickup");
        jSONObject.put("orderState", "1");
        EventLogger.logEvent("sdk", "sdkSetOrderState", jSONObject.toString());
      } catch (Exception e2) {
        e2.printStackTrace();
      }
      // Trace locations are sent before the bridge switches state.
      sendTraceLocations();
      this.jsBridge.setOrderState(1);
    }
    AppMethodBeat.o(82488);
  }

  @Override
  public void setEndVisible(boolean z) {
    AppMethodBeat.i(82509);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1528697586")) {
      ipChange.ipc$dispatch("-1528697586", new Object[]{this, Boolean.valueOf(z)});
      AppMethodBeat.o(82509);
      return;
    }
    DriverRouteController driverRouteController = this.jsBridge;
    // This is a no-op when the bridge or its end marker is missing.
    if (!(driverRouteController == null || driverRouteController.getEndPointMarker() == null)) {
      this.jsBridge.getEndPointMarker().setVisible(z);
    }
    AppMethodBeat.o(82509);
  }

  public void markServiceStarted() {
    AppMethodBeat.i(82490);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1839382039")) {
      ipChange.ipc$dispatch("-1839382039", new Object[]{this});
      AppMethodBeat.o(82490);
      return;
    }
    if (this.jsBridge != null) {
      this.orderState2 = 3;
      try {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("orderId", getOrderId());
        jSONObject.put("action", "onStartService");
        jSONObject.put("orderState", "3");
        EventLogger.logEvent("sdk", "sdkSetOrderState", jSONObject.toString());
      } catch (Exception e2) {
        e2.printStackTrace();
      }
      sendTraceLocations();
      // Special orders report state 1 to the bridge rather than 3.
      if (this.isSpecialOrder) {
        this.jsBridge.setOrderState(1);
      } else {
        this.jsBridge.setOrderState(3);
      }
      this.isNaviStarted = false;
    }
    AppMethodBeat.o(82490);
  }

  @Override
  public void setStartVisible(boolean z) {
    AppMethodBeat.i(82508);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1446743001")) {
      ipChange.ipc$dispatch("-1446743001", new Object[]{this, Boolean.valueOf(z)});
      AppMethodBeat.o(82508);
      return;
    }
    DriverRouteController driverRouteController = this.jsBridge;
    // This is a no-op when the bridge or its start marker is missing.
    if (!(driverRouteController == null || driverRouteController.getStartPointMarker() == null)) {
      this.jsBridge.getStartPointMarker().setVisible(z);
    }
    AppMethodBeat.o(82508);
  }

  public void markWaiting() {
    AppMethodBeat.i(82489);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-940786079")) {
      ipChange.ipc$dispatch("-940786079", new Object[]{this});
      AppMethodBeat.o(82489);
      return;
    }
    if (this.jsBridge != null) {
      this.orderState2 = 2;
      try {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("orderId", getOrderId());
        jSONObject.put("action", "onWaiting");
        jSONObject.put("showRouteWaiting", this.mShowRouteWaiting);
        jSONObject.put("orderState", "2");
        EventLogger.logEvent("sdk", "sdkSetOrderState", jSONObject.toString());
      } catch (Exception e2) {
        e2.printStackTrace();
      }
      // For special orders the waiting state is logged and stored but not sent to the bridge.
      if (!this.isSpecialOrder) {
        this.jsBridge.setOrderState(2);
      }
      // Waiting clears the navigation-started flag, as service start does.
      this.isNaviStarted = false;
    }
    AppMethodBeat.o(82489);
  }

  @Override
  public void initSpecialOrder(JSONObject jSONObject) {
    AppMethodBeat.i(82584);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1024425434")) {
      ipChange.ipc$dispatch("1024425434", new Object[]{this, jSONObject});
      AppMethodBeat.o(82584);
      return;
    }
    int i2 = 0;
    // errorCode is reset before parsing starts.
    setInitState();
    try {
      JSONArray optJSONArray = jSONObject.optJSONArray("passengersWay");
      // A missing or empty passengersWay array leaves orderItems, wayPoints and markers untouched.
      if (optJSONArray != null && optJSONArray.length() > 0) {
        this.orderItems = new ArrayList<>();
        while (i2 < optJSONArray.length()) {
          JSONObject optJSONObject = optJSONArray.optJSONObject(i2);
          if (optJSONObject != null) {
            MarkerInfo markerInfo = new MarkerInfo();
            optJSONObject.optString("orderId");
            markerInfo.name = optJSONObject.optString("sctxOrderId");
            optJSONObject.optInt("orderState");
            markerInfo.width = optJSONObject.optInt("pointType");
            markerInfo.height = optJSONObject.optInt("priority");
            JSONObject optJSONObject2 = optJSONObject.optJSONObject("pickUpPos");
            double optDouble = optJSONObject2.optDouble("lon");
            double optDouble2 = optJSONObject2.optDouble("lat");
            // Coordinates that are missing (NaN) or not positive are ignored, and the pickup
            // fields keep their defaults.
            if (optDouble > 0.0d && optDouble2 > 0.0d) {
              markerInfo.position = new LatLng(optDouble2, optDouble);
              markerInfo.snippet = optJSONObject2.optString("icon");
              // Anchors default to -1 when the key is absent.
              markerInfo.minZoom = optJSONObject2.optDouble("anchorX", -1.0d);
              markerInfo.maxZoom = optJSONObject2.optDouble("anchorY", -1.0d);
              // Textures are consulted only when no plain icon is given.
              if (TextUtils.isEmpty(markerInfo.snippet) && optJSONObject2.has("textures")) {
                JSONObject optJSONObject3 = optJSONObject2.optJSONObject("textures");
                if (optJSONObject3 != null) {
                  markerInfo.extras = optJSONObject3;
                  markerInfo.address = optJSONObject3.optString("icon");
                  markerInfo.minAlpha = optJSONObject3.optDouble("anchorX", -1.0d);
                  markerInfo.maxAlpha = optJSONObject3.optDouble("anchorY", -1.0d);
                  markerInfo.iconUrl = optJSONObject3.optString("text");
                }
              }
            }
            JSONObject optJSONObject4 = optJSONObject.optJSONObject("endPos");
            double optDouble3 = optJSONObject4.optDouble("lon");
            double optDouble4 = optJSONObject4.optDouble("lat");
            // The end point follows the same rules as pickup: positive lon/lat only, and textures
            // only without an icon.
            if (optDouble3 > 0.0d && optDouble4 > 0.0d) {
              markerInfo.anchorPosition = new LatLng(optDouble4, optDouble3);
              markerInfo.label = optJSONObject4.optString("icon");
              markerInfo.latitudeOffset = optJSONObject4.optDouble("anchorX", -1.0d);
              markerInfo.longitudeOffset = optJSONObject4.optDouble("anchorY", -1.0d);
              if (TextUtils.isEmpty(markerInfo.label) && optJSONObject4.has("textures")) {
                JSONObject optJSONObject5 = optJSONObject4.optJSONObject("textures");
                if (optJSONObject5 != null) {
                  markerInfo.style = optJSONObject5;
                  markerInfo.category = optJSONObject5.optString("icon");
                  markerInfo.rotation = optJSONObject5.optDouble("anchorX", -1.0d);
                  markerInfo.scale = optJSONObject5.optDouble("anchorY", -1.0d);
                  markerInfo.text = optJSONObject5.optString("text");
                }
              }
            }
            JSONObject optJSONObject6 = optJSONObject.optJSONObject("wayPointTTSTextConfig");
            if (optJSONObject6 != null) {
              markerInfo.visible = optJSONObject6.optBoolean("switch");
              markerInfo.tag = optJSONObject6.optString("replaceMsg");
            }
            this.orderItems.add(markerInfo);
          }
          i2++;
        }
        // If every array entry was null, the list is empty and wayPoints is cleared.
        if (this.orderItems == null || this.orderItems.size() <= 0) {
          this.wayPoints = null;
        } else {
          this.wayPoints = new ArrayList();
          // Old markers are hidden, removed and destroyed before the list is replaced, so none
          // stay on the map.
          if (this.markers != null && this.markers.size() > 0) {
            Iterator<Marker> it = this.markers.iterator();
            while (it.hasNext()) {
              Marker next = it.next();
              next.setVisible(false);
              next.remove();
              next.destroy();
            }
            this.markers.clear();
          }
          this.markers = new ArrayList();
          int orderTypeCode = getOrderTypeCode("startEnd");
          Iterator<MarkerInfo> it2 = this.orderItems.iterator();
          while (it2.hasNext()) {
            MarkerInfo next2 = it2.next();
            addViaPointMarkers(this.map, next2, this.markers, orderTypeCode);
            // Each passenger's markers get a code 2 lower than the previous one. With a start code
            // N, the codes run N, N-2, N-4, and so on.
            orderTypeCode -= 2;
            int i3 = next2.width;
            // width holds pointType. With 1, only the pickup point is added, as type 0. With 3,
            // pickup (0) is added, then end (1). Any other value adds only the end point (1).
            if (i3 == 1) {
              this.wayPoints.add(new WayPointInfo(0, next2.name, next2.position));
            } else if (i3 == 3) {
              this.wayPoints.add(new WayPointInfo(0, next2.name, next2.position));
              this.wayPoints.add(new WayPointInfo(1, next2.name, next2.anchorPosition));
            } else {
              this.wayPoints.add(new WayPointInfo(1, next2.name, next2.anchorPosition));
            }
          }
          // The camera is not refitted when orderState is 45000 or 65000.
          if (!(this.orderState == 45000 || this.orderState == 65000)) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            Iterator<Marker> it3 = this.markers.iterator();
            while (it3.hasNext()) {
              builder.include(it3.next().getPosition());
            }
            if (this.orderState == 65000) {
              Location location = LocationProxy.getInstance().getLocation(true);
              builder.include(new LatLng(location.getLatitude(), location.getLongitude()));
            }
            this.map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), this.routeOverlayOptions.getMarginLeft(), this.routeOverlayOptions.getMarginRight(), this.routeOverlayOptions.getMarginTop(), this.routeOverlayOptions.getMarginBottom()));
          }
        }
      }
    } catch (Exception e2) {
      e2.printStackTrace();
    }
    AppMethodBeat.o(82584);
  }

  public final void playTts(String str) {
    AppMethodBeat.i(82716);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-564186534")) {
      ipChange.ipc$dispatch("-564186534", new Object[]{this, str});
      AppMethodBeat.o(82716);
    } else if (CloudConfig.getTtsPlayInAjxSwitch()) {
      AudioPlayer2.getInstance().playInAjx(str);
      AppMethodBeat.o(82716);
    } else {
      AudioPlayer2.getInstance().playNative(str);
      AppMethodBeat.o(82716);
    }
  }

  public void finishRoute() {
    AppMethodBeat.i(82522);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2020068805")) {
      ipChange.ipc$dispatch("2020068805", new Object[]{this});
      AppMethodBeat.o(82522);
      return;
    }
    // jsBridge must be set before this is called.
    this.jsBridge.reCalculateRoute();
    AppMethodBeat.o(82522);
  }

  public final void clearOverlays() {
    AppMethodBeat.i(82673);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "318882314")) {
      ipChange.ipc$dispatch("318882314", new Object[]{this});
      AppMethodBeat.o(82673);
      return;
    }
    Marker marker = this.carMarker;
    if (marker != null && !marker.isRemoved()) {
      this.carMarker.remove();
      this.carMarker = null;
    }
    Polyline polyline = this.routePolyline;
    if (polyline != null) {
      polyline.remove();
      this.routePolyline = null;
    }
    Polygon polygon = this.routePolygon;
    if (polygon != null) {
      polygon.remove();
      this.routePolygon = null;
    }
    BitmapDescriptor bitmapDescriptor = this.iconDescriptor;
    if (bitmapDescriptor != null) {
      // The descriptor's bitmap is released and the reference dropped, so it cannot be drawn
      // again.
      bitmapDescriptor.recycle();
      this.iconDescriptor = null;
    }
    // The shared overlay list and icon in LocationProxy are cleared as well, affecting every user
    // of that singleton.
    ArrayList<BaseOverlay> arrayList = LocationProxy.getInstance().overlays;
    if (LocationProxy.getInstance().icon != null) {
      LocationProxy.getInstance().icon = null;
    }
    if (arrayList != null && arrayList.size() > 0) {
      arrayList.clear();
    }
    AppMethodBeat.o(82673);
  }

  public final void setInitState() {
    AppMethodBeat.i(82590);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1389468017")) {
      ipChange.ipc$dispatch("1389468017", new Object[]{this});
      AppMethodBeat.o(82590);
      return;
    }
    this.errorCode = 201;
    AppMethodBeat.o(82590);
  }

  public void startNavi3() {
    AppMethodBeat.i(82517);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1408273592")) {
      ipChange.ipc$dispatch("-1408273592", new Object[]{this});
      AppMethodBeat.o(82517);
      return;
    }
    // Nothing happens unless navigation is active.
    if (!isInNavi()) {
      AppMethodBeat.o(82517);
      return;
    }
    DriverRouteManager.NaviParams naviParams = new DriverRouteManager.NaviParams();
    AMapNavi aMapNavi2 = this.aMapNavi;
    // A route is calculated only when a navigator exists, has no path yet, and the camera is not
    // following.
    if (aMapNavi2 != null && aMapNavi2.getNaviPath() == null && !this.isCameraFollow) {
      naviParams.setNeedCalculateRoute(true);
    } else {
      naviParams.setNeedCalculateRoute(false);
    }
    naviParams.setMultipleRouteNaviMode(false);
    naviParams.setTrafficEnable(true);
    naviParams.setUseInnerVoice(false);
    naviParams.setShowExitNaviDialog(false);
    naviParams.setShowRouteStrategyPreferenceView(false);
    getMapController().setNaviType(1);
    showDefaultNavi(0);
    AppMethodBeat.o(82517);
  }

  public void setNaviStarted(boolean z) {
    AppMethodBeat.i(82413);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "389765715")) {
      ipChange.ipc$dispatch("389765715", new Object[]{this, Boolean.valueOf(z)});
      AppMethodBeat.o(82413);
      return;
    }
    // Only isAnimating is written; isNaviStarted is not changed here.
    this.isAnimating = z;
    AppMethodBeat.o(82413);
  }

  public final void updateMapPadding(int i2) {
    AppMethodBeat.i(82640);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-954794619")) {
      ipChange.ipc$dispatch("-954794619", new Object[]{this, Integer.valueOf(i2)});
      AppMethodBeat.o(82640);
      return;
    }
    // New params are created on every call. The early returns below leave the container's current
    // layout untouched.
    this.containerLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
    // Mode 1 reads margins from the JSON in jsMethodName. Top and bottom are converted from
    // standard units, while left and right are used as given.
    if (i2 == 1) {
      String str = this.jsMethodName;
      if (str == null) {
        AppMethodBeat.o(82640);
        return;
      }
      try {
        JSONObject jSONObject = new JSONObject(str);
        if (jSONObject.has("padding")) {
          JSONObject optJSONObject = jSONObject.optJSONObject("padding");
          int optInt = optJSONObject.optInt("left");
          int optInt2 = optJSONObject.optInt("top");
          int optInt3 = optJSONObject.optInt("right");
          int optInt4 = optJSONObject.optInt("bottom");
          DimensionUtils.standardUnitToPixelPrecise((float) optInt2);
          DimensionUtils.standardUnitToPixelPrecise((float) optInt4);
          this.containerLayoutParams.setMargins(optInt, (int) DimensionUtils.standardUnitToPixelPrecise((float) optInt2), optInt3, (int) DimensionUtils.standardUnitToPixelPrecise((float) optInt4));
        } else {
          AppMethodBeat.o(82640);
          return;
        }
      } catch (JSONException unused) {
        // Malformed padding config: apply the default full-size params
      }
    } else {
      // Any mode other than 1 fills the container with no margins.
      this.containerLayoutParams.setMargins(0, 0, 0, 0);
    }
    this.mapContainer.setLayoutParams(this.containerLayoutParams);
    AppMethodBeat.o(82640);
  }

  @Override
  public void setJsCallback(JsFunctionCallback jsFunctionCallback) {
    AppMethodBeat.i(82586);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1501426980")) {
      ipChange.ipc$dispatch("-1501426980", new Object[]{this, jsFunctionCallback});
      AppMethodBeat.o(82586);
      return;
    }
    // Replaces any earlier callback; only the latest is kept.
    this.closeCallback2 = jsFunctionCallback;
    AppMethodBeat.o(82586);
  }
}
