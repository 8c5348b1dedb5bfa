/*
 * Shows an error screen after a failed web load, themed from stored property preferences, and
 * sends the user back to a chosen page. A caller stores the target class, parameters and request
 * code with setTarget. onAttachContext then inflates the layout, and initView wires the title bar
 * and refresh button to onClick and applies colours and icons. Back presses, title-bar taps and an
 * online refresh all end in returnToTarget, which restarts the target when it is set and then
 * finishes this page. An online refresh also hands the stored H5 config to a TaskListener2
 * service.
 */
package com.talvovo.pages.webivew.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil;
import com.autonavi.minimap.common.R;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;
import com.talvovo.widget.immersionbar.ImmersionBar;
import com.talvovo.widget.ui.TitleBar;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

import unnamed.BasePagePresenter;
import unnamed.PageHost;
import unnamed.ValueStore;
import unnamed.ServiceLocator2;
import unnamed.ToastHelper;
import unnamed.PageLifecycleListener;
import unnamed.AjxImageLoader2;
import unnamed.ComponentRegistry;
import unnamed.TaskListener2;
import unnamed.NetworkUtils;
import unnamed.ListenerHolder;
import unnamed.PerformanceReporter;
import unnamed.Page2;

public final class WebErrorPage extends AbstractBasePage implements View.OnClickListener {
    /**
     * Patch hook used by most methods here. Each checks whether AndroidInstantRuntime supports a
     * patch for its id string. If so, the call goes through ipc$dispatch with this and the
     * arguments, and the local body is skipped. Every exit path pairs AppMethodBeat.i with
     * AppMethodBeat.o using the same number.
     */
    private static transient IpChange $ipChange;

    /**
     * Set only by setTarget and read by returnToTarget. If targetClass or params is null, no page
     * is restarted.
     */
    public int requestCode;
    public ValueStore params;
    public Class targetClass;
    /**
     * Assigned in initView. It may later receive a custom icon bitmap.
     */
    public ImageView refreshButton;

    /**
     * Stores the values as given, with no checks. Without this call, returnToTarget only finishes
     * the page.
     */
    public void setTarget(Class<? extends PageHost> targetClass, ValueStore params, int requestCode) {
        AppMethodBeat.i(42057);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1513950707")) {
            change.ipc$dispatch("1513950707", new Object[]{this, targetClass, params, requestCode});
            AppMethodBeat.o(42057);
            return;
        }
        this.targetClass = targetClass;
        this.params = params;
        this.requestCode = requestCode;
        AppMethodBeat.o(42057);
    }

    @Override
    public PageLifecycleListener createDelegate() {
        AppMethodBeat.i(42059);
        // A new presenter is built on every call, not cached.
        BasePagePresenter createPageConfig = createPageConfig();
        AppMethodBeat.o(42059);
        return createPageConfig;
    }

    @Override
    public void onAttachContext(Context context) {
        AppMethodBeat.i(42000);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "642869028")) {
            change.ipc$dispatch("642869028", new Object[]{this, context});
            AppMethodBeat.o(42000);
            return;
        }
        super.onAttachContext(context);
        // The layout must be set before initView, because initView looks up views by id and casts
        // them without null checks.
        setContentView(R.layout.web_error_fragment);
        initView();
        AppMethodBeat.o(42000);
    }

    public void onBack() {
        AppMethodBeat.i(42045);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2007938577")) {
            change.ipc$dispatch("2007938577", new Object[]{this});
            AppMethodBeat.o(42045);
            return;
        }
        returnToTarget();
        AppMethodBeat.o(42045);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(42041);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1276445136")) {
            change.ipc$dispatch("-1276445136", new Object[]{this, view});
            AppMethodBeat.o(42041);
            return;
        }
        // refresh_btn is the clickable container registered in initView. Any other id, such as the
        // title bar's back and extra-back buttons, falls to the else branch and just returns.
        if (view.getId() == R.id.refresh_btn) {
            ValueStore requestParams = getPageConfig();
            // Reload only when online and the original H5 config is available
            if (NetworkUtils.isNetworkConnected(getContext()) && requestParams != null && requestParams.getObject("h5_config") != null) {
                // Navigation happens first, so the target page is restarted and this page finished
                // before the listener receives the config.
                returnToTarget();
                ListenerHolder listenerHolder = (ListenerHolder) requestParams.getObject("h5_config");
                TaskListener2 taskListener = ServiceLocator2.getInstance().getService(TaskListener2.class);
                // If the service is absent, navigation has still happened, but no one is handed
                // the config.
                if (taskListener != null) {
                    taskListener.onComplete(ComponentRegistry.getDefaultKey(), listenerHolder);
                }
            } else {
                // When offline or the config is missing, only a toast is shown and the page stays
                // open.
                ToastHelper.showShort(getString(R.string.net_error_message));
            }
        } else {
            returnToTarget();
        }
        AppMethodBeat.o(42041);
    }

    public BasePagePresenter createPageConfig() {
        AppMethodBeat.i(42048);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "798869864")) {
            BasePagePresenter pageConfig = (BasePagePresenter) change.ipc$dispatch("798869864", new Object[]{this});
            AppMethodBeat.o(42048);
            return pageConfig;
        }
        // An empty anonymous subclass that binds a presenter to this page without adding
        // behaviour.
        BasePagePresenter pageConfig2 = new BasePagePresenter<WebErrorPage>(this) {
        };
        AppMethodBeat.o(42048);
        return pageConfig2;
    }

    public final IAjxContext findAjxContext() {
        AppMethodBeat.i(42032);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1162305778")) {
            IAjxContext iAjxContext = (IAjxContext) change.ipc$dispatch("-1162305778", new Object[]{this});
            AppMethodBeat.o(42032);
            return iAjxContext;
        }
        // Scans indexes 0 to size-1 through getKeyAt and returns the AJX context of the first
        // Ajx3Page found. For example, if indexes 0 and 2 both hold Ajx3Page instances, index 0's
        // context is returned. It returns null when the list is null, empty or has no Ajx3Page.
        ArrayList<Page2> allItems = ComponentRegistry.getAllItems();
        if (allItems != null && !allItems.isEmpty()) {
            for (int i = 0; i < allItems.size(); i++) {
                PageHost keyAt = ComponentRegistry.getKeyAt(i);
                if (keyAt != null && (keyAt instanceof Ajx3Page)) {
                    IAjxContext ajxContext = ((Ajx3Page) keyAt).getAjxView().getAjxContext();
                    AppMethodBeat.o(42032);
                    return ajxContext;
                }
            }
        }
        AppMethodBeat.o(42032);
        return null;
    }

    public final void initView() {
        AppMethodBeat.i(42025);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2098672330")) {
            change.ipc$dispatch("2098672330", new Object[]{this});
            AppMethodBeat.o(42025);
            return;
        }
        // The action and extra-back widgets are hidden, yet both back listeners point to this
        // page, so any back tap reaches onClick's else branch.
        TitleBar titleBar = (TitleBar) findViewById(R.id.title);
        titleBar.setWidgetVisibility(TitleBar.WIDGET_ACTION, View.GONE);
        titleBar.setWidgetVisibility(TitleBar.WIDGET_EX_BACK, View.GONE);
        titleBar.setOnBackClickListener(this);
        titleBar.setOnExBackClickListener(this);
        this.refreshButton = (ImageView) findViewById(R.id.btn_refresh);
        TextView textView = (TextView) findViewById(R.id.web_error_text);
        findViewById(R.id.refresh_btn).setOnClickListener(this);
        // Start and end colours default to white. Color.parseColor throws IllegalArgumentException
        // on malformed input, so stored values must be parseable colour strings such as "#RRGGBB".
        String k = PerformanceReporter.getInstance().getPropertyPreference().getString("navStartColor", "#FFFFFF");
        String k2 = PerformanceReporter.getInstance().getPropertyPreference().getString("navEndColor", "#FFFFFF");
        // The same drawable is later set on the status bar view, so the title bar and status bar
        // show one continuous gradient.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(k), Color.parseColor(k2)});
        titleBar.setBackground(gradientDrawable);
        if (ImmersiveStatusBarUtil.isDeviceSupportImmersive()) {
            View statusBar = findViewById(R.id.statusBar);
            // On devices that support immersive mode, the placeholder view is sized to the real
            // status bar height so content starts below it.
            int statusBarHeight = ImmersiveStatusBarUtil.getStatusBarHeight(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
            statusBar.setBackground(gradientDrawable);
            ImmersiveStatusBarUtil.setStatusBarLightMode(getActivity(), Color.parseColor("#00000000"));
        }
        // A custom icon is loaded only when its preference is non-empty and an AJX context exists.
        // Otherwise the layout's default image stays. Each icon performs its own findAjxContext
        // scan.
        String k3 = PerformanceReporter.getInstance().getPropertyPreference().getString("refreshIcon", "");
        if (!TextUtils.isEmpty(k3)) {
            IAjxContext findAjxContext = findAjxContext();
            if (findAjxContext != null) {
                this.refreshButton.setImageBitmap(AjxImageLoader2.loadBitmapFromContext(findAjxContext, k3));
            }
        }
        String k4 = PerformanceReporter.getInstance().getPropertyPreference().getString("navBackIcon", "");
        if (!TextUtils.isEmpty(k4)) {
            IAjxContext findAjxContext2 = findAjxContext();
            if (findAjxContext2 != null) {
                titleBar.getmBackImg().setImageBitmap(AjxImageLoader2.loadBitmapFromContext(findAjxContext2, k4));
            }
        }
        // The title colour defaults to #333333 and is parsed the same way, so it must also be a
        // valid colour string.
        String k5 = PerformanceReporter.getInstance().getPropertyPreference().getString("navTitleColor", "#333333");
        titleBar.getmTitleTView().setTextColor(Color.parseColor(k5));
        // Only "lightContent" gives a light status-bar font. "default", an empty value or any
        // other string gives dark font. Navigation bar handling is disabled in all three cases.
        if (PerformanceReporter.getInstance().getPropertyPreference().getString("statusbarstyle", "").equals("default")) {
            ImmersionBar.with(getActivity()).statusBarDarkFont(true).navigationBarEnable(false).init();
        } else if (PerformanceReporter.getInstance().getPropertyPreference().getString("statusbarstyle", "").equals("lightContent")) {
            ImmersionBar.with(getActivity()).statusBarDarkFont(false).navigationBarEnable(false).init();
        } else {
            ImmersionBar.with(getActivity()).statusBarDarkFont(true).navigationBarEnable(false).init();
        }
        AppMethodBeat.o(42025);
    }

    public final void returnToTarget() {
        AppMethodBeat.i(42052);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-612555396")) {
            change.ipc$dispatch("-612555396", new Object[]{this});
            AppMethodBeat.o(42052);
            return;
        }
        // Both fields must be non-null, and requestCode is passed through unchanged. finish runs
        // in either case, so the page always closes, even with no target set.
        if (this.targetClass != null && this.params != null) {
            startPage(this.targetClass, this.params, this.requestCode);
        }
        finish();
        AppMethodBeat.o(42052);
    }
}
