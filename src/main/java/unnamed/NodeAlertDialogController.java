/*
 * Presenter that forwards lifecycle, configuration, back and key events for a NodeAlertDialogPage
 * to the base presenter, adding page-specific steps around each call.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.KeyEvent;

import com.talvovo.common.Page.ON_BACK_TYPE;
import com.talvovo.pages.dialog.NodeAlertDialogPage;

public class NodeAlertDialogController extends BasePagePresenter<NodeAlertDialogPage> {
    public NodeAlertDialogController(NodeAlertDialogPage dialog) {
        super(dialog);
    }

    @Override
    public void onPageRefresh() {
        super.onPageRefresh();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.page.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStart() {
        // Padding is reapplied before super.onStart, on every start rather than only the first.
        this.page.reapplyPadding();
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The dismiss listener is notified before the button listeners are cleared and before the
        // base teardown runs.
        this.page.notifyDismissListener();
        this.page.clearButtonListeners();
        super.onDestroy();
    }

    @Override
    public ON_BACK_TYPE onBackPressed() {
        ON_BACK_TYPE backType = super.onBackPressed();
        // The page decides only when the base presenter returns null or TYPE_NORMAL; any other
        // result from super is passed through unchanged.
        if (backType == null || backType == ON_BACK_TYPE.TYPE_NORMAL) {
            return this.page.handleBackPress();
        }
        return backType;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // both the page and the superclass always get the event
        boolean pageHandled = this.page.dispatchScrollKeyEvent(keyCode, event);
        boolean superHandled = super.onKeyDown(keyCode, event);
        return pageHandled || superHandled;
    }
}
