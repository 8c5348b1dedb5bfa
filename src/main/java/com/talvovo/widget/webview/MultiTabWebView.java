package com.talvovo.widget.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import com.talvovo.widget.webview.inner.SafeWebView;

import unnamed.WebViewUICreator;
import unnamed.WebViewUIExtension;

/**
 * 承载网页的容器：内部一个 SafeWebView，页面可定制其周围的界面；js 回调、前进后退和禁止触摸经由此处
 */
public class MultiTabWebView extends RelativeLayout {

    /**
     * 页面决定一个链接是否在新标签中打开
     */
    public interface MultiTabHandle {
        boolean shouldOpenInNewTab(String url);
    }

    public SafeWebView currentWebView;
    public boolean supportMultiTab;
    public MultiTabHandle multiTabHandle;
    public WebViewUICreator uiCreator;
    public ProgressBar progressBar;
    public WebViewUIExtension uiExtension;
    public boolean enable = true;

    public MultiTabWebView(Context context) {
        super(context);
        this.currentWebView = new SafeWebView(context);
        addView(this.currentWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public WebView getCurrentWebView() {
        return this.currentWebView;
    }

    /**
     * 进度条由页面给出；页面没有自行布局时放在顶部
     */
    public void setUICreator(WebViewUICreator creator) {
        this.uiCreator = creator;
        if (creator == null) {
            return;
        }
        this.progressBar = creator.createProgressBar();
        if (!creator.createCustomUI(this, this.currentWebView, this.progressBar) && this.progressBar != null) {
            addView(this.progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        this.uiExtension = creator.createUIExtension();
    }

    public void setSupportMultiTab(boolean support) {
        this.supportMultiTab = support;
    }

    public void setMultiTabHandle(MultiTabHandle handle) {
        this.multiTabHandle = handle;
    }

    public void addJavaScriptInterface(Object object, String name) {
        this.currentWebView.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        this.currentWebView.loadUrl(url);
    }

    public void loadData(String data, String mimeType, String encoding) {
        this.currentWebView.loadData(data, mimeType, encoding);
    }

    public String getUrl() {
        return this.currentWebView.getUrl();
    }

    public void reload() {
        this.currentWebView.reload();
    }

    public boolean canGoBack() {
        return this.currentWebView.canGoBack();
    }

    public void goBack() {
        this.currentWebView.goBack();
    }

    public boolean canGoForward() {
        return this.currentWebView.canGoForward();
    }

    public void goForward() {
        this.currentWebView.goForward();
    }

    /**
     * 前进或后退 steps 步，负数为后退
     */
    public void goBackOrForward(int steps) {
        this.currentWebView.goBackOrForward(steps);
    }

    /**
     * 以回调id 把结果交给页面的 js：callback(回调id, 结果)；WebView 只能在主线程调用，别的线程的结果转到主线程
     */
    public void callJs(String callbackId, String result) {
        final String js = "javascript:window.callback&&window.callback(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(result == null ? "" : result) + ")";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.currentWebView.loadUrl(js);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                currentWebView.loadUrl(js);
            }
        });
    }

    /**
     * 为 false 时网页不响应触摸
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !this.enable || super.onInterceptTouchEvent(event);
    }

    public void destroy() {
        removeAllViews();
        this.currentWebView.destroy();
    }
}
