package com.amap.sctx.passenger.net;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.amap.sctx.SctxTestServer;
import com.amap.sctx.core.NavConfig;
import com.amap.sctx.request.OrderRequest;
import com.amap.sctx.request.track.query.RouteTrackQuery;
import com.amap.sctx.request.track.query.RouteTrackResult;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PassengerNetManagerTest {
    private SctxTestServer server;
    private HandlerThread thread;
    private final BlockingQueue<Message> messages = new ArrayBlockingQueue<>(4);

    @Before
    public void setUp() throws Exception {
        server = new SctxTestServer();
        NavConfig.useCustomUrl = true;
        NavConfig.customHttpUrl = server.url();
        NavConfig.customHttpsUrl = server.url();
        thread = new HandlerThread("result");
        thread.start();
    }

    @After
    public void tearDown() {
        NavConfig.useCustomUrl = false;
        thread.quit();
        server.close();
    }

    private PassengerNetManager manager() {
        PassengerNetManager manager = new PassengerNetManager(RuntimeEnvironment.getApplication());
        manager.setResultHandler(new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Message copy = Message.obtain();
                copy.copyFrom(msg);
                messages.add(copy);
            }
        });
        return manager;
    }

    private RouteTrackQuery query() {
        return new RouteTrackQuery("o1", 0, "19700101000000", "19700101000000", 5000L, false, 1, null);
    }

    @Test
    public void aFailedQueryStillReportsItsCode() throws Exception {
        // No answer for the path: the server gives 404, which comes back as the error code.
        manager().queryRouteTrack(query());

        Message message = messages.poll(5, TimeUnit.SECONDS);
        message.getData().setClassLoader(RouteTrackResult.class.getClassLoader());
        RouteTrackResult result = message.getData().getParcelable(OrderRequest.RESULT_KEY);
        assertEquals(404, result.errorCode);
    }
}
