package com.talvovo.pages.fragmentcontainer.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.map.fragmentcontainer.IViewLayer;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigAwareView;
import unnamed.PageHost;
import unnamed.PageLifecycleListener;
import unnamed.RequestController;
import unnamed.ValueStore;

/**
 * 页面基类：持有页面的 context、内容 View、页面参数与生命周期代理（由 createDelegate 创建），
 * 页面的跳转、关闭与结果由 RequestController 完成
 */
public abstract class AbstractBasePage<Presenter extends PageLifecycleListener> extends RequestController implements ConfigAwareView<Presenter> {
    private static transient IpChange $ipChange;

    public Context context;
    public View contentView;
    public ValueStore pageConfig;
    public PageLifecycleListener pageDelegate;
    public int pageMode;
    public int tabIndex;
    public boolean alive;
    public List<IViewLayer> layers = new ArrayList<>();

    public int pageBackground;

    /**
     * 以对话框承载页面时由容器设置，否则为 null
     */
    public PageDialog dialog;

    /**
     * 创建页面的生命周期代理，页面没有代理时返回 null。页面以 createDelegate、createPresenter、
     * createPagePresenter 或 createLifecycleListener 之一给出代理，依次询问
     */
    public PageLifecycleListener createDelegate() {
        return createPresenter();
    }

    public PageLifecycleListener createPresenter() {
        return createPagePresenter();
    }

    public PageLifecycleListener createPagePresenter() {
        return createLifecycleListener();
    }

    public PageLifecycleListener createLifecycleListener() {
        return null;
    }

    /**
     * 页面创建：依次经过 onAttach、onAttachContext，页面可覆写其中任一个
     */
    public void onCreate(Context context) {
        onAttach(context);
    }

    public void onAttach(Context context) {
        onAttachContext(context);
    }

    /**
     * 页面附着到 context：建立生命周期代理，子类随后设置内容 View
     */
    public void onAttachContext(Context context) {
        AppMethodBeat.i(60201);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1908117372")) {
            ipChange.ipc$dispatch("-1908117372", new Object[]{this, context});
            AppMethodBeat.o(60201);
            return;
        }
        this.context = context;
        this.alive = true;
        this.pageDelegate = createDelegate();
        AppMethodBeat.o(60201);
    }

    /**
     * 返回键：交给生命周期代理，没有代理时按常规返回
     */
    public com.talvovo.common.Page.ON_BACK_TYPE onBackPressed() {
        PageLifecycleListener delegate = this.pageDelegate;
        return delegate != null ? delegate.onBackPressed() : com.talvovo.common.Page.ON_BACK_TYPE.TYPE_NORMAL;
    }

    public ValueStore getArguments() {
        return getPageConfig();
    }

    public ValueStore getParams() {
        return getPageConfig();
    }

    public View getContentView() {
        return this.contentView;
    }

    public PageDialog getDialog() {
        return this.dialog;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getContext());
    }

    /**
     * 页面背景类型，由承载页面的容器使用
     */
    public void setPageBackground(int background) {
        this.pageBackground = background;
    }

    /**
     * 页面显示期间保持屏幕常亮
     */
    public void setScreenOn(boolean screenOn) {
        Activity activity = getActivity();
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (screenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void setPageMode(int mode) {
        this.pageMode = mode;
    }

    public void setTabIndex(int index) {
        this.tabIndex = index;
    }

    public void setContentView(View view) {
        this.contentView = view;
    }

    public void setContentView(int layoutId) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutId, (ViewGroup) null));
    }

    public View findViewById(int id) {
        View view = this.contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public View getView() {
        return this.contentView;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public Activity getActivity() {
        Context ctx = this.context;
        return ctx instanceof Activity ? (Activity) ctx : AMapAppGlobal.getTopActivity();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    @Override
    public ValueStore getPageConfig() {
        return this.pageConfig;
    }

    @Override
    public void setPageConfig(ValueStore pageConfig) {
        this.pageConfig = pageConfig;
    }

    /**
     * 页面参数中 "value" 项，js 取页面值时用
     */
    public Object getPageValue() {
        ValueStore config = this.pageConfig;
        return config == null ? null : config.getObject("value");
    }

    @Override
    public void startPage(Class<? extends PageHost> cls, ValueStore pageConfig, int type) {
        launchPage(cls, pageConfig, type);
    }

    /**
     * 打开页面，不要结果
     */
    public void openPage(Class<? extends PageHost> cls, ValueStore pageConfig) {
        startPage(cls, pageConfig, -1);
    }

    @Override
    public boolean isAlive() {
        return this.alive;
    }

    @Override
    public void release() {
        this.alive = false;
        this.layers.clear();
        this.contentView = null;
    }

    @Override
    public void addLayer(IViewLayer layer) {
        if (layer == null || this.layers.contains(layer)) {
            return;
        }
        this.layers.add(layer);
        if (this.contentView instanceof ViewGroup && layer.getView() != null) {
            ((ViewGroup) this.contentView).addView(layer.getView());
        }
    }

    @Override
    public boolean hideLayer(IViewLayer layer) {
        if (layer == null || !this.layers.contains(layer)) {
            return false;
        }
        removeLayer(layer);
        return true;
    }

    @Override
    public void removeLayer(IViewLayer layer) {
        if (layer != null && this.layers.remove(layer) && this.contentView instanceof ViewGroup) {
            ((ViewGroup) this.contentView).removeView(layer.getView());
        }
    }

    @Override
    public void startActivity(Intent intent) {
        getActivity().startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent) {
        startActivityForResult(intent, 0);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.pageDelegate != null) {
            this.pageDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onWindowFocusChanged(boolean focused) {
        if (this.pageDelegate != null) {
            this.pageDelegate.onWindowFocusChanged(focused);
        }
    }

    /**
     * 按键先交给页面最上层的浮层，再交给生命周期代理
     */
    public boolean onKeyDownPage(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !this.layers.isEmpty()
                && this.layers.get(this.layers.size() - 1).onBackPressed()) {
            return true;
        }
        return this.pageDelegate != null && this.pageDelegate.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (IViewLayer layer : new ArrayList<>(this.layers)) {
            layer.onConfigurationChanged(newConfig);
        }
        if (this.pageDelegate != null) {
            this.pageDelegate.onConfigurationChanged(newConfig);
        }
    }
}
