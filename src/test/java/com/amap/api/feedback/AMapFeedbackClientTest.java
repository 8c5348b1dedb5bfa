package com.amap.api.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.api.feedback.model.EventLocationInfo;
import com.amap.api.feedback.model.TrafficAbnormalInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.sctx.SctxTestServer;
import com.amap.sctx.core.NavConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AMapFeedbackClientTest {

    @Test
    public void trafficEventIsUploadedOnceEveryFiveSeconds() throws Exception {
        try (SctxTestServer server = new SctxTestServer()) {
            server.answer("v1/transportation/event/upload", "{\"errcode\":10000}");
            NavConfig.useCustomUrl = true;
            NavConfig.customHttpUrl = server.url();
            NavConfig.customHttpsUrl = server.url();
            AMapFeedbackClient client = AMapFeedbackClient.getAmapFeedbackClient(RuntimeEnvironment.getApplication());

            TrafficAbnormalInfo info = new TrafficAbnormalInfo();
            info.setEventType(3);
            info.setContent("road blocked");
            info.setEventLocationInfos(Arrays.asList(
                    new EventLocationInfo(new LatLng(39.9, 116.3), 10f, 90f, 1000L, 5f),
                    new EventLocationInfo(new LatLng(39.8, 116.4), 12f, 80f, 2000L, 6f)));

            ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
            assertTrue(client.onTrafficAbnormalFeedback(info));
            // a second report within five seconds, and a report without locations, are refused
            assertFalse(client.onTrafficAbnormalFeedback(info));
            TrafficAbnormalInfo empty = new TrafficAbnormalInfo();
            empty.setEventLocationInfos(Collections.<EventLocationInfo>emptyList());
            ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
            assertFalse(client.onTrafficAbnormalFeedback(empty));

            long deadline = System.currentTimeMillis() + 10000;
            while (server.requests.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            assertEquals(1, server.requests.size());
            SctxTestServer.Request request = server.requests.get(0);
            assertEquals("POST", request.method);
            JSONObject body = new JSONObject(new String(request.body, "utf-8"));
            assertEquals("116.3,116.4", body.getString("gpsX"));
            assertEquals("1000,2000", body.getString("gpsTime"));
            assertEquals(3, body.getInt("eventType"));
            assertEquals("road blocked", body.getString("content"));
        } finally {
            NavConfig.useCustomUrl = false;
        }
    }
}
