/*
 * Runs the launch screen, which decides whether the user must first accept the agreement and then
 * moves on to NewMapActivity. onCreate calls initPermission, which either shows the agreement
 * layout or calls requestPermissionsAndInit; that path, the permission listeners and the accept
 * button all end in init, which calls goMap once because of the initStarted guard. A local
 * broadcast stamped with launchTime makes older splash instances finish when a newer one starts.
 * SplashHandler and MultiInstanceReceiver hold the activity weakly, and onDestroy unregisters and
 * clears them before it may end the process.
 */
package com.mitezo.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.RemotePackageConfig;
import com.autonavi.server.aos.serverkey;
import com.autonavi.utils.ui.ViewUtil;
import com.talvovo.activity.AMapBaseActivity;
import com.talvovo.app.BaseMapApplication;
import com.talvovo.driver.R;
import com.talvovo.utils.MapSharePreference;
import com.talvovo.utils.PermissionUtil;
import com.talvovo.widget.immersionbar.ImmersionBar;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.business.wing.WingApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AgreementDialog;
import unnamed.ApplicationConfig;
import unnamed.AppConfig2;
import unnamed.AppEnvUtil;
import unnamed.AlertDialogBuilder;
import unnamed.EventLogger;
import unnamed.ErrorLogger;
import unnamed.HardwareLogger;
import unnamed.LocationProxy;
import unnamed.NetworkUtils;
import unnamed.PageTracer;
import unnamed.PermissionEntry;
import unnamed.PermissionGrantListener;
import unnamed.PermissionRequester;
import unnamed.PrivacyDataStore;
import unnamed.ProgressListener3;
import unnamed.PushBootstrap;
import unnamed.ResourceUtil;
import unnamed.ScenarioRecorder;
import unnamed.StartupGuard;
import unnamed.ToastHelper;
import unnamed.TtsManager;

public class SplashActivity extends AMapBaseActivity implements PermissionUtil.PermissionRequestHost {
    /**
     * Action of the local broadcast that each new instance sends and that each instance listens
     * for; the same string is used to build the filter and to check incoming intents.
     */
    private static final String ACTION_SPLASH_MULTI_INST = "com.autonavi.minimap.action.splash_multi_inst";

    /**
     * Set in registerMultiInstanceReceiver when this instance announces itself;
     * handleMultiInstance compares incoming start times against it.
     */
    public long launchTime;
    /**
     * Becomes true on the first call to init, so every later path into init (listeners, retries,
     * direct calls) does nothing.
     */
    public boolean initStarted = false;
    /**
     * Stored by setWriteSettingsCallback and used once by onActivityResult for request code 1701,
     * which then clears it.
     */
    public PermissionUtil.PermissionCallback pendingPermissionCallback = null;


    @Override
    public void setWriteSettingsCallback(PermissionUtil.PermissionCallback callback) {
        pendingPermissionCallback = callback;
    }

    /**
     * Handler with a weak reference, so pending messages do not keep a destroyed activity alive;
     * onStop and onDestroy remove its messages.
     */
    public final Handler handler = new SplashHandler(this);
    /**
     * Checked first in onCreate; if isIntercepted returns true, onCreate stops before any
     * permission or agreement work.
     */
    public StartupGuard startGuard = new StartupGuard(this);

    /**
     * Built in initPermission and also used by requestPermissionsAndInit,
     * onRequestPermissionsResult, onActivityResult and onDestroy, which all check it for null
     * first.
     */
    public PermissionRequester permissionHelper;

    /**
     * Created in registerMultiInstanceReceiver; if it is still null,
     * unregisterMultiInstanceReceiver skips the unregister call.
     */
    public BroadcastReceiver multiInstanceReceiver;

    // when set, the process is terminated in onDestroy
    public boolean exitRequested = false;

    /**
     * Set from checkCutout and passed to AgreementDialog; until the posted check runs, or if it
     * fails, it stays false.
     */
    public boolean hasCutout = false;


    /**
     * Receives the result of checkCutout on the UI thread, since the check runs in a Runnable
     * posted to the decor view.
     */
    public interface CutoutCallback {
        void onCutoutChecked(boolean hasCutout);
    }

    /**
     * Reads the display cutout after layout by posting to the decor view, because the root insets
     * are only available once the view is attached.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public void checkCutout(CutoutCallback callback) {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            // If getRootWindowInsets returns null, or any call throws, the callback is never
            // called and the caller keeps its previous value.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                        if (rootWindowInsets != null) {
                            // An empty list of bounding rects counts as no cutout, so the callback
                            // gets false. A list with one or more rects gives true.
                            List<Rect> rectList = rootWindowInsets.getDisplayCutout().getBoundingRects();
                            if (rectList == null || rectList.size() == 0) {
                                callback.onCutoutChecked(false);
                            } else {
                                callback.onCutoutChecked(true);
                            }
                        }
                    } catch (Exception ex) {
                        // Any failure here is only printed; the startup flow goes on without a
                        // cutout result.
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Callback for the write-settings request. On grant it starts init; on denial it shows a
     * dialog whose confirm button asks again with this same callback and whose cancel button ends
     * the process.
     */
    public PermissionUtil.PermissionCallback permissionCallback = new PermissionUtil.PermissionCallback() {
        @Override
        public void onGranted() {
            // Skipped once startup has begun, so a late grant cannot call init a second time.
            if (!initStarted) {
                init();
            }
        }

        @Override
        public void onDenied() {
            if (!initStarted) {
                Runnable retry = new Runnable() {
                    @Override
                    public void run() {
                        PermissionUtil.requestWriteSettingsPermission(SplashActivity.this, permissionCallback);
                    }
                };
                // The two tip strings are joined with a comma into one dialog message.
                String msg = ResourceUtil.getString(R.string.permission_tip_write_settings2) + "," + ResourceUtil.getString(R.string.permission_dialog_tip);
                // The XXXX token in the tip text is replaced with the app name from AppConfig2.
                msg = msg.replace("XXXX", AppConfig2.getAppName());
                // The dialog cannot be cancelled, so the user must choose between retrying and
                // having the process killed.
                showPermissionDialog(msg, retry, killProcessTask);
            }
        }
    };
    public AgreementDialog agreementDialog;
    /**
     * Used as the cancel action of the permission dialog. It finishes the activity and then kills
     * its own process, so no other activity of the app survives the refusal.
     */
    public Runnable killProcessTask = new Runnable() {
        @Override
        public void run() {
            finish();
            // The process is killed right after finish is called, without waiting for onDestroy.
            Process.killProcess(Process.myPid());
        }
    };

    /**
     * Releases drawables of the decor view during onDestroy; peekDecorView does not create a view,
     * and any Throwable is ignored so teardown goes on.
     */
    public final void unbindDrawables() {
        try {
            ViewUtil.unbindDrawables(getWindow().peekDecorView());
        } catch (Throwable e) {
            //ignore
        }
    }

    /**
     * Builds the permission helper before any branch runs, so each later path can use
     * permissionHelper.
     */
    public final void initPermission() {
        // SP_FIRST_REQUESTED defaults to true, so a fresh install takes the first branch below.
        MapSharePreference preference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        permissionHelper = createPermissionHelper(preference);

        // This branch has three cases. If every permission is held, startup continues straight
        // away. If the agreement is accepted and only the required permissions are held, the
        // location proxy starts and startup continues, asking once for the missing permissions.
        // Otherwise the agreement screen is built.
        if (preference.getBooleanValue("SP_FIRST_REQUESTED", true)) {
            //权限验证处理
            if (PermissionRequester.hasAllPermissions(this)) {
                initLocationProxy();
                requestPermissionsAndInit(false);
            } else if (PermissionRequester.isPrivacyAgreed() && PermissionRequester.hasLocationPermission(this)) {
                initLocationProxy();
                requestPermissionsAndInit(false);
            } else {
                // Only this case inflates a layout. The other cases go straight to init and goMap
                // and never show the splash views.
                setContentView(R.layout.activity_splash_new);
                ImmersionBar.with(this)
                        .statusBarDarkFont(true).navigationBarEnable(false).init();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    //获取是否为刘海屏
                    checkCutout(new CutoutCallback() {
                        @Override
                        public void onCutoutChecked(boolean hasCutout) {
                            SplashActivity.this.hasCutout = hasCutout;
                        }
                    });
                }
                // Style is applied before the views are wired. Both methods call findViewById on
                // the layout set just above, so they must follow setContentView.
                initAgreementStyle();
                initAgreementViews();
            }
        } else {
            // When SP_FIRST_REQUESTED is stored as false, the agreement screen is skipped
            // entirely.
            requestPermissionsAndInit(false);
        }
    }

    /**
     * Lists three permission groups, each with a main permission, an explanation string and an
     * optional companion permission, and hands them to a PermissionRequester bound to this
     * activity.
     */
    public final PermissionRequester createPermissionHelper(MapSharePreference preference) {
        // 添加权限
        List<PermissionEntry> handlers = new ArrayList<PermissionEntry>();
        handlers.add(new PermissionEntry(Manifest.permission.ACCESS_COARSE_LOCATION, getString(R.string.permission_explain_location), Manifest.permission.ACCESS_FINE_LOCATION));
        handlers.add(new PermissionEntry(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_explain_storage), Manifest.permission.READ_EXTERNAL_STORAGE));
        handlers.add(new PermissionEntry(Manifest.permission.READ_PHONE_STATE, getString(R.string.permission_explain_phone_state)));
        // 创建PermissionRequester
        PermissionRequester helper = new PermissionRequester(this, handlers);
        return helper;
    }

    public final String buildAgreementUrl(boolean isPrivacy) {
        // Package type 1 picks the driver text. Any other value picks passenger, and the same test
        // decides the driver title in initAgreementViews.
        String env = RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1 ? "driver" : "passenger";
        String name = isPrivacy ? "PrivacyAgreement" : "Agreement";
        // Only the publish environment gets https; every other environment gets http.
        return new StringBuilder(serverkey.getEnv().equals("publish") ? "https://" : "http://")
                .append(serverkey.getH5ProtocolHost())
                .append("/index.html?tenantId=")
                .append(serverkey.getYYEid())
                .append("&code=")
                .append(env)
                .append(name)
                .toString();
    }

    /**
     * Restarts location through the shared LocationProxy instance; the first two cases of
     * initPermission call it before requestPermissionsAndInit.
     */
    public final void initLocationProxy() {
        LocationProxy.getInstance().restartLocation();
    }

    /**
     * Wires the agreement layout. The page has two states that switchAgreementView swaps: the
     * agreement with accept and not-use buttons, and a tips page with exit and try-again buttons.
     */
    public final void initAgreementViews() {
        AppCompatTextView title = findViewById(R.id.tv_agreement_title);
        AppCompatTextView tvExplain = findViewById(R.id.permission_explain_text);
        boolean isDriver = RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1;
        // For non-driver packages the title keeps the text that the layout gives it.
        if (isDriver) {
            title.setText(R.string.permission_agreement_title_driver);
        }
        // The agreement text takes the driver clause as a format argument, or an empty string when
        // the package type is not 1.
        String driverAgreement = String.format(getString(R.string.permission_agreement_text), isDriver ? getString(R.string.permission_agreement_driver) : "");
        tvExplain.setText(driverAgreement);
        // Not using the app does not exit; it shows the tips page, from which the user can go back
        // or exit.
        findViewById(R.id.tv_not_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchAgreementView(false);
            }
        });

        findViewById(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters: the agreement is saved before application setup and
                // permission requests, so later checks of isPrivacyAgreed see it.
                findViewById(R.id.cl_root).setVisibility(View.GONE);
                PermissionRequester.savePrivacyAgreed();
                ((WingApplication) getApplication()).initApplication();
                // isAgree is false here, so on a first run, with SP_ALREADY_REQUEST unset, the
                // permission prompt is shown before startup goes on.
                requestPermissionsAndInit(false);
                checkHardwareLog();
                // Push registration only happens when the application is a BaseMapApplication and
                // has a config; it passes keys for several vendor push channels.
                Application application = AMapAppGlobal.getApplication();
                if (application instanceof BaseMapApplication) {
                    ApplicationConfig applicationConfig = ((BaseMapApplication) application).getApplicationConfig();
                    if (applicationConfig != null) {
                        PushBootstrap.registerPushChannels(getApplicationContext(), applicationConfig.getCloudPushAppKey(), applicationConfig.getCloudPushAppSecret(), applicationConfig.getXiaomiPushId(), applicationConfig.getXiaomiPushKey(), applicationConfig.getOppoPushKey(), applicationConfig.getOppoPushSecret(), applicationConfig.getMeizuAppId(), applicationConfig.getMeizuAppKey());
                    }
                }
            }
        });
        findViewById(R.id.cl_agreement_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserAgreement();
            }
        });
        findViewById(R.id.cl_agreement_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacyAgreement();
            }
        });

        findViewById(R.id.tv_tips_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the exit so that onDestroy, after finish, calls System.exit.
                exitRequested = true;
                finish();
            }
        });
        findViewById(R.id.tv_tips_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back from the tips page to the agreement page.
                switchAgreementView(true);
            }
        });
    }

    /**
     * Colors the agreement buttons. The filled color comes from serverkey and goes through
     * Color.parseColor, which throws on a string it cannot parse.
     */
    public final void initAgreementStyle() {
        //1.button样式
        GradientDrawable greenColorDrawable = new GradientDrawable();
        greenColorDrawable.setColor(Color.parseColor(serverkey.getDialogBtnColor()));
        greenColorDrawable.setCornerRadius(20);

        View tvAccept = findViewById(R.id.tv_accept);
        tvAccept.setBackground(greenColorDrawable);
        // Both accept-style buttons share one drawable instance, as do the two outlined buttons
        // below.
        findViewById(R.id.tv_tips_again).setBackground(greenColorDrawable);
        GradientDrawable whiteColorDrawable = new GradientDrawable();
        whiteColorDrawable.setColor(getResources().getColor(R.color.v3_font_white));
        whiteColorDrawable.setStroke(1, getResources().getColor(R.color.color_6B7886));
        whiteColorDrawable.setCornerRadius(20);

        findViewById(R.id.tv_not_use).setBackground(whiteColorDrawable);
        findViewById(R.id.tv_tips_exit).setBackground(whiteColorDrawable);
        // The icon and app name are set from resources at runtime rather than left to the layout.
        findViewById(R.id.iv_icon).setBackground(getDrawable(R.drawable.v3_icon));
        AppCompatTextView tvAppName = findViewById(R.id.tv_app_name);
        tvAppName.setText(getResources().getString(R.string.app_name));
    }

    public final void showPrivacyAgreement() {
        showAgreementDialog(true);
    }

    public final void showUserAgreement() {
        showAgreementDialog(false);
    }

    /**
     * Opens the agreement web page in a dialog. It does nothing without a network and shows no
     * second dialog while one is open.
     */
    public void showAgreementDialog(boolean isPrivacy) {
        if (!NetworkUtils.isNetworkAvailable()) {
            // Shows a short toast about the network connection and returns without building a
            // dialog.
            ToastHelper.showShort("网络连接异常，请检查网络");
            return;
        }
        if (null != agreementDialog && agreementDialog.isShowing()) {
            return;
        }
        // hasCutout is passed so the dialog can lay out around a cutout; it is false if the cutout
        // check has not run yet.
        agreementDialog = new AgreementDialog(SplashActivity.this, true, buildAgreementUrl(isPrivacy), hasCutout);
        ImmersionBar.with(SplashActivity.this, agreementDialog)
                .navigationBarDarkIcon(true).init();
        // On dismiss the activity's own bar style is restored and the bar state tied to the dialog
        // is released.
        agreementDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ImmersionBar.with(SplashActivity.this).statusBarDarkFont(true).navigationBarEnable(false).init();
                ImmersionBar.destroy(SplashActivity.this, agreementDialog);
            }
        });
        agreementDialog.show();
    }

    /**
     * Announces this instance with its start time and only then registers its own receiver.
     * LocalBroadcastManager picks receivers when sendBroadcast is called, so this instance does
     * not receive its own announcement, while earlier instances do.
     */
    public final void registerMultiInstanceReceiver() {
        launchTime = System.currentTimeMillis();
        Intent intent = new Intent(ACTION_SPLASH_MULTI_INST);
        intent.putExtra("startTime", launchTime);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        // The receiver keeps only a weak reference, so it does not keep a finished activity in
        // memory.
        multiInstanceReceiver = new MultiInstanceReceiver(this);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(multiInstanceReceiver,
                new IntentFilter(ACTION_SPLASH_MULTI_INST));
    }

    /**
     * Forwards the multi-instance broadcast to the activity while it is still reachable; once the
     * activity is collected, broadcasts are ignored.
     */
    public static class MultiInstanceReceiver extends BroadcastReceiver {
        public WeakReference<SplashActivity> activityRef;

        public MultiInstanceReceiver(SplashActivity activityRef) {
            this.activityRef = new WeakReference<SplashActivity>(activityRef);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.handleMultiInstance(intent);
        }
    }

    /**
     * Finishes this instance when it receives a start time from another instance.
     */
    public final void handleMultiInstance(Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && action.equals(ACTION_SPLASH_MULTI_INST)) {
            // A missing extra reads as 0 and is ignored. A time equal to this instance's own
            // launchTime is also ignored, so an instance never finishes because of its own stamp.
            long sourceLaunchTime = intent.getLongExtra("startTime", 0);
            // another splash instance started later: this one gives way
            if (sourceLaunchTime > 0 && sourceLaunchTime != launchTime) {
                finish();
            }
        }
    }

    /**
     * Shows a two-button dialog. Each button dismisses the dialog first and then runs its
     * Runnable, if one was given.
     */
    public final void showPermissionDialog(String msg, Runnable okRunnable, Runnable cancelRunnable) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.sure, new ProgressListener3() {
            @Override
            public void onProgress(AlertDialogBuilder dialog, int step) {
                dialog.dismiss();
                if (null != okRunnable) {
                    okRunnable.run();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new ProgressListener3() {
            @Override
            public void onProgress(AlertDialogBuilder dialog, int step) {
                dialog.dismiss();
                if (null != cancelRunnable) {
                    cancelRunnable.run();
                }
            }
        });
        // Not cancellable, so back or an outside tap cannot close the dialog without a choice.
        builder.setCancelable(false);
        builder.create();

        // A failure to show is passed to ErrorLogger instead of being thrown to the caller.
        try {
            builder.show();
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
    }

    /**
     * Starts NewMapActivity and finishes the splash. A launcher start gets a bare intent; any
     * other start copies the incoming intent so its action, data and extras reach the map screen.
     */
    public final void goMap() {
        Intent intent;
        if (isLauncherIntent()) {
            intent = new Intent(getApplicationContext(), NewMapActivity.class);
        } else {
            intent = new Intent(getIntent());
            intent.setClass(getApplicationContext(), NewMapActivity.class);
            if (getIntent() != null) {
                // When the app was reopened from recents, the old data, action and extras are
                // cleared so the map screen does not act on the earlier launch again.
                if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
                    intent.setData(null);
                    intent.setAction("");
                    intent.replaceExtras(new Bundle());
                }
            }
        }
        // The window flag, trace end and scenario record happen just before startActivity; if the
        // map activity cannot be found, the exception is caught.
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            PageTracer.endSection();
            ScenarioRecorder.recordScenario("SplashActivity-goMap");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }

        // The splash finishes whether or not the start succeeded.
        finish();
    }

    /**
     * True only when the action is MAIN and one of the categories is LAUNCHER; a null or empty
     * action or category set gives false.
     */
    public final boolean isLauncherIntent() {
        // 获取Intent中的Action不为空且为ACTION_MAIN
        if (!TextUtils.isEmpty(getIntent().getAction()) && getIntent().getAction().contentEquals(Intent.ACTION_MAIN) &&
                // 获取Intent中的categories不为空，size>0，是一个存储String的Set集合
                getIntent().getCategories() != null && getIntent().getCategories().size() > 0) {
            for (String str : getIntent().getCategories()) {
                if (str.contentEquals(Intent.CATEGORY_LAUNCHER)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Holds the activity weakly. It ignores messages once the activity is collected, finishing or
     * destroyed, so a delayed message cannot navigate from a dead screen.
     */
    public static class SplashHandler extends Handler {
        public WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activityRef) {
            this.activityRef = new WeakReference<SplashActivity>(activityRef);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef == null) {
                return;
            }

            SplashActivity activity = activityRef.get();
            if (activity == null || SplashActivity.isFinishingOrDestroyed(activity)) {
                return;
            }
            // Only what 0 is handled. Any other value does nothing.
            switch (msg.what) {
                case 0:
                    BaseMapApplication application = (BaseMapApplication) activity.getApplication();

                    // While the application reports that the map activity is not finished and the
                    // map is not initialized, this handler is registered with the application
                    // instead of navigating; otherwise it goes to the map.
                    if (!application.isNewMapActivityFinished() && !NewMapActivity.isMapInitialized()) {
                        application.registerHandler(this);
                    } else {
                        activity.goMap();
                    }
                    break;
            }
        }
    }

    /**
     * Also true for a null activity. Below API 17 only isFinishing is checked, because isDestroyed
     * does not exist there.
     */
    public static boolean isFinishingOrDestroyed(Activity activity) {
        boolean result = false;

        if (activity == null || activity.isFinishing()) {
            result = true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            result = activity.isDestroyed();
        }

        return result;
    }

    /**
     * Goes on to init when all permissions are held, when isAgree is true or when a request has
     * already been made once. Otherwise it records that a request was made and asks through
     * permissionHelper.
     */
    public final void requestPermissionsAndInit(boolean isAgree) {
        // For package type 1, TTS is initialised here unless its init state is already 2.
        if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1 && TtsManager.getInstance().getInitState() != 2) {
            TtsManager.getInstance().initializeTts();
        }
        // 检查权限（如果权限都已经满足，则直接初始化）
        if (PermissionRequester.hasAllPermissions(this)) {
            // permissionRequested is true when all permissions are held and false below, when
            // startup goes on without them.
            PermissionUtil.permissionRequested = true;
            init();
        } else {
            // 检测是否为启动过后
            MapSharePreference preference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
            // A missing key reads as false, so a first start asks once; after that the stored
            // true lets startup continue without prompting again.
            boolean alreadyRequested = preference.getBooleanValue("SP_ALREADY_REQUEST", false);
            // For example, on a second launch with a permission still denied, alreadyRequested is
            // true, so init runs without a new prompt.
            if (isAgree || alreadyRequested) {
                PermissionUtil.permissionRequested = false;
                init();
            } else {
                // If permissionHelper is null, neither the request nor init happens on this path.
                if (null != permissionHelper) {
                    // The flag is stored before the request, so a second launch takes the branch
                    // above even if this request is never answered.
                    preference.putBooleanValue("SP_ALREADY_REQUEST", true);
                    permissionHelper.setCallback(permissionListener).requestPermissions();
                }
            }
        }
    }

    /**
     * Called by the PermissionRequester after its request. It marks permissions as requested and
     * starts init unless it has already run.
     */
    public PermissionGrantListener permissionListener = new PermissionGrantListener() {
        @Override
        public void onPermissionsGranted() {
            PermissionUtil.permissionRequested = true;
            if (!initStarted) {
                init();
            }
        }
    };

    /**
     * Runs at most once per instance because of initStarted. Both branches go to goMap.
     */
    public final void init() {
        if (initStarted) {
            return;
        }
        initStarted = true;
        if (NewMapActivity.isMapInitialized()) {
            goMap();
        } else {
            goMap();
        }
    }


    /**
     * true shows the agreement and its background and hides the tips; false does the reverse. The
     * two sets are never shown together.
     */
    public final void switchAgreementView(boolean showAgreement) {
        int hintVisible = showAgreement ? View.GONE : View.VISIBLE;
        int agreementVisible = showAgreement ? View.VISIBLE : View.GONE;
        findViewById(R.id.cl_agreement_tips_root).setVisibility(hintVisible);
        findViewById(R.id.view_bg_tips).setVisibility(hintVisible);

        findViewById(R.id.cl_agreement_root).setVisibility(agreementVisible);
        findViewById(R.id.view_bg_agreement).setVisibility(agreementVisible);
    }

    /**
     * Only a receiver that was created is unregistered, so onDestroy is fine when onCreate
     * returned early.
     */
    public final void unregisterMultiInstanceReceiver() {
        if (multiInstanceReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(multiInstanceReceiver);
        }
    }

    // uploads the hardware log once per app version
    public final void checkHardwareLog() {
        // Reached from onCreate after agreement and from the accept button. Because the version
        // name is stored before uploading, only the first of these calls in a version uploads.
        MapSharePreference preference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        String lastVersion = preference.getStringValue("hardware_log_version_name", "");
        String currVersion = AppEnvUtil.getVersionName();
        int currVersionCode = AppEnvUtil.getVersionCode();
        // The version code is stored with the name but is not part of the check; only a change of
        // version name triggers an upload.
        if (!lastVersion.equals(currVersion)) {
            preference.putStringValue("hardware_log_version_name", currVersion);
            preference.putIntValue("hardware_log_version_code", currVersionCode);
            HardwareLogger hardwareLogger = new HardwareLogger(getApplicationContext());
            hardwareLogger.upload(true);
        }
    }

    /**
     * Logs the device brand in lower case and the model as a JSON event; nothing is logged when
     * the brand is empty.
     */
    public final void logPhoneBrand() {
        String phoneBrand = Build.BRAND;
        if (!TextUtils.isEmpty(phoneBrand)) {
            JSONObject param = new JSONObject();
            try {
                param.put("brand", phoneBrand.toLowerCase());
                param.put("model", Build.MODEL);
                // recordHardwareModel runs inside the try, so a JSONException thrown by a put
                // before it skips it.
                PrivacyDataStore.getInstance().recordHardwareModel();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The event is sent even after a JSONException, carrying whatever fields were added
            // before the failure.
            EventLogger.logEvent("native", "phone_brand", param.toString());
        }
    }

    /**
     * Returning null stops any action mode from starting on this screen.
     */
    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    /**
     * Returning false means no search is started from this screen.
     */
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    /**
     * Order of startup: trace begins, a repeated launcher start is dropped, the guard may stop
     * here, then permissions or the agreement, the multi-instance broadcast and, if already
     * agreed, hardware and brand logging.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        PageTracer.beginSection("Splash");
        super.onCreate(savedInstanceState);
        // When the task already has other activities and the launcher brought it to the front,
        // this splash finishes so the running task is shown instead of a restart.
        if (!isTaskRoot() && getIntent() != null) {
            final int flag = getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT;
            if (isLauncherIntent() && flag == Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
                finish();
                return;
            }
        }
        // Returning here skips initPermission and receiver registration, so permissionHelper and
        // multiInstanceReceiver stay null.
        if (startGuard.isIntercepted()) {
            return;
        }
        // 初始化权限处理类
        initPermission();
        // Registered after initPermission, so a fast path that already called finish in goMap
        // still announces itself and registers; onDestroy unregisters it.
        registerMultiInstanceReceiver();
        // Before agreement, hardware and brand logging are left to the accept button, which calls
        // checkHardwareLog itself.
        if (PermissionRequester.isPrivacyAgreed()) {
            checkHardwareLog();
            logPhoneBrand();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Teardown: receiver, drawables, handler messages and permission helper are released before
     * super.onDestroy, and the process exit, if requested, comes last.
     */
    @Override
    public void onDestroy() {
        unregisterMultiInstanceReceiver();
        unbindDrawables();
        handler.removeCallbacksAndMessages(null);
        if (null != permissionHelper) {
            permissionHelper.dismissAndUnregister();
        }
        super.onDestroy();
        //退出接口
        if (exitRequested) {
            // Exit happens after super.onDestroy so the activity lifecycle completes first; it is
            // set by the exit button or by back.
            System.exit(0);
        }
    }

    /**
     * Results go only to permissionHelper, which then calls permissionListener; super is not
     * called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           int[] grantResults) {
        if (null != permissionHelper) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1701: returning from the write-settings screen
        if (pendingPermissionCallback != null && requestCode == 1701) {
            // The permission is read again from the system rather than taken from the result code.
            boolean isWriteSettingSuccess = PermissionUtil.hasWriteSettingsPermission(this);
            if (!isWriteSettingSuccess) {
                ToastHelper.showLong(ResourceUtil.getString(R.string.permission_tip_write_settings));
            }
            if (pendingPermissionCallback != null) {
                pendingPermissionCallback.onResult(isWriteSettingSuccess);
            }
            // Cleared after one result, so a later 1701 result without a new request does not
            // reach an old callback.
            pendingPermissionCallback = null;
        }
        // 1705: returning from the permission settings screen
        if (requestCode == 1705) {
            // Asks again after the user comes back from the settings screen, so permissions
            // granted there are picked up.
            if (null != permissionHelper) {
                permissionHelper.requestPermissions();
            }
        }
    }

    /**
     * Messages are removed only when the activity is going away; a normal stop keeps them.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Clearing here stops SplashHandler from running goMap after the activity has started
        // finishing.
        if (isFinishingOrDestroyed(this)) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open agreement dialog and keeps the splash.
        if (null != agreementDialog && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        } else {
            // Otherwise back finishes the activity and marks the exit, so onDestroy ends the
            // process.
            super.onBackPressed();
            exitRequested = true;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports each focus change of this activity to the method tracer.
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Required by PermissionRequestHost; the body is empty, so callbacks passed here are not
     * stored.
     */
    @Override
    public void setPermissionCallback(PermissionUtil.PermissionCallback callback) {

    }
}
