/*
 * Declares event callbacks that each take a class and a provider string. The top-level form has
 * six methods and accepts a null class. Three nested interfaces split the same calls into
 * start/finish, warning and error pairs that require a non-null class. Those nested interfaces do
 * not extend EventSink.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface EventSink {

    void recordStart(@Nullable Class<?> cls, @NonNull String provider);

    void recordWarning(@Nullable Class<?> cls, @NonNull String provider);

    void recordError(@Nullable Class<?> cls, @NonNull String provider);

    void recordWarningDetail(@Nullable Class<?> cls, @NonNull String provider);

    void recordErrorDetail(@Nullable Class<?> cls, @NonNull String provider);

    void recordFinish(@Nullable Class<?> cls, @NonNull String provider);

    /**
     * An empty common supertype, so code can hold any of the three narrower sinks under one type.
     */
    interface BaseSink {}

    interface StartSink extends BaseSink {
        void recordStart(@NonNull Class<?> cls, @NonNull String provider);
        void recordFinish(@NonNull Class<?> cls, @NonNull String provider);
    }

    interface WarningSink extends BaseSink {
        void recordWarning(@NonNull Class<?> cls, @NonNull String provider);
        void recordWarningDetail(@NonNull Class<?> cls, @NonNull String provider);
    }

    interface ErrorSink extends BaseSink {
        void recordError(@NonNull Class<?> cls, @NonNull String provider);
        void recordErrorDetail(@NonNull Class<?> cls, @NonNull String provider);
    }

}
