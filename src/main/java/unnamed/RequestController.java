/*
 * Base for page controllers that launch pages, close themselves and report results through a
 * PageHost2 manager and a WeakViewHolder supplied by setup. setup must run before launchPage,
 * finish, the register methods or finishWithResult, because each of them dereferences manager.
 * setResult first tries a weakly held parent callback. If that callback was never set or has been
 * collected, it finishes through the page stack with the result wrapped in a map.
 */
package unnamed;

import com.talvovo.common.Page;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 页面控制基类，负责页面跳转、关闭以及结果回调
 */
public abstract class RequestController implements PageHost {
    public WeakViewHolder holder;
    public PageHost2 manager;

    /**
     * 结果回调，以弱引用持有
     */
    public WeakReference<PageResultCallback> callbackRef;

    /**
     * 设置结果回调，仅接受 PageResultCallback 类型的对象
     * @param cb object
     */
    public final void setCallback(Object cb) {
        // Objects that are not a PageResultCallback are ignored, and any callback set earlier stays in
        // place.
        if (cb instanceof PageResultCallback) {
            callbackRef = new WeakReference<>((PageResultCallback)cb);
        }
    }

    /**
     * 启动一个页面，若当前持有 holder，则同时传入带 flag 的父页面信息
     *
     * @param clazz class
     * @param data data
     * @param flag flag
     */
    public final void launchPage(Class<?> clazz, ValueStore data, int flag) {
        IndexedEntry parent = null;
        if (holder != null) {
            // Without a holder the launched page gets a null parent and the flag is dropped.
            parent = new IndexedEntry(flag, holder);
        }
        manager.launchPage(clazz, data, parent);
    }

    @Override
    public void startPage(Class<? extends PageHost> cls, ValueStore pageConfig) {
        // Plain launches pass -1 as the code, while startPageForResult passes its requestCode.
        startPage(cls, pageConfig, -1);
    }

    @Override
    public void startPageForResult(Class<? extends PageHost> cls, ValueStore pageConfig, int requestCode) {
        startPage(cls, pageConfig, requestCode);
    }

    /**
     * 关闭该页面
     */
    @Override
    public void finish() {
        // Closing passes this page's holder to the page stack with a null second argument.
        manager.getPageStack().load(holder, null);
    }

    @Override
    public final void registerNamed(String name, ValueStore data) {
        manager.registerNamed(name, data);
    }

    @Override
    public final void registerTyped(Class<?> clazz, ValueStore data) {
        manager.registerTyped(clazz, data);
    }

    @Override
    public final void setResult(Page.ResultType resultType, ValueStore result) {
        // The result type is turned into an int code first, so both delivery paths report the same
        // value.
        int code = ResultConverter.toCode(resultType);
        PageResultCallback parentCallback = null;
        if (callbackRef != null) {
            // The callback is weakly referenced and may already have been collected, in which case
            // the fallback below runs.
            parentCallback = callbackRef.get();
        }
        // 如果有父注册就直接回调父数据
        if (parentCallback != null) {
            parentCallback.onResult(code, result);
        } else {
            // 自行设置回调，回调结果
            HashMap<String, Object> rmap = null;
            if (result != null) {
                rmap = new HashMap<>();
                // The result is stored under the key "CUSCTOM_BUNDLE". A null result yields a null
                // map rather than an empty one.
                rmap.put("CUSCTOM_BUNDLE", result);
            }

            finishWithResult(code, rmap);
        }
    }

    /**
     * 尝试用结果结束
     *
     * @param result result
     * @param data data
     */
    public final void finishWithResult(int result, HashMap<String, Object> data) {
        ComponentConfig resultData = new ComponentConfig(null, data);
        // The data map is wrapped in a ComponentConfig with a null first argument and dispatched
        // for this holder together with the code.
        manager.getPageStack().dispatch(holder, result, resultData);
    }

    /**
     * 设置页面 holder 与管理类
     * @param weakViewHolder holder
     * @param pageHost2 host
     */
    public void setup(WeakViewHolder weakViewHolder, PageHost2 pageHost2) {
        this.holder = weakViewHolder;
        this.manager = pageHost2;
    }

    public PageHost2 getManager() {
        return manager;
    }

    /**
     * 接收页面结果（结果码与结果数据）的回调
     */
    public interface PageResultCallback {
        void onResult(int code, ValueStore result);
    }
}
