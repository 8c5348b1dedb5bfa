package unnamed;

import android.content.Intent;

import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.common.Page;

/**
 * The lifecycle delegate of an Ajx3Page: the page host's calls become the page's own hooks. The
 * page's content is loaded on its first resume.
 */
public class Ajx3PageController extends BasePagePresenter<Ajx3Page> {

    public Ajx3PageController(Ajx3Page page) {
        super(page);
    }

    @Override
    public void onStart() {
        this.page.onPageStarted();
    }

    @Override
    public void onResume() {
        this.page.onPageVisible();
        this.page.resume();
    }

    @Override
    public void onPause() {
        this.page.onPagePaused();
    }

    @Override
    public void onStop() {
        this.page.onPageStopped();
    }

    @Override
    public void onDestroy() {
        this.page.releaseResources();
        this.page.onPageDestroyed();
    }

    /**
     * The AJX view takes the back key first; only what it leaves goes back as usual.
     */
    @Override
    public Page.ON_BACK_TYPE onBackPressed() {
        return this.page.handleBackPressed() ? Page.ON_BACK_TYPE.TYPE_IGNORE : Page.ON_BACK_TYPE.TYPE_NORMAL;
    }

    @Override
    public void onPageResult(int requestCode, Page.ResultType resultType, ValueStore pageResult) {
        this.page.onPageResult(requestCode, resultType, pageResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.page.handleActivityResult(requestCode, resultCode, data);
    }
}
