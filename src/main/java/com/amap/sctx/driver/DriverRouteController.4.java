package com.amap.sctx.driver;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.OnceOverSpeedInfo;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.RouteConfig;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.SCTXNaviView;
import com.amap.sctx.WayPointInfo;
import com.amap.sctx.core.tsapielement.CarHailingConfig;
import com.amap.sctx.driver.net.DriverNetClient;
import com.amap.sctx.driver.net.DriverResponseHandler;
import com.amap.sctx.driver.navi.NaviHelper;
import com.amap.sctx.driver.params.RouteParams;
import com.amap.sctx.driver.waypoint.WaypointManager;
import com.amap.sctx.location.LocationManager2.LocationListener2;
import com.amap.sctx.log.LocationLogEntry;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogMessageRecord;
import com.amap.sctx.log.LogRecord;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.overlay.RouteOverlay;
import com.amap.sctx.request.orderinfo.OrderInfo;
import com.amap.sctx.request.selectroute.query.RouteInfo;
import com.amap.sctx.request.selectroute.query.RouteQueryResult;
import com.amap.sctx.ui.SCTXInfoWindow;
import com.amap.sctx.utils.GeoUtils2;

import java.util.ArrayList;
import java.util.List;

public final class DriverRouteController {
	private int[] indexArray;
	private DriverLogger driverLogger;
	private int selectedIndex;
	private NaviPath[] naviPaths;
	/**
	 * HandlerThread 实现异步任务
	 */
	private HandlerThread taskThread;
	/**
	 * 上下文对象
	 */
	private Context context;
	/**
	 * 导航对象
	 */
	private AMapNavi naviEngine;
	private RouteOverlayOptions overlayOptions;
	/**
	 * 回调方法
	 */
	private DriverRouteManager.DriverRouteCallback routeCallback;
	private DriverRouteManager.PassengerInfoCallback passengerInfoCallback;
	private DriverRouteManager.RelayOrderInfoCallback relayOrderInfoCallback;
	private RouteOverlay routeOverlay;
	private WaypointManager waypointManager;
	private SCTXInfoWindow infoWindow;
	/**
	 * 网络相关
	 */
	private DriverNetClient netClient = null;
	private DriverResponseHandler driver = null;
	private DriverOptions driverConfig = null;
	private RouteConfig routeConfig = new RouteConfig();
	/**
	 * 请求参数实体类
	 */
	private RouteParams driverParams = new RouteParams();
	private AMap.InfoWindowAdapter infoWindowAdapter = null;
	private String orderId = null;
	/**
	 * 车型信息
	 */
	private AMapCarInfo carInfo = null;
	private SCTXNaviView naviView = null;
	private volatile boolean arrived = false;
	private volatile String labelId = null;
	private float arrivalRadius = 0.2f;
	private ArrayList<AlternativeRoute> alternativeRoutes = new ArrayList<>();
	private List<String> historyIds = null;
	private List<String> cachedIds = null;
	private boolean lengthSet = false;
	private boolean isPassengerNotified = false;
	private boolean isPassengerMode = false;
	/**
	 * Written from the location callback and read across threads, hence volatile.
	 */
	private volatile boolean busy = false;
	private long lastLocateTime = 0L;
	private final LocationListener2 locationListener = new LocationListener2() {
		@Override
		public final void onLocation(AMapLocation location) {
			// Every callback, including a null location, reaches handleLocation before any
			// filtering below.
			accessHandleLocation(DriverRouteController.this, location);
			if (location == null) {
				return;
			}
			// Location logging is throttled to at most one entry per 5200 ms; the timestamp is set
			// before logging, so a failed fix also starts a new quiet window.
			if (System.currentTimeMillis() - getLastLocateTime(DriverRouteController.this) > 5200L) {
				setLastLocateTime(DriverRouteController.this, System.currentTimeMillis());
				LocationLogEntry locationEntry = new LocationLogEntry(location);
				LogContext logContext = null;
				if (getDriverParams(DriverRouteController.this) != null) {
					logContext = new LogContext(getDriverParams(DriverRouteController.this).orderId,
							getDriverParams(DriverRouteController.this).status);
				}
				if (location.getErrorCode() != 0) {
					Logger2.warn(true, "定位SDK位置回调, 定位失败！！！", LogEntry.of(logContext, locationEntry));
				} else {
					Logger2.info(true, "定位SDK位置回调", LogEntry.of(logContext, locationEntry));
				}
			}
			if (location.getErrorCode() != 0) {
				return;
			}
			// A fix whose latitude or longitude is exactly 0.0 is dropped entirely: no
			// lastLocation, no upload, no onLocationUpdated.
			if (location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
				LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
				getDriverParams(DriverRouteController.this).lastLocation = pos;
				// In status 0 only the last position is kept; overlay updates, reroute checks and
				// uploads are skipped.
				if (getDriverParams(DriverRouteController.this).status == 0) {
					return;
				}
				// The 50 m accuracy gate covers only the overlay update and the reroute check;
				// coarse fixes are still uploaded and passed to onLocationUpdated.
				if (location.getAccuracy() < 50.0F) {//精准度 单位：米
					// Because && binds tighter than ||, autoAdvance applies the fix when status is
					// neither 1 nor 3, or in any status once cancelled.
					if (getDriverParams(DriverRouteController.this).autoAdvance
							&& (getDriverParams(DriverRouteController.this).status != 1
									&& getDriverParams(DriverRouteController.this).status != 3
									|| getDriverParams(DriverRouteController.this).cancelled)) {
						accessApplyLocationUpdate(DriverRouteController.this, location.getBearing(), pos, -1, false, false, -1.0F);
					}
					// The reroute check measures distance to the last coordinate of the current
					// navigation path and needs every condition here to hold.
					if (getDriverParams(DriverRouteController.this).cancelled && canReroute(DriverRouteController.this)
							&& (getDriverParams(DriverRouteController.this).status == 1
									|| getDriverParams(DriverRouteController.this).status == 3)
							&& getNaviEngine(DriverRouteController.this) != null) {
						AMapNaviPath path = getNaviEngine(DriverRouteController.this).getNaviPath();
						if (path != null) {
							List<NaviLatLng> pts = path.getCoordList();
							if (!GeoUtils2.isEmpty(pts)) {
								NaviLatLng destPos = pts.get(pts.size() - 1);
								// 驶过终点过远时触发重新算路
								if (NaviHelper.isWithinRange(pos, location.getLocationType(),
										new LatLng(destPos.getLatitude(), destPos.getLongitude()),
										getDriverOptions(DriverRouteController.this).getPassedEndDistance())
										&& !isBusy(DriverRouteController.this)) {
									LogEntry c = LogEntry.of(new LogContext(getDriverParams(DriverRouteController.this).orderId,
													getDriverParams(DriverRouteController.this).status),
											new LogTag(false, "DriverRouteController$locationListener", "onLocationChanged"));
									Logger2.info(true, "驶过终点超过" + getDriverOptions(DriverRouteController.this).getPassedEndDistance()
											+ "米，触发重新算路！！", c);
									// busy is raised before posting 106, so fixes arriving during
									// the 100 ms delay do not post the same reroute again.
									setBusy(DriverRouteController.this, true);
									DriverRouteController.this.postActionMessage(106, 100L);
								}
							}
						}
					}
				}
				if (getDriverOptions(DriverRouteController.this).isPositionUploadEnabled()
						&& getNetClient(DriverRouteController.this) != null) {
					// The upload interval comes from the overlay options, else 5000 ms. With 5000
					// ms and a last upload at 10000, a fix at 14900 is skipped and one at 15000 is
					// uploaded.
					long duration = getOverlayOptions(DriverRouteController.this) != null
							? getOverlayOptions(DriverRouteController.this).getIntervalUploadDriverPositionByVDC() : 5000L;
					long now = System.currentTimeMillis();
					if (now - getDriverParams(DriverRouteController.this).lastCheckTime >= duration) {
						getNetClient(DriverRouteController.this).uploadLocation(location);
						// lastCheckTime moves only when an upload is actually made.
						getDriverParams(DriverRouteController.this).lastCheckTime = now;
					}
				}
				onLocationUpdated(DriverRouteController.this, location);
			}
		}
	};
	private volatile boolean released = false;
	/**
	 * 地图对象
	 */
	private AMap aMap;

	public interface ActionCallback {
		void onAction();
	}

	/**
	 * 超速回调处理器
	 */
	public final class OverSpeedHandler extends Handler {
		public OverSpeedHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public final void handleMessage(Message msg) {
			try {
				if (msg.what == 30001) {
					OnceOverSpeedInfo info = (OnceOverSpeedInfo) msg.obj;
					getRouteCallback(DriverRouteController.this).onOnceOverSpeed(info);
				}
			} catch (Throwable ex) {
			}
		}
	}

	public final class TaskHandlerThread extends HandlerThread {

		public TaskHandlerThread(String name) {
			super(name);
		}

		@Override
		public final void onLooperPrepared() {
			try {
				super.onLooperPrepared();
				Logger2.info(true, "司机端内部任务-线程初始化", LogEntry.of(null,
						new LogTag(false, "DriverRouteController$TaskHandlerThread", "onLooperPrepared")));
			} catch (Throwable ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * A Throwable escaping the loop is printed here instead of reaching the thread's
		 * uncaught-exception handler; the thread still ends.
		 */
		@Override
		public final void run() {
			try {
				super.run();
			} catch (Throwable ex) {
				ex.printStackTrace();
			}
		}
	}

	public final class TaskHandler extends Handler {

		public TaskHandler(Looper looper) {
			super(looper);
		}

		/**
		 * Handles 20001, 20002 and 20003 on the task thread; other codes are ignored and any
		 * exception is swallowed.
		 */
		@Override
		public final void handleMessage(Message tMsg) {
			try {
				switch (tMsg.what) {
					case 20001:
						onRouteRequested(DriverRouteController.this);
						break;

					case 20002:
						onRouteCanceled(DriverRouteController.this);
						break;

					case 20003:
						LogRecord o = (LogRecord) tMsg.obj;
						Logger2.write(o, true, new LogMessageRecord(getNetClient(DriverRouteController.this), o));
						break;

					default:
						break;
				}
			} catch (Throwable ignored) {
			}
		}
	}

	/**
	 * With a null view, aMap stays null and init still runs with it; useNaviView is set only after
	 * init returns.
	 */
	public DriverRouteController(Context context, RouteOverlayOptions options, SCTXNaviView baseMapView) {
		naviView = baseMapView;
		if (baseMapView != null) {
			aMap = baseMapView.getMap();
			naviView.setRouteOverlayOptions(options);
		}
		init(context, aMap, options);
		driverParams.useNaviView = true;
	}

	/**
	 * Car info is applied only after the order is known to be non-null with a non-empty ID.
	 */
	private void checkOrderProperty(OrderProperty orderProperty) throws AMapException {
		if (orderProperty == null) {
			Logger2.error(true, "设置订单信息，订单信息为空！！", LogEntry.of(null, new LogTag(false, "DriverRouteController", "checkBaseOrderProperty")), null);
			throw new AMapException("订单信息为空，请正确设置订单信息");
		}
		if (TextUtils.isEmpty(orderProperty.getOrderId())) {
			Logger2.error(true, "设置订单信息，订单ID为空！！", LogEntry.of(null, new LogTag(false, "DriverRouteController", "checkBaseOrderProperty")), null);
			throw new AMapException("订单ID为空，请正确设置订单信息");
		}
		applyCarInfo(orderProperty);
	}

	public static void accessApplyLocationUpdate(DriverRouteController controller, float bearing, LatLng location, int locType,
												 boolean force1, boolean force2, float accuracy) {
		controller.applyLocationUpdate(bearing, location, locType, force1, force2, accuracy);
	}

	/**
	 * Returns null on any failure, including a missing start or end POI, after logging it.
	 */
	private RouteQueryResult buildRouteRequest(String routeData) {
		RouteQueryResult routeQueryResult;
		try {
			routeQueryResult = new RouteQueryResult();
			RouteInfo routeInfo = new RouteInfo();
			routeInfo.cachedRoute = routeData;
			routeInfo.startPoint = driverParams.startPoi.getCoordinate();
			routeInfo.endPoint = driverParams.endPoi.getCoordinate();
			routeInfo.draggedFlag = 17;
			routeQueryResult.routeInfo = routeInfo;
			routeQueryResult.timeout = 10000;
		} catch (Exception e) {
			RouteParams params = driverParams;
			DriverLogger.log(1, false, "DriverRouteController", params.orderId, params.status, "getRouteResponse", "还原路线的数据异常");
			return null;
		}
		return routeQueryResult;
	}

	public static void accessProcessMessage(DriverRouteController controller, Message message) {
		controller.processMessage(message);
	}

	public final List<String> getPassengerIds() {
		return historyIds;
	}

	public static void accessHandleLocation(DriverRouteController controller, AMapLocation location) {
		controller.handleLocation(location);
	}

	/**
	 * In status 3 the raw payload is dispatched locally; otherwise a 3020 request is sent.
	 */
	private void handleDriverMessage(Message data) {
		if (driverParams.status == 3) {
			forwardMessage(data);
			return;
		}
		sendMessageRequest(data, 3020, false, true);
	}

	public static void accessRefreshRoute(DriverRouteController controller, boolean keepZoom, boolean keepBearing) {
		controller.refreshRoute(keepZoom, keepBearing);
	}

	/**
	 * Returns the value just stored so callers can use it inline.
	 */
	public static boolean setBusy(DriverRouteController controller, boolean busy) {
		controller.busy = busy;
		return busy;
	}

	public static int[] setIndexArray(DriverRouteController controller, int[] indexArray) {
		controller.indexArray = indexArray;
		return indexArray;
	}

	public static NaviPath[] setNaviPaths(DriverRouteController controller, NaviPath[] paths) {
		controller.naviPaths = paths;
		return paths;
	}

	/**
	 * Outside status 3 the tagged request is sent and error 3032 is also reported to the callback.
	 */
	private void handleNaviMessage(Message data) {
		if (driverParams.status == 3) {
			forwardMessage(data);
			return;
		}
		sendMessageTagRequest(data, "fake_push_dt_restoreroute_changepoint");
		notifyError(3032, SCTXConfig.getErrorDetail(3032));
	}

	/**
	 * Each update uses a new ID and is posted as 105 after 100 ms.
	 */
	private void scheduleRouteUpdate(String oriCode) {
		Message message = Message.obtain();
		message.what = 105;
		message.obj = createMessageData(driverParams, false, oriCode, GeoUtils2.generateId(), null);
		sendActionMessage(message, 100L, false);
	}

	public final void setOrderProperty(OrderProperty orderProperty) throws AMapException {
		checkOrderProperty(orderProperty);
		initOrderProperty(orderProperty);
	}

	/**
	 * Order validation runs first, so order errors win over an invalid start POI; the end POI is
	 * stored without checks.
	 */
	public final void setOrderPropertyWithPois(OrderProperty orderProperty, Poi startPoi, Poi endPoi, List<Poi> wayPoints)
			throws AMapException {
		checkOrderProperty(orderProperty);
		String id = orderProperty != null ? orderProperty.getOrderId() : "";
		if (!GeoUtils2.isValidPoi(startPoi)) {
			Logger2.warn(true,
					"setOrderProperty1设置包含起点、终点、途径点的订单信息(POI类型），上车点无效！",
					LogEntry.of(new LogContext(id, 0), new LogTag(true, "DriverRouteController", "setOrderProperty")));
			throw new AMapException("上车点无效，请设置正确的上车点！");
		}
		RouteParams params = driverParams;
		params.startPoi = startPoi;
		params.endPoi = endPoi;
		setWaitPassengerPoi(startPoi);
		WaypointManager manager = waypointManager;
		if (manager != null) {
			manager.setPoiWayPoints(wayPoints);
		}
		initOrderProperty(orderProperty);
	}

	public final void stopNetClient() {
		DriverNetClient client = netClient;
		if (client != null) {
			client.stop();
		}
	}

	public final void setDriverRole(int role) {
		try {
			RouteParams params = driverParams;
			if (params != null) {
				params.driverRole = role;
			}
			SCTXNaviView view = naviView;
			if (view != null) {
				view.setDriverRole(role);
			}
		} catch (Throwable ignored) {
		}
	}

	private void notifyRelayOrderClearState(int state, String message) {
		DriverRouteManager.RelayOrderInfoCallback callback = relayOrderInfoCallback;
		if (callback != null) {
			callback.onRelayOrderInfoClearState(state, message);
		}
	}

	public final AMap getMap() {
		return aMap;
	}

	/**
	 * Mode 1 collects every pick-up (type 0) passenger; other modes keep only the first. A null or
	 * empty list sets cachedIds to null, and a list with no pick-up entries leaves it empty;
	 * either way passenger markers are cleared.
	 */
	private void refreshPassengerIds(List<WayPointInfo> list) {
		try {
			if (list != null && list.size() > 0) {
				cachedIds = new ArrayList<>(list.size());
				int carSharingPassengerPositionViewMode = overlayOptions.getCarSharingPassengerPositionViewMode();
				// 模式1收集所有上车点乘客，否则只取第一个
				for (WayPointInfo info : list) {
					if (info != null && info.getType() == 0) {
						if (1 == carSharingPassengerPositionViewMode) {
							cachedIds.add(info.getUserId());
							continue;
						}
						cachedIds.add(info.getUserId());
						break;
					}
				}
			} else {
				cachedIds = null;
			}
			RouteOverlay overlay = routeOverlay;
			if (overlay != null) {
				overlay.setPassengerIds(cachedIds);
			}
			if (routeOverlay != null) {
				List<String> ids = cachedIds;
				if (ids == null || ids.size() == 0) {
					routeOverlay.clearPassengerMarkers();
				}
			}
		} catch (Throwable ignored) {
		}
	}

	public final void notifyPassengerPositionChange(LatLng position) {
		DriverRouteManager.PassengerInfoCallback callback = passengerInfoCallback;
		if (callback != null && isPassengerMode) {
			callback.onPassengerPositionChange(position);
		}
	}

	/**
	 * A null result from buildRouteRequest makes this return quietly without sending.
	 */
	public final void restoreRoute(String routeData) throws AMapException {
		if (TextUtils.isEmpty(routeData)) {
			throw new AMapException("设置的路线数据为空，请检查数据");
		}
		RouteQueryResult request = buildRouteRequest(routeData);
		if (request != null) {
			Bundle bundle = new Bundle();
			bundle.putString("p_dataType", "0_6");
			netClient.sendRequest(3001, request, false, 0L, bundle);
		}
	}

	/**
	 * The event travels in arg1 of a 100 message, posted with no delay.
	 */
	public final void postRouteEvent(int event) {
		Message message = Message.obtain();
		message.what = 100;
		message.arg1 = event;
		sendActionMessage(message, 0L, false);
	}

	private void sendOrderInfo(Message data) {
		DriverNetClient client = netClient;
		if (client != null && data != null) {
			OrderInfo info = (OrderInfo) data.obj;
			if (info != null) {
				client.uploadOrderInfo(info);
			}
		}
	}

	/**
	 * A null endLatLng leaves any earlier end POI in place, whereas the POI variant overwrites it.
	 */
	public final void setOrderPropertyWithLatLngs(OrderProperty orderProperty, LatLng startLatLng, LatLng endLatLng,
												 String startName, String endName, List<LatLng> wayPoints) throws AMapException {
		checkOrderProperty(orderProperty);
		String id = orderProperty != null ? orderProperty.getOrderId() : "";
		if (startLatLng == null) {
			Logger2.warn(true,
					"setOrderProperty2 设置包含起点、终点、途径点坐标的订单信息, 上车点为空！",
					LogEntry.of(new LogContext(id, 0), new LogTag(true, "DriverRouteController", "setOrderProperty")));
			throw new AMapException("上车点无效，请设置正确的上车点");
		}
		Poi poi = new Poi(startName, startLatLng, null);
		RouteParams params = driverParams;
		params.startPoi = poi;
		if (endLatLng != null) {
			params.endPoi = new Poi(endName, endLatLng, null);
		}
		setWaitPassengerPoi(poi);
		WaypointManager manager = waypointManager;
		if (manager != null) {
			manager.setLatLngWayPoints(wayPoints);
		}
		initOrderProperty(orderProperty);
	}

	public final boolean selectRouteById(long routeId) {
		return selectRoute(String.valueOf(routeId));
	}

	private void sendDelayedMessage(int eventType, long delay) {
		Message message = Message.obtain();
		message.what = eventType;
		sendTaskMessage(message, delay);
	}

	private void forwardMessage(Message msg) {
		int what = msg.what;
		if (netClient != null) {
			String json = "";
			if (msg != null) {
				try {
					Object obj = msg.obj;
					// A non-String payload fails the cast, and an empty string is dispatched.
					if (obj != null) {
						json = (String) obj;
					}
				} catch (Throwable ignored) {
				}
			}
			netClient.dispatch(json, what);
		}
	}

	/**
	 * Without tsApiElement the strategy is dropped; otherwise the whole config is serialised again
	 * and pushed to navigation.
	 */
	public final void setEhStrategy(String strategy) {
		try {
			CarHailingConfig config = driverParams.tsApiElement;
			if (config != null) {
				config.setEhStrategy(strategy);
				AMapNavi navi = naviEngine;
				if (navi != null) {
					navi.setOnlineCarHailingXML(driverParams.tsApiElement.toString());
				}
			}
		} catch (Throwable ex) {
			Logger2.error(true, "setEhStrategy 异常！", buildLogParams("setEhStrategy", null), ex);
		}
	}

	public final void setDrivingMode(int mode) {
		driverParams.drivingMode = mode;
	}
}
