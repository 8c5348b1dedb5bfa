package com.amap.location.sdk.logging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.location.fusion.iod.ConfigApplier;
import com.amap.location.handler.impl.LooperThreadManager;
import com.amap.location.handler.impl.LooperWrapper;
import com.amap.location.platform.PhonePlatformStatus;
import com.amap.location.support.AmapContext;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.cloud.LocationCloudRequester;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CloudControllerTest {

    @Test
    public void fetchedCloudConfigReachesTheLocatorSettings() {
        AmapContext.setContext(RuntimeEnvironment.getApplication());
        AmapContext.setPlatformStatus(new PhonePlatformStatus());
        AmapContext.setHandlerThreadManager(new LooperThreadManager());
        final List<String> urls = new CopyOnWriteArrayList<>();
        AmapContext.setNetwork(new INetwork() {
            @Override
            public HttpResponse get(HttpRequest request) {
                urls.add(request.url);
                HttpResponse response = new HttpResponse();
                response.statusCode = 200;
                response.body = "{\"nl\":{\"cellFresh\":4321},\"sensorfreq\":5}".getBytes(StandardCharsets.UTF_8);
                return response;
            }

            @Override public HttpResponse post(HttpRequest request) { return null; }
            @Override public void get(HttpRequest request, ICallback callback) { }
            @Override public void post(HttpRequest request, ICallback callback) { }
            @Override public void cancelRequest(HttpRequest request) { }
            @Override public void updateParams(JSONObject params) { }
        });
        LocationCloudRequester.testUrl = "http://127.0.0.1:1/cloud-test";

        CloudController.start(true, new LooperWrapper(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://127.0.0.1:1/cloud-test", urls.get(0));
        assertEquals(5, AmapCloudManager.getInstance().getCloud("sensorfreq", -1));
        assertEquals(4321, ConfigApplier.cellFreshMs);
        CloudController.stop();
    }
}
