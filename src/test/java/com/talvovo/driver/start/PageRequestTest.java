package com.talvovo.driver.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.widget.AjxView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AosTestServer;
import unnamed.ByteCache;
import unnamed.VersionConstants;

/** The "XMLHttpRequest" module, called by the first page after the start as a page calls it. */
@RunWith(RobolectricTestRunner.class)
public class PageRequestTest {
    private static final String HOST = System.getProperty("serverkey.HostAosLog");
    private volatile String query;
    private volatile String sent;
    private final List<Object[]> answers = new ArrayList<>();
    private final JsFunctionCallback page = args -> answers.add(args);

    @Before
    public void setUp() throws Exception {
        AosTestServer.start();
        AosTestServer.handlers.put("/xhr", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = "answer".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** The engine context of the page that the start opened. */
    static IAjxContext firstPage() {
        List<Activity> reached = new AppStart().run();
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(reached.get(reached.size() - 1).getWindow().getDecorView());
        while (!(views.peek() instanceof AjxView)) {
            View view = views.remove();
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return ((AjxView) views.peek()).getAjxContext();
    }

    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aBinaryBodyIsReadBackByTheIdThePageGets() throws Exception {
        IAjxContext context = firstPage();
        Ajx.getInstance().invokeMethod(context, "XMLHttpRequest", "binaryFetch", "bin-1",
                "{\"url\":\"" + HOST + "/xhr\",\"method\":\"post\",\"isNew\":true,\"body\":\"{}\"}", page);
        awaitAnswer();

        assertEquals(200, answers.get(0)[0]);
        long id = (Long) answers.get(0)[2];
        // the common params carry the app's version, as its manifest gives it
        assertTrue(sent, sent.contains("\"version\":\"" + VersionConstants.versionName + "\""));
        assertArrayEquals("answer".getBytes(StandardCharsets.UTF_8), ByteCache.getInstance().getBuffer((int) id));
        Ajx.getInstance().invokeMethod(context, "XMLHttpRequest", "destroyBinary", id);
        assertNull(ByteCache.getInstance().getBuffer((int) id));
    }

    @Test
    public void getResultAnswersTheResponseWhileTheRequestIsHeldAndEmptyAfter() throws Exception {
        IAjxContext context = firstPage();
        List<Object> results = new ArrayList<>();
        JsFunctionCallback result = args -> results.add(args[0]);
        // the page asks for the result from its fetch callback, and again once the request is done
        Ajx.getInstance().invokeMethod(context, "XMLHttpRequest", "fetch", "xhr-1",
                "{\"url\":\"" + HOST + "/xhr\",\"body\":\"x=1\"}", (JsFunctionCallback) args -> {
                    answers.add(args);
                    return Ajx.getInstance().invokeMethod(context, "XMLHttpRequest", "getRequestHeader", "xhr-1", result);
                });
        awaitAnswer();
        Ajx.getInstance().invokeMethod(context, "XMLHttpRequest", "getRequestHeader", "xhr-1", result);
        Ajx.getInstance().invokeMethod(context, "XMLHttpRequest", "getRequestHeader", "unknown", result);

        assertEquals(List.of("answer", "", ""), results);
    }

    @Test
    public void anAbortWhileTheServerIsSlowAnswersMinusTwo() throws Exception {
        CountDownLatch arrived = new CountDownLatch(1);
        AosTestServer.handlers.put("/slow", exchange -> {
            arrived.countDown();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        IAjxContext context = firstPage();
        Ajx.getInstance().invokeMethod(context, "XMLHttpRequest", "fetch", "a1", "{\"url\":\"" + HOST + "/slow\"}", page);
        arrived.await(5, TimeUnit.SECONDS);
        Ajx.getInstance().invokeMethod(context, "XMLHttpRequest", "abort", "a1");
        awaitAnswer();

        assertEquals(-2, answers.get(0)[0]);
    }

    @Test
    public void anUploadOfAFileThatCannotBeReadIsAnsweredOnceAsAFailure() throws Exception {
        IAjxContext context = firstPage();
        Ajx.getInstance().invokeMethod(context, "XMLHttpRequest", "fetch", "up-1", "{\"url\":\"" + HOST
                + "/xhr\",\"method\":\"post\",\"isNew\":true,\"data\":{\"uploadFiles\":{\"file\":\"/no/such/file\"}}}", page);
        awaitAnswer();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0)[0]);
    }

    @Test
    public void anUploadWhoseFileListIsNotJsonIsAnsweredAsAFailureAndNotSent() throws Exception {
        IAjxContext context = firstPage();
        Ajx.getInstance().invokeMethod(context, "XMLHttpRequest", "fetch", "up-2", "{\"url\":\"" + HOST
                + "/xhr\",\"method\":\"post\",\"isNew\":true,\"data\":{\"uploadFiles\":\"file=/sdcard/a.jpg\"}}", page);
        awaitAnswer();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0)[0]);
        assertNull(sent);
    }

    @Test
    public void theQueryOfThePageUrlIsSentOnce() throws Exception {
        IAjxContext context = firstPage();
        Ajx.getInstance().invokeMethod(context, "XMLHttpRequest", "fetch", "xhr-2",
                "{\"url\":\"" + HOST + "/xhr?x=41\"}", page);
        awaitAnswer();

        assertEquals(200, answers.get(0)[0]);
        assertEquals("x=41&sign=", query.substring(0, query.indexOf("sign=") + 5));
    }

    @Test
    public void aFetchWhoseRequestIsNotJsonLeavesTheModuleWorking() throws Exception {
        IAjxContext context = firstPage();
        Ajx.getInstance().invokeMethod(context, "XMLHttpRequest", "fetch", "bad-1", "url=" + HOST + "/xhr", page);
        Ajx.getInstance().invokeMethod(context, "XMLHttpRequest", "fetch", "xhr-3", "{\"url\":\"" + HOST + "/xhr\"}", page);
        awaitAnswer();

        assertEquals(200, answers.get(0)[0]);
    }
}
