package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The in-process bus of activity events that the application's activity counter feeds. It knows
 * whether the app is in the foreground and tells the registered listeners: service listeners of
 * each change between foreground and background (onServiceStopped when the app comes to the
 * foreground, onServiceBound when it leaves it, onServiceStarted when its last activity is gone),
 * page listeners of activities created and destroyed.
 */
public class LocalEventBusImpl implements ActivityStackListener {
    private static final LocalEventBusImpl INSTANCE = new LocalEventBusImpl();

    public final CopyOnWriteArrayList<ClassEventListener> listeners = new CopyOnWriteArrayList<>();
    public volatile boolean foreground = false;

    public static LocalEventBusImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void registerCallback(@NonNull ClassEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterCallback(@NonNull ClassEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isForeground() {
        return foreground;
    }

    /**
     * The last living activity was destroyed.
     */
    @Override
    public void onActivityCreated(@Nullable Class<?> cls) {
        for (ClassEventListener l : listeners) {
            if (l instanceof ServiceEventListener && cls != null) {
                ((ServiceEventListener) l).onServiceStarted(cls);
            }
        }
    }

    @Override
    public void onActivityDestroyed(@Nullable Class<?> cls) {
        for (ClassEventListener l : listeners) {
            if (l instanceof PageEventListener && cls != null) {
                ((PageEventListener) l).onPageExited(cls);
            }
        }
    }

    @Override
    public void onActivityFinished(@Nullable Class<?> cls) {
    }

    /**
     * An activity was created.
     */
    @Override
    public void onActivityPaused(@Nullable Class<?> cls) {
        for (ClassEventListener l : listeners) {
            if (l instanceof PageEventListener && cls != null) {
                ((PageEventListener) l).onPageEntered(cls);
            }
        }
    }

    /**
     * The app went to the background.
     */
    @Override
    public void onActivityResumed(@Nullable Class<?> cls) {
        foreground = false;
        for (ClassEventListener l : listeners) {
            if (l instanceof ServiceEventListener && cls != null) {
                ((ServiceEventListener) l).onServiceBound(cls);
            }
        }
    }

    @Override
    public void onActivitySaved(@Nullable Class<?> cls) {
    }

    /**
     * The app came to the foreground.
     */
    @Override
    public void onActivityStarted(@Nullable Class<?> cls) {
        foreground = true;
        for (ClassEventListener l : listeners) {
            if (l instanceof ServiceEventListener && cls != null) {
                ((ServiceEventListener) l).onServiceStopped(cls);
            }
        }
    }

    @Override
    public void onActivityStopped(@Nullable Class<?> cls) {
    }

    @Override
    public void onActivityRestarted(@Nullable Class<?> cls) {
    }
}
