package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.common.IPlatformStatus;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.HandlerThreadManager;
import com.amap.location.support.signal.ISignalManager;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.storage.IKeyValueStorerManager;
import com.amap.location.support.storage.KeyValueStorer;
import com.amap.location.support.uptunnel.IUpTunnel;
import com.amap.location.support.uptunnel.UpTunnel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test platform for the gather code: handlers queue their work until runPending (delayed work
 * waits for timePasses),
 * the clocks read fixed values (wall 1000, elapsed 500), storage is in memory, the GNSS manager
 * does nothing and block data sent up the tunnel is kept in {@link #blocks}.
 */
final class GatherTestPlatform {

    static final List<Runnable> queue = new ArrayList<>();
    static final List<Runnable> delayed = new ArrayList<>();
    static final List<byte[]> blocks = new ArrayList<>();

    private GatherTestPlatform() {
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, final Map<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object p, Method method, Object[] args) throws Throwable {
                Object answer = answers.get(method.getName());
                if (answer instanceof InvocationHandler) {
                    return ((InvocationHandler) answer).invoke(p, method, args);
                }
                if (answer != null) {
                    return answer;
                }
                Class<?> r = method.getReturnType();
                return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
            }
        });
    }

    /** Moves the delayed work to the queue, as if its time had come. */
    static void timePasses() {
        queue.addAll(delayed);
        delayed.clear();
    }

    /** Runs the work queued so far; work queued meanwhile waits for the next call. */
    static void runPending() {
        List<Runnable> now = new ArrayList<>(queue);
        queue.clear();
        for (Runnable r : now) {
            r.run();
        }
    }

    static void install() {
        queue.clear();
        delayed.clear();
        blocks.clear();
        Map<String, Object> handler = new HashMap<>();
        InvocationHandler enqueue = new InvocationHandler() {
            @Override
            public Object invoke(Object p, Method m, Object[] args) {
                queue.add((Runnable) args[0]);
                return true;
            }
        };
        handler.put("post", enqueue);
        handler.put("postDelayed", new InvocationHandler() {
            @Override
            public Object invoke(Object p, Method m, Object[] args) {
                delayed.add((Runnable) args[0]);
                return true;
            }
        });
        handler.put("removeCallbacks", new InvocationHandler() {
            @Override
            public Object invoke(Object p, Method m, Object[] args) {
                queue.remove(args[0]);
                delayed.remove(args[0]);
                return null;
            }
        });
        Map<String, Object> manager = new HashMap<>();
        manager.put("createHandler", proxy(AmapHandler.class, handler));
        AmapContext.setHandlerThreadManager(proxy(HandlerThreadManager.class, manager));

        Map<String, Object> status = new HashMap<>();
        status.put("getCurrentTimeMillis", 1000L);
        status.put("getElapsedRealtime", 500L);
        AmapContext.setPlatformStatus(proxy(IPlatformStatus.class, status));

        final Map<String, Object> values = new HashMap<>();
        Map<String, Object> storer = new HashMap<>();
        storer.put("getInt", new InvocationHandler() {
            @Override
            public Object invoke(Object p, Method m, Object[] args) {
                Object v = values.get((String) args[0]);
                return v == null ? args[1] : v;
            }
        });
        storer.put("putInt", new InvocationHandler() {
            @Override
            public Object invoke(Object p, Method m, Object[] args) {
                values.put((String) args[0], args[1]);
                return null;
            }
        });
        Map<String, Object> storers = new HashMap<>();
        storers.put("create", proxy(KeyValueStorer.class, storer));
        AmapContext.setKeyValueStorerManager(proxy(IKeyValueStorerManager.class, storers));

        Map<String, Object> signals = new HashMap<>();
        signals.put("getGnss", proxy(IGnssManager.class, new HashMap<String, Object>()));
        AmapContext.setSignalManager(proxy(ISignalManager.class, signals));

        Map<String, Object> tunnel = new HashMap<>();
        tunnel.put("reportBlockData", new InvocationHandler() {
            @Override
            public Object invoke(Object p, Method m, Object[] args) {
                blocks.add((byte[]) args[1]);
                return null;
            }
        });
        UpTunnel.setTunnel(proxy(IUpTunnel.class, tunnel));
    }

    /** Takes out what install put in, so that no later test runs on this platform. */
    static void uninstall() {
        UpTunnel.setTunnel(null);
        AmapContext.setSignalManager(null);
        AmapContext.setKeyValueStorerManager(null);
        AmapContext.setPlatformStatus(null);
        AmapContext.setHandlerThreadManager(null);
    }
}
