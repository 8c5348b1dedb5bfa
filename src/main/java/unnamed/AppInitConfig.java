/*
 * Holds two JSON configuration strings, an init config and a switch config, and saves them in the
 * "app_init" preference store. The constructor reloads both saved strings and parses them as
 * cached data. Later calls to parseInitConfig or parseSwitchConfig with fresh strings parse them,
 * save them on success and register an entry that hands the parsed JSON and the cache flag to
 * ConfigListener callbacks. Each method first offers its call to the static change hook; when the
 * hook supports the method's id, it takes over and the rest of the body is skipped.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.utils.MapSharePreference;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * App初始化配置
 */
public class AppInitConfig {
    private static transient com.android.alibaba.ip.runtime.IpChange $ipChange;

    /**
     * 配置监听回调
     */
    public interface ConfigListener {

        /**
         * 初始化配置发生变化
         */
        public void onInitConfig(final JSONObject config, final boolean isCache);

        /**
         * 开关配置发生变化
         */
        public void onSwitchConfig(final JSONObject config, final boolean isCache);
    }

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile AppInitConfig instance = null;
    public static final Object lock = new Object();

    /**
     * 获取单例
     */
    public static AppInitConfig getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-282644880")) {
            return (AppInitConfig) change.ipc$dispatch("-282644880", new Object[0]);
        }
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two racing threads from both running the constructor, which reads
        // preferences and parses both configs.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitConfig();
                }
            }
        }
        return instance;
    }

    // key 保存
    public MapSharePreference preference;
    /**
     * Raw text of the last init config accepted from a non-cache parse, or the saved text loaded
     * at construction; it is null when nothing was saved.
     */
    public String initConfig;
    public String switchConfig;

    public InitConfigParser initParser = new InitConfigParser();
    public LogConfigParser switchParser = new LogConfigParser();

    // 监听注册者
    public ListenerRegistry<ConfigListener> listeners = new ListenerRegistry<ConfigListener>();

    public AppInitConfig() {
        log("AppInitConfig. Constructor start.");
        preference = new MapSharePreference("app_init");
        // With null defaults, a first run passes null to the parse methods, and their empty check
        // rejects it without registering anything.
        initConfig = preference.getString("app_init_config", null);
        switchConfig = preference.getString("app_init_switch_config", null);
        // Passing isCache as true keeps these just-loaded strings from being written straight back
        // to the preference store.
        parseInitConfig(initConfig, true);
        parseSwitchConfig(switchConfig, true);
        log("AppInitConfig. Constructor end.");
    }

    /**
     * 解析初始化配置
     * @param config 初始化配置字符串
     * @param isCache 当前配置是否是缓存
     * @return 是否解析成功
     */
    public boolean parseInitConfig(final String config, final boolean isCache) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1859323937")) {
            return (Boolean) change.ipc$dispatch("1859323937", new Object[]{this, config, isCache});
        }
        log("parseInitConfig start. isCache: %s", isCache);
        if (TextUtils.isEmpty(config)) {
            log("parseInitConfig. return because config is empty.");
        } else {
            // The parser returns its JSON through this holder. If the parser sets nothing,
            // listeners receive null.
            AtomicReference<JSONObject> holder = new AtomicReference<>();
            if (initParser.parse(config, holder, isCache)) {
                // Only fresh configs are saved, so the next construction reloads the latest string
                // that parsed successfully; a failed parse leaves the saved value unchanged.
                if (!isCache) {
                    this.initConfig = config;
                    preference.putString("app_init_config", config);
                }
                final JSONObject configJson = holder.get();
                // configJson and isCache are captured as finals, so this entry calls onInitConfig
                // with this parse's result whenever the registry invokes it.
                listeners.register(new ListenerRegistry.Listener<ConfigListener>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void notifyListener(ConfigListener listener) {
                        IpChange listenerChange = $ipChange;
                        if (AndroidInstantRuntime.support(listenerChange, "1283008394")) {
                            listenerChange.ipc$dispatch("1283008394", new Object[]{this, listener});
                            return;
                        }
                        listener.onInitConfig(configJson, isCache);
                    }
                });
                log("parseInitConfig end 1.");
                return true;
            }
        }
        log("parseInitConfig end 2.");
        return false;
    }

    /**
     * 解析开关配置
     * @param config 开关配置字符串
     * @param isCache 当前配置是否是缓存
     * @return 是否解析成功
     */
    public boolean parseSwitchConfig(final String config, final boolean isCache) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1922840261")) {
            return (Boolean) change.ipc$dispatch("1922840261", new Object[]{this, config, isCache});
        }
        log("parseSwitchConfig start. isCache: %s", isCache);
        if (TextUtils.isEmpty(config)) {
            log("parseSwitchConfig. return because config is empty.");
        } else {
            AtomicReference<JSONObject> holder = new AtomicReference<>();
            // Works the same way as parseInitConfig, but with the switch parser, the
            // "app_init_switch_config" key and onSwitchConfig callbacks.
            if (switchParser.parse(config, holder, isCache)) {
                if (!isCache) {
                    this.switchConfig = config;
                    preference.putString("app_init_switch_config", config);
                }
                final JSONObject configJson = holder.get();
                listeners.register(new ListenerRegistry.Listener<ConfigListener>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void notifyListener(ConfigListener listener) {
                        IpChange listenerChange = $ipChange;
                        if (AndroidInstantRuntime.support(listenerChange, "1296541195")) {
                            listenerChange.ipc$dispatch("1296541195", new Object[]{this, listener});
                            return;
                        }
                        listener.onSwitchConfig(configJson, isCache);
                    }
                });
                log("parseSwitchConfig end 1.");
                return true;
            }
        }
        log("parseSwitchConfig end 2.");
        return false;
    }

    /**
     * Takes a format string and its arguments; the body only forwards them to the change hook when
     * the hook supports this id.
     */
    public static void log(String s, Object... objs) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1408360144")) {
            change.ipc$dispatch("-1408360144", new Object[]{s, objs});
            return;
        }
    }
}
