// Stand-in for the UC web core's set-up task runner (com.uc.webview.export.internal.setup.ae):
// runs the set-up's named tasks on the caller's thread (d.b) or on a worker thread (d.a), hands
// each finished task to its callback, and waits for tasks by name. e.c is the version of the
// share core loaded last (null until one is loaded).
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ae {
    /** The named tasks of a set-up. */
    public enum b {
        CHECK_VERSION, CHECK_SO, CHECK_PAK, VERIFY_CORE_JAR, CHECK_OLD_KERNEL, VERIFY_SDK_SHELL, LOAD_SDK_SHELL
    }

    /** Where a task runs: a is a worker thread, b the caller's thread. */
    public static final class d {
        public static final int a = 0;
        public static final int b = 1;
    }

    /** The loaded share core. */
    public static final class e {
        public static volatile Integer c;
    }

    private static final ae INSTANCE = new ae();

    public static ae b() {
        return INSTANCE;
    }

    private final ExecutorService worker = Executors.newCachedThreadPool();
    private final ConcurrentHashMap<b, Future<?>> running = new ConcurrentHashMap<b, Future<?>>();

    /**
     * A task's work with the callback its end goes to: call runs the work, keeps its result or
     * error, and hands itself to the callback.
     */
    public final class a<T> implements Callable<T> {
        public final Callable<T> work;
        public final ValueCallback<Object> callback;
        public b task;
        public T result;
        public Throwable error;

        public a(Callable<T> work, ValueCallback<Object> callback) {
            this.work = work;
            this.callback = callback;
        }

        @Override
        public T call() {
            try {
                result = work.call();
            } catch (Throwable t) {
                error = t;
            }
            if (callback != null) {
                callback.onReceiveValue(this);
            }
            return result;
        }
    }

    /** Runs the task now on this thread (d.b) or starts it on a worker thread. */
    public void a(int threadType, b task, Callable<?> work, ValueCallback<Object> callback) {
        if (work instanceof a) {
            ((a<?>) work).task = task;
        }
        if (threadType == d.b) {
            try {
                work.call();
            } catch (Exception ex) {
                if (callback != null) {
                    callback.onReceiveValue(ex);
                }
            }
            return;
        }
        running.put(task, worker.submit(work));
    }

    /** Waits until the named task, if started on a worker thread, has finished. */
    public void d(b task) {
        Future<?> future = running.remove(task);
        if (future == null) {
            return;
        }
        try {
            future.get();
        } catch (Exception ignored) {
            // the task's own callback was told of its end
        }
    }

    /** Waits for each of the named tasks. */
    public void f(b[] tasks) {
        for (b task : tasks) {
            d(task);
        }
    }
}
