/*
 * Adapts the platform WebChromeClient callbacks to a ChromeClientDelegate that works with the
 * wrapping WebView given to the constructor. Each callback that receives a platform WebView passes
 * ucWebView to the delegate instead, and JsResult, JsPromptResult, geolocation and custom-view
 * callbacks are wrapped in adapter types before they reach it. onCreateWindow is the one callback
 * with its own logic: the delegate fills a holder through its own Message, and the resulting core
 * view is then handed back to the platform transport.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.WebView;

public final class WebChromeClientAdapter extends ChromeClientBase {
    public WebChromeClientAdapter(WebView webView, ChromeClientDelegate chromeClientDelegate) {
        // ucWebView and delegate are fields of ChromeClientBase; every forwarding method below
        // reads them.
        ucWebView = webView;
        delegate = chromeClientDelegate;
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        AppMethodBeat.i(22518);
        Bitmap defaultVideoPoster = delegate.getDefaultVideoPoster();
        AppMethodBeat.o(22518);
        return defaultVideoPoster;
    }

    @Override
    public final View getVideoLoadingProgressView() {
        AppMethodBeat.i(22520);
        View videoLoadingProgressView = delegate.getVideoLoadingProgressView();
        AppMethodBeat.o(22520);
        return videoLoadingProgressView;
    }

    @Override
    public final void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        AppMethodBeat.i(22521);
        delegate.getVisitedHistory(valueCallback);
        AppMethodBeat.o(22521);
    }

    @Override
    public final void onCloseWindow(android.webkit.WebView webView) {
        AppMethodBeat.i(22485);
        // The platform WebView argument is ignored here and in the other callbacks; the delegate
        // always gets ucWebView.
        delegate.onCloseWindow(ucWebView);
        AppMethodBeat.o(22485);
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        AppMethodBeat.i(22516);
        boolean onConsoleMessage = delegate.onConsoleMessage(consoleMessage);
        AppMethodBeat.o(22516);
        return onConsoleMessage;
    }

    @Override
    public final boolean onCreateWindow(android.webkit.WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        AppMethodBeat.i(22478);
        // The platform puts a WebViewTransport in message.obj; it is filled only after the
        // delegate has run.
        android.webkit.WebView.WebViewTransport webViewTransport = (android.webkit.WebView.WebViewTransport) message.obj;
        // The delegate gets a separate Message whose obj is this holder and whose target is a
        // PopupHandler on the main looper, so it never touches the platform message.
        WebView.d newWindowHolder = ucWebView.new d();
        Message delegateMessage = Message.obtain(new PopupHandler(this, Looper.getMainLooper()));
        delegateMessage.obj = newWindowHolder;
        // PopupState.creatingWindow reads 1 only while the delegate's onCreateWindow is running.
        PopupState.creatingWindow = 1;
        boolean onCreateWindow = delegate.onCreateWindow(ucWebView, isDialog, isUserGesture, delegateMessage);
        PopupState.creatingWindow = 0;
        // If the holder's a() returns null the transport gets null; otherwise it gets the core
        // platform view of the WebView that a() returns.
        if (newWindowHolder.a() == null) {
            webViewTransport.setWebView(null);
        } else {
            webViewTransport.setWebView((android.webkit.WebView) newWindowHolder.a().getCoreView());
        }
        // The platform message is sent only when a WebView was set, so an empty holder never sends
        // it; the delegate's boolean is returned either way.
        if (webViewTransport.getWebView() != null) {
            message.sendToTarget();
        }
        AppMethodBeat.o(22478);
        return onCreateWindow;
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        AppMethodBeat.i(22513);
        delegate.onGeolocationPermissionsHidePrompt();
        AppMethodBeat.o(22513);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        AppMethodBeat.i(22510);
        // The delegate answers through GeolocationCallbackAdapter, which forwards to the platform
        // callback.
        delegate.onGeolocationPermissionsShowPrompt(origin, new GeolocationCallbackAdapter(callback));
        AppMethodBeat.o(22510);
    }

    @Override
    public final void onHideCustomView() {
        AppMethodBeat.i(22460);
        delegate.onHideCustomView();
        AppMethodBeat.o(22460);
    }

    @Override
    public final boolean onJsAlert(android.webkit.WebView webView, String url, String message, JsResult jsResult) {
        AppMethodBeat.i(22490);
        // Each JS dialog result is wrapped in JsResultHandler, so the delegate answers through its
        // own type, not the platform JsResult.
        boolean onJsAlert = delegate.onJsAlert(ucWebView, url, message, new JsResultHandler(jsResult));
        AppMethodBeat.o(22490);
        return onJsAlert;
    }

    @Override
    public final boolean onJsBeforeUnload(android.webkit.WebView webView, String url, String message, JsResult jsResult) {
        AppMethodBeat.i(22509);
        boolean onJsBeforeUnload = delegate.onJsBeforeUnload(ucWebView, url, message, new JsResultHandler(jsResult));
        AppMethodBeat.o(22509);
        return onJsBeforeUnload;
    }

    @Override
    public final boolean onJsConfirm(android.webkit.WebView webView, String url, String message, JsResult jsResult) {
        AppMethodBeat.i(22500);
        boolean onJsConfirm = delegate.onJsConfirm(ucWebView, url, message, new JsResultHandler(jsResult));
        AppMethodBeat.o(22500);
        return onJsConfirm;
    }

    @Override
    public final boolean onJsPrompt(android.webkit.WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        AppMethodBeat.i(22506);
        // Prompt results use their own wrapper, JsPromptResultWrapper, instead of JsResultHandler.
        boolean onJsPrompt = delegate.onJsPrompt(ucWebView, url, message, defaultValue, new JsPromptResultWrapper(jsPromptResult));
        AppMethodBeat.o(22506);
        return onJsPrompt;
    }

    @Override
    public final void onProgressChanged(android.webkit.WebView webView, int progress) {
        AppMethodBeat.i(22442);
        delegate.onProgressChanged(ucWebView, progress);
        AppMethodBeat.o(22442);
    }

    @Override
    public final void onReceivedIcon(android.webkit.WebView webView, Bitmap bitmap) {
        AppMethodBeat.i(22447);
        delegate.onReceivedIcon(ucWebView, bitmap);
        AppMethodBeat.o(22447);
    }

    @Override
    public final void onReceivedTitle(android.webkit.WebView webView, String title) {
        AppMethodBeat.i(22445);
        delegate.onReceivedTitle(ucWebView, title);
        AppMethodBeat.o(22445);
    }

    @Override
    public final void onReceivedTouchIconUrl(android.webkit.WebView webView, String url, boolean precomposed) {
        AppMethodBeat.i(22452);
        delegate.onReceivedTouchIconUrl(ucWebView, url, precomposed);
        AppMethodBeat.o(22452);
    }

    @Override
    public final void onRequestFocus(android.webkit.WebView webView) {
        AppMethodBeat.i(22482);
        delegate.onRequestFocus(ucWebView);
        AppMethodBeat.o(22482);
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        AppMethodBeat.i(22457);
        delegate.onShowCustomView(view, new CustomViewCallbackAdapter(customViewCallback));
        AppMethodBeat.o(22457);
    }

    public final class CustomViewCallbackAdapter implements ChromeClientDelegate.CustomViewHost {
        public CustomViewCallbackAdapter(WebChromeClient.CustomViewCallback customViewCallback) {
            AppMethodBeat.i(23056);
            AppMethodBeat.o(23056);
        }
    }

    /**
     * Passes the delegate's geolocation decision to the platform callback, doing nothing when the
     * stored callback is null.
     */
    public final class GeolocationCallbackAdapter implements GeolocationCallback {
        public GeolocationPermissions.Callback callback;

        public GeolocationCallbackAdapter(GeolocationPermissions.Callback callback) {
            AppMethodBeat.i(22790);
            this.callback = callback;
            AppMethodBeat.o(22790);
        }

        @Override
        public final void invoke(String origin, boolean allow, boolean retain) {
            AppMethodBeat.i(22793);
            GeolocationPermissions.Callback current = this.callback;
            if (current != null) {
                current.invoke(origin, allow, retain);
            }
            AppMethodBeat.o(22793);
        }
    }
}
