package unnamed;

import android.view.KeyEvent;

import com.talvovo.pages.photograph.CommonActionSheetPage;

/**
 * Builds the sheet's views when the page is refreshed and hands keys to the page.
 */
public class ActionSheetPresenter extends BasePagePresenter<CommonActionSheetPage> {

    public ActionSheetPresenter(CommonActionSheetPage page) {
        super(page);
    }

    @Override
    public void onPageRefresh() {
        this.page.initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return this.page.handleKeyDown(keyCode, keyEvent);
    }
}
