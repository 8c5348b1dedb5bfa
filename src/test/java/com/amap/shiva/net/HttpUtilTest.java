package com.amap.shiva.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.sctx.SctxTestServer;

import java.util.LinkedHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    private SctxTestServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void reportGoesOutAsQueryAndPostBodyAndAnswersComeBack() throws Exception {
        server = new SctxTestServer();
        server.answer("report", "{\"code\":1}");
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("dataId", "77201");
        params.put("empty", "");

        HttpResult get = HttpUtil.get(server.url() + "report", params);
        assertEquals(200, get.code);
        assertEquals("{\"code\":1}", get.body);
        assertEquals("dataId=77201", server.requests.get(0).query);

        final BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(2);
        RequestTask task = new RequestTask(new ResultCallback() {
            @Override
            public void onResult(boolean success, int code, String body) {
                results.add(new Object[]{code, body});
            }

            @Override
            public void onError(String message) {
                results.add(new Object[]{message});
            }
        }, 2);
        task.setRequest(server.url() + "report", "msg=1", null);
        task.run();
        Object[] posted = results.poll(5, TimeUnit.SECONDS);
        assertEquals(200, posted[0]);
        assertEquals("msg=1", new String(server.requests.get(1).body, "utf-8"));
    }

    @Test
    public void unreachableHostFailsAndEmptyPostIsNotSent() {
        HttpResult result = HttpUtil.get("http://127.0.0.1:1/x", null);
        assertTrue(result.failed);
        assertEquals(null, HttpUtil.post("http://127.0.0.1:1/x", ""));
        assertFalse(HttpUtil.postAsync(null, "", null));
    }

    @Test
    public void asyncPostGoesToTheGivenAddress() throws Exception {
        server = new SctxTestServer();
        server.answer("report", "{\"code\":1}");
        final BlockingQueue<Object> results = new ArrayBlockingQueue<>(1);
        assertTrue(HttpUtil.postAsync(server.url() + "report", "msg=2", new ResultCallback() {
            @Override
            public void onResult(boolean success, int code, String body) {
                results.add(body);
            }

            @Override
            public void onError(String message) {
                results.add("error " + message);
            }
        }));
        assertEquals("{\"code\":1}", results.poll(5, TimeUnit.SECONDS));
    }
}
