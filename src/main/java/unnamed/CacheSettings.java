package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * cdn域名映射配置：开关与 原域名 -> 映射域名 表
 */
public class CacheSettings {
    public static CacheSettings instance;

    public boolean enabled;
    public Map<String, String> mappings = new HashMap<>();

    public synchronized static CacheSettings getInstance() {
        if (instance == null) {
            instance = new CacheSettings();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Map<String, String> getMappings() {
        return mappings;
    }
}
