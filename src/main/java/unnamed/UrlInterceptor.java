/*
 * Contract for checking WebView URLs and reporting blocked ones.
 */
package unnamed;

import android.webkit.WebView;

public interface UrlInterceptor {
    boolean interceptUrl(WebView webview, String url);

    boolean isBlockedUrl(String url);
}
