package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviDriveListener;
import com.amap.api.navi.SimpleNaviListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.SctxTestServer;
import com.amap.sctx.core.NavConfig;
import com.amap.sctx.core.proxy.SctxProxyManager;
import com.amap.sctx.driver.routeintersection.util.RouteIntersectionUtil;
import com.amap.sctx.location.LocationManager2;
import com.amap.sctx.request.push.WebSocketClient;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.AjxContext;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.common.R;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.driver.start.AppStart;
import com.talvovo.map.adapter.MapAdapterViewOptions;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;
import com.talvovo.utils.MapSharePreference;

import java.lang.reflect.Field;

import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefaultNaviPageTest {
    private SctxTestServer server;

    @After
    public void tearDown() {
        NavConfig.useCustomUrl = false;
        WebSocketClient.longConnEnabled = true;
        NaviAjxListenerManager.getInstance().setNaviState(false, null);
        if (server != null) {
            server.close();
        }
    }

    /**
     * The README's start with the route server's replacement, then the order given to the sctx
     * module of the page shown (the JS service's first page, opened through the app's listener).
     */
    IAjxContext startWithOrder() throws Exception {
        server = new SctxTestServer();
        NavConfig.useCustomUrl = true;
        NavConfig.customHttpUrl = NavConfig.customHttpsUrl = server.url();
        WebSocketClient.longConnEnabled = false;
        new AppStart().run();
        IAjxContext page = ((Ajx3Page) ComponentRegistry.getDefaultKey()).ajxView.getAjxContext();
        Ajx.getInstance().invokeMethod(page, "sctx", "initOrder", "{\"orderId\":\"o1\","
                + "\"pickUpPos\":{\"lon\":116.41,\"lat\":39.91},\"endPos\":{\"lon\":116.45,\"lat\":39.95}}");
        return page;
    }

    @Test
    public void pickedUpAndServiceStartedReachTheControllerWithNoTrace() throws Exception {
        IAjxContext page = startWithOrder();
        // no agreement kept: the location service is the no-op one, which has no trace
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("privacy_agreed_flag", false).commit();
        assertNull(LocationProxy.getInstance().getTraces());
        Field field = com.amap.sctx.DriverRouteManager.class.getDeclaredField("routeController");
        field.setAccessible(true);
        com.amap.sctx.driver.DriverRouteController controller = (com.amap.sctx.driver.DriverRouteController)
                field.get(((Ajx3Page) ComponentRegistry.getDefaultKey()).driverRouteManager.jsBridge.routeManager);

        Ajx.getInstance().invokeMethod(page, "sctx", "setOrderState", "{\"orderId\":\"o1\",\"orderState\":35000}");
        assertEquals(1, com.amap.sctx.driver.DriverRouteController.getDriverParams(controller).status);
        Ajx.getInstance().invokeMethod(page, "sctx", "setOrderState", "{\"orderId\":\"o1\",\"orderState\":65000}");
        assertEquals(3, com.amap.sctx.driver.DriverRouteController.getDriverParams(controller).status);
        // finished: the page keeps the order's state (its route is not recalculated above 65000)
        Ajx.getInstance().invokeMethod(page, "sctx", "setOrderState", "{\"orderId\":\"o1\",\"orderState\":75000}");
        assertEquals(75000, ((Ajx3Page) ComponentRegistry.getDefaultKey()).driverRouteManager.getOrderState());
    }

    @Test
    public void theOrdersRequestsCarryTheKeyTheAppSetAtStart() throws Exception {
        String previous = System.getProperty("serverkey.OpenSdkKey");
        System.setProperty("serverkey.OpenSdkKey", "k-1");
        try {
            startWithOrder();
            for (int i = 0; i < 100 && server.requests.isEmpty(); i++) {
                Thread.sleep(50);
            }
            String query = server.requests.get(0).query;
            assertTrue(query, query.contains("key=k-1"));
        } finally {
            System.getProperties().compute("serverkey.OpenSdkKey", (k, v) -> previous);
        }
    }

    @Test
    public void theCloudConfigsLongLinkSwitchReachesTheRouteSharing() throws Exception {
        // nothing in the app fills the cloud config: stored as NewMapActivity reads it
        MapSharePreference cloud = new MapSharePreference(MapSharePreference.SharePreferenceName.APP_Cloud_Config);
        cloud.putBoolean("sctxLongLinkEnable", true);
        Field keepAlive = SCTXConfig.class.getDeclaredField("keepAliveEnable"); // no getter
        keepAlive.setAccessible(true);
        try {
            startWithOrder();
            assertEquals(true, keepAlive.get(null));
        } finally {
            cloud.remove("sctxLongLinkEnable");
            SCTXConfig.setKeepAliveEnable(false);
        }
    }

    @Test
    public void confirmingTheDeclarationStartsNavigation() throws Exception {
        IAjxContext page = startWithOrder();
        // a top-left custom button: its view goes into the navi view's container
        Ajx.getInstance().invokeMethod(page, "sctx", "startNavi",
                "{\"topLeft\":{\"id\":\"k\",\"sliderIcon\":\"path://a.png\"}}", (JsFunctionCallback) args -> null, "1");
        shadowOf(Looper.getMainLooper()).idle();
        AMapAppGlobal.getTopActivity().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, Ajx.getInstance().invokeMethod(page, "sctx", "isInNavi"));
        DefaultNaviPage navi = ((Ajx3Page) ComponentRegistry.getDefaultKey()).driverRouteManager;
        android.view.View topView = DefaultNaviPage.getMapView(navi);
        assertSame(navi.containerLayout, topView.getParent());
        navi.naviView.getNaviView().performBackClick(); // leaving takes it out
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        assertNull(topView.getParent());
    }

    @Test
    public void theSettingsPanelKeepsTheAutomaticDayNightMode() throws Exception {
        IAjxContext page = startWithOrder();
        Ajx.getInstance().invokeMethod(page, "sctx", "startNavi", "{}", (JsFunctionCallback) args -> null, "1");
        shadowOf(Looper.getMainLooper()).idle();
        AMapAppGlobal.getTopActivity().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DefaultNaviPage navi = ((Ajx3Page) ComponentRegistry.getDefaultKey()).driverRouteManager;

        navi.showNaviSettings(); // no mode stored: automatic
        assertEquals(MapAdapterViewOptions.NaviViewMapMode.AUTO, DefaultNaviPage.getMapViewOptions(navi).getNaviViewMapMode());
        navi.settingsView.findViewById(R.id.nightmode_select_day).performClick();
        navi.settingsView.findViewById(R.id.nightmode_select_auto).performClick();
        assertEquals(MapAdapterViewOptions.NaviViewMapMode.AUTO, DefaultNaviPage.getMapViewOptions(navi).getNaviViewMapMode());
    }

    @Test
    public void withTrafficShownConfirmingTheDeclarationStillAddsTheCustomView() throws Exception {
        IAjxContext page = startWithOrder();
        // traffic shown when the page sets its order again: the order's padding is applied then
        Ajx.getInstance().invokeMethod(page, "ajx.mapView", "setTrafficState", 0, 1);
        Ajx.getInstance().invokeMethod(page, "sctx", "initOrder", "{\"orderId\":\"o1\","
                + "\"pickUpPos\":{\"lon\":116.41,\"lat\":39.91},\"endPos\":{\"lon\":116.45,\"lat\":39.95}}");
        Ajx.getInstance().invokeMethod(page, "sctx", "startNavi",
                "{\"topLeft\":{\"id\":\"k\",\"sliderIcon\":\"path://a.png\"}}", (JsFunctionCallback) args -> null, "1");
        shadowOf(Looper.getMainLooper()).idle();
        AMapAppGlobal.getTopActivity().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DefaultNaviPage navi = ((Ajx3Page) ComponentRegistry.getDefaultKey()).driverRouteManager;
        assertTrue(navi.map.isTrafficEnabled());
        android.view.View topView = DefaultNaviPage.getMapView(navi);
        assertSame(navi.containerLayout, topView == null ? null : topView.getParent());
    }

    @Test
    public void navigationTakesThePagesPaddingAndTheBackButtonLeavesIt() throws Exception {
        IAjxContext page = startWithOrder();
        List<Object> events = new ArrayList<>();
        Ajx.getInstance().invokeMethod(page, "sctx", "setCommonListener", (JsFunctionCallback) args -> events.add(args[0]));
        Ajx.getInstance().invokeMethod(page, "sctx", "updateNaviCenterParams",
                "{\"padding\":{\"left\":10,\"top\":20,\"right\":30,\"bottom\":40}}");
        Ajx.getInstance().invokeMethod(page, "sctx", "startNavi", "{}", (JsFunctionCallback) args -> null, "1");
        shadowOf(Looper.getMainLooper()).idle();
        AMapAppGlobal.getTopActivity().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[{\"callbackType\":\"onStartNavi\"}]", events.toString());
        DefaultNaviPage navi = ((Ajx3Page) ComponentRegistry.getDefaultKey()).driverRouteManager;
        RelativeLayout.LayoutParams margins = (RelativeLayout.LayoutParams) navi.mapContainer.getLayoutParams();
        assertEquals(10, margins.leftMargin);
        assertEquals((int) DimensionUtils.standardUnitToPixelPrecise(20), margins.topMargin);
        assertEquals(30, margins.rightMargin);
        assertEquals((int) DimensionUtils.standardUnitToPixelPrecise(40), margins.bottomMargin);

        events.clear();
        assertTrue(navi.naviView.getNaviView().performBackClick());
        margins = (RelativeLayout.LayoutParams) navi.mapContainer.getLayoutParams();
        assertEquals("0,0,0,0", margins.leftMargin + "," + margins.topMargin + "," + margins.rightMargin + "," + margins.bottomMargin);
        assertEquals("[{\"callbackType\":\"onStopNavi\"}]", events.toString());
    }

    @Test
    public void aRouteCalculatedWithYawUploadOffUploadsNoYawRoute() throws Exception {
        IAjxContext page = startWithOrder(); // no cloud config: yaw uploads off
        Ajx.getInstance().invokeMethod(page, "sctx", "setOrderState", "{\"orderId\":\"o1\",\"orderState\":35000}");
        DefaultNaviPage navi = ((Ajx3Page) ComponentRegistry.getDefaultKey()).driverRouteManager;
        navi.routeReady = true; // a route planned before (no code sets this flag yet)
        AMapNaviPath path = new AMapNaviPath();
        for (int i = 0; i < 5; i++) {
            path.getCoordList().add(new NaviLatLng(39.91 + i * 0.01, 116.41));
        }
        AMapNavi engine = DefaultNaviPage.getAMapNavi(navi);
        engine.setNaviPath(path);
        for (AMapNaviDriveListener listener : engine.getNaviListeners()) {
            listener.onCalculateRouteSuccess(new AMapCalcRouteResult());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(navi.routeIds); // an upload records the state it was made in
    }

    @Test
    public void anOrderReplacedTakesItsViaPointMarkersOffTheMap() throws Exception {
        IAjxContext page = startWithOrder();
        // a carpool order: its via points get markers; the next order releases the page
        Ajx.getInstance().invokeMethod(page, "sctx", "initOrder", "{\"orderId\":\"o2\",\"passengersWay\":[{\"pointType\":1,"
                + "\"pickUpPos\":{\"lon\":116.42,\"lat\":39.92,\"icon\":\"path://a.png\"},\"endPos\":{}}]}");
        List<com.amap.api.maps.model.Marker> via = new ArrayList<>(((Ajx3Page) ComponentRegistry.getDefaultKey()).driverRouteManager.markers);
        assertEquals(1, via.size());
        Ajx.getInstance().invokeMethod(page, "sctx", "initOrder", "{\"orderId\":\"o3\","
                + "\"pickUpPos\":{\"lon\":116.41,\"lat\":39.91},\"endPos\":{\"lon\":116.45,\"lat\":39.95}}");
        assertTrue(via.get(0).isRemoved());
    }

    /** Lets the main thread and the route sharing's own threads run for half a second. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** A GPS fix as the location client hands it to the route sharing's location manager. */
    static void fix(double lat, double lon) throws InterruptedException {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLocationType(1);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5f);
        LocationManager2.getInstance(RuntimeEnvironment.getApplication()).onLocationChanged(fix);
        settle();
    }

    @Test
    public void fixesPastTheRoutesEndAskForOneRecalculationUntilItIsAnswered() throws Exception {
        IAjxContext page = startWithOrder();
        Ajx.getInstance().invokeMethod(page, "sctx", "setOrderState", "{\"orderId\":\"o1\",\"orderState\":65000}");
        AMapNavi engine = DefaultNaviPage.getAMapNavi(((Ajx3Page) ComponentRegistry.getDefaultKey()).driverRouteManager);
        AMapNaviPath path = new AMapNaviPath();
        path.getCoordList().add(new NaviLatLng(39.95, 116.45));
        engine.setNaviPath(path);
        for (AMapNaviDriveListener listener : engine.getNaviListeners()) {
            listener.onCalculateRouteSuccess(new AMapCalcRouteResult()); // the engine's part: planned
            listener.onEndEmulatorNavi(); // and driven to the end
        }
        settle();
        List<Integer> starts = new ArrayList<>();
        engine.addAMapNaviListener(new SimpleNaviListener() {
            @Override
            public void onStartNavi(int type) {
                starts.add(type);
            }
        });
        fix(40.0, 116.45); // 5 km past the end, twice
        fix(40.0, 116.45);
        assertEquals(1, starts.size());
        // the engine answers the recalculation: the next fix past the end may ask again
        for (AMapNaviDriveListener listener : engine.getNaviListeners()) {
            listener.onCalculateRouteSuccess(new AMapCalcRouteResult());
        }
        settle();
        int answered = starts.size();
        fix(40.0, 116.45);
        assertEquals(answered + 1, starts.size());
    }

    @Test
    public void leavingThePickUpIntersectionTellsThePage() throws Exception {
        IAjxContext page = startWithOrder();
        List<Object> events = new ArrayList<>();
        Ajx.getInstance().invokeMethod(page, "sctx", "setCommonListener", (JsFunctionCallback) args -> events.add(args[0]));
        Ajx.getInstance().invokeMethod(page, "sctx", "setOrderState", "{\"orderId\":\"o1\",\"orderState\":35000}");
        // the intersection a pick-up route response carried (the navi SDK hands it to the proxy)
        SctxProxyManager.getInstance().setIntersectionInfo(RouteIntersectionUtil.parseRouteIntersectionInfo(new JSONObject(
                "{\"currLoc\":{\"points\":\"116.41,39.91;116.411,39.91\"},\"nextActions\":[{\"type\":\"1\"}]}")));
        settle();
        events.clear();
        fix(39.92, 116.41); // about 1 km from it
        assertEquals("[{\"callbackType\":\"onRouteIntersection\",\"data\":{\"isValid\":0}}]", events.toString());
    }

    @Test
    public void waitingForThePassengerStillUploadsTheDriversPosition() throws Exception {
        IAjxContext page = startWithOrder();
        Ajx.getInstance().invokeMethod(page, "sctx", "setOrderState", "{\"orderId\":\"o1\",\"orderState\":35000}");
        // arrived at the pick-up point: waiting for the passenger
        Ajx.getInstance().invokeMethod(page, "sctx", "setOrderState", "{\"orderId\":\"o1\",\"orderState\":55000}");
        settle();
        server.requests.clear();
        fix(39.91, 116.41);
        assertTrue(server.requests.stream().anyMatch(r -> r.path.endsWith("/track/route/upload")));
    }

    @Test
    public void theOrdersEndDropsItsFirstOnBoardMark() throws Exception {
        IAjxContext page = startWithOrder();
        for (int state : new int[] {35000, 55000, 65000}) {
            Ajx.getInstance().invokeMethod(page, "sctx", "setOrderState", "{\"orderId\":\"o1\",\"orderState\":" + state + "}");
        }
        settle();
        android.content.SharedPreferences config = RuntimeEnvironment.getApplication()
                .getSharedPreferences("amap_sctx_config", Context.MODE_PRIVATE);
        assertTrue(config.contains("o1_firstOnBoard")); // service started: the first time is marked
        Ajx.getInstance().invokeMethod(page, "sctx", "setOrderState", "{\"orderId\":\"o1\",\"orderState\":75000}");
        settle();
        assertFalse(config.contains("o1_firstOnBoard"));
    }

    @Test
    public void autoRoutePreviewWithIntervalZeroTurnsTheRouteFramingOn() throws Exception {
        IAjxContext page = startWithOrder();
        Ajx.getInstance().invokeMethod(page, "sctx", "autoRoutePreview", "{\"enable\":true,\"interval\":0}");
        Field field = com.amap.sctx.DriverRouteManager.class.getDeclaredField("routeController");
        field.setAccessible(true);
        com.amap.sctx.driver.DriverRouteController controller = (com.amap.sctx.driver.DriverRouteController)
                field.get(((Ajx3Page) ComponentRegistry.getDefaultKey()).driverRouteManager.jsBridge.routeManager);
        assertTrue(controller.getRouteOverlayOptions().isAutoZoomToSpanEnable());
    }

    @Test
    public void agreeingToTheDeclarationTwiceStartsNavigationOnce() throws Exception {
        IAjxContext page = startWithOrder();
        JsFunctionCallback first = args -> null;
        // the declaration asked for twice before the driver answers, then agreed on both
        Ajx.getInstance().invokeMethod(page, "sctx", "startNavi", "{}", first, "1");
        Ajx.getInstance().invokeMethod(page, "sctx", "startNavi", "{}", (JsFunctionCallback) args -> null, "1");
        shadowOf(Looper.getMainLooper()).idle();
        AMapAppGlobal.getTopActivity().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AMapAppGlobal.getTopActivity().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the navigation's buttons still answer the start that began it
        assertSame(first, ((Ajx3Page) ComponentRegistry.getDefaultKey()).driverRouteManager.bridgeHelper.callback);
    }

    /** Navigating to the pick-up point (35000), as the page starts it after the declaration. */
    List<Object> navigateToPickUp(IAjxContext page) {
        DefaultNaviPage.setNaviAgreed(true);
        List<Object> events = new ArrayList<>();
        Ajx.getInstance().invokeMethod(page, "sctx", "setCommonListener", (JsFunctionCallback) args -> events.add(args[0]));
        Ajx.getInstance().invokeMethod(page, "sctx", "setOrderState", "{\"orderId\":\"o1\",\"orderState\":35000}");
        Ajx.getInstance().invokeMethod(page, "sctx", "startNavi", "{}", (JsFunctionCallback) args -> null, "1");
        shadowOf(Looper.getMainLooper()).idle();
        events.clear();
        return events;
    }

    @Test
    public void theOrderMovingOnEndsNavigation() throws Exception {
        IAjxContext page = startWithOrder();
        List<Object> events = navigateToPickUp(page);
        Ajx.getInstance().invokeMethod(page, "sctx", "setOrderState", "{\"orderId\":\"o1\",\"orderState\":65000}");

        assertEquals("[{\"callbackType\":\"onStopNavi\"}]", events.toString());
        assertEquals(false, Ajx.getInstance().invokeMethod(page, "sctx", "isInNavi"));
    }

    @Test
    public void arrivingAtThePickUpWhileNavigatingEndsNavigation() throws Exception {
        IAjxContext page = startWithOrder();
        navigateToPickUp(page);
        // arrived: the route manager stops navigation, the collision detection's location with it
        Ajx.getInstance().invokeMethod(page, "sctx", "setOrderState", "{\"orderId\":\"o1\",\"orderState\":55000}");

        assertEquals(false, Ajx.getInstance().invokeMethod(page, "sctx", "isInNavi"));
    }

    @Test
    public void mapPaddingFramesTheRouteOnTheSameSides() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AMapAppGlobal.setApplication(app);
        DefaultNaviPage page = new DefaultNaviPage(new AjxContext(app, "path://navi/page.js"), new AMap(),
                new NaviViewHolder(app), new RelativeLayout(app), "{\"orderId\":\"o1\"}");
        try {
            // picked up: the route is framed by the route manager
            page.orderState2 = 1;
            page.updateMapPadding(10, 20, 30, 400);

            Field field = com.amap.sctx.DriverRouteManager.class.getDeclaredField("routeController");
            field.setAccessible(true);
            RouteOverlayOptions options = ((com.amap.sctx.driver.DriverRouteController)
                    field.get(page.jsBridge.routeManager)).getRouteOverlayOptions();
            assertEquals(10, options.getMarginLeft());
            assertEquals(20, options.getMarginTop());
            assertEquals(30, options.getMarginRight());
            assertEquals(400, options.getMarginBottom());
        } finally {
            page.release("test");
        }
    }

    @Test
    public void theNaviEventsReachTheCallbacksThePageWasGiven() {
        Application app = RuntimeEnvironment.getApplication();
        AMapAppGlobal.setApplication(app);
        DefaultNaviPage page = new DefaultNaviPage(new AjxContext(app, "path://navi/page.js"), new AMap(),
                new NaviViewHolder(app), new RelativeLayout(app), "{\"orderId\":\"o1\"}");
        try {
            final List<Object> events = new ArrayList<>();
            final List<Object> roads = new ArrayList<>();
            // as ModuleSCTX's addEventListener and setParallelRoadCallback hand them on
            page.addEventListener(2, (JsFunctionCallback) args -> events.add(args[0]));
            page.setParallelRoadCallback((JsFunctionCallback) args -> roads.add(args[0] + "," + args[1]));

            page.naviViewListener.onNaviViewShowMode(3);
            assertEquals(1, events.size());
            String event = String.valueOf(events.get(0));
            assertTrue(event, event.contains("\"type\":2") && event.contains("\"mode\":3"));

            // navigating on the route
            page.orderState2 = 1;
            page.parallelRoadListener.notifyParallelRoad(new AMapNaviParallelRoadStatus(1, 2));
            assertEquals("[1,2]", roads.toString());
        } finally {
            page.release("test");
        }
    }

    @Test
    public void theNaviViewControlsWorkOnThePagesViewAndOptions() {
        Application app = RuntimeEnvironment.getApplication();
        AMapAppGlobal.setApplication(app);
        DefaultNaviPage page = new DefaultNaviPage(new AjxContext(app, "path://navi/page.js"), new AMap(),
                new NaviViewHolder(app), new RelativeLayout(app), "{\"orderId\":\"o1\"}");
        try {
            page.naviViewListener.onOverviewButtonClick();
            assertEquals(RouteFormatUtil.dpToPx(app, 32), page.routeOverlayOptions.getRouteLineWidth(), 0.01);
            // the view mode, the container and the order's caches are the page's own
            PerformanceReporter.getInstance().initPreferences(); // as the application does
            page.setTrafficSignalMode(1);
            page.updateMapPadding(0); // the container's layout, as navigation lays it out
            page.resetContainerLayout();
            page.exitNavi();
            page.setOrderVia("0", "{}");
            // the state the page is set to is the one it navigates by (picked up: 45000)
            app.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit()
                    .putBoolean("privacy_agreed_flag", true).commit(); // the driver agreed at start
            page.setOrderState(45000);
            assertTrue(page.isSupportedNaviType());
        } finally {
            page.release("test");
        }
    }

    public static class MapPage extends AbstractBasePage<PageLifecycleListener> {
        @Override
        public void onAttachContext(Context context) {
            super.onAttachContext(context);
            setContentView(new FrameLayout(context));
        }
    }

    @Test
    public void leavingTheDeclarationTellsTheNaviModule() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AMapAppGlobal.setApplication(activity.getApplication());
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        PageHost2 host = new PageHost2(activity, container, EntryStack.class, new ViewLayerStack(container));
        host.getLifecycle().start();
        PageRegistry.setCurrentPage(host);
        host.openPage(MapPage.class, new ValueStore());
        shadowOf(Looper.getMainLooper()).idle();

        DefaultNaviPage page = new DefaultNaviPage(new AjxContext(activity, "path://navi/page.js"), new AMap(),
                new NaviViewHolder(activity), new RelativeLayout(activity), "{\"orderId\":\"o1\"}");
        try {
            DefaultNaviPage.setNaviAgreed(false);
            final List<Object> told = new ArrayList<>();
            // as ModuleSCTX's startNavi hands its protocol callback on
            page.startNavi("{}", null, new com.autonavi.common.Callback<Object>() {
                @Override
                public void callback(Object result) {
                    told.add(result);
                }

                @Override
                public void error(Throwable cause, boolean callbackError) {
                }
            }, null);
            shadowOf(Looper.getMainLooper()).idle();
            container.findViewById(R.id.cancel).performClick();

            assertEquals("[false, true]", told.toString());
        } finally {
            page.release("test");
            PageRegistry.setCurrentPage(null);
        }
    }

    @Test
    public void aRemainingTimeJustUnderAnHourReadsAsOneHour() throws Exception {
        // the cloud config's switch for the app's own navigation panel, as the config module stores it
        MapSharePreference cloud = new MapSharePreference(MapSharePreference.SharePreferenceName.APP_Cloud_Config);
        cloud.putBoolean("diyNavi", true);
        try {
            IAjxContext page = startWithOrder();
            List<String> data = new ArrayList<>();
            Ajx.getInstance().invokeMethod(page, "customNavi", "setNaviDataListener",
                    (JsFunctionCallback) args -> data.add(String.valueOf(args[0])));
            NaviInfo info = new NaviInfo();
            info.setPathRetainTime(3599);
            AMapNavi engine = DefaultNaviPage.getAMapNavi(((Ajx3Page) ComponentRegistry.getDefaultKey()).driverRouteManager);
            AMapNaviPath path = new AMapNaviPath(); // the engine's part: navigating a route
            path.getCoordList().add(new NaviLatLng(39.95, 116.45));
            engine.setNaviPath(path);
            for (AMapNaviDriveListener listener : engine.getNaviListeners()) {
                listener.onNaviInfoUpdate(info);
            }
            assertEquals("1小时", new JSONObject(data.get(0)).getJSONObject("data").getString("routeRemainTimeC"));
        } finally {
            cloud.remove("diyNavi");
        }
    }
}
