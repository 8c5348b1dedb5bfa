package com.talvovo.pages.webivew.page;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;
import com.talvovo.pages.webivew.widget.AmapWebView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import unnamed.JsBridgeStorage;
import unnamed.ListenerHolder;
import unnamed.PageLifecycleListener;
import unnamed.TransparentWebViewPresenter;
import unnamed.ValueStore;

/**
 * 透明背景的网页页面：整页只有网页，页面下方的内容透出；网页可调用 js 桥接
 */
public class TransparentWebViewPage extends AbstractBasePage<TransparentWebViewPresenter> {
    private static transient IpChange $ipChange;
    public AmapWebView webView;
    public JavaScriptMethods jsMethods;

    @Override
    public PageLifecycleListener createDelegate() {
        return new TransparentWebViewPresenter(this);
    }

    @Override
    public void onAttachContext(Context context) {
        AppMethodBeat.i(60301);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1432086513")) {
            ipChange.ipc$dispatch("-1432086513", new Object[]{this, context});
            AppMethodBeat.o(60301);
            return;
        }
        super.onAttachContext(context);
        this.webView = new AmapWebView(context);
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        this.webView.getCurrentWebView().setBackgroundColor(Color.TRANSPARENT);
        this.jsMethods = new JavaScriptMethods(this, this.webView);
        this.webView.addJavaScriptInterface(new AmapWebView.JsInterfaceWrapper(this.jsMethods), "jsInterface");
        this.webView.addJavaScriptInterface(new JsBridgeStorage(), "kvInterface");
        setContentView(this.webView);
        ValueStore pageConfig = getPageConfig();
        if (pageConfig != null && pageConfig.getObject("h5_config") instanceof ListenerHolder) {
            String url = ((ListenerHolder) pageConfig.getObject("h5_config")).getName();
            if (!TextUtils.isEmpty(url)) {
                this.webView.loadUrl(url);
            }
        }
        AppMethodBeat.o(60301);
    }

    /**
     * 网页是否还能后退
     */
    public boolean canGoBack() {
        AmapWebView view = this.webView;
        return view != null && view.canGoBack();
    }

    @Override
    public void release() {
        super.release();
        if (this.jsMethods != null) {
            this.jsMethods.onDestory();
            this.jsMethods = null;
        }
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
    }
}
