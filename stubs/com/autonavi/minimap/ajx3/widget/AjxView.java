// Stand-in for the AJX engine's page view (com.autonavi.minimap.ajx3.widget.AjxView): the view a
// JS page is rendered into. Here loading a page only makes its engine context (Ajx.createContext),
// so the page's native modules can be reached; nothing is rendered. The page's shows, hides and
// end are handed to its native views that follow the page's lifecycle (IPageLifeCircleView).
package com.autonavi.minimap.ajx3.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;

public class AjxView extends FrameLayout {

    /**
     * Told when the page asks for a light or a dark status bar.
     */
    public interface StatusBarStateChangeListener {
        enum StatusBarState {
            LIGHT,
            DARK
        }

        void onStateChange(StatusBarState statusBarState);
    }

    private IAjxContext ajxContext;
    private String url;
    private String pageId;
    private StatusBarStateChangeListener statusBarStateChangeListener;
    private AjxSplashView splashView;

    public AjxView(Context context) {
        super(context);
    }

    public void load(String url, Object data, String pageId, String moduleName, int width, int height, String env) {
        loadDirectly(url, data, pageId, moduleName, width, height, env, -1, null, null, null, null);
    }

    /**
     * Opens the page url with its data; a page already shown here is ended first.
     */
    public void loadDirectly(String url, Object data, String pageId, String moduleName, int width, int height,
                             String env, int patchIndex, String tag, String xmlUrl, String cssUrl, String xmlData) {
        endContext();
        this.url = url;
        this.pageId = pageId;
        this.ajxContext = Ajx.getInstance().createContext(getContext(), url);
        if (this.ajxContext.getDomTree() != null) {
            this.ajxContext.getDomTree().setRootView(this);
        }
        onAjxContextCreated(this.ajxContext);
    }

    /**
     * Shows another page in place of the current one.
     */
    public void onReplace(int type, String url, String data, Object jsData, String moduleName, String env,
                          String xmlUrl, String cssUrl, int patchIndex) {
        loadDirectly(url, jsData, this.pageId, moduleName, getWidth(), getHeight(), env, patchIndex, null, xmlUrl, cssUrl, data);
    }

    /**
     * A new engine context for the page just loaded.
     */
    protected void onAjxContextCreated(IAjxContext context) {
    }

    /**
     * The page's JS went back, with its result and the page to return to (none: this page only).
     * The engine reports it to the view; here it goes no further.
     */
    public void onJsBack(Object resultObject, String target) {
    }

    public IAjxContext getAjxContext() {
        return this.ajxContext;
    }

    public String getUrl() {
        return this.url;
    }

    public String getPageId() {
        return this.pageId;
    }

    /**
     * The page is shown (again); resumed is false on its first show, result is what a page it
     * opened gave back. The page's views are resumed (told whether it is the first show); without
     * a JS page there is no one else to tell.
     */
    public void pageShow(boolean resumed, Object result) {
        for (IPageLifeCircleView view : lifeCircleViews()) {
            view.onPageResume(!resumed);
        }
    }

    public void pageHide(boolean paused) {
        for (IPageLifeCircleView view : lifeCircleViews()) {
            view.onPageStop(paused);
        }
    }

    /**
     * The back key for the page; without a JS page to take it, it is not taken.
     */
    public boolean backPressed() {
        return false;
    }

    public void setStatusBarStateChangeListener(StatusBarStateChangeListener listener) {
        this.statusBarStateChangeListener = listener;
    }

    public void setSplashView(AjxSplashView splashView) {
        this.splashView = splashView;
    }

    public void onDestroy() {
        for (IPageLifeCircleView view : lifeCircleViews()) {
            view.onPageDestroy();
        }
        endContext();
    }

    public void destroy() {
        onDestroy();
    }

    /** The page's views that are told of its lifecycle. */
    private java.util.List<IPageLifeCircleView> lifeCircleViews() {
        java.util.List<IPageLifeCircleView> views = new java.util.ArrayList<>();
        if (this.ajxContext != null && this.ajxContext.getDomTree() != null) {
            for (android.view.View view : this.ajxContext.getDomTree().getViews()) {
                if (view instanceof IPageLifeCircleView) {
                    views.add((IPageLifeCircleView) view);
                }
            }
        }
        return views;
    }

    private void endContext() {
        if (this.ajxContext != null) {
            Ajx.getInstance().destroyContext(this.ajxContext);
            this.ajxContext = null;
        }
    }
}
