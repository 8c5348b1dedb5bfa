/*
 * Exposes key-value storage to script as the ajx.localStorage module, mostly by delegating each
 * call to AjxModuleLocalStorage. Writes are the exception: setItem and the module's own sync path
 * first run tryHackActivityThreadH, which below API 26 swaps the callback of ActivityThread's mH
 * handler by reflection. setItemSync uses a cloud-config flag to choose between its own write path
 * and the parent's. Its own path records whether the namespace and key existed before writing, so
 * it can tell the inherited onOpListener whether a namespace was added and whether an item was
 * added or updated.
 */
package com.talvovo.ajx3.modules;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleLocalStorage;
import com.autonavi.minimap.ajx3.util.LocalStorageHelper;
import com.talvovo.utils.MapSharePreference;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

import unnamed.ActivityThreadHandlerCallback;

@AjxModule("ajx.localStorage")
public class ModuleLocalStorage extends AjxModuleLocalStorage {
    public ModuleLocalStorage(IAjxContext context) {
        super(context);
    }

    @Override
    @AjxMethod(value = "setItem", invokeMode = "sync")
    public void setItem(String namespace, String key, Object value, final JsFunctionCallback callback) {
        // The reflection step runs before every asynchronous write, not just once. Any failure
        // inside it is swallowed, so the write still reaches the parent.
        tryHackActivityThreadH();
        super.setItem(namespace, key, value, callback);
    }

    @Override
    @AjxMethod(value = "setItemSync", invokeMode = "sync")
    public boolean setItemSync(String namespace, String key, Object value) {
        // The switch is read from the cloud config preference on every call. When nothing is
        // stored, the default of 1 selects setItemInner; any other value, e.g. 0, falls back to
        // the parent's own write.
        int androidNewSpEnable = new MapSharePreference(MapSharePreference.SharePreferenceName.APP_Cloud_Config)
                .getIntValue("androidNewSpEnable", 1);

        if (androidNewSpEnable == 1) {
            return setItemInner(namespace, key, value);
        } else {
            return super.setItemSync(namespace, key, value);
        }
    }

    private boolean setItemInner(String namespace, String key, Object value) {
        boolean jsCallsUi = true;
        // An empty or null namespace returns false without touching storage or the listener.
        if (TextUtils.isEmpty(namespace)) {
            jsCallsUi = false;
        } else {
            // 这两个值给oplistener用，因为setItem后这两个值就已经改变，oplistener里取不到原来的值了。
            boolean preferenceHasNamespace = preferenceExist(namespace);
            LocalStorageHelper localStorageHelper = getLocalStorageHelper(namespace);

            boolean isKeyExisted = localStorageHelper.contains(key);
            // The empty-string default only matters when contains was true, so oldValue is null
            // exactly when the key is new.
            String oldValue = isKeyExisted ? localStorageHelper.getItem(key, "") : null;


            // As in setItem, the handler callback is replaced before the write, and failures there
            // do not stop the write.
            tryHackActivityThreadH();
            jsCallsUi = localStorageHelper.setItem(key, value);

            // The listener is optional. The namespace-added event fires even when the write
            // returns false, while the item events below need a successful write.
            if (onOpListener != null) {
                // 如果map中没有，这次要新加一个。
                if (!preferenceHasNamespace) {
                    onOpListener.onNamespaceAdd(namespace);
                }

                if (jsCallsUi) {
                    // 如果localStorage向硬盘读写成功,就更新UI.
                    String newValue = LocalStorageHelper.valueToString(value);
                    // A key seen before the write produces an update carrying both values, e.g.
                    // old "a" and new "b"; a new key produces an add with only the new value.
                    if (isKeyExisted) {
                        onOpListener.onDomStorageItemUpdated(namespace, key, oldValue, newValue);
                    } else {
                        onOpListener.onDomStorageItemAdded(namespace, key, newValue);
                    }

                }
            }
        }
        // The result is the storage write's own result, or false for an empty namespace.
        return jsCallsUi;
    }

    @Override
    @AjxMethod(value = "getItem", invokeMode = "sync")
    public void getItem(String namespace, String key, final JsFunctionCallback callback) {
        super.getItem(namespace, key, callback);
    }


    @Override
    @AjxMethod(value = "getItemSync", invokeMode = "sync")
    public String getItemSync(String namespace, String key) {
        return super.getItemSync(namespace, key);
    }


    /**
     * Script calls this as getAllItems, which differs from the Java name getAllItem; the
     * annotation value is what script sees.
     */
    @Override
    @AjxMethod(value = "getAllItems", invokeMode = "sync")
    public void getAllItem(String namespace, final JsFunctionCallback callback) {
        super.getAllItem(namespace, callback);
    }

    /**
     * 获取 namespace 下的所有的key-value。
     */
    @Override
    @AjxMethod(value = "getAllItemsSync", invokeMode = "sync")
    public JSONObject getAllItemsSync(String namespace) {
        return super.getAllItemsSync(namespace);
    }

    @Override
    @AjxMethod(value = "removeItem", invokeMode = "sync")
    public void removeItem(String namespace, String key, final JsFunctionCallback callback) {
        super.removeItem(namespace, key, callback);
    }

    /**
     * 删除 namespace 下的一个 key-value。
     */
    @Override
    @AjxMethod(value = "removeItemSync", invokeMode = "sync")
    public boolean removeItemSync(String namespace, String key) {
        return super.removeItemSync(namespace, key);
    }

    @Override
    @AjxMethod(value = "clear", invokeMode = "sync")
    public void clear(String namespace, final JsFunctionCallback callback) {
        super.clear(namespace, callback);
    }

    @Override
    @AjxMethod(value = "clearSync", invokeMode = "sync")
    public boolean clearSync(String namespace) {
        return super.clearSync(namespace);
    }

    @Override
    @AjxMethod(value = "setDefaultItems", invokeMode = "sync")
    public void setDefaultItems(String namespace, String[] keyArray, Object[] valueArray, final JsFunctionCallback callback) {
        super.setDefaultItems(namespace, keyArray, valueArray, callback);
    }

    @Override
    @AjxMethod(value = "setDefaultItemsSync", invokeMode = "sync")
    public boolean setDefaultItemsSync(String namespace, String[] keyArray, Object[] valueArray) {
        return super.setDefaultItemsSync(namespace, keyArray, valueArray);
    }

    @Override
    public void onModuleDestroy() {
        super.onModuleDestroy();
    }


    /**
     * Below API 26, replaces the callback of ActivityThread's mH handler via reflection.
     */
    public void tryHackActivityThreadH() {
        try {
            // On API 26 and above the method does nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Method activityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
                Object currentActivityThread = activityThreadMethod.invoke(null);
                Field mHField = activityThreadClass.getDeclaredField("mH");
                mHField.setAccessible(true);
                Handler mH = (Handler) mHField.get(currentActivityThread);
                Field mCallbackField = Handler.class.getDeclaredField("mCallback");
                mCallbackField.setAccessible(true);
                // Each call installs a fresh ActivityThreadHandlerCallback, replacing whatever
                // callback mH held, including one set by an earlier call.
                mCallbackField.set(mH, new ActivityThreadHandlerCallback());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // The final Throwable catch also takes runtime errors such as a failed cast, so no
            // failure here reaches setItem or setItemInner.
            e.printStackTrace();
        }
    }
}
