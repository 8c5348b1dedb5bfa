package com.talvovo.widget.webview.inner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 安全的 WebView：去掉系统注入的 js 接口，不保存密码，证书错误的页面不加载
 */
public class SafeWebView extends WebView {

    /**
     * 证书有误时取消加载
     */
    public static class SafeWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public SafeWebView(Context context) {
        super(context);
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        setWebViewClient(new SafeWebViewClient());
    }
}
