package com.amap.sctx.core.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviNetWorkProxy;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.SctxTestServer;
import com.amap.sctx.core.NavConfig;
import com.amap.sctx.driver.routeintersection.RouteIntersectionInfo;
import com.amap.sctx.request.cloud.UrlPattern;
import com.amap.sctx.utils.ConfigStore;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SctxProxyIntersectionTest {
    private static final String PICKUP = "v1/route/pickup/driving";
    private SctxTestServer server;

    @After
    public void tearDown() {
        NavConfig.useCustomUrl = false;
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void pickupIntersectionsReachTheListenerAndTheChosenActionGoesOutOnce() throws Exception {
        // The cloud fetch of init goes to a local server that knows no path.
        server = new SctxTestServer();
        NavConfig.useCustomUrl = true;
        NavConfig.customHttpUrl = server.url();
        NavConfig.customHttpsUrl = server.url();
        Context context = RuntimeEnvironment.getApplication();
        UrlPattern saved = new UrlPattern();
        saved.setHost("sctx.example.com");
        CopyOnWriteArrayList<String> white = new CopyOnWriteArrayList<>();
        white.add(PICKUP);
        saved.setWhiteUrls(white);
        ConfigStore.putParcelable(context, "sctx_proxy", "sctx_proxy_content", saved);

        SctxProxyManager manager = new SctxProxyManager();
        final List<RouteIntersectionInfo> received = new ArrayList<>();
        manager.setRouteListener(new DriverRouteManager.OnRouteIntersectionListener() {
            @Override
            public void onRouteIntersection(RouteIntersectionInfo info) {
                received.add(info);
            }
        });
        manager.init(context);
        AMapNaviNetWorkProxy proxy = AMapNavi.getInstance(context).getNaviNetworkProxy();

        proxy.onResponseExtParam(PICKUP, "{\"intersectionData\":{\"currLoc\":{\"payload\":\"p0\","
                + "\"points\":\"116.40,39.90;116.41,39.91\"},\"nextActions\":[{\"type\":\"straight\","
                + "\"payload\":\"p1\",\"title\":\"T\"}],\"defActionIdx\":0}}");
        assertEquals(1, received.size());
        assertTrue(received.get(0).isValid);
        assertEquals("p1", received.get(0).getNextActions().get(0).getPayload());

        manager.setNextPayload("p1");
        Map<String, String> params = proxy.getExtRequestParamByPath(PICKUP);
        JSONObject sent = new JSONObject(URLDecoder.decode(params.get("payload"), "UTF-8")).getJSONObject("intersectionData");
        assertEquals("p0", sent.getString("currPayload"));
        assertEquals("p1", sent.getString("nextPayload"));
        assertNull(proxy.getExtRequestParamByPath(PICKUP).get("payload"));

        // An empty answer marks the stored intersection invalid, tells the listener and drops it.
        proxy.onResponseExtParam(PICKUP, "");
        assertFalse(received.get(1).isValid);
        assertNull(manager.getIntersectionInfo());
    }
}
