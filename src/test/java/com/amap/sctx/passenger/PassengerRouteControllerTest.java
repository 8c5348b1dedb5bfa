package com.amap.sctx.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.PassengerRouteManager;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SctxTestServer;
import com.amap.sctx.core.NavConfig;
import com.amap.sctx.request.push.WebSocketClient;

import java.lang.reflect.Field;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PassengerRouteControllerTest {
    private SctxTestServer server;
    private PassengerRouteController controller;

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
    public void duringPickupThePassengerSeesTheDriverPosition() throws Exception {
        server = new SctxTestServer();
        server.answer("v1/traffic/track/route/query", "{\"errcode\":10000,\"data\":{\"orderStatus\":1,"
                + "\"route\":\"116.400,39.900;116.410,39.910\",\"position\":\"116.400,39.900\",\"bearing\":45,"
                + "\"remainDistance\":1500,\"remainTime\":300,\"positionTime\":\"1700000000000\","
                + "\"routeTime\":\"20240101000000\"}}");
        NavConfig.useCustomUrl = true;
        NavConfig.customHttpUrl = server.url();
        NavConfig.customHttpsUrl = server.url();
        // Positions go by HTTP here; the long connection stays off.
        WebSocketClient.longConnEnabled = false;

        final BlockingQueue<LatLng> positions = new ArrayBlockingQueue<>(8);
        controller = new PassengerRouteController(RuntimeEnvironment.getApplication(), new AMap(), new RouteOverlayOptions());
        controller.setRouteCallback(new PassengerRouteManager.PassengerRouteCallback() {
            @Override
            public void onDriverPositionChange(LatLng position) {
                positions.add(position);
            }

            @Override
            public void onRouteStatusChange(int orderState, float distance, long time, float remainingDistance, long remainingTime) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
        controller.setOrderProperty(new OrderProperty(0, "o1"), new LatLng(39.91, 116.41), new LatLng(39.95, 116.45), "A", "B");
        controller.setOrderState(1);

        LatLng driver = positions.poll(10, TimeUnit.SECONDS);
        assertNotNull("no driver position reached the passenger", driver);
        assertEquals(39.900, driver.latitude, 1e-9);
        assertEquals(116.400, driver.longitude, 1e-9);
        for (SctxTestServer.Request request : server.requests) {
            if (request.path.endsWith("route/query")) {
                assertTrue(request.query.contains("orderID=o1"));
            }
        }
    }

    @Test
    public void theRouteIsFramedWithTheMarginsOnTheirSides() throws Exception {
        controller = new PassengerRouteController(RuntimeEnvironment.getApplication(), new AMap(), new RouteOverlayOptions());
        controller.setRouteMargin(10, 20, 300, 40);

        Field field = PassengerRouteController.class.getDeclaredField("routeOverlay");
        field.setAccessible(true);
        Object overlay = field.get(controller);
        assertEquals(40, margin(overlay, "marginLeft"));
        assertEquals(10, margin(overlay, "marginTop"));
        assertEquals(20, margin(overlay, "marginRight"));
        assertEquals(300, margin(overlay, "marginBottom"));
    }

    private static int margin(Object overlay, String name) throws Exception {
        Field field = overlay.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(overlay);
    }
}
