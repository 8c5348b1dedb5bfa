/*
 * Static entry points that forward class-event listener registration to LocalEventBusImpl's
 * singleton and sink registration to RemoteEventBusImpl's singleton. They also expose those
 * singletons as ActivityStackListener and EventSink.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ErrorReporter {
    public static void addActivityListener(@Nullable ActivityStackListener.ClassEventListener classEventListener) {
        // Null listeners are ignored instead of reaching the bus.
        if (classEventListener == null) { return; }
        LocalEventBusImpl.getInstance().registerCallback(classEventListener);
    }

    public static void addEventSink(@Nullable EventSink.BaseSink sink) {
        if (sink == null) { return; }
        RemoteEventBusImpl.getInstance().addSink(sink);
    }

    @NonNull
    public static ActivityStackListener getActivityStackListener() {
        return LocalEventBusImpl.getInstance();
    }

    /** The activity stack listener under the name the diagnostic uploader asks for it. */
    @NonNull
    public static ActivityStackListener getInstance() {
        return getActivityStackListener();
    }

    @NonNull
    public static EventSink getEventSink() {
        return RemoteEventBusImpl.getInstance();
    }

    public static void removeActivityListener(@Nullable ActivityStackListener.ClassEventListener classEventListener) {
        if (classEventListener == null) { return; }
        LocalEventBusImpl.getInstance().unregisterCallback(classEventListener);
    }
}
