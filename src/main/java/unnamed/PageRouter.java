package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.RemotePackageConfig;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.server.aos.serverkey;
import com.henrik.keeplive.onepx.KeepLiveActivity;
import com.talvovo.ajx3.Ajx3DialogPage;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.pages.webivew.page.WebErrorPage;
import com.talvovo.pages.webivew.page.WebViewPage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 页面路由逻辑
 */
public class PageRouter {

    /**
     * Instant-patch hook: when AndroidInstantRuntime.support accepts it for a method's id, the
     * method forwards its arguments to ipc$dispatch and returns without running its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    public static String currentPageUrl;
    /**
     * Url of the top Ajx3Page when the app went to the background, so a first background open of
     * that same url replaces that page instead of pushing a copy.
     */
    public static String ajxPageUrl;
    /**
     * Elapsed-realtime stamp of the last accepted openPage call; a rejected duplicate does not
     * update it.
     */
    public static long lastOpenTime;
    public static String lastOpenUrl;

    /**
     * 设置是否在后台
     *
     * @param background 在后台
     */
    public static void setAppBackground(boolean background) {
        AppMethodBeat.i(42141);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "187699738")) {
            ipChange.ipc$dispatch("187699738", new Object[]{Boolean.valueOf(background)});
            AppMethodBeat.o(42141);
            return;
        }
        // AjxInit.enabled doubles as the "in background" flag read by openPage and openAjxPage.
        AjxInit.enabled = background;
        if (background) {
            PageHost pageHost = ComponentRegistry.getDefaultKey();
            // Only an Ajx3Page host records its url; for any other host ajxPageUrl keeps its
            // previous value.
            if (pageHost instanceof Ajx3Page) {
                ajxPageUrl = ((Ajx3Page) pageHost).getUrl();
                AppMethodBeat.o(42141);
                return;
            }
            AppMethodBeat.o(42141);
            return;
        }
        // Returning to the foreground clears both urls, so the next background session starts
        // without replace targets.
        ajxPageUrl = null;
        currentPageUrl = null;
        AppMethodBeat.o(42141);
    }

    /**
     * 打开Scheme
     *
     * @param scheme scheme地址
     * @param jsData js传过来的数据
     */
    public static void openScheme(@NonNull String scheme, @Nullable Object jsData) {
        AppMethodBeat.i(42126);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-589061712")) {
            ipChange.ipc$dispatch("-589061712", new Object[]{scheme, jsData});
            AppMethodBeat.o(42126);
            return;
        }
        Intent intent = new Intent();
        // The "owner" extra is always set; "ajxData" is added only when data is present, in its
        // String.valueOf form.
        intent.setData(Uri.parse(scheme));
        intent.putExtra("owner", "from_owner");
        if (jsData != null) {
            intent.putExtra("ajxData", String.valueOf(jsData));
        }
        ActivityHolder.sendIntent(intent);
        AppMethodBeat.o(42126);
    }

    /**
     * 按url类型打开页面，200ms内重复打开同一url会被忽略
     *
     * @param url    请求Url
     * @param bizType 环境
     * @param jsData js传过来的数据
     */
    public static void openPage(String url, String bizType, Object jsData, String reqPageID, String xmlUrl, String cssUrl, String dataUrl) {
        AppMethodBeat.i(42114);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-37299523")) {
            ipChange.ipc$dispatch("-37299523", new Object[]{url, bizType, jsData, reqPageID, xmlUrl, cssUrl, dataUrl});
            AppMethodBeat.o(42114);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(42114);
            return;
        }
        // elapsedRealtime is monotonic, so wall-clock changes cannot defeat the debounce. Example:
        // the same url accepted at 1000 ms and requested again at 1150 ms gives 150 < 200 and is
        // dropped; at 1250 ms it passes.
        long currentTime = SystemClock.elapsedRealtime();
        if (url.equals(lastOpenUrl) && currentTime - lastOpenTime < 200) {
            AppMethodBeat.o(42114);
            return;
        }
        // jump stays true unless jsData parses as JSON with a non-empty "noBackToFront". A null or
        // non-JSON jsData throws after the pageSwitch event is logged, and the catch leaves jump
        // true.
        boolean jump = true;
        JSONObject object;
        try {
            object = new JSONObject();
            object.put("page", url);
            object.put("action", "onJsServiceOpenPage");
            object.put("param", "" + jsData);
            object.put("isEmulator", SystemUtils2.isEmulatorCached(AMapAppGlobal.getApplication()));
            EventLogger.logEvent("native", "pageSwitch", object.toString());
            JSONObject params = new JSONObject(jsData.toString());
            String newHo = params.optString("noBackToFront");
            if (!TextUtils.isEmpty(newHo)) {
                jump = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The debounce state is recorded before dispatch, so a url that matches none of the
        // prefixes below still counts toward the 200 ms window.
        lastOpenTime = currentTime;
        lastOpenUrl = url;
        EventLogger.getInstance().logRaw("onJsServiceOpenPage url:" + url + "\ndata:" + jsData + " mIsAppEnterBackground:" + AjxInit.enabled, null);
        // The app scheme is checked first, so a url matching both it and a later prefix goes out
        // as an intent. Urls matching no prefix are only logged.
        if (url.startsWith(serverkey.getAppScheme())) {
            openScheme(url, jsData);
        } else if (url.startsWith("appurl")) {
            AppUrlHandler.handle((String) jsData);
        } else if (url.startsWith("path://")) {
            PageHost pageHost = ComponentRegistry.getDefaultKey();
            // In the foreground, or with no default host, the request skips the replace logic and
            // goes straight to openAjxPage without touching currentPageUrl.
            if (!AjxInit.enabled || pageHost == null) {
                // 在前台或没有当前页面
            } else {
                // 在后台
                if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1 && jump) {
                    startBackgroundAjx(AMapAppGlobal.getApplication(), url, (String) jsData);
                    AppMethodBeat.o(42114);
                    return;
                }
                // After one background open, later ones replace the top Ajx3Page. If the host is
                // not an Ajx3Page, control falls through to open a new page.
                if (currentPageUrl != null) {
                    if (pageHost instanceof Ajx3Page) {
                        ((Ajx3Page) pageHost).replacePage(url, bizType, jsData, reqPageID);
                        currentPageUrl = url;
                        AppMethodBeat.o(42114);
                        return;
                    }
                } else {
                    // On the first background open, a replace happens only when the url matches
                    // the page that was showing as the app went to the background.
                    if (url.equals(ajxPageUrl)) {
                        if (pageHost instanceof Ajx3Page) {
                            ((Ajx3Page) pageHost).replacePage(url, bizType, jsData, reqPageID);
                            currentPageUrl = url;
                            AppMethodBeat.o(42114);
                            return;
                        }
                    }
                }
                // Any other background open records its url, so the next background open will
                // replace this page.
                currentPageUrl = url;
            }
            openAjxPage(url, bizType, jsData, reqPageID, xmlUrl, cssUrl, dataUrl);
        }
        AppMethodBeat.o(42114);
    }

    public static void startBackgroundAjx(Context context, String url, String data) {
        AppMethodBeat.i(42122);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1986429446")) {
            ipChange.ipc$dispatch("-1986429446", new Object[]{context, url, data});
            AppMethodBeat.o(42122);
            return;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Scans up to 100 tasks and relaunches the first one whose top activity is in this
            // package and is not KeepLiveActivity, passing url and data as extras. Any exception,
            // such as a missing service, is printed and swallowed.
            List<ActivityManager.RunningTaskInfo> info = am.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo item : info) {
                if (item == null) {
                    continue;
                }
                if (item.topActivity != null
                        && item.topActivity.getPackageName() != null
                        && item.topActivity.getPackageName().equals(context.getPackageName())
                        && !(item.topActivity.getClassName().equals(KeepLiveActivity.class.getName()))) {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("intent_background_ajx_uri", url);
                    intent.putExtra("intent_background_ajx_data", data);
                    intent.setComponent(new ComponentName(context.getPackageName(), item.topActivity.getClassName()));
                    context.startActivity(intent);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(42122);
    }

    /**
     * 打开AJx页面
     *
     * @param url
     * @param bizType 环境
     * @param jsData  js数据，可为null
     * @param reqPageID
     * @param xmlUrl
     * @param cssUrl
     * @param dataUrl
     */
    public static void openAjxPage(String url, String bizType, Object jsData, String reqPageID, String xmlUrl, String cssUrl, String dataUrl) {
        AppMethodBeat.i(42137);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1376425294")) {
            ipChange.ipc$dispatch("-1376425294", new Object[]{url, bizType, jsData, reqPageID, xmlUrl, cssUrl, dataUrl});
            AppMethodBeat.o(42137);
            return;
        }
        try {
            if (jsData != null) {
                JSONObject params = new JSONObject((String) jsData);
                // While in the background, a jsData carrying a positive "validTime" is dropped.
                // Parse failures are ignored and the open proceeds.
                if (params.has("validTime") && params.optLong("validTime", 0) > 0 && AjxInit.enabled) {
                    AppMethodBeat.o(42137);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays false unless jsData has a non-empty "isDialogPage" that StringUtils.parseBoolean
        // accepts. A bad or missing value leaves it false.
        boolean isDialogPage = false;
        try {
            if (jsData != null) {
                JSONObject params = new JSONObject((String) jsData);
                if (params.has("isDialogPage")) {
                    String isDialog = params.getString("isDialogPage");
                    if (!TextUtils.isEmpty(isDialog)) {
                        isDialogPage = StringUtils.parseBoolean(isDialog);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every argument is packed under fixed keys; note that dataUrl is stored under "data".
        ValueStore valueStore = new ValueStore();
        valueStore.putString("url", url);
        valueStore.putObject("jsData", jsData);
        valueStore.putString("pageId", reqPageID);
        valueStore.putString("env", bizType);
        valueStore.putString("xmlUrl", xmlUrl);
        valueStore.putString("cssUrl", cssUrl);
        valueStore.putString("data", dataUrl);
        PageHost pageHost = ComponentRegistry.getDefaultKey();
        // With no default host, the current page from PageRegistry opens the page instead. If that
        // is null too, the request is silently dropped.
        if (pageHost == null) {
            PageHost2 currentPage = PageRegistry.getCurrentPage();
            if (currentPage != null) {
                if (isDialogPage) {
                    currentPage.openPage(Ajx3DialogPage.class, valueStore);
                } else {
                    currentPage.openPage(Ajx3Page.class, valueStore);
                }
            }
            AppMethodBeat.o(42137);
            return;
        }

        ArrayList<Page2> list = ComponentRegistry.getAllItems();
        // When exactly one item is registered and the host is a WebViewPage or WebErrorPage, the
        // target is handed to that page with 99 rather than started on top of it.
        if (list != null && list.size() == 1) {
            if (pageHost instanceof WebViewPage) {
                ((WebViewPage) pageHost).setFallbackPage(isDialogPage ? Ajx3DialogPage.class : Ajx3Page.class, valueStore, 99);
                AppMethodBeat.o(42137);
                return;
            } else if (pageHost instanceof WebErrorPage) {
                ((WebErrorPage) pageHost).setTarget(isDialogPage ? Ajx3DialogPage.class : Ajx3Page.class, valueStore, 99);
                AppMethodBeat.o(42137);
                return;
            }
        }
        // Dialog pages are started without the 99 argument; normal Ajx3Page starts pass 99.
        if (isDialogPage) {
            pageHost.startPage(Ajx3DialogPage.class, valueStore);
        } else {
            pageHost.startPage(Ajx3Page.class, valueStore, 99);
        }
        AppMethodBeat.o(42137);
    }
}
