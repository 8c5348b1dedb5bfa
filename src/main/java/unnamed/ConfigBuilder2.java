package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A set-up task that is configured by named values (the same map as the extras, also read as
 * configValues) and can be started. current is the core bundle the web views use, null until one
 * is applied.
 */
public class ConfigBuilder2<RETURN_TYPE extends ConfigBuilder2<RETURN_TYPE, CALLBACK_TYPE>, CALLBACK_TYPE extends ConfigBuilder2<RETURN_TYPE, CALLBACK_TYPE>> extends BaseBuilder<RETURN_TYPE, CALLBACK_TYPE> implements StartableTask {
    public static volatile CoreBundle current;
    public ConcurrentHashMap<String, Object> configValues;

    public ConfigBuilder2() {
        this.configValues = this.extras;
    }

    @Override
    public RETURN_TYPE setExtras(ConcurrentHashMap<String, Object> values) {
        super.setExtras(values);
        this.configValues = this.extras;
        return (RETURN_TYPE) this;
    }

    public RETURN_TYPE setValues(ConcurrentHashMap<String, Object> values) {
        return setExtras(values);
    }

    public RETURN_TYPE put(String key, Object value) {
        return putExtra(key, value);
    }
}
