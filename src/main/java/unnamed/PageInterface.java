package unnamed;

import com.talvovo.common.Page;
import com.talvovo.widget.webview.MultiTabWebView;

/**
 * Page contract covering its web view, back handling, reload and activity results.
 */
public interface PageInterface extends ConfigAwareView {
    public void resume();
    public MultiTabWebView getWebView();
    public boolean isCustomViewShowing();
    public Page.ON_BACK_TYPE onBack();
    public void reload2();
    public void onActivityResult(int requestCode, Page.ResultType resultType, ValueStore data);
}
