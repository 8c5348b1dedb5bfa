package com.alibaba.security.client.smart.core;

import android.content.Context;

import com.alibaba.security.ccrc.common.log.Logging;
import com.alibaba.security.client.smart.core.model.BaseNativeInitModel;
import com.alibaba.security.client.smart.core.model.BaseNativePredictModel;

/**
 * 插件 native 库的基类：构造时加载 {@link #libName()} 对应的 so
 */
public abstract class BasePluginNative {

    private static final String TAG = "BasePluginNative";

    public final Context context;

    public final String appKey;

    public final String appSecret;

    /** so 是否加载成功；未加载时调用 native 方法会抛出 UnsatisfiedLinkError */
    public boolean loaded;

    public BasePluginNative(Context context, String appKey, String appSecret) {
        this.context = context;
        this.appKey = appKey;
        this.appSecret = appSecret;
        try {
            System.loadLibrary(libName());
            loaded = true;
        } catch (Throwable e) {
            Logging.e(TAG, "load library fail: " + libName(), e);
        }
    }

    public abstract String libName();

    public abstract Object init(BaseNativeInitModel model);

    public abstract Object predict(BaseNativePredictModel model);

    public abstract boolean release();

    public abstract void setParams(String params);
}
