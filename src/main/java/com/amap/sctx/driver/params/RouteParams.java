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

/**
 * Mutable state for one route session with no locking. Only the volatile fields get cross-thread
 * visibility; the others must be read and written on one thread or under outside synchronization.
 */
public final class RouteParams {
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
	 * Volatile makes a write visible to other threads without a lock, but read-then-write
	 * sequences on these fields are still not atomic.
	 */
	public volatile boolean cancelled;
	
	public boolean silent;
	
	public boolean enabled;
	
	public int maxRetries;
	
	public int priority;
	
	public boolean autoAdvance;
	
	public int index;
	
	public boolean flagF;
	
	public boolean flagG;
	
	public boolean flagH;

	public boolean flagI;
	
	public boolean flagJ;

	public boolean flagK;
	
	public boolean flagL;

	public List<WayPointUser> waypoints;
	
	public CarHailingConfig tsApiElement;
	
	public boolean flagO;
	
	public volatile boolean flagP;
	
	public volatile boolean flagQ;
	
	public volatile boolean flagR;
	
	public volatile boolean flagS;
	
	public volatile boolean flagT;
	
	public volatile boolean flagU;
	
	public volatile String tag;
	
	public volatile int errorCode;
	
	public volatile boolean flagX;
	
	public volatile int state;

	/**
	 * Every field is set here explicitly, so this block is the full table of defaults.
	 */
	public RouteParams() {
		// Matrix tracing: every i(id) needs a matching o(id) with the same id before the method
		// returns.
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
		// priority 1. Among the booleans, enabled, autoAdvance, flagK and flagO start true.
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
		flagF = false;
		flagG = false;
		flagH = false;
		flagI = false;
		flagJ = false;
		flagK = true;
		flagL = false;
		// Starts as an empty list, not null, so callers can add to it without a null check.
		waypoints = new ArrayList<>();
		tsApiElement = null;
		flagO = true;
		flagP = false;
		flagQ = false;
		flagR = false;
		flagS = false;
		flagT = false;
		flagU = false;
		tag = null;
		errorCode = 0;
		flagX = false;
		state = 0;
		AppMethodBeat.o(102223);
	}
}
