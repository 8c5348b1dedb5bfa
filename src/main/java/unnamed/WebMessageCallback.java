/*
 * Web callback that exposes its CallbackSource and receives registry entries with an integer
 * value, as well as WebMessage objects.
 */
package unnamed;

import com.uc.webview.export.annotations.Interface;

@Interface
public interface WebMessageCallback extends WebCallback {
    CallbackSource getSource();

    void onCallback(CallbackRegistry.Entry entry, int value);

    void onMessage(WebMessage message);
}
