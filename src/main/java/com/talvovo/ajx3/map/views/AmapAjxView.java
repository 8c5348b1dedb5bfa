package com.talvovo.ajx3.map.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.autonavi.common.Callback;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.AjxView;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.common.Page;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;
import unnamed.ValueStore;

/**
 * The app's AJX view: the engine's view plus the app's listeners. Once a page's context exists,
 * the page's owner hears of it, then the loading callback and the child view listener are told the
 * page is there. A view shown as a layer closes through its back callback.
 */
public class AmapAjxView extends AjxView {

    /**
     * The owner of the page shown in this view (an Ajx3Page).
     */
    public interface AjxLifeCircleListener {
        void onAjxContextCreated(IAjxContext context);

        void onJsBack(Object resultObject, String target);
    }

    public interface OnChildViewShowListener {
        void onChildViewShow();
    }

    public interface BackCallBack {
        void onBack(Object parentView, String moduleType);
    }

    public AjxLifeCircleListener lifeCircleListener;
    public OnChildViewShowListener childViewShowListener;
    public Callback<AmapAjxView> loadingCallback;
    public BackCallBack backCallBack;

    public AmapAjxView(Context context) {
        super(context);
    }

    /**
     * Loads a page at the size of the screen.
     */
    public void load(String path, Object data, String tag) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        load(path, data, null, tag, metrics.widthPixels, metrics.heightPixels, null);
    }

    @Override
    protected void onAjxContextCreated(IAjxContext context) {
        super.onAjxContextCreated(context);
        if (this.lifeCircleListener != null) {
            this.lifeCircleListener.onAjxContextCreated(context);
        }
        if (this.loadingCallback != null) {
            this.loadingCallback.callback(this);
        }
        if (this.childViewShowListener != null) {
            this.childViewShowListener.onChildViewShow();
        }
    }

    /**
     * The page's JS went back: its page closes, or returns to the target page.
     */
    @Override
    public void onJsBack(Object resultObject, String target) {
        if (this.lifeCircleListener != null) {
            this.lifeCircleListener.onJsBack(resultObject, target);
        }
    }

    /**
     * The back key: what the page leaves goes to the back callback of a layer view.
     */
    @Override
    public boolean backPressed() {
        if (super.backPressed()) {
            return true;
        }
        if (this.backCallBack != null) {
            this.backCallBack.onBack(this, null);
            return true;
        }
        return false;
    }

    /**
     * The page's instance of a native module ("ajx.app", "js", "sctx" …), null without a page.
     */
    public Object getJsModule(String name) {
        IAjxContext context = getAjxContext();
        return context == null ? null : Ajx.getInstance().getModuleIns(context, name);
    }

    /**
     * Whether url names a page of a bundle ("path://bundle/…") that can be opened here.
     */
    public boolean checkUrlExist(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("path://");
    }

    /**
     * What a page opened from this view for a result reports it through: its "returnData" is
     * handed to this view's page as it is shown again.
     */
    public Ajx3Page.ResultExecutor getAjxFragmentResultExecutor() {
        return new Ajx3Page.ResultExecutor() {
            @Override
            public void onResult(AbstractBasePage page, int resultCode, Page.ResultType type, ValueStore data, JavaScriptMethods js) {
                pageShow(true, data == null ? null : data.get("returnData"));
            }
        };
    }

    public void setAjxLifeCircleListener(AjxLifeCircleListener listener) {
        this.lifeCircleListener = listener;
    }

    public void setOnChildViewSHowListener(OnChildViewShowListener listener) {
        this.childViewShowListener = listener;
    }

    public void setLoadingCallback(Callback<AmapAjxView> callback) {
        this.loadingCallback = callback;
    }

    public void setBackCallBack(BackCallBack callback) {
        this.backCallBack = callback;
    }
}
