package com.amap.sctx.driver.historyaccident.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.amap.sctx.SctxTestServer;
import com.amap.sctx.core.SctxException;
import com.amap.sctx.core.NavConfig;
import com.amap.sctx.driver.historyaccident.HistoryAccidentData;
import com.amap.sctx.driver.historyaccident.HistoryAccidentWrapper;
import com.amap.sctx.utils.GeoUtils2;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryAccidentQueryHandlerTest {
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
        server.close();
    }

    private HistoryAccidentRequest request(String linkIds) {
        HistoryAccidentPath path = new HistoryAccidentPath();
        path.setLinkIds(linkIds);
        path.setTraceId("t1");
        HistoryAccidentRequest request = new HistoryAccidentRequest();
        request.setPaths(Arrays.asList(path));
        return request;
    }

    @Test
    public void queriesTheRouteLinksAndParsesTheirAccidents() throws Exception {
        server.answer("v1/transportation/event", "{\"errcode\":10000,\"data\":[{\"eventNum\":1,\"traceId\":\"t1\","
                + "\"eventInfos\":[{\"eventId\":7,\"roadName\":\"R\",\"lng\":116.4,\"lat\":39.9}]}]}");

        HistoryAccidentWrapper result = (HistoryAccidentWrapper) new HistoryAccidentQueryHandler(
                RuntimeEnvironment.getApplication(), request("[1,2]")).execute();

        assertEquals(0, result.getErrorCode());
        HistoryAccidentData data = result.getHistoryAccidentDataList().get(0);
        assertEquals("t1", data.getTraceId());
        assertEquals(7, data.getEventInfos().get(0).getEventId());
        assertEquals(39.9, data.getEventInfos().get(0).getLat(), 1e-9);
        JSONObject sent = new JSONObject(new String(GeoUtils2.unpack(server.requests.get(0).body), "utf-8"));
        assertEquals(2, sent.getJSONArray("paths").getJSONObject(0).getJSONArray("linkIds").getInt(1));
    }

    @Test
    public void badLinkIdsLeaveNoBodyAndOtherCodesPassThrough() throws Exception {
        assertNull(new HistoryAccidentQueryHandler(RuntimeEnvironment.getApplication(), request("1,2")).getRequestBody());

        server.answer("v1/transportation/event", "{\"errcode\":20001,\"errmsg\":\"bad\"}");
        HistoryAccidentWrapper result = (HistoryAccidentWrapper) new HistoryAccidentQueryHandler(
                RuntimeEnvironment.getApplication(), request("[1]")).execute();
        assertEquals(20001, result.getErrorCode());
        assertEquals("bad", result.getErrMsg());
        assertNull(result.getHistoryAccidentDataList());
    }

    @Test
    public void badLinkIdsFailAsARequestErrorNotANullPointer() {
        try {
            new HistoryAccidentQueryHandler(RuntimeEnvironment.getApplication(), request("1,2")).execute();
            fail();
        } catch (SctxException e) {
            assertEquals(404, e.getErrorCode());
        }
    }
}
