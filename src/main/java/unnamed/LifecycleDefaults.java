/*
 * Static no-op versions of each DefaultLifecycleObserver callback, taking the observer as an
 * explicit first argument alongside the owner; every body is empty, so a call leaves both
 * untouched.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDefaults {
    public static void onCreate(final DefaultLifecycleObserver self, LifecycleOwner owner) {}

    public static void onStart(final DefaultLifecycleObserver self, LifecycleOwner owner) {}

    public static void onResume(final DefaultLifecycleObserver self, LifecycleOwner owner) {}

    public static void onPause(final DefaultLifecycleObserver self, LifecycleOwner owner) {}

    public static void onStop(final DefaultLifecycleObserver self, LifecycleOwner owner) {}

    public static void onDestroy(final DefaultLifecycleObserver self, LifecycleOwner owner) {}
}
