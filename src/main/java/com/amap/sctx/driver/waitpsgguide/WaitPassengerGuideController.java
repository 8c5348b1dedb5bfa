/*
 * Shows a guide bubble on the map while the driver waits for a passenger, with an arrow, the next
 * road name and the first step's distance, placed where the route's first step ends or at the
 * route start on a loop route. The constructor fetches the navi instance and icon tables only when
 * the options are enabled; start() caches the last link of the route, and setState(2) registers a
 * route callback. When that callback completes in state 2 and the driver is within 30 m of the
 * POI, it loads the first link, notifies the pick-up callback and picks which bubble to draw.
 * buildGuideInfo gathers icon, quadrant, background and texts, a GuideBubbleView renders them, and
 * a single marker shows the result. A camera listener redraws the shown bubble after each camera
 * move, and any other state or reset() removes the marker and listeners.
 */
package com.amap.sctx.driver.waitpsgguide;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.WaitPassengerGuideOverlayOptions;
import com.amap.sctx.driver.DriverRouteController;
import com.amap.sctx.driver.waitpsgguide.ui.GuideBubbleView;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.utils.DrawableUtils;
import com.amap.sctx.utils.GeoUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * 等待乘客时的起点引导气泡：在第一个导航动作处展示方向箭头、下一段道路名称和距离。
 */
public final class WaitPassengerGuideController {

    /**
     * Used to get the navi instance, inflate bubble views and load fallback background drawables.
     */
    private Context context = null;
    /**
     * Set only in initNavi when the options are enabled; every later use sits inside a try block,
     * so a missing navi simply means no bubble.
     */
    private AMapNavi navi;
    private WaitPassengerGuideOverlayOptions guideOptions = null;
    private DriverRouteController mapController = null;

    /**
     * Only the value 2 enables guiding; setState with any other value clears the bubble, and the
     * route callback ignores completions outside state 2.
     */
    private volatile int state;
    /**
     * Set by start() and cleared by reset(); the route callback draws nothing unless it is true.
     */
    private boolean active;
    /**
     * Last POI and driver positions, fed by updatePoiCoordinate and updateDriverLocation and
     * compared against the 30 m pick-up radius.
     */
    private LatLng poiLatLng;
    private LatLng driverLatLng;
    /**
     * First-link and last-link coordinates, compared by isLoopRoute; last is filled by start(),
     * first only on a completion within the radius.
     */
    private List<NaviLatLng> firstLinkCoords;
    private List<NaviLatLng> lastLinkCoords;
    private DriverRouteManager.DriverOnPickUpPointCallback pickUpCallback;
    /**
     * Its keys are also the set of step icon types that get a bubble at all; buildGuideInfo
     * returns null for any other type.
     */
    private HashMap<Integer, String> arrowIconNames = new HashMap<>();
    /**
     * Keyed by the bubble quadrant index chosen in layoutGuideBubble, so a background is always
     * picked after the layout step.
     */
    private HashMap<Integer, String> backgroundNames = new HashMap<>();
    private DriverRouteController.ActionCallback routeListener;
    private AMap.OnCameraChangeListener cameraListener;
    /**
     * One marker reused for both bubble kinds; created lazily in updateMarker and destroyed in
     * clearGuide.
     */
    private Marker guideMarker;
    /**
     * Record which bubble kind is on screen so the camera listener redraws the same kind; the
     * normal kind is checked first.
     */
    private boolean normalWayBubbleShown = false;
    private boolean twoWayBubbleShown = false;

    public WaitPassengerGuideController(Context context, WaitPassengerGuideOverlayOptions options, DriverRouteController
            controller) {
        guideOptions = options;
        mapController = controller;
        this.context = context;
        initNavi();
    }

    /**
     * With disabled or null options navi stays null and the icon tables stay empty, which later
     * makes buildGuideInfo return null.
     */
    private void initNavi() {
        try {
            if (guideOptions != null && guideOptions.isEnable()) {
                navi = AMapNavi.getInstance(context);
                initIconNames();
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Rebuilds both tables, recreating them if reset() has nulled them.
     */
    private void initIconNames() {
        if (arrowIconNames != null) {
            arrowIconNames.clear();
        } else {
            arrowIconNames = new HashMap<>();
        }
        // Only these ten icon types produce a bubble.
        arrowIconNames.put(2, "amap_sctx_navi_lbs_sou2.png");
        arrowIconNames.put(3, "amap_sctx_navi_lbs_sou3.png");
        arrowIconNames.put(4, "amap_sctx_navi_lbs_sou4.png");
        arrowIconNames.put(5, "amap_sctx_navi_lbs_sou5.png");
        arrowIconNames.put(6, "amap_sctx_navi_lbs_sou6.png");
        arrowIconNames.put(7, "amap_sctx_navi_lbs_sou7.png");
        arrowIconNames.put(8, "amap_sctx_navi_lbs_sou8.png");
        arrowIconNames.put(9, "amap_sctx_navi_lbs_sou9.png");
        arrowIconNames.put(14, "amap_sctx_navi_lbs_sou14.png");
        arrowIconNames.put(16, "amap_sctx_navi_lbs_sou16.png");

        if (backgroundNames != null) {
            backgroundNames.clear();
        } else {
            backgroundNames = new HashMap<>();
        }
        backgroundNames.put(0, "amap_sctx_wait_psg_guide_left_top.9.png");
        backgroundNames.put(2, "amap_sctx_wait_psg_guide_left_bottom.9.png");
        backgroundNames.put(1, "amap_sctx_wait_psg_guide_right_top.9.png");
        backgroundNames.put(3, "amap_sctx_wait_psg_guide_right_bottom.9.png");
    }

    public final void setPickUpPointCallback(DriverRouteManager.DriverOnPickUpPointCallback callback) {
        pickUpCallback  = callback;
    }

    /**
     * The listener object is created once and reused, but it is handed to the controller on every
     * call.
     */
    private void registerRouteListener() {
        if (routeListener == null) {
            routeListener = new DriverRouteController.ActionCallback() {
                @Override
                public void onComplete() {
                    // Completions that arrive after the state has left 2 are ignored.
                    if (state != 2) return;
                    // Example: a driver 25 m from the POI gets state 1 and a bubble; at 40 m only
                    // state 2 is reported and nothing is drawn.
                    if (active && AMapUtils.calculateLineDistance(poiLatLng, driverLatLng) <= 30.0F) {
                        // 司机已在上车点附近
                        loadFirstLinkCoords();
                        notifyPickUpPoint(1);
                        updateGuideByDistance();
                    } else {
                        notifyPickUpPoint(2);
                    }
                }
            };
        }
        mapController.addActionListener(routeListener);
    }

    private void unregisterRouteListener() {
        if (routeListener != null) {
            mapController.removeActionCallback(routeListener);
        }
    }

    /**
     * The bubble's quadrant and visibility depend on the screen projection and zoom, so they are
     * recomputed once the camera stops moving.
     */
    private void registerCameraListener() {
        if (cameraListener == null) {
            cameraListener = new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // Redraws rebuild the icon and layout from the current path and camera rather
                    // than reusing the old bitmap.
                    if (normalWayBubbleShown) showNormalWayGuide();
                    else if (twoWayBubbleShown) showSingleTwoWayGuide();
                }
            };
        }
        AMap map = mapController.getMap();
        map.addOnCameraChangeListener(cameraListener);
    }

    private void unregisterCameraListener() {
        if (cameraListener != null) {
            AMap map = mapController.getMap();
            map.removeOnCameraChangeListener(cameraListener);
        }
    }

    /**
     * Needs a calculated navi path; if none exists the last link stays unset and loop detection
     * always answers false.
     */
    public final void start() {
        active = true;
        loadLastLinkCoords();
    }

    /**
     * Takes the final link of the final step; an empty path throws, the error is swallowed and any
     * earlier coordinates are kept.
     */
    private void loadLastLinkCoords() {
        try {
            int stepCount = navi.getNaviPath().getStepsCount();
            AMapNaviStep lastStep = navi.getNaviPath().getSteps().get(stepCount - 1);
            List<AMapNaviLink> links = lastStep.getLinks();
            AMapNaviLink lastLink = links.get(links.size() - 1);
            lastLinkCoords = lastLink.getCoords();
        } catch (Throwable e) {

        }
    }

    /**
     * The camera listener is removed only when a marker existed, matching updateMarker, which
     * registers it only when creating the marker.
     */
    private void clearGuide() {
        normalWayBubbleShown  = false;
        twoWayBubbleShown = false;
        if (guideMarker != null) {
            guideMarker.destroy();
            guideMarker = null;
            unregisterCameraListener();
        }
    }

    /**
     * Reads the first link of the first step, only while in state 2.
     */
    private void loadFirstLinkCoords() {
        try {
            if (state == 2) {
                AMapNaviStep firstStep = navi.getNaviPath().getSteps().get(0);
                AMapNaviLink firstLink = firstStep.getLinks().get(0);
                firstLinkCoords = firstLink.getCoords();
            }
        } catch (Throwable e) {

        }
    }

    /**
     * A loop route ends on the same segment it starts on, travelling the other way. Example: the
     * last link ends …, B, A and the first link starts A, B; A matches A and B matches B, so the
     * result is true. Either list with fewer than two points gives false.
     */
    private boolean isLoopRoute() {
        if (lastLinkCoords != null && lastLinkCoords.size() > 1 &&
                firstLinkCoords != null && firstLinkCoords.size() > 1) {
            NaviLatLng lastLatLngInLastLink = lastLinkCoords.get(lastLinkCoords.size() - 1);
            NaviLatLng firstLatLngInFirstLink = firstLinkCoords.get(0);
            NaviLatLng lastSecondLatLngInLastLink = lastLinkCoords.get(lastLinkCoords.size() - 2);
            NaviLatLng firstSecondLatLngInFirstLink = firstLinkCoords.get(1);
            boolean headSame = lastLatLngInLastLink.equals(firstLatLngInFirstLink);
            boolean tailSame = lastSecondLatLngInLastLink.equals(firstSecondLatLngInFirstLink);
            return headSame && tailSame;
        }
        return false;
    }

    /**
     * A loop route always gets the turn-back bubble; otherwise the normal bubble appears only when
     * the first step is within the distance limit, and none appears beyond it.
     */
    private void updateGuideByDistance() {
        try {
            if (isLoopRoute()) {
                showSingleTwoWayGuide();
            } else if (isWithinDistanceLimit(guideOptions.getDistanceLimit())) {
                showNormalWayGuide();
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Example: limit 200 and a first step of length 150 gives true, length 250 gives false; any
     * failure reading the path also gives false.
     */
    private boolean isWithinDistanceLimit(int distance) {
        try {
            int length = navi.getNaviPath().getSteps().get(0).getLength();
            return length <= distance;
        } catch (Throwable e) {

        }
        return false;
    }

    /**
     * Places the bubble where the first step ends, the point of the first navigation action.
     */
    private void showNormalWayGuide() {
        try {
            AMapNaviStep firstStep = navi.getNaviPath().getSteps().get(0);
            // The step's end index is used as an index into that step's own coordinate list.
            NaviLatLng naviPoi = firstStep.getCoords().get(firstStep.getEndIndex());
            LatLng position = new LatLng(naviPoi.getLatitude(), naviPoi.getLongitude());
            WaitPassengerGuideInfo info = buildGuideInfo(position);
            if (info != null) {
                info.setRemark("NORMAL_WAY");
                GuideBubbleView bubbleView = new GuideBubbleView(context);
                bubbleView.setBubblePosition(info.getIndex());
                bubbleView.updateGuideBubble(info);
                // The bubble view is rendered into a bitmap, and its anchor values make the
                // bubble's tip sit on the position.
                BitmapDescriptor icon = BitmapDescriptorFactory.fromView(bubbleView);
                updateMarker(info.getPosition(), bubbleView.anchor[0], bubbleView.anchor[1], icon);
                normalWayBubbleShown = true;
            }
        } catch (Throwable e) {
            Logger2.log(true, "dngo e", LogEntry.create(null,
                    new LogTag(false, "wpgm", "dngo")), e);
        }
    }

    // 掉头引导：气泡放在第一段 link 的起点，箭头固定为类型 8
    private void showSingleTwoWayGuide() {
        try {
            // The first point of the first link is the start of the route.
            NaviLatLng naviPoi = navi.getNaviPath().getSteps().get(0).getLinks().get(0).getCoords().get(0);
            LatLng position = new LatLng(naviPoi.getLatitude(), naviPoi.getLongitude());
            WaitPassengerGuideInfo info = buildGuideInfo(position);
            if (info != null) {
                // The arrow is replaced after buildGuideInfo, but buildGuideInfo still returns
                // null when the step's own icon type is not in the table, and then nothing is
                // drawn.
                info.setIcon(createArrowIconDescriptor(8, guideOptions.getGuideOverlaySourceProvider()));
                info.setRemark("SINGLE_TWO_WAY");
                GuideBubbleView bubbleView = new GuideBubbleView(context);
                bubbleView.setBubblePosition(info.getIndex());
                bubbleView.updateGuideBubble(info);
                BitmapDescriptor icon = BitmapDescriptorFactory.fromView(bubbleView);
                updateMarker(info.getPosition(), bubbleView.anchor[0], bubbleView.anchor[1], icon);
                twoWayBubbleShown = true;
            }
        } catch (Throwable e) {
            Logger2.log(true, "dsltwo e", LogEntry.create(null,
                    new LogTag(false, "wpgm", "dsltwo")), e);
        }
    }

    /**
     * Returns null when the first step's icon type is unknown or any step fails; layout runs
     * before the background because the background is chosen by the quadrant index.
     */
    private WaitPassengerGuideInfo buildGuideInfo(LatLng position) {
        try {
            int iconType = navi.getNaviPath().getSteps().get(0).getIconType();
            boolean contains = arrowIconNames.containsKey(iconType);
            if (!contains) return null;
            // 创建新的数据结构
            WaitPassengerGuideInfo guideInfo = new WaitPassengerGuideInfo();
            WaitPassengerGuideOverlayOptions.GuideOverlaySourceProvider provider =
                    guideOptions.getGuideOverlaySourceProvider();
            BitmapDescriptor icon = createArrowIconDescriptor(iconType, provider);
            guideInfo.setIcon(icon);
            guideInfo.setPosition(position);
            layoutGuideBubble(guideInfo, position);
            Drawable drawable = loadBackgroundDrawable(guideInfo.getIndex(), provider);
            guideInfo.setDrawable(drawable);
            guideInfo.setBackgroundColor(guideOptions.getTextColor());
            guideInfo.setTextColor(guideOptions.getEnterTextColor());
            List<AMapNaviStep> steps = navi.getNaviPath().getSteps();
            // A single-step path leaves the title unset.
            if (steps != null && steps.size() > 1) {
                // 下一段道路名称
                AMapNaviStep nextStep = navi.getNaviPath().getSteps().get(1);
                AMapNaviLink nextLink = nextStep.getLinks().get(0);
                guideInfo.setTitle(nextLink.getRoadName());
            }
            // The subtitle is the first step's length run through the shared distance formatter.
            int curLength = navi.getNaviPath().getSteps().get(0).getLength();
            String mileageText = GeoUtils2.formatDistance(curLength);
            guideInfo.setSubtitle(mileageText);
            return guideInfo;
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * A descriptor from the caller's provider takes precedence; the bundled asset named in the
     * table is the fallback.
     */
    private BitmapDescriptor createArrowIconDescriptor(int iconType, WaitPassengerGuideOverlayOptions.GuideOverlaySourceProvider provider) {
        BitmapDescriptor icon = null;
        if (provider != null) {
            icon = provider.getGuideArrowIconDescriptor(iconType);
        }
        if (icon == null) {
            String drawableName = arrowIconNames.get(iconType);
            icon = BitmapDescriptorFactory.fromAsset(drawableName);
        }
        return icon;
    }

    /**
     * Exceptions propagate to buildGuideInfo, whose catch turns them into a null result.
     */
    private Drawable loadBackgroundDrawable(int bubblePosition, WaitPassengerGuideOverlayOptions.GuideOverlaySourceProvider provider) throws Exception {
        Drawable drawable = null;
        if (provider != null) {
            drawable = provider.getGuideBackgroundDrawable(bubblePosition);
        }
        if (drawable == null) {
            String drawableName = backgroundNames.get(bubblePosition);
            drawable = DrawableUtils.loadDrawable(context, drawableName);
        }
        return drawable;
    }

    /**
     * The first call creates the marker, makes it unclickable and registers the camera listener,
     * so both happen once per marker lifetime.
     */
    private void updateMarker(LatLng position, float anchorX, float anchorY, BitmapDescriptor descriptor) {
        try {
            AMap map = mapController.getMap();
            if (guideMarker == null) {
                MarkerOptions options = new MarkerOptions();
                options.zIndex(1);
                guideMarker = map.addMarker(options);
                guideMarker.setClickable(false);
                registerCameraListener();
            }
            float zoom = map.getCameraPosition().zoom;
            // Example: zoom 8.0 hides the bubble and zoom 12 shows it; this is rechecked after
            // every camera move through the redraw.
            guideMarker.setVisible(zoom > 8.5);
            guideMarker.setPosition(position);
            guideMarker.setAnchor(anchorX, anchorY);
            guideMarker.setIcon(descriptor);
        } catch (Throwable e) {
            Logger2.log(true, "dbm e", LogEntry.create(null,
                    new LogTag(false, "wpgm", "dbm")), e);
        }
    }

    // 气泡方位：0 左上，1 右上，2 左下，3 右下
    private void layoutGuideBubble(WaitPassengerGuideInfo info, LatLng position) {
        try {
            AMap map = mapController.getMap();
            Projection projection = map.getProjection();
            VisibleRegion region = map.getProjection().getVisibleRegion();
            Point leftTopPoint = projection.toScreenLocation(region.farLeft);
            Point leftBottomPoint = projection.toScreenLocation(region.nearLeft);
            int mapWidth = projection.toScreenLocation(region.farRight).x - leftTopPoint.x;
            int mapHeight = leftBottomPoint.y - leftTopPoint.y;
            Point destPoint = projection.toScreenLocation(position);
            // Points off screen, within the top 100 px or exactly on a midline match no branch and
            // keep whatever index the info already had.
            if (destPoint.x > 0 && destPoint.x < mapWidth && destPoint.y > 100 && destPoint.y < mapHeight) {
                if (destPoint.x < mapWidth / 2 && destPoint.y < mapHeight / 2) {
                    info.setIndex(0);
                }
                if (destPoint.x > mapWidth / 2 && destPoint.y < mapHeight / 2) {
                    info.setIndex(1);
                }
                if (destPoint.x < mapWidth / 2 && destPoint.y > mapHeight / 2) {
                    info.setIndex(2);
                }
                if (destPoint.x > mapWidth / 2 && destPoint.y > mapHeight / 2) {
                    info.setIndex(3);
                }
            }
            if (info.getIndex() == 0) {
                info.setIndex(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.log(true, "sgpc e", LogEntry.create(null,
                    new LogTag(false, "wpgm", "sgps")), e);
        }
    }

    /**
     * Does nothing when the options are null or disabled, which includes any call after reset().
     */
    public final void setState(int state) {
        try {
            if (guideOptions != null && guideOptions.isEnable()) {
                this.state = state;
                if (this.state == 2) {
                    registerRouteListener();
                } else {
                    // Leaving state 2 removes the route callback and the bubble together.
                    unregisterRouteListener();
                    clearGuide();
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Afterwards setState is ignored because the options are cleared, and the icon tables stay
     * null until initIconNames runs again.
     */
    public final void reset() {
        if (arrowIconNames != null) {
            arrowIconNames.clear();
            arrowIconNames = null;
        }
        if (backgroundNames != null) {
            backgroundNames.clear();
            backgroundNames = null;
        }
        if (lastLinkCoords != null) {
            lastLinkCoords = null;
        }
        if (firstLinkCoords != null) {
            firstLinkCoords = null;
        }
        // Unregistering relies on routeListener, so it must run before the field is nulled below.
        unregisterRouteListener();
        clearGuide();
        state = 0;
        active = false;
        guideOptions = null;
        poiLatLng = null;
        pickUpCallback = null;
        routeListener = null;
        cameraListener = null;
        driverLatLng = null;
        normalWayBubbleShown = false;
        twoWayBubbleShown = false;
    }

    /**
     * A null POI is ignored and the previous coordinate is kept.
     */
    public final void updatePoiCoordinate(Poi poi) {
        if (poi != null) {
            poiLatLng = poi.getCoordinate();
        }
    }

    /**
     * A null location is ignored, so the distance check uses the last known driver position.
     */
    public final void updateDriverLocation(AMapNaviLocation location) {
        if (location != null) {
            NaviLatLng naviLatLng = location.getCoord();
            driverLatLng = new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
        }
    }

    /**
     * Sends 1 when the driver is within the radius and 2 otherwise; exceptions thrown by the
     * callback are swallowed.
     */
    private void notifyPickUpPoint(int state) {
        try {
            if (pickUpCallback != null) {
                pickUpCallback.driverOnPickUpPoint(state);
            }
        } catch (Throwable e) {

        }
    }

}
