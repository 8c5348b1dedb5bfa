/*
 * Single-method callback that asks the implementer to refresh itself.
 */
package unnamed;

import com.uc.webview.export.annotations.Api;

@Api
public interface Refreshable {
    void refresh();
}
