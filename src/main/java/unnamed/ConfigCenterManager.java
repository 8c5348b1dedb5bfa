package unnamed;

import com.autonavi.common.utils.Logs;

import aldelor.com.mitezo.business.configmanager.cache.ConfigModule;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ConfigCenterManager {

    public static volatile ConfigCenterManager instance;

    // 模块 和 业务回调 的映射关系集
    public Map<String, ResultCallback> listeners=null;

    // 配置缓存仓库
    public ConfigCache configStore=null;

    // 用于唤醒等待线程的锁
    public final Object lock = new Object();

    /**
     * Lazily creates the one shared instance; the volatile field plus the second null check under
     * the class lock stop two threads from both constructing it.
     */
    public static ConfigCenterManager loadModuleKeys() {
        if (instance == null) {
            synchronized (ConfigCenterManager.class) {
                if (instance == null) {
                    instance = new ConfigCenterManager();
                }
            }
        }
        return instance;
    }

    public ConfigCenterManager() {
        listeners = new HashMap<>();
        configStore = new ConfigCache();
    }

    /**
     * Only one callback is kept per module, so registering the same module again logs an error and
     * replaces the earlier callback.
     */
    public void addModuleListener(String module,ResultCallback listener){
        if (getModule(module)){
            Logs.e("ConfigCenterManager  addModuleListener ","请注意，此时注册了两个相同的监听，会覆盖掉之前注册");
        }
        listeners.put(module,listener);
    }

    public void notifyAllListeners(){
        if (listeners != null && listeners.size() > 0) {
            // Loops over a copy of the keys, so a callback that adds or removes listeners inside
            // onResult does not disturb this iteration.
            Set<String> modules = new HashSet<>();
            modules.addAll(listeners.keySet());
            for (String key : modules) {
                String newValue = getString(key);
                ResultCallback  listener = listeners.get(key);
                // A listener removed by an earlier callback in this loop comes back null and is
                // skipped.
                if (listener != null) {
                    listener.onResult(4, newValue);
                }
            }
        }

    }
    public final boolean getModule(String module) {
        return listeners!=null&&listeners.containsKey(module);
    }

    public String getString(String module) {
        return getValueOrUpdate(module,false);
    }

    /**
     * With isInit false this only reads. With isInit true a non-null value is written back to the
     * store, and the module key is recorded even when the value is null.
     */
    public String getValueOrUpdate(String module, boolean isInit) {
        if (configStore == null) {
            return null;
        }
        ConfigModule configModule =configStore.getModule(module);
        String result = configModule==null?null:configModule.getValue();

        if (isInit) {
            if (result != null) {
                if (result.equals("")) {
                    // 值为空时再从缓存读取一次
                    result = configStore.getString(module);
                }
                configStore.putString(module,result);
            }
            configStore.addModuleKey(module);
        }
        return result;
    }

    public void clearConfig(){
        configStore.load();
    }

    public void wakeWaiters() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public void onStart() {
    }

    public void removeModuleListener(String mModule) {
        listeners.remove(mModule);
    }
}
