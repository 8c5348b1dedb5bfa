package com.amap.collisionDetection.net;

import static org.junit.Assert.assertEquals;

import com.amap.collisionDetection.ConfigurableInfo;
import com.amap.sctx.SctxTestServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccidentReportRequestTest {
    private SctxTestServer server;

    @After
    public void tearDown() {
        ConfigurableInfo.FOR_TEST = false;
        ConfigurableInfo.change2Online();
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void reportsTheCollisionAsJsonAndReadsTheReply() throws Exception {
        server = new SctxTestServer();
        server.answer("v1/meta/accident/report", "{\"errcode\":10000,\"errmsg\":\"OK\",\"errdetail\":\"\"}");
        ConfigurableInfo.FOR_TEST = true;
        ConfigurableInfo.test_url_tsapi = server.url();
        AccidentReport report = new AccidentReport();
        report.setOrderId("o1");
        report.setTimestamp(1700000000000L);
        report.setRatio(0.8);
        report.setData("acc-data");

        ResponseResult result = new AccidentReportRequest(RuntimeEnvironment.getApplication(), report).execute();

        assertEquals(10000, result.getErrCode());
        SctxTestServer.Request sent = server.requests.get(0);
        assertEquals("POST", sent.method);
        JSONObject body = new JSONObject(new String(sent.body, "utf-8"));
        assertEquals("o1", body.getString("orderId"));
        assertEquals(0.8, body.getDouble("ratio"), 1e-9);
        assertEquals("acc-data", body.getString("data"));
    }
}
