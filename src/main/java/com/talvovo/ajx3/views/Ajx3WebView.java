/*
 * A web view element for a script-driven view tree. It hands binding, attribute, size and style
 * calls to a property object, gives page scripts two Java objects, and reports how each page load
 * ended as an onload or onerror event on this view's DOM node. The constructor sets all of this up
 * once. When the page is destroyed, the JavaScriptMethods helper is released first, then the view
 * itself.
 */
package com.talvovo.ajx3.views;

import android.graphics.Bitmap;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.talvovo.pages.webivew.widget.AmapWebView;
import com.talvovo.widget.webview.inner.SafeWebView;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import unnamed.Ajx3WebViewProperty;
import unnamed.JsBridgeStorage;
import unnamed.PageHost;

public class Ajx3WebView extends AmapWebView implements ViewExtension, IPageLifeCircleView {
    private static final String TAG = "Ajx3WebView";

    /**
     * Every ViewExtension getter and setter below passes straight to this property, so attribute
     * state lives here and not in the view.
     */
    public BaseProperty mAttribute;
    private IAjxContext mAjxContext;
    private LoadStateClient mAjx3WebViewClient;

    private JavaScriptMethods javaScriptMethods;


    /**
     * getJsPage() is cast to PageHost, so the context must return a PageHost or construction
     * throws ClassCastException. Page scripts see the two bridges under the names "jsInterface"
     * and "kvInterface". The load client and the scroll bar settings go on getCurrentWebView(),
     * the inner view, not on this wrapper.
     */
    public Ajx3WebView(@NonNull IAjxContext context) {
        super(context.getNativeContext());
        this.mAjxContext = context;
        mAttribute = new Ajx3WebViewProperty(this, context);
        javaScriptMethods = new JavaScriptMethods((PageHost)context.getJsPage(),this);
        addJavaScriptInterface(new JsInterface(javaScriptMethods), "jsInterface");
        addJavaScriptInterface(new JsBridgeStorage(), "kvInterface");
        mAjx3WebViewClient = new LoadStateClient();
        getCurrentWebView().setWebViewClient(mAjx3WebViewClient);

        getCurrentWebView().setHorizontalScrollBarEnabled(false);
        getCurrentWebView().setVerticalScrollBarEnabled(false);
    }


    @Override
    public void bind(AjxDomNode node) {
        mAttribute.bind(node);
    }

    @Override
    public void bindStrictly(long nodeId) {
        mAttribute.bindStrictly(nodeId);
    }

    private void invokeJsError() {
        // The node id is looked up from the DOM tree each time the event fires, so the event goes
        // to whichever node this view is bound to at that moment. Both trailing arguments are
        // null, so no payload is sent.
        mAjxContext.invokeJsEvent("onerror", mAjxContext.getDomTree().getNodeId(this), null, null);
    }

    private void invokeJsLoad() {
        mAjxContext.invokeJsEvent("onload", mAjxContext.getDomTree().getNodeId(this), null, null);
    }

    @Override
    public Object getAttribute(String key) {
        return mAttribute.getAttribute(key);
    }

    @Override
    public BaseProperty getProperty() {
        return mAttribute;
    }

    @Override
    public float getSize(String key) {
        return mAttribute.getSize(key);
    }

    @Override
    public Object getStyle(int key) {
        return mAttribute.getStyle(key);
    }

    @Override
    public void onNewIntent() {

    }

    /**
     * The null check and the reset let a second call skip onDestory, but destroy() still runs on
     * every call.
     */
    @Override
    public void onPageDestroy() {
        if(javaScriptMethods!=null){
            javaScriptMethods.onDestory();
            javaScriptMethods=null;
        }
        destroy();
    }

    @Override
    public void onPageResume(boolean isActivityRecreate) {

    }

    @Override
    public void onPageStop(boolean isKilledByOS) {

    }

    @Override
    public void setAttribute(String key, Object value, boolean immediate, boolean animation, boolean isSSRProperty, boolean isAutoAdd) {
        mAttribute.updateAttribute(key, value, immediate, animation, isSSRProperty, isAutoAdd);
    }

    @Override
    public void setSize(String key, float value, boolean immediate, boolean animation, boolean isSSRProperty, boolean isAutoAdd) {
        mAttribute.updateSize(key, value, immediate, animation, isSSRProperty, isAutoAdd);
    }

    @Override
    public void setStyle(int type, int key, Object value, boolean immediate, boolean animation, boolean isSSRProperty, boolean isAutoAdd) {
        mAttribute.updateStyle(type, key, value, immediate, animation, isSSRProperty, isAutoAdd);
    }

    @Override
    public void updateDiffProperty() {
        mAttribute.updateDiffProperty();
    }

    /**
     * Tracks whether the current page load failed and reports onload / onerror to JS when it finishes.
     */
    public class LoadStateClient extends SafeWebView.SafeWebViewClient {

        /**
         * Cleared when a load starts, set by the error callback, and read when the load finishes
         * to pick which event to send.
         */
        public boolean hasError;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            hasError = false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            hasError = true;

        }

        /**
         * Example: onPageStarted clears the flag, onReceivedError sets it, and onPageFinished then
         * fires onerror. If no error arrives between start and finish, onload fires instead.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (hasError) {
                invokeJsError();
            } else {
                invokeJsLoad();
            }
        }
    }

}
