package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The web core's set-up parameters, by name. No private data dir suffix is configured ("0").
 */
public final class ConfigReader {
    public static final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<String, Object>();

    static {
        values.put("process_private_data_dir_suffix", "0");
    }

    /**
     * Injects an SDK from a path; answers whether it did.
     */
    public interface InjectCallable {
        Object call(String path) throws Exception;
    }

    public static Object getValue(String key) {
        return key == null ? null : values.get(key);
    }

    public static String getString(String key) {
        Object value = getValue(key);
        return value == null ? null : value.toString();
    }
}
