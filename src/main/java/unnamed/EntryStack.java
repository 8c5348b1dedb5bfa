package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.talvovo.common.Page;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;

import java.util.HashMap;

/**
 * The RouteStack entry that the page host opens its pages into: it makes the AbstractBasePage
 * named by the request, hands it its parameters and the host, and passes the stack's lifecycle,
 * results and back key on to the page and its lifecycle delegate.
 */
public class EntryStack extends Page2 implements ComponentEntry {
    public AbstractBasePage page;
    public WeakViewHolder holder;

    @Override
    public void create(ComponentConfig config) {
        try {
            this.page = (AbstractBasePage) config.type.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("page " + config.type, e);
        }
        this.holder = new WeakViewHolder(this);
        // The host is set before the parameters and onCreate, because a page may open or finish
        // pages as soon as it is created.
        this.page.setup(this.holder, (PageHost2) this.hostData);
        this.page.setPageConfig(readValues(config));
        this.page.onCreate(this.context);
        // The page listener the map activity sets (PatchCallbacks.setPageListener) hears of each
        // made page; it keeps the trail of pages that crash reports carry.
        if (PatchCallbacks.pageListener != null) {
            PatchCallbacks.pageListener.onPage(this.page);
        }
        // The made page is handed to its lifecycle delegate, which sets it up (its views, what it
        // opens first, its registrations).
        PageLifecycleListener delegate = this.page.pageDelegate;
        if (delegate != null) {
            delegate.onPageRefresh();
        }
    }

    @Override
    public View createView(ViewGroup container) {
        View view = this.page.getContentView();
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    @Override
    public void applyParams(ComponentConfig config) {
        this.page.setPageConfig(readValues(config));
    }

    @Override
    public void onStart() {
        // The page's start and stop go to the event sinks (ErrorReporter.addEventSink), such as
        // the crash log's page lines: recordErrorDetail a start, recordError a stop.
        ErrorReporter.getEventSink().recordErrorDetail(this.page.getClass(), "");
        PageLifecycleListener delegate = this.page.pageDelegate;
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onResume() {
        PageLifecycleListener delegate = this.page.pageDelegate;
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public void onPause() {
        PageLifecycleListener delegate = this.page.pageDelegate;
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    public void onStop() {
        ErrorReporter.getEventSink().recordError(this.page.getClass(), "");
        PageLifecycleListener delegate = this.page.pageDelegate;
        if (delegate != null) {
            delegate.onStop();
        }
    }

    @Override
    public void onDestroy() {
        PageLifecycleListener delegate = this.page.pageDelegate;
        if (delegate != null) {
            delegate.onDestroy();
        }
        this.page.release();
    }

    /**
     * The result a closed page left (see RequestController.setResult) reaches this page's
     * delegate, with the result code turned back into a ResultType, and a web page
     * (PageInterface.onActivityResult), such as the photo its file chooser asked for.
     */
    @Override
    public void onResult(int requestCode, int resultCode, ComponentConfig data) {
        PageLifecycleListener delegate = this.page.pageDelegate;
        Page.ResultType resultType = new ResultConverter().toResultType(resultCode);
        if (delegate != null) {
            delegate.onPageResult(requestCode, resultType, readValues(data));
        }
        if (this.page instanceof PageInterface) {
            ((PageInterface) this.page).onActivityResult(requestCode, resultType, readValues(data));
        }
    }

    /**
     * A page that does not keep the back key to itself is closed, unless it is the last one of
     * the stack.
     */
    @Override
    public void onBackPressed() {
        if (this.page.onBackPressed() == Page.ON_BACK_TYPE.TYPE_NORMAL
                && this.host != null && this.host.getItems() != null && this.host.getItems().size() > 1) {
            this.page.finish();
        }
    }

    @Override
    public PageHost getHost() {
        return this.page;
    }

    public AbstractBasePage getPage() {
        return this.page;
    }

    /**
     * Page values travel in a ComponentConfig under "CUSCTOM_BUNDLE", both ways.
     */
    public static ValueStore readValues(ComponentConfig config) {
        if (config == null) {
            return null;
        }
        HashMap<String, Object> params = config.params;
        return params != null ? (ValueStore) params.get("CUSCTOM_BUNDLE") : null;
    }
}
