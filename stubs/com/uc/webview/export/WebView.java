// Stand-in for the UC web view (com.uc.webview.export.WebView) over Android's WebView: a
// FrameLayout that holds one android.webkit.WebView as its core view.
package com.uc.webview.export;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {
    private final android.webkit.WebView coreView;

    /**
     * Holder of the web view a new window is to be shown in (the core's window transport).
     */
    public class d {
        private WebView webView;

        public WebView a() {
            return webView;
        }

        public void a(WebView view) {
            webView = view;
        }
    }

    public WebView(Context context) {
        super(context);
        coreView = new android.webkit.WebView(context);
        addView(coreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getCoreView() {
        return coreView;
    }

    public void destroy() {
        coreView.destroy();
    }

    public void onPause() {
        coreView.onPause();
    }

    public void onResume() {
        coreView.onResume();
    }
}
