package unnamed;

import com.talvovo.common.Page;
import com.talvovo.widget.webview.MultiTabWebView;

/**
 * Page contract covering its web view, back handling, destroy and activity results.
 */
public interface PageInterface extends ConfigAwareView {
    public void resume();
    public MultiTabWebView getWebView();
    public boolean isCustomViewShowing();
    public Page.ON_BACK_TYPE onBack();
    public void destroy();
    public void onActivityResult(int requestCode, Page.ResultType resultType, ValueStore data);
}
