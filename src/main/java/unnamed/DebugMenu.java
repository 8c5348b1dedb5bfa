/*
 * Static entry points for a script debug assistant: they read debugger settings from shared
 * preferences, show and dismiss a floating assistant menu through AssistantMenuManager, and report
 * script errors in a dialog. The static instance, when set, is the menu's click listener and owns
 * the IpConfig that handleUrl passes URLs to, so showMenu and handleUrl both check it first. Every
 * method first asks AndroidInstantRuntime whether the class's $ipChange hook supports its key; if
 * so, it forwards its arguments to ipc$dispatch and returns that result instead of running its own
 * body. AppMethodBeat.i and AppMethodBeat.o bracket each method, with the same id on each return.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.server.aos.serverkey;
import com.talvovo.ajx3.assistant.AjxAssistantMenu;
import com.talvovo.utils.MapSharePreference;
import com.talvovo.widget.ui.AlertView;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Implements both listeners so one object can receive menu item clicks and the long press on the
 * view that opens the menu.
 */
public class DebugMenu implements AjxAssistantMenu.OnMenuItemClickListener, View.OnLongClickListener {
    /**
     * Read into a local at the start of each method, so the support check and the dispatch use the
     * same reference.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Single shared instance; while it is null, showMenu only calls reset and handleUrl returns
     * false.
     */
    public static DebugMenu instance = null;
    /**
     * Receives the URLs passed to handleUrl.
     */
    public IpConfig ipConfig;

    // 调试开关
    public static boolean debugEnabled = false;

    /**
     * Also the default for getSourceMode when nothing is stored, and onScriptLoad compares this
     * field directly with 2 instead of reading the stored mode.
     */
    public static int sourceMode = 0;// 读取源码的模式，0 为本地

    /**
     * Passed unchanged to AssistantMenuManager.showMenu as the menu labels.
     */
    public static String[] menuItems = new String[]{
            "IDE\n调试", "诊断", "返回", "扫码", "刷新"
    };

    public static void reset() {
        AppMethodBeat.i(69677);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1975387345")) {
            ipChange.ipc$dispatch("-1975387345", new Object[0]);
            AppMethodBeat.o(69677);
            return;
        }
        AppMethodBeat.o(69677);
    }

    public static void setDebugEnabled(boolean isEnabled) {
        AppMethodBeat.i(69681);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1082823648")) {
            ipChange.ipc$dispatch("-1082823648", new Object[]{Boolean.valueOf(isEnabled)});
            AppMethodBeat.o(69681);
            return;
        }
        AppMethodBeat.o(69681);
    }

    public static int getSourceMode() {
        AppMethodBeat.i(69686);
        IpChange ipChange = $ipChange;
        // Reads the stored mode from the private "ajx_debugger" preferences and falls back to the
        // static sourceMode, so a saved value wins over the field; for example, nothing stored and
        // sourceMode 0 gives 0.
        int mode = AndroidInstantRuntime.support(ipChange, "918837085") ? ((Integer) ipChange.ipc$dispatch("918837085", new Object[0])).intValue() : AMapAppGlobal.getApplication().getSharedPreferences("ajx_debugger", Context.MODE_PRIVATE).getInt("mLastReadSourceFromMode", sourceMode);
        AppMethodBeat.o(69686);
        return mode;
    }

    public static boolean isDebugUri(Uri uri) {
        AppMethodBeat.i(69680);
        IpChange ipChange = $ipChange;
        // Without a patch this returns false for any uri, including null.
        boolean result = AndroidInstantRuntime.support(ipChange, "-1212282326") ? ((Boolean) ipChange.ipc$dispatch("-1212282326", new Object[]{uri})).booleanValue() : false;
        AppMethodBeat.o(69680);
        return result;
    }

    public static boolean handleUrl(String url) {
        AppMethodBeat.i(69671);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-98527769")) {
            boolean result = ((Boolean) ipChange.ipc$dispatch("-98527769", new Object[]{url})).booleanValue();
            AppMethodBeat.o(69671);
            return result;
        }
        // Only with a registered instance is the URL passed on to its IpConfig.
        if (instance != null) {
            instance.ipConfig.checkIp(url);
            // checkIp 不会正常返回
            throw null;
        }
        // With no instance, reset runs and the URL is reported as not handled.
        reset();
        AppMethodBeat.o(69671);
        return false;
    }

    public static void resetDebugger() {
        AppMethodBeat.i(69674);
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1763615183")) {
            // Closes the same menu whose visibility isReady reports.
            AssistantMenuManager.dismissMenu();
        } else {
            ipChange.ipc$dispatch("-1763615183", new Object[0]);
        }
        AppMethodBeat.o(69674);
    }

    public static boolean isAjx3DebuggerOn() {
        AppMethodBeat.i(69693);
        IpChange ipChange = $ipChange;
        // Read from the app's default MapSharePreference store under "ajx3_debugger", false when
        // unset; this is a different store from the one getSourceMode reads.
        boolean result = AndroidInstantRuntime.support(ipChange, "-1540517779") ? ((Boolean) ipChange.ipc$dispatch("-1540517779", new Object[0])).booleanValue() : new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).getBooleanValue("ajx3_debugger", false);
        AppMethodBeat.o(69693);
        return result;
    }

    public static boolean isLocalSource() {
        AppMethodBeat.i(69683);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-57942680")) {
            boolean result = ((Boolean) ipChange.ipc$dispatch("-57942680", new Object[0])).booleanValue();
            AppMethodBeat.o(69683);
            return result;
        }
        // Mode 0 means local source; any other stored or default value, for example 2, gives
        // false.
        if (getSourceMode() == 0) {
            AppMethodBeat.o(69683);
            return true;
        }
        AppMethodBeat.o(69683);
        return false;
    }

    public static boolean isReady() {
        AppMethodBeat.i(69673);
        IpChange ipChange = $ipChange;
        // Ready means the assistant menu is currently on screen.
        boolean result = AndroidInstantRuntime.support(ipChange, "958586964") ? ((Boolean) ipChange.ipc$dispatch("958586964", new Object[0])).booleanValue() : AssistantMenuManager.isMenuShowing();
        AppMethodBeat.o(69673);
        return result;
    }

    public static void onScriptLoad(String uri, boolean isFromRemote) {
        AppMethodBeat.i(69689);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1695901217")) {
            ipChange.ipc$dispatch("-1695901217", new Object[]{uri, Boolean.valueOf(isFromRemote)});
            AppMethodBeat.o(69689);
            return;
        }
        // Uses the static field rather than getSourceMode, so a mode saved only to preferences
        // does not enable this branch.
        if (sourceMode == 2) {
            // Loads of this one page are ignored and never change the debug flag.
            if ("path://amap_bundle_globalvoice/src/card/globalvoice.page.js".equals(uri)) {
                AppMethodBeat.o(69689);
                return;
            }
            // Every other script load passes whether it came from a remote source to
            // setDebugEnabled.
            setDebugEnabled(isFromRemote);
        }
        AppMethodBeat.o(69689);
    }

    // 显示 js 错误弹窗，非主线程时切回 UI 线程
    public static void showJsError(String title, String errormsg) {
        AppMethodBeat.i(69720);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-394065424")) {
            ipChange.ipc$dispatch("-394065424", new Object[]{title, errormsg});
            AppMethodBeat.o(69720);
            return;
        }
        // Off the main thread the dialog cannot be built here, so the call is posted to the
        // current activity's UI thread and this call returns; with no current activity, the error
        // is dropped.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Activity currentActivity = ActivityHolder.getCurrentActivity();
            if (currentActivity != null) {
                final String str = title;
                currentActivity.runOnUiThread(new Runnable() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void run() {
                        AppMethodBeat.i(83774);
                        IpChange ipChange = $ipChange;
                        if (!AndroidInstantRuntime.support(ipChange, "1890148061")) {
                            // Calls showJsError again on the UI thread, where the main-looper
                            // check passes.
                            DebugMenu.showJsError(str, errormsg);
                        } else {
                            ipChange.ipc$dispatch("1890148061", new Object[]{this});
                        }
                        AppMethodBeat.o(83774);
                    }
                });
                AppMethodBeat.o(69720);
                return;
            }
            AppMethodBeat.o(69720);
            return;
        }
        String message = errormsg;
        // Long messages get the log file path prepended: an 81-character message gets the prefix,
        // an 80-character one does not, and a null or empty message stays as it is.
        if (!TextUtils.isEmpty(errormsg) && errormsg.length() > 80) {
            message = "错误详见sd卡/" + serverkey.getSdRoot() + "/log/z_JsErrorLog.txt \n" + message;
        }
        String text = "Error:js run exception!";
        // A null title falls back to the generic English heading.
        if (title != null) {
            text = title;
        }
        // With no default page host, a plain AlertDialog is shown on the current page's activity
        // instead.
        PageHost pageHost = ComponentRegistry.getDefaultKey();
        if (pageHost == null) {
            PageHost2 topPageHost = PageRegistry.getCurrentPage();
            if (topPageHost != null) {
                new AlertDialog.Builder(topPageHost.getActivity()).setTitle(text).setMessage(message).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppMethodBeat.i(79217);
                        IpChange ipChange = $ipChange;
                        if (!AndroidInstantRuntime.support(ipChange, "-323561443")) {
                        } else {
                            ipChange.ipc$dispatch("-323561443", new Object[]{this, dialog, Integer.valueOf(which)});
                        }
                        AppMethodBeat.o(79217);
                    }
                }).create().show();
            }
            // The toast runs whether or not a dialog was shown, and it shows the raw errormsg
            // without the log path prefix.
            ToastHelper.showLong(errormsg);
        } else if (pageHost.getContext() != null) {
            AlertView.Builder builder = new AlertView.Builder(pageHost.getContext());
            builder.setTitle(text);
            // Strips everything up to and including "/files/js/" (10 characters); for example,
            // "/data/app/files/js/a.js:3" becomes "a.js:3".
            if (message != null && message.contains("/files/js/")) {
                message = message.substring(message.indexOf("/files/js/") + 10);
            }
            builder.setMessage(message);
            builder.setPositiveButton(17039370, new OnAlertItemClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onItemSelected(AlertView alertView, int position) {
                    AppMethodBeat.i(81411);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "42352538")) {
                        ipChange.ipc$dispatch("42352538", new Object[]{this, alertView, Integer.valueOf(position)});
                        AppMethodBeat.o(81411);
                        return;
                    }
                    // The host is looked up again at click time, so the layer is removed from
                    // whichever host is the default then, which may not be the one it was added
                    // to.
                    PageHost topPageHost = ComponentRegistry.getDefaultKey();
                    if (topPageHost == null) {
                        AppMethodBeat.o(81411);
                        return;
                    }
                    topPageHost.removeLayer(alertView);
                    AppMethodBeat.o(81411);
                }
            });
            builder.setOnCancelListener(new OnAlertItemClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onItemSelected(AlertView alertView, int position) {
                    AppMethodBeat.i(75485);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "34593179")) {
                        ipChange.ipc$dispatch("34593179", new Object[]{this, alertView, Integer.valueOf(position)});
                        AppMethodBeat.o(75485);
                        return;
                    }
                    // Cancel takes the same path as the button and removes the alert layer from
                    // the current default host.
                    PageHost topPageHost = ComponentRegistry.getDefaultKey();
                    if (topPageHost == null) {
                        AppMethodBeat.o(75485);
                        return;
                    }
                    topPageHost.removeLayer(alertView);
                    AppMethodBeat.o(75485);
                }
            });
            AlertView dlg = builder.create();
            // Added as a layer on the host before show, so the click listeners can later remove it
            // from the host.
            pageHost.addLayer(dlg);
            dlg.show();
        }
        AppMethodBeat.o(69720);
    }

    public static void showMenu() {
        AppMethodBeat.i(69669);
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1255045098")) {
            // Without an instance there is no listener to give the menu, so only reset runs.
            if (instance == null) {
                reset();
                AppMethodBeat.o(69669);
                return;
            }
            // The menu attaches to the top activity, and instance receives its item clicks.
            Activity currentActivity = AMapAppGlobal.getTopActivity();
            AssistantMenuManager.showMenu(menuItems, currentActivity, instance);
            AppMethodBeat.o(69669);
            return;
        }
        ipChange.ipc$dispatch("-1255045098", new Object[0]);
        AppMethodBeat.o(69669);
    }

    /** A menu item was picked: the menu closes. */
    @Override
    public void onMenuItemClick(int position) {
        AppMethodBeat.i(69697);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-962361822")) {
            ipChange.ipc$dispatch("-962361822", new Object[]{this, Integer.valueOf(position)});
            AppMethodBeat.o(69697);
            return;
        }
        // Every position leads to the same dismiss.
        AssistantMenuManager.dismissMenu();
        AppMethodBeat.o(69697);
    }

    /** A long press opens the debug menu. */
    @Override
    public boolean onLongClick(View v) {
        AppMethodBeat.i(69698);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "310852276")) {
            boolean result = ((Boolean) ipChange.ipc$dispatch("310852276", new Object[]{this, v})).booleanValue();
            AppMethodBeat.o(69698);
            return result;
        }
        showMenu();
        AppMethodBeat.o(69698);
        // Returning true marks the long press as consumed, so the view does not also handle it as
        // a click.
        return true;
    }

    public static void onClose() {
        AppMethodBeat.i(69679);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-667306730")) {
            ipChange.ipc$dispatch("-667306730", new Object[0]);
            AppMethodBeat.o(69679);
            return;
        }
        AppMethodBeat.o(69679);
    }
}
