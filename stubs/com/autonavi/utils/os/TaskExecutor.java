// Stand-in for the map app framework's task runner (com.autonavi.utils.os.TaskExecutor): runs a
// task's background part on a shared pool and hands its result or error to the task's callbacks
// on the main thread.
package com.autonavi.utils.os;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static Handler mainHandler;

    public abstract static class Task<T> {
        public abstract T doBackground() throws Exception;

        public void onFinished(T result) {
        }

        public void onError(Throwable error) {
        }
    }

    private static synchronized Handler main() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static <T> void startByPool(final Task<T> task) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = task.doBackground();
                    main().post(new Runnable() {
                        @Override
                        public void run() {
                            task.onFinished(result);
                        }
                    });
                } catch (final Throwable e) {
                    main().post(new Runnable() {
                        @Override
                        public void run() {
                            task.onError(e);
                        }
                    });
                }
            }
        });
    }

    public static void post(Runnable runnable) {
        main().post(runnable);
    }
}
