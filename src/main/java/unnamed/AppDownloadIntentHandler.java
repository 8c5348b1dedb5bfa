/*
 * Routes app-download intents to one of three flows: showing the update dialog for the
 * check-update action, retrying after an "appDownloadfail" action, or downloading an APK named by
 * extras or by an openFeature URI with featureName DownloadApp. isDownloadIntent tests intents in
 * the same order that handleIntent dispatches them. Download requests go through
 * checkNetworkAndDownload, which may ask the user first. downloadApp then stores the name and URL
 * in the "appDownloadUrl" preferences and registers a task that writes to a .tmp file. On
 * completion, installApk renames that file and starts installation, reading the saveDir and
 * fileName fields that downloadApp sets.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.common.R;
import com.autonavi.server.aos.serverkey;
import com.autonavi.utils.io.FileUtil;
import com.autonavi.utils.os.TaskExecutor;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.app.BaseMapApplication;
import com.talvovo.widget.ui.AlertView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

/**
 * Bound to one Activity, which is used for dialogs and for launching installation. The target path
 * of the most recent download is held in saveDir and fileName, which are shared between
 * downloadApp and installApk.
 */
public class AppDownloadIntentHandler implements IntentHandler {
    /**
     * Patch hook checked at the top of the methods that read it: when
     * AndroidInstantRuntime.support accepts the method's key, the call and its arguments go to
     * ipc$dispatch and the local body is skipped.
     */
    private static transient IpChange $ipChange;
    public final Activity activity;
    /**
     * Built as "/" + sd root + "/apk/", so it begins and ends with a slash and saveDir + fileName
     * needs no extra separator.
     */
    public final String apkDir;
    public String fileName;
    /**
     * Base storage path, with apkDir appended unless the path is empty or contains "data/data".
     */
    public String saveDir;
    /**
     * Created on first use by showUpdateDialog and reused afterwards.
     */
    public AppUpdateDialog updateDialog;
    /**
     * Receives onError and onLoading forwarded from the task callback created in downloadApp; its
     * own onComplete posts an install just as that callback does.
     */
    public LoadCallback downloadCallback;

    public AppDownloadIntentHandler(Activity activity) {
        AppMethodBeat.i(74190);
        this.apkDir = "/" + serverkey.getSdRoot() + "/apk/";
        this.updateDialog = null;
        this.downloadCallback = new LoadCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onComplete() {
                AppMethodBeat.i(84970);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2012079293")) {
                    ipChange.ipc$dispatch("2012079293", new Object[]{this});
                    AppMethodBeat.o(84970);
                    return;
                }
                // The install is deferred through TaskExecutor.post instead of running on the
                // thread that reported completion.
                TaskExecutor.post(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        AppMethodBeat.i(85197);
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-2036324459")) {
                            ipChange2.ipc$dispatch("-2036324459", new Object[]{this});
                            AppMethodBeat.o(85197);
                            return;
                        }
                        AppDownloadIntentHandler.installDownloadedApk(AppDownloadIntentHandler.this);
                        AppMethodBeat.o(85197);
                    }
                });
                AppMethodBeat.o(84970);
            }

            @Override
            public void onError(Throwable error) {
                AppMethodBeat.i(84973);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1369877621")) {
                    ipChange.ipc$dispatch("-1369877621", new Object[]{this, error});
                    AppMethodBeat.o(84973);
                    return;
                }
                AppMethodBeat.o(84973);
            }

            @Override
            public void onLoading(long current, long total) {
                AppMethodBeat.i(84977);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1271223626")) {
                    ipChange.ipc$dispatch("-1271223626", new Object[]{this, Long.valueOf(current), Long.valueOf(total)});
                    AppMethodBeat.o(84977);
                    return;
                }
                AppMethodBeat.o(84977);
            }
        };
        this.activity = activity;
        AppMethodBeat.o(74190);
    }

    /**
     * Calls downloadApp directly, skipping the network check; the confirm button of the data-usage
     * dialog uses it once the user has agreed, so the prompt is not shown again.
     */
    public static void startDownload(AppDownloadIntentHandler handler, String url, String appName, String packageName, int source, int downloadType) {
        AppMethodBeat.i(74251);
        handler.downloadApp(url, appName, packageName, source, downloadType);
        AppMethodBeat.o(74251);
    }

    /**
     * Entry point used by both completion callbacks to reach installApk.
     */
    public static void installDownloadedApk(AppDownloadIntentHandler handler) {
        AppMethodBeat.i(74253);
        handler.installApk();
        AppMethodBeat.o(74253);
    }

    /**
     * Returns true for the check-update action, for any action starting with "appDownloadfail",
     * for intents with both a non-empty "appDownloadUrl" and "appDownloadName" extra, or for a
     * data URI whose host is "openFeature" and whose featureName is "DownloadApp", both compared
     * ignoring case. A null intent or an empty action gives false.
     */
    public static boolean isDownloadIntent(Intent intent) {
        AppMethodBeat.i(74208);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2081939367")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("2081939367", new Object[]{intent})).booleanValue();
            AppMethodBeat.o(74208);
            return booleanValue;
        } else if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            AppMethodBeat.o(74208);
            return false;
        } else {
            String action = intent.getAction();
            if (TextUtils.equals(action, "action.autonavi.checkappupdate")) {
                AppMethodBeat.o(74208);
                return true;
            } else if (action.startsWith("appDownloadfail")) {
                AppMethodBeat.o(74208);
                return true;
            } else {
                String appName = intent.getStringExtra("appDownloadName");
                // If either extra is empty, the decision falls back to the data URI.
                if (TextUtils.isEmpty(intent.getStringExtra("appDownloadUrl")) || TextUtils.isEmpty(appName)) {
                    Uri data = intent.getData();
                    if (data == null) {
                        AppMethodBeat.o(74208);
                        return false;
                    } else if ("openFeature".equalsIgnoreCase(intent.getData().getHost()) && "DownloadApp".equalsIgnoreCase(data.getQueryParameter("featureName"))) {
                        AppMethodBeat.o(74208);
                        return true;
                    } else {
                        AppMethodBeat.o(74208);
                        return false;
                    }
                } else {
                    AppMethodBeat.o(74208);
                    return true;
                }
            }
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        AppMethodBeat.i(74201);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1662321903")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1662321903", new Object[]{this, intent})).booleanValue();
            AppMethodBeat.o(74201);
            return booleanValue;
        }
        String action = intent.getAction();
        if (TextUtils.equals(action, "action.autonavi.checkappupdate")) {
            showUpdateDialog();
            AppMethodBeat.o(74201);
            return true;
        } else if (action.startsWith("appDownloadfail")) {
            handleDownloadFail(intent);
            AppMethodBeat.o(74201);
            return true;
        } else {
            String appName = intent.getStringExtra("appDownloadName");
            String downloadUrl = intent.getStringExtra("appDownloadUrl");
            if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(appName)) {
                // Extras route: an empty package name, source 3 and downloadType 0, so downloadApp
                // stores under the "appName" and "mDownloadUrl" keys.
                checkNetworkAndDownload(downloadUrl, appName, "", 3, 0);
                AppMethodBeat.o(74201);
                return true;
            } else if (handleFeatureIntent(intent)) {
                AppMethodBeat.o(74201);
                return true;
            } else {
                AppMethodBeat.o(74201);
                return false;
            }
        }
    }

    public final void showUpdateDialog() {
        AppMethodBeat.i(74218);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-479079791")) {
            ipChange.ipc$dispatch("-479079791", new Object[]{this});
            AppMethodBeat.o(74218);
            return;
        }
        // Lazily created, so repeated check-update intents show the same dialog instance.
        if (this.updateDialog == null) {
            this.updateDialog = new AppUpdateDialog(this.activity);
        }
        this.updateDialog.show();
        AppMethodBeat.o(74218);
    }

    @SuppressLint({"CommitPrefEdits"})
    public final void checkNetworkAndDownload(String url, String appName, String packageName, int source, int downloadType) {
        AppMethodBeat.i(74228);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1397868018")) {
            ipChange.ipc$dispatch("1397868018", new Object[]{this, url, appName, packageName, Integer.valueOf(source), Integer.valueOf(downloadType)});
            AppMethodBeat.o(74228);
        } else if (1 == NetworkUtils.getNetworkClass(BaseMapApplication.getApplication()) && !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            downloadApp(url, appName, packageName, source, downloadType);
            AppMethodBeat.o(74228);
        } else if (NetworkUtils.getNetworkClass(BaseMapApplication.getContext()) == 0 || NetworkUtils.getNetworkClass(BaseMapApplication.getContext()) == 1 || TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            AppMethodBeat.o(74228);
        } else {
            // Ask for confirmation before downloading over a non-WLAN connection
            PageHost focusPageContext = ComponentRegistry.getDefaultKey();
            if (focusPageContext == null) {
                AppMethodBeat.o(74228);
                return;
            }
            AlertView.Builder builder = new AlertView.Builder(this.activity);
            builder.setMessage(R.string.network_download_warn_not_wlan);
            builder.setTitle(R.string.network_flow_warn);
            builder.setPositiveButton(R.string.sure, new OnAlertItemClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onItemSelected(AlertView alertView, int which) {
                    AppMethodBeat.i(73698);
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1374619904")) {
                        ipChange2.ipc$dispatch("-1374619904", new Object[]{this, alertView, Integer.valueOf(which)});
                        AppMethodBeat.o(73698);
                        return;
                    }
                    // The URL is checked again because the listener runs later, when the button is
                    // pressed, and the download path below skips all network checks.
                    if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                        AppDownloadIntentHandler.startDownload(AppDownloadIntentHandler.this, url, appName, packageName, source, downloadType);
                    }
                    AppMethodBeat.o(73698);
                }
            }).setNegativeButton(R.string.cancel, new OnAlertItemClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onItemSelected(AlertView alertView, int which) {
                    AppMethodBeat.i(78913);
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1366860545")) {
                        ipChange2.ipc$dispatch("-1366860545", new Object[]{this, alertView, Integer.valueOf(which)});
                        AppMethodBeat.o(78913);
                        return;
                    }
                    AppMethodBeat.o(78913);
                }
            });
            builder.setOtherButton(new OnAlertItemClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onItemSelected(AlertView alertView, int which) {
                    AppMethodBeat.i(79423);
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1382379263")) {
                        ipChange2.ipc$dispatch("-1382379263", new Object[]{this, alertView, Integer.valueOf(which)});
                        AppMethodBeat.o(79423);
                        return;
                    }
                    AppMethodBeat.o(79423);
                }
            });
            builder.setDestructiveButton(new OnAlertItemClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onItemSelected(AlertView alertView, int which) {
                    AppMethodBeat.i(53507);
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1390138622")) {
                        ipChange2.ipc$dispatch("-1390138622", new Object[]{this, alertView, Integer.valueOf(which)});
                        AppMethodBeat.o(53507);
                        return;
                    }
                    AppMethodBeat.o(53507);
                }
            });
            builder.setCancelable(false);
            AlertView build = builder.build();
            focusPageContext.addLayer(build);
            build.show();
            AppMethodBeat.o(74228);
        }
    }

    /**
     * Silently ignores the request if the URL or name is empty, if DownloadChecker rejects the
     * URL, or if a non-empty packageName passes FileUtils2.exists. Otherwise it shows a toast,
     * records the request in preferences, computes the target path, and registers the download
     * task.
     */
    public final void downloadApp(String url, String appName, String packageName, int source, int downloadType) {
        String nameKey;
        AppMethodBeat.i(74241);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-950796220")) {
            ipChange.ipc$dispatch("-950796220", new Object[]{this, url, appName, packageName, Integer.valueOf(source), Integer.valueOf(downloadType)});
            AppMethodBeat.o(74241);
        } else if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appName)) {
            AppMethodBeat.o(74241);
        } else if (!DownloadChecker.getInstance().isAllowed(url)) {
            AppMethodBeat.o(74241);
        } else if (TextUtils.isEmpty(packageName) || !FileUtils2.exists(packageName)) {
            ToastHelper.showLong(AMapAppGlobal.getApplication().getString(R.string.app_download_begin) + appName);
            // downloadType 0 uses "appName"/"mDownloadUrl"; any other value uses
            // "SplashAppName"/"SplashAppUrl", the keys that handleDownloadFail case 2 reads back
            // and installApk clears.
            if (downloadType == 0) {
                nameKey = "appName";
            } else {
                nameKey = "SplashAppName";
            }
            String urlKey = "mDownloadUrl";
            if (downloadType != 0) {
                urlKey = "SplashAppUrl";
            }
            SharedPreferences.Editor edit = AMapAppGlobal.getApplication().getSharedPreferences("appDownloadUrl", Context.MODE_PRIVATE).edit();
            edit.putString(nameKey, appName);
            edit.putString(urlKey, url);
            if (!TextUtils.isEmpty(packageName)) {
                // The package name is stored under the Splash key whatever the downloadType is.
                edit.putString("SplashAppPckName", packageName);
            }
            // commit writes synchronously, so the keys are stored before the task is registered,
            // unlike the asynchronous apply used in installApk.
            edit.commit();
            this.fileName = url.substring(url.lastIndexOf("/") + 1);
            String basePath = SdCardUtils.getBasePath(AMapAppGlobal.getApplication());
            this.saveDir = basePath;
            // For example, base "/storage/x" becomes "/storage/x" + apkDir; a base containing
            // "data/data" is used as is; an empty base leaves saveDir empty, so the file path is
            // just fileName.
            if (!TextUtils.isEmpty(basePath) && this.saveDir.indexOf("data/data") == -1) {
                this.saveDir += this.apkDir;
            }
            // Captured as finals because a later downloadApp call can overwrite the fields before
            // this download finishes; the completion callback restores them, so installApk targets
            // this download's file.
            final String dir = this.saveDir;
            final String name = this.fileName;
            // The task writes to saveDir + fileName + ".tmp"; installApk later moves it to the
            // name without the suffix.
            DownloadTaskRegistry.getInstance().getOrCreate(appName, url, (this.saveDir + this.fileName) + ".tmp", downloadType, false, 2, null, new LoadCallback() {
                @Override
                public void onComplete() {
                    TaskExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            AppDownloadIntentHandler.this.saveDir = dir;
                            AppDownloadIntentHandler.this.fileName = name;
                            AppDownloadIntentHandler.installDownloadedApk(AppDownloadIntentHandler.this);
                        }
                    });
                }

                @Override
                public void onError(Throwable error) {
                    // Error and progress events are passed on to the handler's downloadCallback.
                    AppDownloadIntentHandler.this.downloadCallback.onError(error);
                }

                @Override
                public void onLoading(long current, long total) {
                    AppDownloadIntentHandler.this.downloadCallback.onLoading(current, total);
                }
            });
            AppMethodBeat.o(74241);
        } else {
            AppMethodBeat.o(74241);
        }
    }

    /**
     * Accepts only a data URI with host "openFeature" and featureName "DownloadApp". It passes the
     * DownloadURL, AppName and PkgName parameters on with source 3 and downloadType 2, so the
     * Splash preference keys are used. Missing parameters arrive as null: a null URL stops at the
     * scheme check, and a null name stops in downloadApp.
     */
    public final boolean handleFeatureIntent(Intent intent) {
        AppMethodBeat.i(74215);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-317407719")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-317407719", new Object[]{this, intent})).booleanValue();
            AppMethodBeat.o(74215);
            return booleanValue;
        }
        Uri data = intent.getData();
        if (data == null) {
            AppMethodBeat.o(74215);
            return false;
        } else if (!"openFeature".equalsIgnoreCase(intent.getData().getHost()) || !"DownloadApp".equalsIgnoreCase(data.getQueryParameter("featureName"))) {
            AppMethodBeat.o(74215);
            return false;
        } else {
            String appName = data.getQueryParameter("AppName");
            String packageName = data.getQueryParameter("PkgName");
            checkNetworkAndDownload(data.getQueryParameter("DownloadURL"), appName, packageName, 3, 2);
            AppMethodBeat.o(74215);
            return true;
        }
    }

    /**
     * Retries a failed download chosen by the final character of the action: "appDownloadfail0"
     * retries from the intent extras, "appDownloadfail1" restarts every task in
     * DownloadTaskRegistry, and "appDownloadfail2" retries from the saved Splash preferences.
     * Other digits do nothing. A non-digit final character makes parseInt throw
     * NumberFormatException.
     */
    public final void handleDownloadFail(Intent intent) {
        String url;
        int downloadType;
        AppMethodBeat.i(74224);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1007414993")) {
            ipChange.ipc$dispatch("-1007414993", new Object[]{this, intent});
            AppMethodBeat.o(74224);
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            AppMethodBeat.o(74224);
            return;
        }
        // The last character of the action selects how to retry
        int parseInt = Integer.parseInt(action.substring(action.length() - 1));
        String packageName = "";
        String appName = "";
        switch (parseInt) {
            case 0:
                appName = intent.getStringExtra("appDownloadName");
                url = intent.getStringExtra("appDownloadUrl");
                downloadType = 0;
                break;
            case 1:
                // Restarts the registry's tasks without going through the network check.
                DownloadTaskRegistry.getInstance().startAll();
                AppMethodBeat.o(74224);
                return;
            case 2:
                SharedPreferences sharedPreferences = AMapAppGlobal.getApplication().getSharedPreferences("appDownloadUrl", Context.MODE_PRIVATE);
                appName = sharedPreferences.getString("SplashAppName", "");
                // The stored package name lets downloadApp skip the retry when FileUtils2.exists
                // accepts it.
                packageName = sharedPreferences.getString("SplashAppPckName", "");
                downloadType = 2;
                url = sharedPreferences.getString("SplashAppUrl", "");
                break;
            default:
                downloadType = 0;
                url = "";
                break;
        }
        // Retries pass source 1. An empty URL or name, including the default case's "", ends here
        // without downloading.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(appName)) {
            checkNetworkAndDownload(url, appName, packageName, 1, downloadType);
        }
        AppMethodBeat.o(74224);
    }

    /**
     * Clears the Splash preference keys and renames the .tmp file to its final name before
     * deciding whether to install; both happen for any downloadType, even when the install is then
     * skipped. Installation is skipped while the focused page is an Ajx3Page reporting
     * isDriverRouteActive, or when the renamed file does not exist.
     */
    public final void installApk() {
        AppMethodBeat.i(74247);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-72432913")) {
            ipChange.ipc$dispatch("-72432913", new Object[]{this});
            AppMethodBeat.o(74247);
            return;
        }
        // apply writes asynchronously; clearing these keys means a later "appDownloadfail2" intent
        // finds an empty URL and does nothing.
        AMapAppGlobal.getApplication().getSharedPreferences("appDownloadUrl", Context.MODE_PRIVATE).edit().putString("SplashAppUrl", "").putString("SplashAppName", "").putString("SplashAppPckName", "").apply();
        FileUtils2.move(this.saveDir + this.fileName + ".tmp", this.saveDir + this.fileName);
        PageHost pageHost = ComponentRegistry.getDefaultKey();
        if (pageHost == null || !(pageHost instanceof Ajx3Page) || !((Ajx3Page) pageHost).isDriverRouteActive()) {
            File file = new File(this.saveDir + this.fileName);
            if (!file.exists()) {
                AppMethodBeat.o(74247);
            } else if (TextUtils.isEmpty(this.saveDir) || this.saveDir.indexOf("data/data") == -1 || FileUtil.permissionAll(file) == 0) {
                SdCardUtils.installApk(this.activity, file);
                AppMethodBeat.o(74247);
            } else {
                ToastHelper.showShort(AMapAppGlobal.getApplication().getString(R.string.intent_not_allow_install));
                AppMethodBeat.o(74247);
            }
        } else {
            AppMethodBeat.o(74247);
        }
    }
}
