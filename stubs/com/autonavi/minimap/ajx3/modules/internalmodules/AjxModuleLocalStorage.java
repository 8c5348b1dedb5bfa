// Stand-in for the AJX engine's built-in localStorage module
// (com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleLocalStorage): namespaced key/value
// storage for pages over LocalStorageHelper; the async forms answer through the page's callback.
package com.autonavi.minimap.ajx3.modules.internalmodules;

import android.content.Context;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.util.LocalStorageHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AjxModuleLocalStorage extends AbstractModule {

    /**
     * Told of each change, for the page inspector.
     */
    public interface OnDomStorageOpListener {
        void onNamespaceAdd(String namespace);

        void onDomStorageItemAdded(String namespace, String key, String value);

        void onDomStorageItemUpdated(String namespace, String key, String oldValue, String newValue);

        void onDomStorageItemRemoved(String namespace, String key);
    }

    public static OnDomStorageOpListener onOpListener;

    private final Map<String, LocalStorageHelper> helpers = new HashMap<>();

    public AjxModuleLocalStorage(IAjxContext context) {
        super(context);
    }

    public synchronized LocalStorageHelper getLocalStorageHelper(String namespace) {
        LocalStorageHelper helper = helpers.get(namespace);
        if (helper == null) {
            helper = new LocalStorageHelper(getNativeContext(), namespace);
            helpers.put(namespace, helper);
        }
        return helper;
    }

    /**
     * Whether the namespace has been written to before.
     */
    public boolean preferenceExist(String namespace) {
        Context context = getNativeContext();
        File file = new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"), namespace + ".xml");
        return helpers.containsKey(namespace) || file.exists();
    }

    public void setItem(String namespace, String key, Object value, JsFunctionCallback callback) {
        boolean result = setItemSync(namespace, key, value);
        if (callback != null) {
            callback.callback(result);
        }
    }

    public boolean setItemSync(String namespace, String key, Object value) {
        boolean existed = preferenceExist(namespace);
        LocalStorageHelper helper = getLocalStorageHelper(namespace);
        boolean hadKey = helper.contains(key);
        String oldValue = hadKey ? helper.getItem(key, "") : null;
        boolean result = helper.setItem(key, value);
        if (onOpListener != null) {
            if (!existed) {
                onOpListener.onNamespaceAdd(namespace);
            }
            if (result) {
                if (hadKey) {
                    onOpListener.onDomStorageItemUpdated(namespace, key, oldValue, LocalStorageHelper.valueToString(value));
                } else {
                    onOpListener.onDomStorageItemAdded(namespace, key, LocalStorageHelper.valueToString(value));
                }
            }
        }
        return result;
    }

    public void getItem(String namespace, String key, JsFunctionCallback callback) {
        String value = getItemSync(namespace, key);
        if (callback != null) {
            callback.callback(value);
        }
    }

    public String getItemSync(String namespace, String key) {
        return getLocalStorageHelper(namespace).getItem(key, null);
    }

    public void getAllItem(String namespace, JsFunctionCallback callback) {
        JSONObject all = getAllItemsSync(namespace);
        if (callback != null) {
            callback.callback(all.toString());
        }
    }

    public JSONObject getAllItemsSync(String namespace) {
        return getLocalStorageHelper(namespace).getAllItems();
    }

    public void removeItem(String namespace, String key, JsFunctionCallback callback) {
        boolean result = removeItemSync(namespace, key);
        if (callback != null) {
            callback.callback(result);
        }
    }

    public boolean removeItemSync(String namespace, String key) {
        boolean result = getLocalStorageHelper(namespace).removeItem(key);
        if (result && onOpListener != null) {
            onOpListener.onDomStorageItemRemoved(namespace, key);
        }
        return result;
    }

    public void clear(String namespace, JsFunctionCallback callback) {
        boolean result = clearSync(namespace);
        if (callback != null) {
            callback.callback(result);
        }
    }

    public boolean clearSync(String namespace) {
        return getLocalStorageHelper(namespace).clear();
    }

    public void setDefaultItems(String namespace, String[] keyArray, Object[] valueArray, JsFunctionCallback callback) {
        boolean result = setDefaultItemsSync(namespace, keyArray, valueArray);
        if (callback != null) {
            callback.callback(result);
        }
    }

    /**
     * Writes each key that is not stored yet.
     */
    public boolean setDefaultItemsSync(String namespace, String[] keyArray, Object[] valueArray) {
        if (keyArray == null || valueArray == null || keyArray.length != valueArray.length) {
            return false;
        }
        LocalStorageHelper helper = getLocalStorageHelper(namespace);
        boolean result = true;
        for (int i = 0; i < keyArray.length; i++) {
            if (!helper.contains(keyArray[i])) {
                result &= helper.setItem(keyArray[i], valueArray[i]);
            }
        }
        return result;
    }
}
