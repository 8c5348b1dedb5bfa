package com.amap.location.upload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.location.handler.impl.LooperThreadManager;
import com.amap.location.handler.impl.LooperWrapper;
import com.amap.location.platform.PhonePlatformStatus;
import com.amap.location.support.AmapContext;
import com.amap.location.support.signal.ISignalManager;
import com.amap.location.support.signal.cell.ITelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UploadControllerTest {

    /** An instance of the interface that answers through the handler, or with zero, false or null. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, final InvocationHandler answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object p, Method method, Object[] args) throws Throwable {
                Object answer = answers.invoke(p, method, args);
                if (answer != null) {
                    return answer;
                }
                Class<?> r = method.getReturnType();
                return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
            }
        });
    }

    /** A mobile network (coarse type 4) and the platform parts the controllers read. */
    @Before
    public void setUp() {
        AmapContext.setPlatformStatus(new PhonePlatformStatus());
        AmapContext.setHandlerThreadManager(new LooperThreadManager());
        final ITelephonyManager telephony = proxy(ITelephonyManager.class, (p, m, a) ->
                m.getName().equals("getNetworkCoarseType") ? (Object) 4 : null);
        AmapContext.setSignalManager(proxy(ISignalManager.class, (p, m, a) ->
                m.getName().equals("getTelephony") ? telephony : null));
    }

    /** Runs the main looper until the list gets an entry, for up to two seconds. */
    private static void idleUntilAny(List<Object> heard) throws InterruptedException {
        for (int i = 0; i < 100 && heard.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void rateLimitedUploadHandsTheCollectedBatchBack() throws Exception {
        final List<Object> restored = new CopyOnWriteArrayList<>();
        // one batch waiting; the server answers that the limit is reached, retry in a minute
        UploadController.Collector collector = proxy(UploadController.Collector.class, (p, m, a) -> {
            switch (m.getName()) {
                case "pendingSize": case "intervalFor": case "batchSizeFor": return 10L;
                case "timeoutMs": return 60000;
                case "isNetworkAllowed": return true;
                case "collect": return "batch";
                case "upload": return new UploadResult(-1, 60000);
                case "restore": restored.add(a[1]); return null;
                default: return null;
            }
        });
        UploadController controller = new UploadController();
        controller.start(collector, new LooperWrapper(Looper.getMainLooper()));
        controller.scheduleIn(0);
        idleUntilAny(restored);
        controller.stop();

        assertEquals(1, restored.size());
        assertEquals("batch", restored.get(0));
    }

    @Test
    public void rateLimitedUploadOfTheSecondControllerHandsTheBatchBack() throws Exception {
        final List<Object> handedBack = new CopyOnWriteArrayList<>();
        // one batch waiting; the server answers that the limit is reached, retry in a minute
        com.amap.location.upload2.UploadController.UploadPolicy policy =
                proxy(com.amap.location.upload2.UploadController.UploadPolicy.class, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getLimit": case "getMaxSize": case "getInterval": return 10L;
                        case "getRetryLimit": return 60000;
                        case "isNetworkAllowed": return true;
                        case "pollBatch": return "batch";
                        case "upload": return new com.amap.location.upload2.UploadResult(-1, 60000, 0);
                        case "onMessage": handedBack.add(a[1]); return null;
                        default: return null;
                    }
                });
        com.amap.location.upload2.UploadController controller = new com.amap.location.upload2.UploadController();
        controller.start(policy, new LooperWrapper(Looper.getMainLooper()));
        controller.scheduleAfter(0);
        idleUntilAny(handedBack);
        controller.stop();

        assertEquals(1, handedBack.size());
        assertEquals("batch", handedBack.get(0));
    }
}
