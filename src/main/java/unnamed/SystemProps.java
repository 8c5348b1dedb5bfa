package unnamed;

import java.lang.reflect.Method;

/**
 * Reads Android system properties ("ro.build...."); an unknown or unreadable property is "".
 */
public class SystemProps {
    private static final SystemProps INSTANCE = new SystemProps();

    public static SystemProps getInstance() {
        return INSTANCE;
    }

    public String get(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
