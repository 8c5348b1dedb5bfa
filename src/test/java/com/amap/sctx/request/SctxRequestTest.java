package com.amap.sctx.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.SctxTestServer;
import com.amap.sctx.core.NavConfig;
import com.amap.sctx.core.SctxException;
import com.amap.sctx.request.push.exchange.ExchangeMessageWrapper;
import com.amap.sctx.request.push.exchange.ExchangeResult;
import com.amap.sctx.request.push.exchange.PushExchangeRequest;
import com.amap.sctx.request.push.exchange.PushMessage;
import com.amap.sctx.request.selectroute.query.RouteCalcParams;
import com.amap.sctx.request.selectroute.query.RouteCalcRequest;
import com.amap.sctx.request.selectroute.query.RouteCalcResult;
import com.amap.sctx.utils.GeoUtils2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SctxRequestTest {
    private SctxTestServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new SctxTestServer();
        NavConfig.useCustomUrl = true;
        NavConfig.customHttpUrl = server.url();
        NavConfig.customHttpsUrl = server.url();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        NavConfig.useCustomUrl = false;
        BaseRequest.productId = null;
        server.close();
    }

    @Test
    public void passengerRouteCalcSendsEndpointsAndParsesTheRoutes() throws Exception {
        server.answer("v1/route/calc", "{\"errcode\":10000,\"data\":{\"routes\":[{\"routeId\":\"r1\",\"distance\":1200,"
                + "\"duration\":300,\"points\":\"116.4,39.9;116.5,39.95\",\"traffic\":\"0,1,2\"}]}}");
        RouteCalcParams params = new RouteCalcParams(new LatLng(39.9, 116.4), new LatLng(39.95, 116.5));
        params.setOrderId("o1");

        RouteCalcResult result = (RouteCalcResult) new RouteCalcRequest(context, params).execute();

        assertEquals(10000, result.errorCode);
        assertEquals(1, result.data.routes.size());
        assertEquals("r1", result.data.routes.get(0).getRouteId());
        assertEquals(1200, result.data.routes.get(0).getDistance());
        assertEquals(39.95, result.data.routes.get(0).getPoints().get(1).latitude, 1e-9);
        assertEquals(2, result.data.routes.get(0).getSections().get(0).getStatus());
        String query = server.requests.get(0).query;
        assertTrue(query, query.contains("start=116.4%2C39.9") && query.contains("end=116.5%2C39.95")
                && query.contains("orderID=o1"));
    }

    @Test
    public void exchangeMessageGoesOutPackedWithTheDriverProductId() throws Exception {
        server.answer("v1/push/exchange", "{\"errcode\":10000,\"errmsg\":\"OK\"}");
        BaseRequest.productId = "p-1";
        PushMessage message = new PushMessage();
        message.orderId = "o1";
        message.userType = 1;
        message.receiver = 0;
        message.data = "{\"a\":1}";

        ExchangeResult result = (ExchangeResult) new PushExchangeRequest(context, new ExchangeMessageWrapper(message)).execute();

        assertEquals(10000, result.errCode);
        SctxTestServer.Request request = server.requests.get(0);
        assertEquals("POST", request.method);
        JSONObject sent = new JSONObject(new String(GeoUtils2.unpack(request.body), "utf-8"));
        assertEquals("o1", sent.getString("orderId"));
        assertEquals("p-1", sent.getString("cpProduct"));
        assertEquals(1, sent.getJSONObject("data").getInt("a"));
    }

    @Test
    public void failuresComeBackAsErrorCodes() throws Exception {
        // A reply without errcode parses to -1; an unknown path fails with its HTTP status.
        server.answer("v1/route/calc", "{}");
        RouteCalcParams params = new RouteCalcParams(new LatLng(39.9, 116.4), new LatLng(39.95, 116.5));
        assertEquals(-1, ((RouteCalcResult) new RouteCalcRequest(context, params).execute()).errorCode);

        PushMessage message = new PushMessage();
        try {
            new PushExchangeRequest(context, new ExchangeMessageWrapper(message)).execute();
            fail();
        } catch (SctxException e) {
            assertEquals(404, e.getErrorCode());
        }
    }
}
