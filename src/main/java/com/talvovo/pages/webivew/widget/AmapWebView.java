package com.talvovo.pages.webivew.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.talvovo.widget.webview.MultiTabWebView;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

/**
 * 应用内网页：页面加载完成时可取得焦点（便于输入框弹出键盘）；js 通过 JsInterfaceWrapper 调用桥接方法
 */
public class AmapWebView extends MultiTabWebView {

    /**
     * 以 "jsInterface" 注入页面：js 调用 send(json, 回调id)，在主线程执行
     */
    public static class JsInterfaceWrapper {
        public JavaScriptMethods methods;

        public JsInterfaceWrapper(JavaScriptMethods methods) {
            this.methods = methods;
        }

        @JavascriptInterface
        public void send(final String json, final String callbackId) {
            final JavaScriptMethods javaScriptMethods = this.methods;
            if (javaScriptMethods != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        javaScriptMethods.send(new String[]{json, callbackId});
                    }
                });
            }
        }
    }

    public boolean requestFocusOnPageFinished;

    public AmapWebView(Context context) {
        super(context);
    }

    public void setIsRequestFocusOnPageFinished(boolean requestFocus) {
        this.requestFocusOnPageFinished = requestFocus;
        if (requestFocus) {
            getCurrentWebView().setFocusable(true);
            getCurrentWebView().setFocusableInTouchMode(true);
        }
    }
}
