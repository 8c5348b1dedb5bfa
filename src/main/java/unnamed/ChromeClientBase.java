package unnamed;

import android.webkit.WebChromeClient;

import com.uc.webview.export.WebView;

/**
 * A platform chrome client that speaks for a wrapper web view to a delegate.
 */
public abstract class ChromeClientBase extends WebChromeClient {
    public WebView ucWebView;
    public ChromeClientDelegate delegate;
}
