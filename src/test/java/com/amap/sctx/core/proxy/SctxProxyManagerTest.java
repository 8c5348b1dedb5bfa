package com.amap.sctx.core.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviNetWorkProxy;
import com.amap.sctx.SctxTestServer;
import com.amap.sctx.core.NavConfig;
import com.amap.sctx.utils.ConfigStore;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SctxProxyManagerTest {
    private SctxTestServer server;

    @After
    public void tearDown() {
        NavConfig.useCustomUrl = false;
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void cloudWhitelistAndHostSteerTheNaviRequestsOnTheNextInit() throws Exception {
        server = new SctxTestServer();
        server.answer("v1/lbs-sctx/cloud/control", "{\"errcode\":10000,\"data\":{\"urlPattern\":"
                + "{\"host\":\"sctx.example.com\",\"whiteUrls\":[\"%2Fv1%2Froute%2Fpickup%2Fdriving\"]}}}");
        NavConfig.useCustomUrl = true;
        NavConfig.customHttpUrl = server.url();
        NavConfig.customHttpsUrl = server.url();
        Context context = RuntimeEnvironment.getApplication();

        // The first init only fetches and saves the cloud config.
        new SctxProxyManager().init(context);
        String saved = null;
        for (int i = 0; i < 100 && saved == null; i++) {
            Thread.sleep(50);
            saved = ConfigStore.getString(context, "sctx_proxy", "sctx_proxy_content");
        }
        assertNotNull(saved);

        // The next init applies the saved whitelist and host to the navi network proxy.
        SctxProxyManager manager = new SctxProxyManager();
        manager.init(context);
        assertEquals(Arrays.asList("v1/route/pickup/driving"), manager.getWhitelist());
        AMapNaviNetWorkProxy proxy = AMapNavi.getInstance(context).getNaviNetworkProxy();
        assertEquals("sctx.example.com", proxy.getHostByPath("/v1/route/pickup/driving/"));
        assertNull(proxy.getHostByPath("v1/route/other"));
    }
}
