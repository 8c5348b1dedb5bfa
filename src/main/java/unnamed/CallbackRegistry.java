package unnamed;

/**
 * Registry of the web core's callbacks.
 */
public class CallbackRegistry {
    /**
     * One registered callback, by key.
     */
    public static class Entry {
        public final String key;
        public final Object callback;

        public Entry(String key, Object callback) {
            this.key = key;
            this.callback = callback;
        }
    }
}
