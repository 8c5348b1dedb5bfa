/*
 * Keeps one instance per component class in a static map and a priority-sorted list of those
 * classes, and sends lifecycle calls to the instances in that order. start must run first: it
 * resets both collections, registers the five built-in components, sorts them with
 * PriorityComparator, creates them and starts each one. getComponent gives other code, such as
 * ScreenOffComponent's receiver, access to the shared instances. For pause, info, destroy and
 * start, a component that returns true stops the pass; for key events, a component that returns
 * false stops it. dispatchDestroy empties the instance map but leaves the order list in place.
 */
package com.alibaba.security.biometrics.build;

import android.app.Activity;
import android.view.KeyEvent;

import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.component.AudioSettingComponent;
import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;
import com.alibaba.security.biometrics.theme.ALBiometricsConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 对组件的统一调度，负责组件的创建、生命周期派发和优先级注册
 */
public class ComponentRegistry {

    private static final String TAG = ComponentRegistry.class.getSimpleName();

    /**
     * 组件Class到组件实例的映射
     */
    private static LinkedHashMap<Class<? extends Component>, Component> instances = new LinkedHashMap<Class<? extends Component>, Component>();

    /**
     * 按优先级排序后的组件Class列表
     */
    private static List<Class<? extends Component>> order = new ArrayList<Class<? extends Component>>();

    /**
     * 根据Class获取组件实例，单例模式
     * @param cls 要获取实例的Class
     * @param <T> 要获取实例的Class的子类
     * @return <T> 返回 T 类型的实例
     */
    @SuppressWarnings("unchecked")
    public static <T extends Component> T getComponent(final Class<T> cls) {
        Component component;
        // A stored null, from a failed earlier creation, is handled the same as a missing key
        // below, so creation is tried again.
        if (instances.containsKey(cls)) {
            component = instances.get(cls);
        } else {
            component = null;
        }
        if (component == null) {
            component = newComponent(cls);
            // The result is stored even when it is null; callers that dereference it, like
            // ScreenOffComponent, need creation to have succeeded.
            instances.put(cls, component);
        }
        return (T) component;
    }

    /**
     * 对类库使用到的组件的生命周期进行派发，某个组件返回true时停止派发
     */
    public static void dispatchPause() {
        for (final Class<? extends Component> cls : order) {
            // After dispatchDestroy the map is empty but order is not, so this lookup gives null
            // and the component is skipped.
            Component component = instances.get(cls);
            if (component != null && component.pause()) {
                break;
            }
        }
    }

    /**
     * 向各组件派发信息，某个组件返回true时停止派发
     */
    public static void dispatchInfo() {
        for (final Class<? extends Component> cls : order) {
            Component component = instances.get(cls);
            if (component != null && component.dispatchInfo()) {
                break;
            }
        }
    }

    /**
     * 向各组件派发销毁，然后清空组件实例
     */
    public static void dispatchDestroy() {
        for (final Class<? extends Component> cls : order) {
            Component component = instances.get(cls);
            if (component != null && component.destroy()) {
                break;
            }
        }
        // Only the instances are cleared; a later getComponent call builds a new instance that has
        // not been started.
        instances.clear();
    }

    /**
     * Uses reflection, so each registered class needs an accessible no-argument constructor; if it
     * has none, this returns null, and every caller checks for null or stores it.
     */
    private static <T extends Component> T newComponent(Class<? extends Component> cls) {
        Component component;
        try {
            component = cls.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            return null;
        }
        return (T) component;
    }

    /**
     * 处理按键事件，当某个组件返回false时停止派发
     *
     * @param keyCode 按下的按键
     * @param event 按键事件
     * @return <p>true:没有注册任何组件</p>
     * <p>false:已将事件派发给组件</p>
     */
    public static boolean dispatchKeyEvent(final int keyCode, final KeyEvent event) {
        // Returns true only when start has not filled order yet; once any component is registered,
        // this method returns false even if every lookup misses.
        if (order == null || order.isEmpty()) {
            return true;
        }
        for (final Class<? extends Component> cls : order) {
            Component component = instances.get(cls);
            // DelegateComponent always returns true here, so it never stops the pass by itself.
            if (component != null && !component.dispatchKey(keyCode, event)) {
                break;
            }
        }
        return false;
    }

    /**
     * 注册并创建组件，然后按优先级依次启动，某个组件返回true时停止派发
     *
     * @param activity activity
     * @param params   传入的参数
     * @param config   配置
     * @param listener receiver回调事件接口
     */
    public static void start(final Activity activity, final ALBiometricsParams params,
                             ALBiometricsConfig config, ALBiometricsEventListener listener) {
        // Clearing both collections lets start be called again without duplicate entries in order
        // or old instances being reused.
        instances.clear();
        ComponentRegistry.order.clear();
        instances.put(AudioSettingComponent.class, null);
        instances.put(ActionComponent.class, null);
        instances.put(StateComponent.class, null);
        instances.put(ScreenOffComponent.class, null);
        instances.put(DelegateComponent.class, null);
        for (final Map.Entry<Class<? extends Component>, Component> entry : instances.entrySet()) {
            Class<? extends Component> key = entry.getKey();
            order.add(key);
        }
        PriorityComparator comparator = new PriorityComparator();// 排序优先级
        // Collections.sort is stable, so classes that compare as 0, for example two without a
        // Priority2 annotation, keep the insertion order above.
        Collections.sort(ComponentRegistry.order, comparator);
        // 创建尚未实例化的组件
        for (final Map.Entry<Class<? extends Component>, Component> entry : instances.entrySet()) {
            Class<? extends Component> key = entry.getKey();
            Component value = entry.getValue();
            if (value == null) {
                value = newComponent(key);
            }
            // Replacing the value of a key that is already present is not a structural change to
            // an insertion-ordered LinkedHashMap, so this put during the entrySet loop does not
            // throw ConcurrentModificationException.
            instances.put(key, value);
        }

        for (final Class<? extends Component> cls : order) {
            Component component = instances.get(cls);
            // Components start in sorted order, so a higher-priority component that returns true
            // keeps all later ones from starting.
            if (component != null && component.start(activity, params, config, listener)) {
                break;
            }
        }
    }

    private static void registerComponents() {
        instances.clear();
        ComponentRegistry.order.clear();
        instances.put(AudioSettingComponent.class, null);
        instances.put(ActionComponent.class, null);
        instances.put(StateComponent.class, null);
        instances.put(ScreenOffComponent.class, null);
        instances.put(DelegateComponent.class, null);
        for (final Map.Entry<Class<? extends Component>, Component> entry : instances.entrySet()) {
            Class<? extends Component> key = entry.getKey();
            order.add(key);
        }
        PriorityComparator comparator = new PriorityComparator();// 排序优先级
        Collections.sort(ComponentRegistry.order, comparator);
    }

    private static void createComponents() {
        instances.clear();
        ComponentRegistry.order.clear();
        instances.put(AudioSettingComponent.class, null);
        instances.put(ActionComponent.class, null);
        instances.put(StateComponent.class, null);
        instances.put(ScreenOffComponent.class, null);
        instances.put(DelegateComponent.class, null);
        for (final Map.Entry<Class<? extends Component>, Component> entry : instances.entrySet()) {
            Class<? extends Component> key = entry.getKey();
            order.add(key);
        }
        PriorityComparator comparator = new PriorityComparator();// 排序优先级
        Collections.sort(ComponentRegistry.order, comparator);
        // 创建尚未实例化的组件
        for (final Map.Entry<Class<? extends Component>, Component> entry : instances.entrySet()) {
            Class<? extends Component> key = entry.getKey();
            Component value = entry.getValue();
            if (value == null) {
                value = newComponent(key);
            }
            instances.put(key, value);
        }
    }

    private static void clearInstances() {
        instances.clear();
    }

}
