/*
 * Holds no state; its constructor accepts a Task and discards it.
 */
package unnamed;

import com.uc.webview.export.annotations.Api;

@Api
public class WebViewApiStub {
    public WebViewApiStub(Task task) {
    }
}
