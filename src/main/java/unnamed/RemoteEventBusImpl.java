package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the recorded events on to the sinks that take their kind: starts and finishes to the
 * start sinks, warnings to the warning sinks, errors to the error sinks. An event without a class
 * reaches no sink.
 */
public class RemoteEventBusImpl implements EventSink {
    private static final RemoteEventBusImpl INSTANCE = new RemoteEventBusImpl();

    public final CopyOnWriteArrayList<BaseSink> sinks = new CopyOnWriteArrayList<>();

    public static RemoteEventBusImpl getInstance() {
        return INSTANCE;
    }

    public void addSink(@NonNull BaseSink sink) {
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(@NonNull BaseSink sink) {
        sinks.remove(sink);
    }

    @Override
    public void recordStart(@Nullable Class<?> cls, @NonNull String provider) {
        if (cls == null) return;
        for (BaseSink s : sinks) {
            if (s instanceof StartSink) ((StartSink) s).recordStart(cls, provider);
        }
    }

    @Override
    public void recordFinish(@Nullable Class<?> cls, @NonNull String provider) {
        if (cls == null) return;
        for (BaseSink s : sinks) {
            if (s instanceof StartSink) ((StartSink) s).recordFinish(cls, provider);
        }
    }

    @Override
    public void recordWarning(@Nullable Class<?> cls, @NonNull String provider) {
        if (cls == null) return;
        for (BaseSink s : sinks) {
            if (s instanceof WarningSink) ((WarningSink) s).recordWarning(cls, provider);
        }
    }

    @Override
    public void recordWarningDetail(@Nullable Class<?> cls, @NonNull String provider) {
        if (cls == null) return;
        for (BaseSink s : sinks) {
            if (s instanceof WarningSink) ((WarningSink) s).recordWarningDetail(cls, provider);
        }
    }

    @Override
    public void recordError(@Nullable Class<?> cls, @NonNull String provider) {
        if (cls == null) return;
        for (BaseSink s : sinks) {
            if (s instanceof ErrorSink) ((ErrorSink) s).recordError(cls, provider);
        }
    }

    @Override
    public void recordErrorDetail(@Nullable Class<?> cls, @NonNull String provider) {
        if (cls == null) return;
        for (BaseSink s : sinks) {
            if (s instanceof ErrorSink) ((ErrorSink) s).recordErrorDetail(cls, provider);
        }
    }
}
