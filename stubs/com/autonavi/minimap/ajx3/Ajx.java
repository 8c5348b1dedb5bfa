// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.Ajx). No JS engine runs here; this does
// the host's part only: it keeps the registered @AjxModule classes and views, creates a module
// instance per page context (asking the app's delegate listener for classes it was not given), and
// calls a module's @AjxMethod by name with the arguments a page passes (numbers come as Double,
// and are narrowed to the parameter type; functions come as JsFunctionCallback).
package com.autonavi.minimap.ajx3;

import android.content.Context;

import com.autonavi.minimap.ajx3.context.AjxContext;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.minimap.ajx3.sdk.AjxDelegate;
import com.autonavi.minimap.ajx3.sdk.IAjxDelegateListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class Ajx {
    private static final Ajx INSTANCE = new Ajx();

    private final Map<String, Class<?>> modules = new HashMap<>();
    private final Map<String, Class<?>> views = new HashMap<>();
    private final Map<Long, Map<String, Object>> instances = new HashMap<>();
    private final Map<Long, IAjxContext> contexts = new HashMap<>();

    public static Ajx getInstance() {
        return INSTANCE;
    }

    /** The keep-screen-on flag pages ask for: -1 unset, 1 on, 0 off. */
    private int screenOn = -1;

    public int isScreenOn() {
        return screenOn;
    }

    public synchronized void registerModule(Class<?> moduleClass) {
        AjxModule annotation = moduleClass.getAnnotation(AjxModule.class);
        if (annotation == null) {
            throw new IllegalArgumentException(moduleClass + " has no @AjxModule");
        }
        modules.put(annotation.value(), moduleClass);
    }

    public synchronized void registerView(String tagName, Class<?> viewClass) {
        views.put(tagName, viewClass);
    }

    public synchronized Class<?> getViewClass(String tagName) {
        return views.get(tagName);
    }

    /**
     * The native view the engine makes for a page node: the view registered for the node's tag,
     * made for the page's context, kept as the node's view in the page's tree, given layout params,
     * bound to the node (its attributes, then its normal-state styles applied, then
     * updateDiffProperty called) and added to its parent node's view (or the page's root view);
     * null for a tag no view is registered for.
     */
    public android.view.View createView(IAjxContext context, com.autonavi.minimap.ajx3.dom.AjxDomNode node) {
        Class<?> viewClass = getViewClass(node.getTagName());
        if (viewClass == null) {
            return null;
        }
        android.view.View view;
        try {
            view = (android.view.View) viewClass.getConstructor(IAjxContext.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create view " + node.getTagName(), e);
        }
        // the view belongs to its node, and is laid out as the page's views are before its attributes come
        context.getDomTree().setNodeId(view, node.getId());
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        if (view instanceof com.autonavi.minimap.ajx3.widget.view.ViewExtension) {
            com.autonavi.minimap.ajx3.widget.view.ViewExtension extension = (com.autonavi.minimap.ajx3.widget.view.ViewExtension) view;
            extension.bind(node);
            for (int key : node.getStyleKeys(0)) {
                extension.setStyle(key, 0, node.getStyleValue(key, 0), false, false, false, false);
            }
            extension.updateDiffProperty();
        }
        // shown in its parent node's view where that holds views, else in the page's root view
        android.view.View parent = node.getParent() == null ? null : context.getDomTree().findViewById(node.getParent().getId());
        android.view.ViewGroup container = parent instanceof android.view.ViewGroup
                ? (android.view.ViewGroup) parent : context.getDomTree().getRootView();
        if (container != null) {
            container.addView(view);
        }
        return view;
    }

    public boolean hasEngineInited() {
        return AjxDelegate.getInstance().getContext() != null;
    }

    /**
     * A new page context, told to the delegate listener as the engine does.
     */
    public synchronized IAjxContext createContext(Context nativeContext, String jsPath) {
        IAjxContext context = new AjxContext(nativeContext, jsPath);
        contexts.put(context.getId(), context);
        IAjxDelegateListener listener = AjxDelegate.getInstance().getListener();
        if (listener != null) {
            listener.onAjxContextCreate(context);
        }
        return context;
    }

    public synchronized IAjxContext getAjxContext(long id) {
        return contexts.get(id);
    }

    /**
     * Ends a page: its modules get onModuleDestroy.
     */
    public void destroyContext(IAjxContext context) {
        Map<String, Object> own;
        synchronized (this) {
            contexts.remove(context.getId());
            own = instances.remove(context.getId());
        }
        if (own != null) {
            for (Object module : own.values()) {
                if (module instanceof AbstractModule) {
                    ((AbstractModule) module).onModuleDestroy();
                }
            }
        }
    }

    synchronized Class<?> moduleClass(String name) {
        Class<?> moduleClass = modules.get(name);
        if (moduleClass == null) {
            IAjxDelegateListener listener = AjxDelegate.getInstance().getListener();
            String className = listener == null ? null : listener.getModuleClassName(name);
            if (className != null) {
                try {
                    moduleClass = Class.forName(className);
                } catch (ClassNotFoundException e) {
                    return null;
                }
            }
        }
        return moduleClass;
    }

    /**
     * The page's instance of the named module, created on first use; null for an unknown name.
     */
    public Object getModuleIns(IAjxContext context, String name) {
        Class<?> moduleClass = moduleClass(name);
        if (moduleClass == null) {
            return null;
        }
        synchronized (this) {
            Map<String, Object> own = instances.get(context.getId());
            if (own == null) {
                own = new HashMap<>();
                instances.put(context.getId(), own);
            }
            Object module = own.get(name);
            if (module == null) {
                try {
                    module = moduleClass.getConstructor(IAjxContext.class).newInstance(context);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot create module " + name, e);
                }
                own.put(name, module);
            }
            return module;
        }
    }

    /**
     * Calls module.method as a page does; returns what the method returns. A method the app's
     * white list does not allow is not called.
     */
    public Object invokeMethod(IAjxContext context, String moduleName, String methodName, Object... args) {
        Object module = getModuleIns(context, moduleName);
        if (module == null) {
            throw new IllegalArgumentException("no module " + moduleName);
        }
        Method method = findMethod(module.getClass(), methodName, args.length);
        if (method == null) {
            throw new IllegalArgumentException("no method " + moduleName + "." + methodName);
        }
        IAjxDelegateListener listener = AjxDelegate.getInstance().getListener();
        if (listener != null && !modules.containsKey(moduleName)
                && !listener.hasModuleRegistered(moduleName, module.getClass())) {
            throw new SecurityException("module " + moduleName + " is not allowed");
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            values[i] = convert(i < args.length ? args[i] : null, types[i]);
        }
        try {
            return method.invoke(module, values);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The method pages call by this name; where two share the name, the one taking as many
     * arguments as the page passes.
     */
    static Method findMethod(Class<?> moduleClass, String methodName, int argCount) {
        Method found = null;
        for (Method method : moduleClass.getMethods()) {
            AjxMethod annotation = method.getAnnotation(AjxMethod.class);
            if (annotation != null && methodName.equals(annotation.value().isEmpty() ? method.getName() : annotation.value())) {
                if (method.getParameterTypes().length == argCount) {
                    return method;
                }
                if (found == null) {
                    found = method;
                }
            }
        }
        return found;
    }

    static Object convert(Object value, Class<?> type) {
        if (value == null) {
            if (type == boolean.class) {
                return false;
            }
            if (type.isPrimitive()) {
                return convert(0d, type);
            }
            return null;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
            if (type == String.class) {
                double d = number.doubleValue();
                return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d);
            }
        }
        if (type == String.class && !(value instanceof String)) {
            return String.valueOf(value);
        }
        return value;
    }

    /**
     * The theme color a page bundle defines under this name, as "0xAARRGGBB"; no bundle is loaded
     * here, so a color is whatever the system property "ajx.saasColor.<name>" holds, or "".
     */
    public String getSaasColorConfig(String name) {
        return System.getProperty("ajx.saasColor." + name, "");
    }

    /**
     * A native receiver of a named broadcast.
     */
    public interface BroadcastReceiver {
        void onBroadcastReceive(String name, Object[] params);
    }

    private final Map<String, java.util.List<BroadcastReceiver>> broadcastReceivers = new HashMap<>();
    private final Map<String, java.util.List<com.autonavi.minimap.ajx3.message.IAjxMessageReceiver>> messageReceivers = new HashMap<>();
    private final java.util.List<String[]> postedMessages = new java.util.ArrayList<>();

    public synchronized void addBroadcastReceiver(String name, BroadcastReceiver receiver) {
        java.util.List<BroadcastReceiver> list = broadcastReceivers.get(name);
        if (list == null) {
            list = new java.util.ArrayList<>();
            broadcastReceivers.put(name, list);
        }
        list.add(receiver);
    }

    public synchronized void removeBroadcastReceiver(String name, BroadcastReceiver receiver) {
        java.util.List<BroadcastReceiver> list = broadcastReceivers.get(name);
        if (list != null) {
            list.remove(receiver);
        }
    }

    /**
     * A native broadcast goes to the engine's pages (the engine's part, not run here); the
     * receivers added above hear the pages' broadcasts, not this.
     */
    public void broadcast(String name, Object... params) {
    }

    public synchronized void addAjxMessageReceiver(String name, com.autonavi.minimap.ajx3.message.IAjxMessageReceiver receiver) {
        java.util.List<com.autonavi.minimap.ajx3.message.IAjxMessageReceiver> list = messageReceivers.get(name);
        if (list == null) {
            list = new java.util.ArrayList<>();
            messageReceivers.put(name, list);
        }
        list.add(receiver);
    }

    /**
     * A page's message to the native side: handed to the receivers added under its name.
     */
    public void sendMessageToNative(String name, String data) {
        java.util.List<com.autonavi.minimap.ajx3.message.IAjxMessageReceiver> list;
        synchronized (this) {
            list = messageReceivers.get(name) == null ? null : new java.util.ArrayList<>(messageReceivers.get(name));
        }
        if (list != null) {
            for (com.autonavi.minimap.ajx3.message.IAjxMessageReceiver receiver : list) {
                receiver.onMessageReceive(name, data);
            }
        }
    }

    /**
     * A native message to the pages; with no JS engine it is kept, in order, for whoever reads
     * the pages' side.
     */
    public synchronized void postModuleMessageToAjx(String name, String data) {
        postedMessages.add(new String[]{name, data});
    }

    public synchronized java.util.List<String[]> getPostedMessages() {
        return new java.util.ArrayList<>(postedMessages);
    }

    private final java.util.Map<String, String> runningServices = new java.util.LinkedHashMap<>();
    private final Map<String, IAjxContext> serviceContexts = new HashMap<>();

    /**
     * Starts the page's background JS service with its start data: the service gets its own
     * page-less context, told to the delegate listener as the engine does; the stand-in keeps it
     * as running until stopService.
     */
    public synchronized void startService(String jsPath, String data) {
        runningServices.put(jsPath, data);
        if (!serviceContexts.containsKey(jsPath)) {
            IAjxContext context = new com.autonavi.minimap.ajx3.context.AjxServiceContext(AjxDelegate.getInstance().getContext(), jsPath);
            contexts.put(context.getId(), context);
            serviceContexts.put(jsPath, context);
            IAjxDelegateListener listener = AjxDelegate.getInstance().getListener();
            if (listener != null) {
                listener.onAjxContextCreate(context);
            }
        }
    }

    public void stopService(String jsPath) {
        IAjxContext context;
        synchronized (this) {
            runningServices.remove(jsPath);
            context = serviceContexts.remove(jsPath);
        }
        if (context != null) {
            destroyContext(context);
        }
    }

    public synchronized boolean isServiceRunning(String jsPath) {
        return runningServices.containsKey(jsPath);
    }

    /** The js paths of the running background services, in start order. */
    public synchronized java.util.List<String> getRunningServices() {
        return new java.util.ArrayList<>(runningServices.keySet());
    }

    private final Map<String, String> typefaces = new HashMap<>();
    private final Map<String, com.autonavi.minimap.ajx3.loader.AbstractAjxLoader> imageLoaders = new HashMap<>();
    private final java.util.List<AjxActionListener> actionListeners = new java.util.ArrayList<>();
    private boolean performanceLogEnabled;
    private boolean eagleEyeEnabled;

    /**
     * A font pages may name, as an asset path.
     */
    public synchronized void registerCustomTypeface(String name, String assetPath) {
        typefaces.put(name, assetPath);
    }

    public synchronized String getCustomTypeface(String name) {
        return typefaces.get(name);
    }

    /**
     * The loader for images whose url has the given scheme.
     */
    public synchronized void registerImageLoader(String scheme, com.autonavi.minimap.ajx3.loader.AbstractAjxLoader loader) {
        imageLoaders.put(scheme, loader);
    }

    public synchronized com.autonavi.minimap.ajx3.loader.AbstractAjxLoader getImageLoader(String scheme) {
        return imageLoaders.get(scheme);
    }

    private com.autonavi.minimap.ajx3.loader.AbstractAjxLoader defaultImageLoader;

    /**
     * The loader for an image url: the one registered for its scheme, else the engine's own loader
     * of local files.
     */
    public synchronized com.autonavi.minimap.ajx3.loader.AbstractAjxLoader lookupLoader(String url) {
        String scheme = url == null ? null : android.net.Uri.parse(url).getScheme();
        com.autonavi.minimap.ajx3.loader.AbstractAjxLoader loader = scheme == null ? null : imageLoaders.get(scheme);
        if (loader == null) {
            if (defaultImageLoader == null) {
                defaultImageLoader = new com.autonavi.minimap.ajx3.loader.LocalFileLoader(null);
            }
            loader = defaultImageLoader;
        }
        return loader;
    }

    public synchronized void registerActionListener(AjxActionListener listener) {
        actionListeners.add(listener);
    }

    /**
     * Hands an action a page sent to every registered listener.
     */
    public void dispatchAction(String action, String data) {
        java.util.List<AjxActionListener> listeners;
        synchronized (this) {
            listeners = new java.util.ArrayList<>(actionListeners);
        }
        for (AjxActionListener listener : listeners) {
            listener.dispatchMessage(action, data);
        }
    }

    public void setPerformanceLogEnabled(boolean enabled) {
        performanceLogEnabled = enabled;
    }

    public void setEagleEyeEnable(boolean enabled) {
        eagleEyeEnabled = enabled;
    }

    /**
     * What the app's broadcast bridge hands module messages to: this host.
     */
    public Object getAjx3ModuleMessageInterfaceInstance() {
        return this;
    }
}
