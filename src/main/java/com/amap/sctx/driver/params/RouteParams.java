/*
 * Mutable holder of per-order route and navigation settings for the driver side. Every field is
 * public and written directly, with no accessors and no checks. The constructor sets the defaults,
 * and any field it skips keeps Java's zero, false or null. Volatile fields show a write from one
 * thread to reads on other threads, which the plain fields do not promise. The nested
 * RouteRemainInfo holds the remaining distance and time; it is not created here, so it stays null
 * until assigned.
 */
package com.amap.sctx.driver.params;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.core.tsapielement.CarHailingConfig;
import com.amap.sctx.core.waypoint.Waypoint2;
import com.amap.sctx.core.waypoint.WayPointUser;
import com.amap.sctx.location.LocationSource;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public final class RouteParams {
	/**
	 * The constructor does not set this, so it is null until assigned, as are location, startPoi,
	 * endPoi, orderId, both Waypoint2 fields and routeRemainInfo.
	 */
	public OrderProperty orderProperty;

	public LatLng location;

	public int status;
	
	public long startTime;
	
	public long endTime;
	
	public int phase;
	
	public LatLng lastLocation;
	
	public Poi startPoi;
	
	public Poi endPoi;
	
	public String orderId;
	
	public LocationSource locationSource;
	
	public Waypoint2 startWaypoint;
	
	public Waypoint2 endWaypoint;
	
	public boolean arrived;
	
	public boolean navigating;
	
	public long lastUpdateTime;
	
	public boolean paused;
	
	public boolean rerouting;
	
	public int distanceThreshold;
	
	public long lastRecalcTime;

	public long lastCheckTime;

	public long lastNotifyTime;

	public long lastSwitchTime;
	
	public int counter;
	
	/**
	 * Volatile, like the other volatile fields below, so a write is seen by other threads without
	 * locking; it still gives no atomic read-modify-write.
	 */
	public volatile boolean cancelled;
	
	public boolean silent;
	
	public boolean enabled;
	
	public int maxRetries;
	
	public int priority;
	
	public boolean autoAdvance;
	
	public int index;
	
	public boolean fastPath;
	
	public boolean passengerSelectRouteEnabled;
	
	public boolean useSpecifiedRoute;

	public boolean refreshRequested;
	
	public boolean pointsChanged;

	public boolean multiRouteEnabled;
	
	public boolean overlayFirstFlag;

	/**
	 * Starts as an empty ArrayList, so it is never null right after construction, but because the
	 * field is public it can later be replaced, even with null.
	 */
	public List<WayPointUser> waypoints;
	
	public CarHailingConfig tsApiElement;
	
	public boolean overlaySecondFlag;
	
	public volatile boolean ignoreSpecifiedRoute;
	
	public volatile boolean fromAMap;
	
	public volatile boolean restoreFlag;
	
	public volatile boolean restoringPassengerRoute;
	
	public volatile boolean restoringPickUpRoute;
	
	public volatile boolean restoringChangedPointRoute;
	
	public volatile String tag;
	
	public volatile int errorCode;
	
	public volatile boolean flagX;
	
	public volatile int state;

	public volatile boolean gpsSignalWeak;

	public boolean waitingForRouteSelection;

	public boolean firstSelectPending;

	public boolean arrivedDestination;

	public boolean allowPassengerSelectRoute;

	public boolean useNaviView;

	public boolean statisticEnabled;

	public boolean smoothing;

	public boolean showEndpointMarkers;

	public boolean selectingRoute;

	public boolean orderInitialized;

	public boolean naviViewChanged;

	public int naviType;

	public long naviStartTime;

	/**
	 * Interval of the driver position upload in ms, and the time of the last successful upload.
	 */
	public int uploadInterval = 10000;

	public long lastUploadTime;

	/**
	 * Update times (ms) of the last applied waypoints and of the passenger's pick-up and drop-off
	 * points.
	 */
	public long waypointsUpdateTime;

	public long passengerPointsUpdateTime;

	/**
	 * drivingMode, driverRole and naviType get no explicit default and start at 0.
	 */
	public int drivingMode;

	public int driverRole;

	public RouteRemainInfo routeRemainInfo;

	/**
	 * Remaining distance (m) and time (s) of the route, kept as navigation reports them.
	 */
	public static final class RouteRemainInfo {
		public float remainDistance;
		public long remainTime;

		/**
		 * A plain overwrite with no range check: negative or NaN values are stored as given.
		 */
		public void updateRemainDistance(float distance) {
			remainDistance = distance;
		}

		public void updateRemainTime(long time) {
			remainTime = time;
		}
	}

	/**
	 * Most assignments here repeat Java's own defaults. The only ones that change state are the
	 * non-zero and true values and the new waypoints list. AppMethodBeat.i and AppMethodBeat.o
	 * bracket the body with the same id.
	 */
	public RouteParams() {
		AppMethodBeat.i(102223);
		status = 0;
		phase = 0;
		lastLocation = null;
		locationSource = null;
		arrived = false;
		navigating = false;
		lastUpdateTime = 0L;
		paused = false;
		rerouting = false;
		// The only non-zero numeric defaults are distanceThreshold 10000, maxRetries 10 and
		// priority 1. Among the booleans, enabled, autoAdvance, multiRouteEnabled and overlaySecondFlag start true.
		distanceThreshold = 10000;
		lastRecalcTime = 0L;
		lastCheckTime = 0L;
		lastNotifyTime = 0L;
		lastSwitchTime = 0L;
		counter = 0;
		cancelled = false;
		silent = false;
		enabled = true;
		maxRetries = 10;
		priority = 1;
		autoAdvance = true;
		index = 0;
		fastPath = false;
		passengerSelectRouteEnabled = false;
		useSpecifiedRoute = false;
		refreshRequested = false;
		pointsChanged = false;
		multiRouteEnabled = true;
		overlayFirstFlag = false;
		waypoints = new ArrayList<>();
		tsApiElement = null;
		overlaySecondFlag = true;
		ignoreSpecifiedRoute = false;
		fromAMap = false;
		restoreFlag = false;
		restoringPassengerRoute = false;
		restoringPickUpRoute = false;
		restoringChangedPointRoute = false;
		tag = null;
		errorCode = 0;
		flagX = false;
		state = 0;
		AppMethodBeat.o(102223);
	}
}
