/*
 * Shows a configured H5 address in a multi-tab web view, with a title bar, a bottom
 * back/forward/reload bar, a spinning loading layer and an error panel. The page can leave through
 * an optional follow-up page. onAttachContext inflates the layout and calls initViews, which
 * builds the web view, wires the JS bridge and web clients, then runs loadConfiguredUrl to read
 * the "h5_config" holder. The ClickableView delegate built from that holder decides which widgets
 * show and can veto navigation clicks. The web clients write progress, titles and errors into
 * shared fields such as lastProgressUrl and pageTitle, and destroy tears down the bridge and web
 * view half a second after closing.
 */
package com.talvovo.pages.webivew.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.AjxSoftKeyboardListener;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil;
import com.autonavi.minimap.common.R;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.common.Page;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;
import com.talvovo.pages.photograph.H5LaunchCameraAndGalleryPage;
import com.talvovo.pages.webivew.widget.AmapWebView;
import com.talvovo.utils.PermissionUtil;
import com.talvovo.widget.immersionbar.ImmersionBar;
import com.talvovo.widget.ui.TitleBar;
import com.talvovo.widget.webview.MultiTabWebView;
import com.talvovo.widget.webview.inner.SafeWebView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AjxImageLoader2;
import unnamed.AlcLogger;
import unnamed.BroadcastBridge;
import unnamed.ClickableView;
import unnamed.ComponentRegistry;
import unnamed.EventLogger;
import unnamed.JsBridgeStorage;
import unnamed.ListenerHolder;
import unnamed.MapPageHost;
import unnamed.NetworkUtils;
import unnamed.Page2;
import unnamed.PageHost;
import unnamed.PageInterface;
import unnamed.PageLifecycleListener;
import unnamed.PerformanceReporter;
import unnamed.ServiceLocator;
import unnamed.SubclassLookupService;
import unnamed.SystemUtils2;
import unnamed.UrlPageConfig;
import unnamed.ValueStore;
import unnamed.WebViewDestroyHook;
import unnamed.WebViewUICreator;
import unnamed.WebViewUIExtension;

/**
 * Acts as its own click listener for the three bottom-bar buttons, and registers itself as the web
 * view's MultiTabHandle in loadConfiguredUrl.
 */
public class WebViewPage extends AbstractBasePage implements PageInterface, View.OnClickListener, MultiTabWebView.MultiTabHandle {
    private static transient IpChange $ipChange;
    public View bottomView;
    public ImageButton lastButton;
    public ImageButton nextButton;
    public ImageButton reloadButton;
    public View loadingLayout;
    /**
     * Click-absorbing loading layer. initViews shows it only when the delegate canGoBack, and
     * onPageFinished hides it.
     */
    public RelativeLayout loadingParent;
    public ImageView loadingCircle;
    /**
     * Error panel. The web clients show it when a load fails, and onPageFinished hides it again
     * after a clean load.
     */
    public ViewGroup webViewContainer;
    /**
     * Follow-up page stored by setFallbackPage. closeAndRedirect opens it only when nextPageBundle
     * is also non-null.
     */
    public Class nextPageClass;
    public ValueStore nextPageBundle;
    public int nextRequestCode;
    public ProgressBar progressBar;
    public GradientDrawable navGradient;
    public ImageView refreshImage;
    /**
     * Pending answer for the web page's file chooser. It is held from requestFileChooser until a
     * picker result or a cancel sends a value, then cleared so it fires only once.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public JavaScriptMethods jsMethods;
    public String backIconUrl;
    public String refreshIconUrl;
    public MultiTabWebView webView;
    /**
     * Configured start address, set once in loadConfiguredUrl and not updated on navigation,
     * unlike getWebViewUrl. onReceivedHttpError compares request paths against it.
     */
    public String currentUrl;
    public View statusBar;
    public TitleBar titleBar;
    /**
     * Last title from onReceivedTitle. onPageFinished compares it with the title of the finished
     * history entry.
     */
    public String pageTitle;
    /**
     * Set by the chrome client between onShowCustomView and onHideCustomView, and read through
     * isCustomViewShowing.
     */
    public boolean customViewShowing = false;
    public boolean baichuanMode = false;
    /**
     * These colour strings go to Color.parseColor, so they must be in a form it accepts, such as
     * #RRGGBB or #AARRGGBB. The nav and progress colours are overwritten from preferences in the
     * setup methods, while progressBackgroundColor keeps its transparent default.
     */
    public String navStartColor = "#FFFFFF";
    public String navEndColor = "#FFFFFF";
    public String progressColor = "#FFFFFF";
    public String progressBackgroundColor = "#00000000";
    /**
     * URL whose load last reached 100 percent. Later progress events for that same URL are
     * ignored, so the bar does not refill for it.
     */
    public String lastProgressUrl = "";
    /**
     * Title-bar back: steps back in web history when possible, otherwise closes the page. Unlike
     * onBack, it does not treat the trafficViolations page specially. A checkable delegate makes
     * the button do nothing at all, not even hide the keyboard.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onClick(View view) {
            AppMethodBeat.i(90107);
            IpChange ipChange = $ipChange;
            // When AndroidInstantRuntime.support reports a handler for this method's id, the call
            // and its arguments go to ipc$dispatch and the body below is skipped. Every method
            // here opens this way, and each AppMethodBeat.i is matched by an AppMethodBeat.o
            // before every written return or throw.
            if (AndroidInstantRuntime.support(ipChange, "1601213602")) {
                ipChange.ipc$dispatch("1601213602", new Object[]{this, view});
                AppMethodBeat.o(90107);
            } else if (((ClickableView) WebViewPage.getBackPageDelegate(WebViewPage.this)).isCheckable()) {
                AppMethodBeat.o(90107);
            } else {
                WebViewPage.hideKeyboard(WebViewPage.this, view);
                // Button states are refreshed right after goBack so they match the new history
                // position; onPageFinished refreshes them again when the load ends.
                if (WebViewPage.getWebView(WebViewPage.this).canGoBack()) {
                    WebViewPage.getWebView(WebViewPage.this).goBack();
                    WebViewPage webViewPage = WebViewPage.this;
                    WebViewPage.updateNavButtons(webViewPage, WebViewPage.getWebView(webViewPage), WebViewPage.getLastButton(WebViewPage.this), WebViewPage.getNextButton(WebViewPage.this));
                } else {
                    WebViewPage.closePage(WebViewPage.this);
                }
                AppMethodBeat.o(90107);
            }
        }
    };
    /**
     * Extra back button: closes the whole page whatever the web history holds. loadConfiguredUrl
     * shows it only when the delegate isEnabled.
     */
    public View.OnClickListener exBackClickListener = new View.OnClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onClick(View view) {
            AppMethodBeat.i(40308);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-408890239")) {
                ipChange.ipc$dispatch("-408890239", new Object[]{this, view});
                AppMethodBeat.o(40308);
                return;
            }
            WebViewPage.hideKeyboard(WebViewPage.this, view);
            WebViewPage.closePage(WebViewPage.this);
            AppMethodBeat.o(40308);
        }
    };
    /**
     * Right title-bar action, tried in order: first the delegate's own listener, then the
     * JS-registered right-button function. A plain reload happens only when neither reports the
     * click as handled.
     */
    public View.OnClickListener actionClickListener = new View.OnClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onClick(View view) {
            AppMethodBeat.i(87106);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1875973216")) {
                ipChange.ipc$dispatch("1875973216", new Object[]{this, view});
                AppMethodBeat.o(87106);
                return;
            }
            ClickableView.ViewClickListener clickListener = ((ClickableView) WebViewPage.getClickPageDelegate(WebViewPage.this)).getClickListener();
            if (clickListener != null && clickListener.onClick(view)) {
                AppMethodBeat.o(87106);
            } else if (WebViewPage.getJsMethods(WebViewPage.this).doRightBtnFunction()) {
                AppMethodBeat.o(87106);
            } else {
                WebViewPage.getWebView(WebViewPage.this).reload();
                AppMethodBeat.o(87106);
            }
        }
    };
    /**
     * Forwards soft keyboard changes to H5 listeners as broadcasts on the h5_softKeyboard channel;
     * the keyboard height is not passed on. The listener is added in onAttachContext and removed
     * in destroy.
     */
    public AjxSoftKeyboardListener.SoftKeyboardChangeListener softKeyboardListener = new AjxSoftKeyboardListener.SoftKeyboardChangeListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onSoftKeyboardHidden(int height) {
            AppMethodBeat.i(71135);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "920838703")) {
                ipChange.ipc$dispatch("920838703", new Object[]{this, Integer.valueOf(height)});
                AppMethodBeat.o(71135);
                return;
            }
            BroadcastBridge.getInstance().broadcast("h5_softKeyboard", "onSoftKeyboardHidden");
            AppMethodBeat.o(71135);
        }

        @Override
        public void onSoftKeyboardShown(int height) {
            AppMethodBeat.i(71132);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1048359048")) {
                ipChange.ipc$dispatch("1048359048", new Object[]{this, Integer.valueOf(height)});
                AppMethodBeat.o(71132);
                return;
            }
            BroadcastBridge.getInstance().broadcast("h5_softKeyboard", "onSoftKeyboardShown");
            AppMethodBeat.o(71132);
        }
    };
    /**
     * Attached in initViews to the tv_terms_refresh view. It reloads the current page and does
     * nothing while the web view is null.
     */
    public View.OnClickListener refreshClickListener = new View.OnClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onClick(View view) {
            AppMethodBeat.i(69139);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2144234466")) {
                ipChange.ipc$dispatch("-2144234466", new Object[]{this, view});
                AppMethodBeat.o(69139);
                return;
            }
            if (WebViewPage.getWebView(WebViewPage.this) != null) {
                WebViewPage.getWebView(WebViewPage.this).reload();
            }
            AppMethodBeat.o(69139);
        }
    };
    /**
     * Guards closeAndRedirect so the follow-up page starts at most once, even when onBack and
     * destroy both close the page.
     */
    public boolean closeRedirected = false;

    public WebViewPage() {
        AppMethodBeat.i(83997);
        AppMethodBeat.o(83997);
    }

    /**
     * These static helpers take the page as an argument and give the anonymous listeners and
     * clients below one route to its fields and methods. Each setter returns the value it stored.
     */
    public static String setPageTitle(WebViewPage webViewPage, String title) {
        webViewPage.pageTitle = title;
        return title;
    }

    public static ViewGroup getWebViewContainer(WebViewPage webViewPage) {
        return webViewPage.webViewContainer;
    }

    public static void refreshTitleBar(WebViewPage webViewPage, String url, String title) {
        AppMethodBeat.i(84090);
        webViewPage.updateTitleBar(url, title);
        AppMethodBeat.o(84090);
    }

    public static boolean setCustomViewShowing(WebViewPage webViewPage, boolean showing) {
        webViewPage.customViewShowing = showing;
        return showing;
    }

    public static boolean requestFileChooser(WebViewPage webViewPage, WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        AppMethodBeat.i(84092);
        boolean handled = webViewPage.requestFileChooser(webView, valueCallback, fileChooserParams);
        AppMethodBeat.o(84092);
        return handled;
    }

    public static PageLifecycleListener getPageDelegate(WebViewPage webViewPage) {
        return webViewPage.pageDelegate;
    }

    public static TitleBar getTitleBar(WebViewPage webViewPage) {
        return webViewPage.titleBar;
    }

    public static View getStatusBarView(WebViewPage webViewPage) {
        return webViewPage.statusBar;
    }

    public static PageLifecycleListener getFallbackPageDelegate(WebViewPage webViewPage) {
        return webViewPage.pageDelegate;
    }

    public static MultiTabWebView getWebView(WebViewPage webViewPage) {
        return webViewPage.webView;
    }

    public static void sendLoadedBroadcast(WebViewPage webViewPage, String action, String url) {
        AppMethodBeat.i(84097);
        webViewPage.sendWebViewBroadcast(action, url);
        AppMethodBeat.o(84097);
    }

    public static RelativeLayout getLoadingParent(WebViewPage webViewPage) {
        return webViewPage.loadingParent;
    }

    public static ImageView getLoadingCircle(WebViewPage webViewPage) {
        return webViewPage.loadingCircle;
    }

    public static String getCurrentUrl(WebViewPage webViewPage) {
        return webViewPage.currentUrl;
    }

    public static void handleFileChooserParams(WebViewPage webViewPage, WebChromeClient.FileChooserParams fileChooserParams) {
        AppMethodBeat.i(84099);
        webViewPage.openFilePicker(fileChooserParams);
        AppMethodBeat.o(84099);
    }

    public static void cancelFileChooser(WebViewPage webViewPage) {
        AppMethodBeat.i(84100);
        webViewPage.resetFileCallback();
        AppMethodBeat.o(84100);
    }

    public static ImageButton getLastButton(WebViewPage webViewPage) {
        return webViewPage.lastButton;
    }

    public static ImageButton getNextButton(WebViewPage webViewPage) {
        return webViewPage.nextButton;
    }

    public static void updateNavButtons(WebViewPage webViewPage, MultiTabWebView multiTabWebView, View backView, View forwardView) {
        AppMethodBeat.i(84085);
        webViewPage.updateNavButtonState(multiTabWebView, backView, forwardView);
        AppMethodBeat.o(84085);
    }

    public static void closePage(WebViewPage webViewPage) {
        AppMethodBeat.i(84086);
        webViewPage.closeAndRedirect();
        AppMethodBeat.o(84086);
    }

    public static PageLifecycleListener getClickPageDelegate(WebViewPage webViewPage) {
        return webViewPage.pageDelegate;
    }

    public static JavaScriptMethods getJsMethods(WebViewPage webViewPage) {
        return webViewPage.jsMethods;
    }

    public static JavaScriptMethods setJsMethods(WebViewPage webViewPage, JavaScriptMethods javaScriptMethods) {
        webViewPage.jsMethods = javaScriptMethods;
        return javaScriptMethods;
    }

    public static String getLastProgressUrl(WebViewPage webViewPage) {
        return webViewPage.lastProgressUrl;
    }

    public static String setLastProgressUrl(WebViewPage webViewPage, String url) {
        webViewPage.lastProgressUrl = url;
        return url;
    }

    public static String extractHost(String url) {
        AppMethodBeat.i(84074);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1633502712")) {
            String result = (String) ipChange.ipc$dispatch("-1633502712", new Object[]{url});
            AppMethodBeat.o(84074);
            return result;
        }
        try {
            String host = new URL(url).getHost();
            AppMethodBeat.o(84074);
            return host;
        } catch (Exception unused) {
            String substring = url.indexOf("/") > 0 ? url.substring(0, url.indexOf("/")) : "";
            AppMethodBeat.o(84074);
            return substring;
        }
    }

    /**
     * Returns true as soon as one char falls in one of the listed CJK blocks, which include CJK
     * symbols and punctuation, so "abc。" counts. Null or empty text gives false.
     */
    public static boolean containsChinese(String text) {
        AppMethodBeat.i(84076);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-308258663")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-308258663", new Object[]{text})).booleanValue();
            AppMethodBeat.o(84076);
            return booleanValue;
        } else if (TextUtils.isEmpty(text)) {
            AppMethodBeat.o(84076);
            return false;
        } else {
            for (char c : text.toCharArray()) {
                Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
                if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) {
                    AppMethodBeat.o(84076);
                    return true;
                }
            }
            AppMethodBeat.o(84076);
            return false;
        }
    }

    public static PageLifecycleListener getBackPageDelegate(WebViewPage webViewPage) {
        return webViewPage.pageDelegate;
    }

    public static void hideKeyboard(WebViewPage webViewPage, View view) {
        AppMethodBeat.i(84084);
        webViewPage.hideSoftInput(view);
        AppMethodBeat.o(84084);
    }

    public static ProgressBar getProgressBar(WebViewPage webViewPage) {
        return webViewPage.progressBar;
    }

    public static String getPageTitle(WebViewPage webViewPage) {
        return webViewPage.pageTitle;
    }

    /**
     * Returns the ClickableView built by createPageDelegate. Every use of pageDelegate in this
     * class casts it to ClickableView, so the two types must stay in step.
     */
    @Override
    public PageLifecycleListener createDelegate() {
        AppMethodBeat.i(84083);
        ClickableView delegate = createPageDelegate();
        AppMethodBeat.o(84083);
        return delegate;
    }

    /**
     * Cancels a pending file chooser by sending null, which the web page receives as no selection,
     * then clears the field. With no pending callback it does nothing.
     */
    public final void resetFileCallback() {
        AppMethodBeat.i(84048);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1675810942")) {
            ipChange.ipc$dispatch("1675810942", new Object[]{this});
            AppMethodBeat.o(84048);
            return;
        }
        ValueCallback<Uri[]> valueCallback = this.filePathCallback;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
        AppMethodBeat.o(84048);
    }

    /**
     * Needs titleBar, bottomView, statusBar, progressBar, loadingCircle and jsMethods already set,
     * so initViews calls it only after finding the views and creating jsMethods. The holder's name
     * is the address: it is recorded as currentUrl, loaded at once, and announced through the
     * onNativePageOpen broadcast.
     */
    public final void loadConfiguredUrl() {
        AppMethodBeat.i(84052);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "233003656")) {
            ipChange.ipc$dispatch("233003656", new Object[]{this});
            AppMethodBeat.o(84052);
            return;
        }
        ListenerHolder listenerHolder = (ListenerHolder) getPageConfig().getObject("h5_config");
        // Multi-tab support follows the delegate's isHidden flag.
        this.webView.setSupportMultiTab(((ClickableView) this.pageDelegate).isHidden());
        String name = listenerHolder.getName();
        this.currentUrl = name;
        this.webView.loadUrl(name);
        BroadcastBridge.getInstance().broadcast("onNativePageOpen", this.currentUrl);
        // The bottom navigation bar shows only when the delegate isSelected.
        if (((ClickableView) this.pageDelegate).isSelected()) {
            this.bottomView.setVisibility(View.VISIBLE);
        } else {
            this.bottomView.setVisibility(View.GONE);
        }
        if (((ClickableView) this.pageDelegate).isEnabled()) {
            this.titleBar.setWidgetVisibility(TitleBar.WIDGET_EX_BACK, View.VISIBLE);
        } else {
            this.titleBar.setWidgetVisibility(TitleBar.WIDGET_EX_BACK, View.GONE);
        }
        // When the delegate isPressed, the title bar stays and takes the delegate's title if one
        // is set. Otherwise the title bar, status bar and progress bar are all hidden, and
        // onPageStarted may bring them back for the bundled error pages.
        if (((ClickableView) this.pageDelegate).isPressed()) {
            if (!TextUtils.isEmpty(((ClickableView) this.pageDelegate).getTitle())) {
                setTitleText(((ClickableView) this.pageDelegate).getTitle());
            }
        } else {
            this.titleBar.setVisibility(View.GONE);
            this.statusBar.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
        }
        ClickableView.ViewClickListener clickListener = ((ClickableView) this.pageDelegate).getClickListener();
        // The JS methods get the action text view so they can drive the right button. The action
        // widget starts INVISIBLE, then becomes VISIBLE with the listener's label when a listener
        // exists, or GONE when none does.
        this.jsMethods.setRightBtn(this.titleBar.findViewById(R.id.title_action_text));
        this.titleBar.setWidgetVisibility(TitleBar.WIDGET_ACTION, View.INVISIBLE);
        if (clickListener != null) {
            this.titleBar.setWidgetVisibility(TitleBar.WIDGET_ACTION, View.VISIBLE);
            if (!TextUtils.isEmpty(clickListener.getLabel())) {
                this.titleBar.setActionText(clickListener.getLabel());
            }
        } else {
            this.titleBar.setWidgetVisibility(TitleBar.WIDGET_ACTION, View.GONE);
        }
        // Spinner for the loading layer: one full turn every 1200 ms about its own centre, linear,
        // repeating until onPageFinished clears the animation.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1200L);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        this.loadingCircle.startAnimation(rotateAnimation);
        // Registers this page as the MultiTabHandle and sets the starting enabled state of the
        // bottom back and forward buttons from the current history.
        this.webView.setMultiTabHandle(this);
        updateNavButtonState(this.webView, this.lastButton, this.nextButton);
        AppMethodBeat.o(84052);
    }

    /**
     * Order matters here. The keyboard listener is removed first, and the close broadcast carries
     * the web view's URL, or an empty string when there is no web view. closeAndRedirect may start
     * the follow-up page and always finishes this one. The JS bridge and web view are torn down
     * only after a 500 ms delay on the main looper.
     */
    @Override
    public void destroy() {
        AppMethodBeat.i(84055);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-445744551")) {
            ipChange.ipc$dispatch("-445744551", new Object[]{this});
            AppMethodBeat.o(84055);
            return;
        }
        AjxSoftKeyboardListener.getInstance().removeListener(this.softKeyboardListener);
        MultiTabWebView multiTabWebView = this.webView;
        sendWebViewBroadcast("webview_closed_broadcast", multiTabWebView != null ? multiTabWebView.getUrl() : "");
        closeAndRedirect();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(92169);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "1214761017")) {
                    ipChange2.ipc$dispatch("1214761017", new Object[]{this});
                    AppMethodBeat.o(92169);
                    return;
                }
                // onDestory is called and jsMethods nulled, so later reads through getJsMethods
                // see null instead of a torn-down bridge.
                if (WebViewPage.getJsMethods(WebViewPage.this) != null) {
                    WebViewPage.getJsMethods(WebViewPage.this).onDestory();
                    WebViewPage.setJsMethods(WebViewPage.this, null);
                }
                if (WebViewPage.getWebView(WebViewPage.this) != null) {
                    WebViewPage.getWebView(WebViewPage.this).destroy();
                }
                // Each registered WebViewDestroyHook subclass is created through its no-argument
                // constructor and notified. A failure in one is printed, and the loop goes on to
                // the next.
                List findSubclasses = ServiceLocator.getService(SubclassLookupService.class).findSubclasses(WebViewDestroyHook.class);
                if (findSubclasses != null) {
                    Iterator it = findSubclasses.iterator();
                    while (it.hasNext()) {
                        try {
                            ((WebViewDestroyHook) ((Class) it.next()).newInstance()).onWebViewDestroyed();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                AppMethodBeat.o(92169);
            }
        }, 500L);
        AppMethodBeat.o(84055);
    }

    @Override
    public void onAttachContext(Context context) {
        AppMethodBeat.i(83999);
        IpChange ipChange = $ipChange;
        boolean showError = false;
        if (AndroidInstantRuntime.support(ipChange, "-701664475")) {
            ipChange.ipc$dispatch("-701664475", new Object[]{this, context});
            AppMethodBeat.o(83999);
            return;
        }
        // The content view must be set before initViews, which looks up every child view by id.
        super.onAttachContext(context);
        setPageMode(1);
        setContentView(createContentView());
        AjxSoftKeyboardListener.getInstance().addListener(this.softKeyboardListener);
        initViews();
        ValueStore pageConfig = getPageConfig();
        if ((!NetworkUtils.isNetworkConnected(getContext()) && pageConfig != null && (!pageConfig.contains("h5_config") || !((ListenerHolder) pageConfig.getObject("h5_config")).getName().startsWith("file"))) || !isHostAllowed(this.webView.getUrl())) {
            showError = true;
        }
        if (showError) {
            // This page finishes, and the error page receives the same page config it was given.
            finish();
            openPage(WebErrorPage.class, pageConfig);
        }
        AppMethodBeat.o(83999);
    }

    public View createContentView() {
        AppMethodBeat.i(84001);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1452096460")) {
            View view = (View) ipChange.ipc$dispatch("1452096460", new Object[]{this});
            AppMethodBeat.o(84001);
            return view;
        }
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.new_webview_fragment, (ViewGroup) null);
        AppMethodBeat.o(84001);
        return inflate;
    }

    /**
     * Throws IllegalArgumentException when the page config or its h5_config entry is missing, so
     * every opening must supply that holder. The holder's own listener becomes the delegate when
     * present. Otherwise a UrlPageConfig is built from the holder's name parsed as a Uri, or from
     * null when the name is empty. setState(this) then binds the delegate to this page.
     */
    public ClickableView createPageDelegate() {
        AppMethodBeat.i(84012);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-893984671")) {
            ClickableView delegate = (ClickableView) ipChange.ipc$dispatch("-893984671", new Object[]{this});
            AppMethodBeat.o(84012);
            return delegate;
        }
        ValueStore pageConfig = getPageConfig();
        if (pageConfig == null || !pageConfig.contains("h5_config")) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("使用WebViewPage，必须通过Bundle传入配置");
            AppMethodBeat.o(84012);
            throw illegalArgumentException;
        }
        ListenerHolder listenerHolder = (ListenerHolder) pageConfig.getObject("h5_config");
        ClickableView state = listenerHolder != null ? listenerHolder.getListener() : null;
        if (state == null) {
            state = new UrlPageConfig(!TextUtils.isEmpty(listenerHolder.getName()) ? Uri.parse(listenerHolder.getName()) : null);
        }
        state.setState(this);
        AppMethodBeat.o(84012);
        return state;
    }

    /**
     * Binds the JS method set to this page and the web view as it is now, so webView must already
     * exist; initViews creates it first.
     */
    public JavaScriptMethods createJsMethods() {
        AppMethodBeat.i(84036);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "798574144")) {
            JavaScriptMethods javaScriptMethods = (JavaScriptMethods) ipChange.ipc$dispatch("798574144", new Object[]{this});
            AppMethodBeat.o(84036);
            return javaScriptMethods;
        }
        JavaScriptMethods javaScriptMethods2 = new JavaScriptMethods(this, this.webView);
        AppMethodBeat.o(84036);
        return javaScriptMethods2;
    }

    /**
     * Returns the web view's live URL, which can differ from currentUrl once the user has
     * navigated.
     */
    public String getWebViewUrl() {
        AppMethodBeat.i(84014);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1832715360")) {
            String result = (String) ipChange.ipc$dispatch("1832715360", new Object[]{this});
            AppMethodBeat.o(84014);
            return result;
        }
        String url = this.webView.getUrl();
        AppMethodBeat.o(84014);
        return url;
    }

    /**
     * Scans the page registry in index order and returns the AJX context of the first Ajx3Page
     * found. It returns null when the registry is empty or holds no such page, and callers then
     * keep their default icons.
     */
    public final IAjxContext findAjxContext() {
        AppMethodBeat.i(84030);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "816699181")) {
            IAjxContext iAjxContext = (IAjxContext) ipChange.ipc$dispatch("816699181", new Object[]{this});
            AppMethodBeat.o(84030);
            return iAjxContext;
        }
        ArrayList<Page2> allItems = ComponentRegistry.getAllItems();
        if (allItems != null && !allItems.isEmpty()) {
            for (int i = 0; i < allItems.size(); i++) {
                PageHost page = ComponentRegistry.getKeyAt(i);
                if (page != null && (page instanceof Ajx3Page)) {
                    IAjxContext ajxContext = ((Ajx3Page) page).getAjxView().getAjxContext();
                    AppMethodBeat.o(84030);
                    return ajxContext;
                }
            }
        }
        AppMethodBeat.o(84030);
        return null;
    }

    /**
     * The chooser params are not read. The page always opens the camera and gallery page with
     * request code 4369, and onActivityResult matches that code to answer filePathCallback.
     */
    public final void openFilePicker(WebChromeClient.FileChooserParams fileChooserParams) {
        AppMethodBeat.i(84045);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "444625887")) {
            ipChange.ipc$dispatch("444625887", new Object[]{this, fileChooserParams});
            AppMethodBeat.o(84045);
            return;
        }
        startPage(H5LaunchCameraAndGalleryPage.class, null, 4369);
        AppMethodBeat.o(84045);
    }

    /**
     * URLs containing either of the two listed paths stay in the current tab; every other URL is
     * reported as one to open in a new tab.
     */
    @Override
    public boolean shouldOpenInNewTab(String url) {
        AppMethodBeat.i(84078);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1854932617")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1854932617", new Object[]{this, url})).booleanValue();
            AppMethodBeat.o(84078);
            return booleanValue;
        } else if (url.contains("trafficViolations/index.html")) {
            AppMethodBeat.o(84078);
            return false;
        } else if (url.contains("carAchieve/rank.html")) {
            AppMethodBeat.o(84078);
            return false;
        } else {
            AppMethodBeat.o(84078);
            return true;
        }
    }

    /**
     * Hides the keyboard for the window that the given view belongs to; a null view does nothing.
     */
    public final void hideSoftInput(View view) {
        AppMethodBeat.i(84063);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1566900239")) {
            ipChange.ipc$dispatch("1566900239", new Object[]{this, view});
            AppMethodBeat.o(84063);
            return;
        }
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        AppMethodBeat.o(84063);
    }

    /**
     * Allows everything when the URL is empty, the SystemUtils2.flagH switch is off, or no
     * allow-list text is cached. Otherwise the host becomes a wildcard key that is looked up in
     * the cached JSON object. Several cases yield false: a missing key, a value optBoolean does
     * not read as true, a host of two labels or fewer such as a.com, or a JSON parse failure.
     */
    public final boolean isHostAllowed(@NonNull String url) {
        AppMethodBeat.i(84006);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2033804289")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-2033804289", new Object[]{this, url})).booleanValue();
            AppMethodBeat.o(84006);
            return booleanValue;
        } else if (TextUtils.isEmpty(url) || !SystemUtils2.flagH || TextUtils.isEmpty(SystemUtils2.textCache)) {
            AppMethodBeat.o(84006);
            return true;
        } else {
            boolean allowed = false;
            try {
                String host = Uri.parse(url).getHost();
                String[] split = host != null ? host.toLowerCase().split("\\.") : null;
                if (split != null && split.length > 2) {
                    // Examples: "m.shop.a.com.cn" has five labels with "com" second to last, so
                    // the key is "*.a.com.cn"; "x.y.example.org" gives "*.example.org".
                    int length = split.length;
                    // keys are wildcard domains; a generic second-level label (as in x.com.cn) takes three labels
                    String key = "*." + (",com,net,org,gov,".contains("," + split[length - 2] + ",") ? split[length - 3] + "." + split[length - 2] + "." + split[length - 1] : split[length - 2] + "." + split[length - 1]);
                    JSONObject jSONObject = new JSONObject(SystemUtils2.textCache);
                    if (jSONObject.has(key)) {
                        allowed = jSONObject.optBoolean(key);
                    }
                    // Each lookup's result and key are written to the event log.
                    EventLogger.getInstance().logRaw("aton loadUrl: " + allowed + "\t key: " + key, null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(84006);
            return allowed;
        }
    }

    @Override
    @NonNull
    public MultiTabWebView getWebView() {
        AppMethodBeat.i(84065);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1672299124")) {
            MultiTabWebView multiTabWebView = (MultiTabWebView) ipChange.ipc$dispatch("1672299124", new Object[]{this});
            AppMethodBeat.o(84065);
            return multiTabWebView;
        }
        if (this.baichuanMode) {
            StringBuilder sb = new StringBuilder();
            sb.append("get webview in baichuan mode\n");
            String url = this.currentUrl;
            if (url == null) {
                url = "";
            }
            StackTraceElement[] stackTrace = new Exception(url).getStackTrace();
            if (stackTrace != null && stackTrace.length > 0) {
                for (StackTraceElement stackTraceElement : stackTrace) {
                    if (stackTraceElement != null && !TextUtils.isEmpty(stackTraceElement.toString())) {
                        sb.append(stackTraceElement.toString());
                        sb.append("\n");
                    }
                }
            }
        }
        MultiTabWebView multiTabWebView2 = this.webView;
        AppMethodBeat.o(84065);
        return multiTabWebView2;
    }

    /**
     * The progress bar draws two layers: a solid background in progressBackgroundColor, and above
     * it the progress colour inside a ClipDrawable that reveals a left-anchored horizontal share.
     * With the ProgressBar's default maximum of 100, a progress of 40 reveals the left 40 percent.
     */
    public final void setupProgressDrawable() {
        AppMethodBeat.i(84024);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-293837645")) {
            ipChange.ipc$dispatch("-293837645", new Object[]{this});
            AppMethodBeat.o(84024);
            return;
        }
        // A malformed colour string in this preference makes Color.parseColor throw
        // IllegalArgumentException.
        this.progressColor = PerformanceReporter.getInstance().getPropertyPreference().getString("progressColor", "#FFFFFF");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(this.progressColor));
        ClipDrawable clipDrawable = new ClipDrawable(gradientDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(Color.parseColor(this.progressBackgroundColor));
        this.progressBar.setProgressDrawable(new LayerDrawable(new Drawable[]{gradientDrawable2, clipDrawable}));
        AppMethodBeat.o(84024);
    }

    /**
     * Paints the title bar with a left-to-right gradient between two preference colours, both
     * white by default. resume applies the same pair to the status bar view.
     */
    public final void setupNavBackground() {
        AppMethodBeat.i(84021);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-53938317")) {
            ipChange.ipc$dispatch("-53938317", new Object[]{this});
            AppMethodBeat.o(84021);
            return;
        }
        this.navStartColor = PerformanceReporter.getInstance().getPropertyPreference().getString("navStartColor", "#FFFFFF");
        this.navEndColor = PerformanceReporter.getInstance().getPropertyPreference().getString("navEndColor", "#FFFFFF");
        this.navGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(this.navStartColor), Color.parseColor(this.navEndColor)});
        this.navGradient.setShape(GradientDrawable.RECTANGLE);
        this.titleBar.setBackground(this.navGradient);
        AppMethodBeat.o(84021);
    }

    /**
     * Title text colour defaults to #333333. The custom back and refresh icons load only when
     * their preference URL is non-empty and an AJX context exists; otherwise the layout's default
     * images remain. findAjxContext runs once for each icon.
     */
    public final void setupNavIcons() {
        AppMethodBeat.i(84027);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "883771875")) {
            ipChange.ipc$dispatch("883771875", new Object[]{this});
            AppMethodBeat.o(84027);
            return;
        }
        String titleColor = PerformanceReporter.getInstance().getPropertyPreference().getString("navTitleColor", "#333333");
        this.titleBar.getmTitleTView().setTextColor(Color.parseColor(titleColor));
        this.backIconUrl = PerformanceReporter.getInstance().getPropertyPreference().getString("navBackIcon", "");
        if (!TextUtils.isEmpty(this.backIconUrl)) {
            IAjxContext findAjxContext = findAjxContext();
            if (findAjxContext != null) {
                this.titleBar.getmBackImg().setImageBitmap(AjxImageLoader2.loadBitmapFromContext(findAjxContext, this.backIconUrl));
            }
        }
        this.refreshIconUrl = PerformanceReporter.getInstance().getPropertyPreference().getString("refreshIcon", "");
        if (!TextUtils.isEmpty(this.refreshIconUrl)) {
            IAjxContext findAjxContext2 = findAjxContext();
            if (findAjxContext2 != null) {
                this.refreshImage.setImageBitmap(AjxImageLoader2.loadBitmapFromContext(findAjxContext2, this.refreshIconUrl));
            }
        }
        AppMethodBeat.o(84027);
    }

    /**
     * Reports the flag that the chrome client sets in onShowCustomView and clears in
     * onHideCustomView.
     */
    @Override
    public boolean isCustomViewShowing() {
        AppMethodBeat.i(84008);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-797148476")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-797148476", new Object[]{this})).booleanValue();
            AppMethodBeat.o(84008);
            return booleanValue;
        }
        boolean showing = this.customViewShowing;
        AppMethodBeat.o(84008);
        return showing;
    }

    /**
     * Builds the page in a fixed order: find the views, create and add the web view, wire the
     * title-bar and bottom-bar listeners, create jsMethods (which needs webView), bind the web
     * callbacks, load the URL (which needs all of the above), then apply colours and icons.
     */
    public void initViews() {
        AppMethodBeat.i(84019);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1617731654")) {
            ipChange.ipc$dispatch("-1617731654", new Object[]{this});
            AppMethodBeat.o(84019);
            return;
        }
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.load_webview_layout);
        this.loadingLayout = findViewById(R.id.loading_layout);
        this.loadingParent = (RelativeLayout) findViewById(R.id.loading_parent);
        // swallows clicks so they do not reach the page below the loading layer
        this.loadingParent.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                AppMethodBeat.i(87771);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "140628989")) {
                    ipChange2.ipc$dispatch("140628989", new Object[]{this, view});
                    AppMethodBeat.o(87771);
                    return;
                }
                AppMethodBeat.o(87771);
            }
        });
        this.loadingCircle = (ImageView) findViewById(R.id.loading_circle);
        this.webViewContainer = (ViewGroup) findViewById(R.id.vg_terms_web_view_container);
        findViewById(R.id.tv_terms_refresh).setOnClickListener(this.refreshClickListener);
        // The web view is created in code. Its UI creator declines custom UI, supplies its own
        // hidden ProgressBar and no UI extension, so the layout's loading_bar is the bar this page
        // drives.
        this.webView = new AmapWebView(getContext());
        this.webView.setUICreator(new WebViewUICreator() {
            private static transient IpChange $ipChange;

            @Override
            public boolean createCustomUI(@NonNull RelativeLayout layout, @NonNull View view, @NonNull ProgressBar progressBar) {
                AppMethodBeat.i(50938);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "282735052")) {
                    boolean booleanValue = ((Boolean) ipChange2.ipc$dispatch("282735052", new Object[]{this, layout, view, progressBar})).booleanValue();
                    AppMethodBeat.o(50938);
                    return booleanValue;
                }
                AppMethodBeat.o(50938);
                return false;
            }

            @Override
            @Nullable
            public ProgressBar createProgressBar() {
                AppMethodBeat.i(50927);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1515385706")) {
                    ProgressBar progressBar = (ProgressBar) ipChange2.ipc$dispatch("-1515385706", new Object[]{this});
                    AppMethodBeat.o(50927);
                    return progressBar;
                }
                ProgressBar progressBar2 = new ProgressBar(WebViewPage.this.getContext());
                progressBar2.setVisibility(View.GONE);
                AppMethodBeat.o(50927);
                return progressBar2;
            }

            @Override
            @Nullable
            public WebViewUIExtension createUIExtension() {
                AppMethodBeat.i(50948);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "476051821")) {
                    WebViewUIExtension extension = (WebViewUIExtension) ipChange2.ipc$dispatch("476051821", new Object[]{this});
                    AppMethodBeat.o(50948);
                    return extension;
                }
                AppMethodBeat.o(50948);
                return null;
            }
        });
        this.webView.setBackgroundColor(Color.WHITE);
        // Inserted at child index 0, so every other child of that RelativeLayout draws above it.
        relativeLayout.addView(this.webView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.statusBar = findViewById(R.id.statusBar);
        this.titleBar = (TitleBar) findViewById(R.id.titleBar);
        this.progressBar = (ProgressBar) findViewById(R.id.loading_bar);
        this.progressBar.setProgress(0);
        this.refreshImage = (ImageView) findViewById(R.id.img_refresh);
        // The action and extra-back widgets start GONE; loadConfiguredUrl shows them according to
        // the delegate.
        this.titleBar.setWidgetVisibility(TitleBar.WIDGET_ACTION, View.GONE);
        this.titleBar.setWidgetVisibility(TitleBar.WIDGET_EX_BACK, View.GONE);
        this.titleBar.setOnBackClickListener(this.backClickListener);
        this.titleBar.setOnExBackClickListener(this.exBackClickListener);
        this.titleBar.setOnActionClickListener(this.actionClickListener);
        this.bottomView = findViewById(R.id.id_web_bottom);
        this.lastButton = (ImageButton) findViewById(R.id.page_last);
        this.nextButton = (ImageButton) findViewById(R.id.page_next);
        this.reloadButton = (ImageButton) findViewById(R.id.page_reload);
        this.lastButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.reloadButton.setOnClickListener(this);
        // jsMethods must exist before bindWebViewCallbacks and loadConfiguredUrl, which both use
        // it.
        this.jsMethods = createJsMethods();
        bindWebViewCallbacks(this.jsMethods, this.webView);
        loadConfiguredUrl();
        setupProgressDrawable();
        setupNavBackground();
        setupNavIcons();
        // 8 and 0 are View.GONE and View.VISIBLE: the loading layer shows only when the delegate
        // canGoBack.
        this.loadingParent.setVisibility(!((ClickableView) this.pageDelegate).canGoBack() ? 8 : 0);
        // Tells the top activity, when it is a MapPageHost, that a web page has been created.
        Activity topActivity = AMapAppGlobal.getTopActivity();
        if (topActivity instanceof MapPageHost) {
            ((MapPageHost) topActivity).onWebPageCreated();
        }
        AppMethodBeat.o(84019);
    }

    /**
     * With no web view or no history, closes the page and returns TYPE_NORMAL. Otherwise it
     * returns TYPE_IGNORE after one of two steps: stepping back in history, or closing the page
     * when the current URL contains trafficViolations/index.html.
     */
    @Override
    public Page.ON_BACK_TYPE onBack() {
        AppMethodBeat.i(84060);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-360214448")) {
            Page.ON_BACK_TYPE on_back_type = (Page.ON_BACK_TYPE) ipChange.ipc$dispatch("-360214448", new Object[]{this});
            AppMethodBeat.o(84060);
            return on_back_type;
        }
        MultiTabWebView multiTabWebView = this.webView;
        if (multiTabWebView == null || !multiTabWebView.canGoBack()) {
            closeAndRedirect();
            Page.ON_BACK_TYPE on_back_type2 = Page.ON_BACK_TYPE.TYPE_NORMAL;
            AppMethodBeat.o(84060);
            return on_back_type2;
        }
        String url = this.webView.getUrl();
        if (TextUtils.isEmpty(url) || !url.contains("trafficViolations/index.html")) {
            this.webView.goBack();
            // The progress bar is hidden for history steps; shouldOverrideUrlLoading shows it
            // again on the next link load.
            this.progressBar.setVisibility(View.GONE);
        } else {
            closeAndRedirect();
        }
        updateNavButtonState(this.webView, this.lastButton, this.nextButton);
        Page.ON_BACK_TYPE on_back_type3 = Page.ON_BACK_TYPE.TYPE_IGNORE;
        AppMethodBeat.o(84060);
        return on_back_type3;
    }

    /**
     * Bottom-bar handler, where the delegate can veto each action: isEmpty blocks back,
     * isClickable blocks forward and isLoading blocks reload. Back and forward also hide the
     * progress bar and refresh the button states.
     */
    @Override
    public void onClick(View view) {
        AppMethodBeat.i(84058);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1124466353")) {
            ipChange.ipc$dispatch("-1124466353", new Object[]{this, view});
            AppMethodBeat.o(84058);
            return;
        }
        if (view == this.lastButton) {
            if (!((ClickableView) this.pageDelegate).isEmpty()) {
                this.webView.goBack();
                this.progressBar.setVisibility(View.GONE);
                updateNavButtonState(this.webView, this.lastButton, this.nextButton);
            }
        } else if (view == this.nextButton) {
            if (!((ClickableView) this.pageDelegate).isClickable()) {
                this.webView.goForward();
                this.progressBar.setVisibility(View.GONE);
                updateNavButtonState(this.webView, this.lastButton, this.nextButton);
            }
        } else if (view == this.reloadButton && !((ClickableView) this.pageDelegate).isLoading()) {
            this.webView.reload();
        }
        AppMethodBeat.o(84058);
    }

    /**
     * Registers the JS bridge as "jsInterface" and a key-value store as "kvInterface", and turns
     * off file access and saved passwords. It also installs the chrome and view clients. All
     * settings and clients go to the view returned by getCurrentWebView at this moment.
     */
    public final void bindWebViewCallbacks(JavaScriptMethods javaScriptMethods, MultiTabWebView multiTabWebView) {
        AppMethodBeat.i(84041);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2077368670")) {
            ipChange.ipc$dispatch("-2077368670", new Object[]{this, javaScriptMethods, multiTabWebView});
            AppMethodBeat.o(84041);
            return;
        }
        AmapWebView.JsInterfaceWrapper jsInterface = new AmapWebView.JsInterfaceWrapper(javaScriptMethods);
        // Whether the web view requests focus when a page finishes follows the delegate's isDirty
        // flag, and this applies only to AmapWebView instances.
        if (multiTabWebView instanceof AmapWebView) {
            ((AmapWebView) multiTabWebView).setIsRequestFocusOnPageFinished(((ClickableView) this.pageDelegate).isDirty());
        }
        multiTabWebView.addJavaScriptInterface(jsInterface, "jsInterface");
        multiTabWebView.addJavaScriptInterface(new JsBridgeStorage(), "kvInterface");
        multiTabWebView.getCurrentWebView().getSettings().setAllowFileAccess(false);
        multiTabWebView.getCurrentWebView().getSettings().setSavePassword(false);
        multiTabWebView.getCurrentWebView().setWebChromeClient(new WebChromeClient() {
            private static transient IpChange $ipChange;

            // Restores the page's root view and clears the flag set in onShowCustomView.
            @Override
            public void onHideCustomView() {
                AppMethodBeat.i(86670);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "1468355667")) {
                    ipChange2.ipc$dispatch("1468355667", new Object[]{this});
                    AppMethodBeat.o(86670);
                    return;
                }
                WebViewPage.setCustomViewShowing(WebViewPage.this, false);
                WebViewPage.this.getView().setVisibility(View.VISIBLE);
                AppMethodBeat.o(86670);
            }

            // Progress moves the bar only when the URL is non-empty and differs from
            // lastProgressUrl. At 100 the URL is recorded and the bar hides 500 ms later. After
            // page A reaches 100, later progress events for A are skipped until a different URL
            // reports progress.
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                AppMethodBeat.i(86666);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-912349912")) {
                    ipChange2.ipc$dispatch("-912349912", new Object[]{this, webView, Integer.valueOf(progress)});
                    AppMethodBeat.o(86666);
                    return;
                }
                String url = webView.getUrl();
                if (!TextUtils.isEmpty(url) && !TextUtils.equals(WebViewPage.getLastProgressUrl(WebViewPage.this), url)) {
                    WebViewPage.getProgressBar(WebViewPage.this).setProgress(progress);
                    if (progress == 100) {
                        WebViewPage.setLastProgressUrl(WebViewPage.this, url);
                        WebViewPage.getProgressBar(WebViewPage.this).postDelayed(new Runnable() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void run() {
                                AppMethodBeat.i(39928);
                                IpChange ipChange3 = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange3, "383057762")) {
                                    ipChange3.ipc$dispatch("383057762", new Object[]{this});
                                    AppMethodBeat.o(39928);
                                    return;
                                }
                                WebViewPage.getProgressBar(WebViewPage.this).setVisibility(View.GONE);
                                AppMethodBeat.o(39928);
                            }
                        }, 500L);
                    }
                }
                super.onProgressChanged(webView, progress);
                AppMethodBeat.o(86666);
            }

            // Stores every title in pageTitle and shows the error panel when the title equals the
            // fixed error-title string. Non-empty titles go to updateTitleBar along with the
            // current URL.
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                AppMethodBeat.i(86667);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "842370453")) {
                    ipChange2.ipc$dispatch("842370453", new Object[]{this, webView, title});
                    AppMethodBeat.o(86667);
                    return;
                }
                WebViewPage.setPageTitle(WebViewPage.this, title);
                if ("网页无法打开".equals(title)) {
                    WebViewPage.getWebViewContainer(WebViewPage.this).setVisibility(View.VISIBLE);
                }
                String message = "onReceivedTitle:" + title;
                if (!TextUtils.isEmpty(title)) {
                    WebViewPage.refreshTitleBar(WebViewPage.this, webView.getUrl(), title);
                }
                AppMethodBeat.o(86667);
            }

            // Hides this page's root view with INVISIBLE, keeping its layout for onHideCustomView,
            // and marks the custom view as showing.
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                AppMethodBeat.i(86668);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "585762804")) {
                    ipChange2.ipc$dispatch("585762804", new Object[]{this, view, customViewCallback});
                    AppMethodBeat.o(86668);
                    return;
                }
                WebViewPage.this.getView().setVisibility(View.INVISIBLE);
                WebViewPage.setCustomViewShowing(WebViewPage.this, true);
                AppMethodBeat.o(86668);
            }

            // Delegates to requestFileChooser, which returns true in every case, so the web view
            // waits for filePathCallback to be answered.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                AppMethodBeat.i(86671);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-993182004")) {
                    boolean booleanValue = ((Boolean) ipChange2.ipc$dispatch("-993182004", new Object[]{this, webView, valueCallback, fileChooserParams})).booleanValue();
                    AppMethodBeat.o(86671);
                    return booleanValue;
                }
                boolean handled = WebViewPage.requestFileChooser(WebViewPage.this, webView, valueCallback, fileChooserParams);
                AppMethodBeat.o(86671);
                return handled;
            }
        });
        // receiveError belongs to a single page load: onPageStarted resets it, onReceivedError or
        // a matching main-document HTTP error sets it, and onPageFinished reads it. errorShown
        // records that the bars were forced visible for a bundled error page.
        multiTabWebView.getCurrentWebView().setWebViewClient(new SafeWebView.SafeWebViewClient() {
            private static transient IpChange $ipChange;
            public boolean errorShown = false;
            public boolean receiveError;

            @Override
            public void onPageFinished(WebView webView, String url) {
                AppMethodBeat.i(74862);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-820919178")) {
                    ipChange2.ipc$dispatch("-820919178", new Object[]{this, webView, url});
                    AppMethodBeat.o(74862);
                    return;
                }
                super.onPageFinished(webView, url);
                WebViewPage webViewPage = WebViewPage.this;
                // Refreshes the nav buttons, hides the loading layer and stops its spinner before
                // the title and error panel are settled.
                WebViewPage.updateNavButtons(webViewPage, WebViewPage.getWebView(webViewPage), WebViewPage.getLastButton(WebViewPage.this), WebViewPage.getNextButton(WebViewPage.this));
                WebViewPage.getLoadingParent(WebViewPage.this).setVisibility(View.GONE);
                WebViewPage.getLoadingCircle(WebViewPage.this).clearAnimation();
                // Re-applies the title from the finished URL's history entry when it differs from
                // pageTitle. Nothing happens when either title is empty or the current entry
                // belongs to another URL.
                WebBackForwardList copyBackForwardList = webView.copyBackForwardList();
                if (copyBackForwardList != null) {
                    WebHistoryItem currentItem = copyBackForwardList.getCurrentItem();
                    if (currentItem != null && url.equals(currentItem.getUrl())) {
                        String title = currentItem.getTitle();
                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(WebViewPage.getPageTitle(WebViewPage.this)) && !title.equals(WebViewPage.getPageTitle(WebViewPage.this))) {
                            WebViewPage.refreshTitleBar(WebViewPage.this, webView.getUrl(), title);
                        }
                    }
                }
                String message = "onPageFinished mReceiveError:" + this.receiveError;
                // The error panel is decided here from receiveError, so a clean load hides a panel
                // left from an earlier failure.
                if (this.receiveError) {
                    WebViewPage.getWebViewContainer(WebViewPage.this).setVisibility(View.VISIBLE);
                } else {
                    WebViewPage.getWebViewContainer(WebViewPage.this).setVisibility(View.GONE);
                }
                AppMethodBeat.o(74862);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                AppMethodBeat.i(74855);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1161949165")) {
                    ipChange2.ipc$dispatch("-1161949165", new Object[]{this, webView, url, bitmap});
                    AppMethodBeat.o(74855);
                    return;
                }
                String message = "onPageStarted:" + this.receiveError;
                // Reset so an error from the previous load does not carry into this one.
                this.receiveError = false;
                int sdkInt = Build.VERSION.SDK_INT;
                // On API 16 to 18, the web view switches to software rendering with the drawing
                // cache off before each load.
                if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN && sdkInt <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    webView.setDrawingCacheEnabled(false);
                }
                super.onPageStarted(webView, url, bitmap);
                // For the two bundled error pages, the title bar, status bar and progress bar are
                // forced visible when the delegate keeps them hidden (not isPressed). The next
                // non-error page hides them again and clears errorShown.
                if (url.equals("file:///android_asset/connect_error.html") || url.equals("file:///android_asset/not_found_error.html")) {
                    if (!((ClickableView) WebViewPage.getPageDelegate(WebViewPage.this)).isPressed()) {
                        WebViewPage.getTitleBar(WebViewPage.this).setVisibility(View.VISIBLE);
                        WebViewPage.getStatusBarView(WebViewPage.this).setVisibility(View.VISIBLE);
                        WebViewPage.getProgressBar(WebViewPage.this).setVisibility(View.VISIBLE);
                        this.errorShown = true;
                    }
                } else if (this.errorShown && !((ClickableView) WebViewPage.getFallbackPageDelegate(WebViewPage.this)).isPressed()) {
                    WebViewPage.getTitleBar(WebViewPage.this).setVisibility(View.GONE);
                    WebViewPage.getStatusBarView(WebViewPage.this).setVisibility(View.GONE);
                    WebViewPage.getProgressBar(WebViewPage.this).setVisibility(View.GONE);
                    this.errorShown = false;
                }
                // The loaded broadcast goes out at page start, with the URL wrapped as a JSON
                // object.
                WebViewPage.sendLoadedBroadcast(WebViewPage.this, "webview_loaded_broadcast", url);
                AppMethodBeat.o(74855);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                AppMethodBeat.i(74864);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-239733061")) {
                    ipChange2.ipc$dispatch("-239733061", new Object[]{this, webView, Integer.valueOf(errorCode), description, failingUrl});
                    AppMethodBeat.o(74864);
                    return;
                }
                // Only flags the load as failed; the error panel itself is shown in
                // onPageFinished.
                this.receiveError = true;
                String message = "onReceivedError:" + this.receiveError;
                AppMethodBeat.o(74864);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                AppMethodBeat.i(74870);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-671269252")) {
                    ipChange2.ipc$dispatch("-671269252", new Object[]{this, webView, webResourceRequest, webResourceResponse});
                    AppMethodBeat.o(74870);
                    return;
                }
                // Errors for a sub-resource ending in /favicon.ico leave the UI alone. Any other
                // error flags the load and shows the panel at once only when its path equals the
                // path of currentUrl, the configured start address. Errors for other resources do
                // not change the page.
                if (!webResourceRequest.isForMainFrame() && webResourceRequest.getUrl().getPath().endsWith("/favicon.ico")) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("favicon.ico 请求错误");
                    sb.append(webResourceResponse.getStatusCode());
                    sb.append(webResourceResponse.getReasonPhrase());
                } else {
                    String path = Uri.parse(WebViewPage.getCurrentUrl(WebViewPage.this)).getPath();
                    if (path != null && path.equals(webResourceRequest.getUrl().getPath())) {
                        this.receiveError = true;
                        WebViewPage.getWebViewContainer(WebViewPage.this).setVisibility(View.VISIBLE);
                    }
                }
                // Every HTTP error, favicon included, is logged with its path, status and reason;
                // a failure while logging is swallowed.
                try {
                    String path2 = webResourceRequest.getUrl().getPath();
                    String status = "" + webResourceResponse.getStatusCode();
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("url", path2);
                    jSONObject.put("status", status);
                    jSONObject.put("msg", webResourceResponse.getReasonPhrase());
                    AlcLogger.logTraced("error", "webViewError", status, "", jSONObject.toString());
                } catch (Exception unused) {
                }
                String message = "onReceivedHttpError:" + this.receiveError + " path:" + webResourceRequest.getUrl().getPath() + " " + webResourceResponse.getReasonPhrase();
                AppMethodBeat.o(74870);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                AppMethodBeat.i(74856);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1850654258")) {
                    boolean booleanValue = ((Boolean) ipChange2.ipc$dispatch("-1850654258", new Object[]{this, webView, url})).booleanValue();
                    AppMethodBeat.o(74856);
                    return booleanValue;
                }
                // Shows the progress bar for each link navigation and returns false, so the web
                // view loads the URL itself.
                WebViewPage.getProgressBar(WebViewPage.this).setVisibility(View.VISIBLE);
                AppMethodBeat.o(74856);
                return false;
            }
        });
        AppMethodBeat.o(84041);
    }

    /**
     * Splits the text into one-character strings and tests each with containsChinese, skipping any
     * empty piece that split returns, so the result matches testing the whole text. "Map 地图" is
     * true at its fifth character.
     */
    public final boolean containsChinesePlaceholder(String text) {
        AppMethodBeat.i(84072);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-218673513")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-218673513", new Object[]{this, text})).booleanValue();
            AppMethodBeat.o(84072);
            return booleanValue;
        }
        for (String part : text.split("")) {
            if (!TextUtils.isEmpty(part) && containsChinese(part)) {
                AppMethodBeat.o(84072);
                return true;
            }
        }
        AppMethodBeat.o(84072);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, Page.ResultType resultType, ValueStore valueStore) {
        AppMethodBeat.i(84046);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1683896681")) {
            ipChange.ipc$dispatch("1683896681", new Object[]{this, Integer.valueOf(requestCode), resultType, valueStore});
            AppMethodBeat.o(84046);
            return;
        }
        // Only request code 4369 comes from openFilePicker. An OK result answers the chooser with
        // a one-element array holding the image_uri entry, which is a null element when no value
        // store came back. Any other result, or any other request code, cancels a pending chooser
        // with null. Code 4369 with no pending callback is ignored.
        if (requestCode == 4369) {
            if (this.filePathCallback == null) {
                AppMethodBeat.o(84046);
                return;
            } else if (resultType == Page.ResultType.OK) {
                Uri[] uriArr = new Uri[1];
                uriArr[0] = valueStore != null ? (Uri) valueStore.getObject("image_uri") : null;
                ValueCallback<Uri[]> valueCallback = this.filePathCallback;
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(uriArr);
                    this.filePathCallback = null;
                }
            } else {
                resetFileCallback();
            }
        } else {
            resetFileCallback();
        }
        AppMethodBeat.o(84046);
    }

    /**
     * Returns false for an empty title or URL, and true for any title with CJK characters. It
     * returns false when extractHost finds a host or leading path segment in the title. Otherwise
     * it is true only when the title differs from the URL and the pattern finds no match. The
     * pattern is not anchored at the start, so any title ending in a letter, digit or underscore
     * matches: "News 2" gives false, "Hello!" gives true.
     */
    public final boolean shouldReplaceTitle(String title, String url) {
        AppMethodBeat.i(84070);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "600190253")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("600190253", new Object[]{this, title, url})).booleanValue();
            AppMethodBeat.o(84070);
            return booleanValue;
        } else if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            AppMethodBeat.o(84070);
            return false;
        } else if (containsChinesePlaceholder(title)) {
            AppMethodBeat.o(84070);
            return true;
        } else if (!TextUtils.isEmpty(extractHost(title))) {
            AppMethodBeat.o(84070);
            return false;
        } else {
            Matcher matcher = Pattern.compile("((http|https)://)?[A-Za-z0-9_]+([.][A-Za-z0-9_]+)*(/[A-Za-z0-9_]+)*([?][A-Za-z0-9_]+=[A-Za-z0-9_]+)?([&][A-Za-z0-9_]+=[A-Za-z0-9_]+)*([.](html|htm))*$").matcher(title);
            boolean replace = !(url.equals(title) || matcher.find());
            AppMethodBeat.o(84070);
            return replace;
        }
    }

    @Override
    public void resume() {
        AppMethodBeat.i(84057);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1126353553")) {
            ipChange.ipc$dispatch("1126353553", new Object[]{this});
            AppMethodBeat.o(84057);
            return;
        }
        // Only on devices with immersive status bar support: sizes the statusBar view to the
        // system status bar height and paints it with the same gradient preferences as the title
        // bar. It then picks the status bar font: "lightContent" gives light text, while
        // "default", any other value or no value gives dark text.
        if (ImmersiveStatusBarUtil.isDeviceSupportImmersive()) {
            int statusBarHeight = ImmersiveStatusBarUtil.getStatusBarHeight(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            this.statusBar.setLayoutParams(layoutParams);
            String startColor = PerformanceReporter.getInstance().getPropertyPreference().getString("navStartColor", "#FFFFFF");
            String endColor = PerformanceReporter.getInstance().getPropertyPreference().getString("navEndColor", "#FFFFFF");
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            this.statusBar.setBackground(gradientDrawable);
            ImmersiveStatusBarUtil.setStatusBarLightMode(getActivity(), Color.parseColor("#00000000"));
            if (PerformanceReporter.getInstance().getPropertyPreference().getString("statusbarstyle", "").equals("default")) {
                ImmersionBar.with(getActivity()).statusBarDarkFont(true).navigationBarEnable(false).init();
            } else if (PerformanceReporter.getInstance().getPropertyPreference().getString("statusbarstyle", "").equals("lightContent")) {
                ImmersionBar.with(getActivity()).statusBarDarkFont(false).navigationBarEnable(false).init();
            } else {
                ImmersionBar.with(getActivity()).statusBarDarkFont(true).navigationBarEnable(false).init();
            }
        }
        AppMethodBeat.o(84057);
    }

    /**
     * Starts the follow-up page from setFallbackPage only when both its class and bundle are set,
     * and always finishes this page. closeRedirected stops a second call from starting it again.
     */
    public final void closeAndRedirect() {
        AppMethodBeat.i(84080);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "597204763")) {
            ipChange.ipc$dispatch("597204763", new Object[]{this});
            AppMethodBeat.o(84080);
            return;
        }
        Class cls = this.nextPageClass;
        if (!(cls == null || this.nextPageBundle == null || this.closeRedirected)) {
            this.closeRedirected = true;
            startPage(cls, this.nextPageBundle, this.nextRequestCode);
        }
        finish();
        AppMethodBeat.o(84080);
    }

    /**
     * Sends the URL wrapped in a JSON object, so an empty URL gives {"url":""}. A null URL leaves
     * the key out and sends {}. Any JSON failure drops the broadcast without a trace.
     */
    public final void sendWebViewBroadcast(String action, String url) {
        AppMethodBeat.i(84082);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-226867254")) {
            ipChange.ipc$dispatch("-226867254", new Object[]{this, action, url});
            AppMethodBeat.o(84082);
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("url", url);
            BroadcastBridge.getInstance().broadcast(action, jSONObject.toString());
        } catch (Exception unused) {
        }
        AppMethodBeat.o(84082);
    }

    /**
     * Enables the back and forward views from the web view's history; any null argument makes it a
     * no-op.
     */
    public final void updateNavButtonState(MultiTabWebView multiTabWebView, View backView, View forwardView) {
        AppMethodBeat.i(84054);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2088545559")) {
            ipChange.ipc$dispatch("-2088545559", new Object[]{this, multiTabWebView, backView, forwardView});
            AppMethodBeat.o(84054);
        } else if (multiTabWebView == null || backView == null || forwardView == null) {
            AppMethodBeat.o(84054);
        } else {
            backView.setEnabled(multiTabWebView.canGoBack());
            forwardView.setEnabled(multiTabWebView.canGoForward());
            AppMethodBeat.o(84054);
        }
    }

    /**
     * Records the page to open when this one closes, used once by closeAndRedirect; a null class
     * or bundle disables the redirect.
     */
    public void setFallbackPage(Class<? extends PageHost> cls, ValueStore valueStore, int requestCode) {
        AppMethodBeat.i(84081);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-802011630")) {
            ipChange.ipc$dispatch("-802011630", new Object[]{this, cls, valueStore, Integer.valueOf(requestCode)});
            AppMethodBeat.o(84081);
            return;
        }
        this.nextPageClass = cls;
        this.nextPageBundle = valueStore;
        this.nextRequestCode = requestCode;
        AppMethodBeat.o(84081);
    }

    /**
     * An empty title clears the bar. A non-empty title is applied only when it contains CJK
     * characters, at 17 dip and bold over its full length (33 is SPAN_EXCLUSIVE_EXCLUSIVE). Any
     * other title returns without touching the current title.
     */
    public final void setTitleText(String title) {
        AppMethodBeat.i(84079);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1218057070")) {
            ipChange.ipc$dispatch("-1218057070", new Object[]{this, title});
            AppMethodBeat.o(84079);
        } else if (TextUtils.isEmpty(title)) {
            this.titleBar.setTitle("");
            AppMethodBeat.o(84079);
        } else if (!containsChinesePlaceholder(title)) {
            AppMethodBeat.o(84079);
        } else {
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new AbsoluteSizeSpan(17, true), 0, title.length(), 33);
            spannableString.setSpan(new StyleSpan(1), 0, title.length(), 33);
            this.titleBar.setTitle(spannableString);
            AppMethodBeat.o(84079);
        }
    }

    public final boolean requestFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        AppMethodBeat.i(84043);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "947913529")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("947913529", new Object[]{this, webView, valueCallback, fileChooserParams})).booleanValue();
            AppMethodBeat.o(84043);
            return booleanValue;
        }
        // The callback is stored before the permission request so both outcomes can answer it: a
        // denial sends null through cancelFileChooser, and a grant opens the picker. Returning
        // true tells the web view that this page will answer the callback.
        this.filePathCallback = valueCallback;
        PermissionUtil.requestPermissionsNoRationale(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionUtil.PermissionCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onDenied() {
                AppMethodBeat.i(62464);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-147394424")) {
                    ipChange2.ipc$dispatch("-147394424", new Object[]{this});
                    AppMethodBeat.o(62464);
                    return;
                }
                WebViewPage.cancelFileChooser(WebViewPage.this);
                AppMethodBeat.o(62464);
            }

            @Override
            public void onGranted() {
                AppMethodBeat.i(62463);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1272751816")) {
                    ipChange2.ipc$dispatch("-1272751816", new Object[]{this});
                    AppMethodBeat.o(62463);
                    return;
                }
                WebViewPage.handleFileChooserParams(WebViewPage.this, fileChooserParams);
                AppMethodBeat.o(62463);
            }
        });
        AppMethodBeat.o(84043);
        return true;
    }

    /**
     * Runs only when the delegate isPressed and the title is non-null. A title that
     * shouldReplaceTitle accepts is used, except one starting with "http", which becomes the
     * delegate's title or, failing that, the app name. A title that is all or part of either
     * bundled error-page URL, such as "connect_error.html", becomes a fixed error text. Anything
     * else falls back to the delegate's title or an empty title.
     */
    public final void updateTitleBar(String url, String title) {
        AppMethodBeat.i(84050);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-746672175")) {
            ipChange.ipc$dispatch("-746672175", new Object[]{this, url, title});
            AppMethodBeat.o(84050);
            return;
        }
        if (((ClickableView) this.pageDelegate).isPressed() && title != null) {
            if (shouldReplaceTitle(title, url)) {
                if (title.startsWith("http")) {
                    title = getString(R.string.app_name);
                    if (!TextUtils.isEmpty(((ClickableView) this.pageDelegate).getTitle())) {
                        title = ((ClickableView) this.pageDelegate).getTitle();
                    }
                }
                setTitleText(title);
            } else if ("file:///android_asset/connect_error.html".contains(title) || "file:///android_asset/not_found_error.html".contains(title)) {
                setTitleText("出错了");
            } else if (TextUtils.isEmpty(((ClickableView) this.pageDelegate).getTitle())) {
                setTitleText("");
            } else {
                setTitleText(((ClickableView) this.pageDelegate).getTitle());
            }
        }
        AppMethodBeat.o(84050);
    }
}
