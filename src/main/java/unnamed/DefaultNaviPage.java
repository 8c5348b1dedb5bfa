package unnamed;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CrossOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.WayPointInfo;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.ae.gmap.gloverlay.AVectorCrossAttr;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.map.adapter.MapAdapterViewOptions;
import aldelor.com.mitezo.foundation.network.util.NetworkReachability;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds the state of a navigation page built on AbstractOrderNavi. Every field is public and
 * mutable, so any holder of the page can change its state without going through a method.
 */
public class DefaultNaviPage extends AbstractOrderNavi {
    private static transient IpChange $ipChange;
    public RelativeLayout mapContainer;
    public RelativeLayout.LayoutParams mapContainerParams;
    public int mapWidth;
    public int mapHeight;
    public int mapHeightCache;
    public CrossOverlay crossOverlay;
    public String currentRoadName;
    public String nextRoadName;
    public JsFunctionCallback crossImageCallback;
    public DriverRouteController routeController;
    public JsFunctionCallback closeCallback;
    public JsFunctionCallback etaCallback;
    public JsFunctionCallback navigationCallback;
    public int remainDistance;
    public JsFunctionCallback statusCallback;
    public float mapZoomLevel;
    public long lastUpdateTime;
    public AMapNavi aMapNavi;
    public NaviOverlayManager overlayManager;
    public int paddingLeft;
    public MapAdapterViewOptions mapViewOptions;
    public int paddingTop;
    public int paddingRight;
    public TrafficInfoProxy trafficInfoProxy;
    public int paddingBottom;
    public int landscapePaddingLeft;
    public com.autonavi.common.Callback navCallback;
    public View bottomBarView;
    public int landscapePaddingRight;
    public int landscapePaddingBottom;
    public JsFunctionCallback arriveCallback;
    public int cameraMode;
    public RelativeLayout.LayoutParams bottomBarLayoutParams;
    public JsFunctionCallback rerouteCallback;
    public JsFunctionCallback locationCallback;
    public int orderState;
    public int broadcastMode;
    public double centerLatitude;
    public double centerLongitude;
    public double lastLatitude;
    public double lastLongitude;
    public List<WayPointInfo> wayPoints;
    public List<Marker> markers;
    public List<Integer> routeIds;
    public IAjxContext ajxContext;
    public Poi startPoi;
    public Poi endPoi;
    public ParallelRoadListener parallelRoadListener;
    public int naviType;
    public boolean isNaviStarted;
    public boolean isPlanning;
    public String jsMethodName;
    public int bindState;
    public HashMap<String, String> extraParams;
    public HashMap<String, String> trackParams;
    public boolean isRecalculating;
    public boolean isDestroyed;
    public boolean isFirstLocation;
    public boolean isCameraFollow;
    public boolean isMapInit;
    public boolean isArrived;
    public String cachedKey;
    public boolean announceDestinationPending;
    public boolean isPaused;
    public boolean isNightMode;
    public int crossDisplayMode;
    public boolean hasTrafficUpdate;
    public int crossImageHeight;
    public AVectorCrossAttr crossAttr;
    public DisplayMetrics displayMetrics;
    public WindowManager windowManager;
    public boolean isCrossShowing;
    /**
     * Lookups depend on LatLng equals and hashCode, so a key only matches coordinates that LatLng
     * itself compares as equal.
     */
    public Map<LatLng, String> latLngLabels;
    /**
     * Atomic, so concurrent increments never lose a count the way a plain int read-modify-write
     * can.
     */
    public AtomicInteger requestCounter;
    /**
     * AtomicLong keeps each 64-bit read and write whole across threads. A plain long field has no
     * such guarantee in Java.
     */
    public AtomicLong lastLocationTime;
    public AtomicLong lastNaviInfoTime;
    public AtomicLong elapsedMs;
    public Polyline routePolyline;
    public Marker carMarker;
    public Polygon routePolygon;
    public BitmapDescriptor routeTexture;
    public int routeColor;
    public int landscapePaddingTop;
    public int lastCameraMode;
    public int mapMode;
    public int naviMode;
    public int speedLimit;
    public int currentSpeed;
    public boolean isFollowing;
    public boolean isAnimating;
    public long lastNaviTime;
    public int trafficStatus;
    public boolean isExpanded;
    public boolean isCameraLocked;
    public boolean isRouteAvailable;
    public AMap.InfoWindowAdapter infoWindowAdapter;
    public DriverRouteManager.DriverRouteCallback driverRouteCallback;
    public DriverRouteManager.OnSelectRouteListener selectRouteListener;
    public DriverRouteManager.OnRouteIntersectionListener routeIntersectionListener;
    public NaviDriveListenerDelegate driveListenerDelegate;
    public NetworkReachability.b networkListener;
    public boolean isNetworkAvailable;
    public boolean isOffline;
    public boolean isNaviInfoReady;
    public NaviInfo naviInfo;
    public boolean isLaneInfoShowing;
    public AMapLaneInfo laneInfo;
    public String laneInfoKey;
    public AMapNaviCross naviCross;
    public String crossStatus;
    /**
     * The bitmap's pixels stay reachable for as long as this field points at them, even after the
     * image is no longer shown.
     */
    public Bitmap crossBitmap;
    public String bitmapStatus;
    public int lastStatus;
    public AMapNaviLocation lastNaviLocation;
    public NaviViewHolder naviViewHolder;
    public CrossImageHandler crossImageHandler;
    public int retryCount;
    public View customView;
    public RelativeLayout customViewContainer;
    public int customViewHeight;
    public boolean isCustomViewShowing;
    public TrafficBottomPanel trafficBottomPanel;
    public int bottomBarHeight;
    /**
     * SimpleDateFormat keeps internal state while formatting and parsing and is not thread-safe.
     * Use it from one thread at a time.
     */
    public SimpleDateFormat timeFormat;
    public int etaMinutes;
    public Bitmap carBitmap;
    /**
     * Final, so every constructor must assign it exactly once. It can never be replaced with
     * another listener afterwards.
     */
    public final NavigationListener navigationListener;
}
