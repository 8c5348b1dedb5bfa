package aldelor.com.mitezo.foundation.task;

/**
 * Priority of a queued task, highest first.
 */
public enum Priority {
    IMMEDIATE,
    HIGH,
    DEFAULT,
    LOW
}
