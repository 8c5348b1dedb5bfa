package com.amap.sctx.request.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.SctxTestServer;
import com.amap.sctx.core.NavConfig;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.request.userinfo.query.QueryUserInfoResponse;
import com.amap.sctx.request.userinfo.query.QueryUserInfoTask;
import com.amap.sctx.request.userinfo.query.UserInfoQueryParams;
import com.amap.sctx.request.userinfo.upload.UploadUserInfoParams;
import com.amap.sctx.request.userinfo.upload.UploadUserInfoResponse;
import com.amap.sctx.request.userinfo.upload.UploadUserInfoTask;
import com.amap.sctx.utils.GeoUtils2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTaskTest {
    private SctxTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new SctxTestServer();
        NavConfig.useCustomUrl = true;
        NavConfig.customHttpUrl = server.url();
        NavConfig.customHttpsUrl = server.url();
    }

    @After
    public void tearDown() {
        NavConfig.useCustomUrl = false;
        BaseRequest.productId = null;
        server.close();
    }

    @Test
    public void passengerPositionIsUploadedPackedWithTheTripForType1() throws Exception {
        server.answer("v1/traffic/track/userinfo/upload", "{\"errcode\":10000,\"errmsg\":\"OK\"}");
        BaseRequest.productId = "p-1";
        UploadUserInfoParams params = new UploadUserInfoParams();
        params.setId("o1");
        params.setLocation(new LatLng(39.9, 116.4));
        params.setTime("1700000000000");
        params.setTypeToOne();
        params.setStart(new LatLng(39.91, 116.41));
        params.setStartName("A");
        params.setOrderStatus(1);

        UploadUserInfoResponse result = (UploadUserInfoResponse) new UploadUserInfoTask(
                RuntimeEnvironment.getApplication(), params).execute();

        assertEquals(10000, result.errorCode);
        JSONObject sent = new JSONObject(new String(GeoUtils2.unpack(server.requests.get(0).body), "utf-8"));
        assertEquals("116.400000,39.900000", sent.getString("location"));
        assertEquals("A", sent.getString("startName"));
        assertEquals(1, sent.getInt("orderStatus"));
        assertEquals("p-1", sent.getString("cpProduct"));
        assertFalse(sent.has("end"));
    }

    @Test
    public void carpoolPassengersAreReadFromTheQuery() throws Exception {
        server.answer("v1/traffic/track/userinfo/query", "{\"errcode\":10000,\"data\":{\"location\":\"116.4,39.9\","
                + "\"orders\":[{\"orderId\":\"s1\",\"subOrderId\":\"s1\",\"location\":\"116.5,39.8\",\"distance\":12.5}]}}");

        QueryUserInfoResponse result = (QueryUserInfoResponse) new QueryUserInfoTask(
                RuntimeEnvironment.getApplication(), new UserInfoQueryParams("o1")).execute();

        assertEquals(10000, result.errorCode);
        assertEquals(39.9, result.data.location.latitude, 1e-9);
        assertEquals("s1", result.data.orders.get(0).getSubOrderId());
        assertEquals(39.8, result.data.orders.get(0).getLocation().latitude, 1e-9);
        assertTrue(server.requests.get(0).query, server.requests.get(0).query.contains("id=o1"));
    }
}
