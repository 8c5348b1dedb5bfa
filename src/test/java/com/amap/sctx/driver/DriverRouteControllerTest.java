package com.amap.sctx.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviDriveListener;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.NaviPathInfo;
import com.amap.sctx.OnceOverSpeedInfo;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.WayPointInfo;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SctxTestServer;
import com.amap.sctx.core.NavConfig;
import com.amap.sctx.request.push.WebSocketClient;
import com.amap.sctx.request.track.upload.RouteUploadResult;
import com.amap.sctx.utils.GeoUtils2;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriverRouteControllerTest {
    private static final String UPLOAD = "/v1/traffic/track/route/upload";
    private SctxTestServer server;
    private DriverRouteController controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        NavConfig.useCustomUrl = false;
        WebSocketClient.longConnEnabled = true;
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void duringPickupTheDriverUploadsItsPosition() throws Exception {
        server = new SctxTestServer();
        server.answer("v1/traffic/track/route/upload", "{\"errcode\":10000}");
        NavConfig.useCustomUrl = true;
        NavConfig.customHttpUrl = server.url();
        NavConfig.customHttpsUrl = server.url();
        // Positions go by HTTP here; the long connection stays off.
        WebSocketClient.longConnEnabled = false;

        controller = new DriverRouteController(RuntimeEnvironment.getApplication(), new AMap(), new RouteOverlayOptions());
        controller.setOrderPropertyWithLatLngs(new OrderProperty(0, "d1"), new LatLng(39.91, 116.41),
                new LatLng(39.95, 116.45), "A", "B", null);
        controller.setOrderState(1);

        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.90);
        fix.setLongitude(116.40);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        DriverRouteController.accessHandleLocation(controller, fix);

        SctxTestServer.Request upload = null;
        for (int i = 0; i < 100 && upload == null; i++) {
            for (SctxTestServer.Request request : server.requests) {
                if (UPLOAD.equals(request.path)) {
                    upload = request;
                }
            }
            Thread.sleep(100);
        }
        assertNotNull("the driver position was not uploaded", upload);
        String body = new String(GeoUtils2.unpack(upload.body), "utf-8");
        assertTrue(body, body.contains("\"orderId\":\"d1\""));
        assertTrue(body, body.contains("\"orderStatus\":1"));
        assertTrue(body, body.contains("116.400000,39.900000"));
    }

    @Test
    public void tenFailedPeriodicUploadsSlowTheUploadDown() throws Exception {
        final BlockingQueue<Integer> errors = new ArrayBlockingQueue<>(16);
        controller = new DriverRouteController(RuntimeEnvironment.getApplication(), new AMap(), new RouteOverlayOptions());
        controller.setRouteCallback(new DriverRouteManager.DriverRouteCallback() {
            public void onArriveDestination() {
            }

            public void onArrivePickUpPosition() {
            }

            public void onArriveWayPoint(WayPointInfo wayPointInfo) {
            }

            public void onCalculateRouteFailure() {
            }

            public void onCalculateRouteSuccess(int[] routeIds) {
            }

            public void onError(int errorCode, String errorMessage) {
                errors.add(errorCode);
            }

            public void onOnceOverSpeed(OnceOverSpeedInfo onceOverSpeedInfo) {
            }

            public void onRouteStatusChange(float distance, long time, float remainingDistance, long estimatedTime) {
            }

            public boolean onSelectRoute(List<NaviPathInfo> naviPathInfos) {
                return false;
            }
        });
        Handler results = DriverRouteController.getNetRequest(controller).getResponseHandler();
        for (int i = 0; i < 10; i++) {
            Message message = results.obtainMessage(3003);
            Bundle bundle = new Bundle();
            bundle.putParcelable("p_result", new RouteUploadResult(20001, "failed"));
            message.setData(bundle);
            results.sendMessage(message);
        }
        // The first nine failures are reported as they are; the tenth reports 1000 instead and
        // backs off to a minute.
        for (int i = 0; i < 9; i++) {
            assertEquals(Integer.valueOf(20001), errors.poll(10, TimeUnit.SECONDS));
        }
        assertEquals(Integer.valueOf(1000), errors.poll(10, TimeUnit.SECONDS));
        assertEquals(60000, DriverRouteController.getDriverParams(controller).uploadInterval);
        assertEquals(0, DriverRouteController.getDriverParams(controller).counter);
    }

    @Test
    public void locationFixesMoveTheDriverAgain30SecondsAfterTheLastNavigationLocation() throws Exception {
        server = new SctxTestServer();
        NavConfig.useCustomUrl = true;
        NavConfig.customHttpUrl = server.url();
        NavConfig.customHttpsUrl = server.url();
        controller = new DriverRouteController(RuntimeEnvironment.getApplication(), new AMap(), new RouteOverlayOptions());
        controller.setOrderPropertyWithLatLngs(new OrderProperty(0, "d1"), new LatLng(39.91, 116.41),
                new LatLng(39.95, 116.45), "A", "B", null);
        controller.setOrderState(1);

        AMapNaviLocation location = new AMapNaviLocation();
        location.setCoord(new NaviLatLng(39.90, 116.40));
        for (AMapNaviDriveListener listener : DriverRouteController.getNaviEngine(controller).getNaviListeners()) {
            listener.onLocationChange(location);
        }
        // While navigation locations come, they move the driver and location fixes do not.
        shadowOf(DriverRouteController.getActionHandler(controller).getLooper()).idle();
        assertFalse(DriverRouteController.getDriverParams(controller).autoAdvance);
        shadowOf(DriverRouteController.getActionHandler(controller).getLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(DriverRouteController.getDriverParams(controller).autoAdvance);
    }
}
