package unnamed;

/**
 * Told when a web page's web view has been destroyed.
 */
public interface WebViewDestroyHook {
    void onWebViewDestroyed();
}
