package unnamed;

import java.io.File;

/**
 * Value handed through the web core set-up callbacks: the set-up's context value and its result
 * slots (slot 1 holds the error of a failed step).
 */
public class CallbackValue {
    public Object value;
    public Object[] results = new Object[2];
    public boolean finished;

    public CallbackValue(Object value) {
        this.value = value;
    }

    public static Object[] getResults(CallbackValue callbackValue) {
        return callbackValue.results;
    }

    public Object getValue() {
        return this.value;
    }

    public void finish() {
        this.finished = true;
    }

    /**
     * The file or directory the value names (a File or a path), null for no value.
     */
    public File getPath() {
        if (this.value == null) {
            return null;
        }
        return this.value instanceof File ? (File) this.value : new File(this.value.toString());
    }

    public Throwable getError() {
        Object error = this.results[1];
        return error instanceof Throwable ? (Throwable) error : null;
    }
}
