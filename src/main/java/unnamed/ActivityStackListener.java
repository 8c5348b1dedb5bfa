/*
 * Declares a listener for activity lifecycle events, each reported with the activity's class
 * (which may be null), plus nested listener interfaces for broadcast receivers, pages, content
 * providers and services. All of the nested interfaces extend the empty ClassEventListener.
 * registerCallback accepts any of them through that common base, and isForeground reports a single
 * foreground state.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ActivityStackListener {

    public static interface BroadcastEventListener extends ClassEventListener {
        void onBroadcastReceived(@NonNull Class<?> receiverClass);

        void onBroadcastUnregistered(@NonNull Class<?> receiverClass);
    }

    /**
     * Empty base type that lets registerCallback take every nested listener kind through one
     * parameter.
     */
    public static interface ClassEventListener {
    }

    public static interface PageEventListener extends ClassEventListener {
        void onPageEntered(@NonNull Class<?> pageClass);

        void onPageExited(@NonNull Class<?> pageClass);
    }

    public static interface ProviderEventListener extends ClassEventListener {
        void onProviderAttached(@NonNull Class<?> providerClass);

        void onProviderDetached(@NonNull Class<?> providerClass);
    }

    /**
     * Adds no callbacks beyond the base type, so registering it only marks the listener's kind.
     */
    public interface ReceiverEventListener extends ClassEventListener {

    }

    public static interface ServiceEventListener extends ClassEventListener {
        void onServiceBound(@NonNull Class<?> cls);

        void onServiceStarted(@NonNull Class<?> cls);

        void onServiceStopped(@NonNull Class<?> cls);
    }

    void onActivityCreated(@Nullable Class<?> cls);

    void onActivityDestroyed(@Nullable Class<?> cls);

    void onActivityFinished(@Nullable Class<?> cls);

    void onActivityPaused(@Nullable Class<?> cls);

    void onActivityResumed(@Nullable Class<?> cls);

    void onActivitySaved(@Nullable Class<?> cls);

    void onActivityStarted(@Nullable Class<?> cls);

    void onActivityStopped(@Nullable Class<?> cls);

    void registerCallback(@NonNull ClassEventListener classEventListener);

    void onActivityRestarted(@Nullable Class<?> cls);

    boolean isForeground();
}
