/*
 * Checks and requests Android runtime permissions for an Activity, mostly external storage.
 * Results go to callers as a JSONObject with "hasPermission" and "isShowDialog" through a
 * Callback. For storage the flow runs checkAndRequestStorage →
 * requestPermissionByType("writeStorage") → dealUserPermission → requestPermissions →
 * addPermissionIfNeeded → checkPermissionGranted. dealUserPermission requests with code 1, the
 * only code handlePermissionResult processes. That method saves each permission's outcome through
 * PermissionUtil. Below Android M, permissions are treated as granted without asking.
 */
package com.talvovo.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.Callback;
import com.autonavi.minimap.common.R;
import com.talvovo.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig2;
import unnamed.DialogBuilder;
import unnamed.DialogClickListener;
import unnamed.EventLogger;
import unnamed.LocationProxy;
import unnamed.PermissionRequester;
import unnamed.ResourceUtil;

public class CameraPermissionHelper {
    
    /**
     * Read from resources once, when the class is loaded. getPermissionDescription returns it for
     * both the read and write storage permissions.
     */
    public static final String storagePermissionLabel = ResourceUtil.getString(R.string.permission_storage);
    
    /**
     * Records the results of a permission request; returns false if any permission was denied.
     */
    public static boolean handlePermissionResult(int requestCode,
                                                 @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        // With no permissions in the result there is nothing to record, and the method reports
        // false.
        if (permissions.length == 0) {
            return false;
        }
        // Results for any other request code are neither recorded nor checked, and they count as
        // success.
        if (requestCode == 1) {
            List<String> deniedList = new ArrayList();
            // The stored state uses the results filled in by
            // PermissionRequester.fillDefaultResults, while the denial check below reads the raw
            // grantResults.
            int[] resolvedResults = PermissionRequester.fillDefaultResults(permissions, grantResults);
            for (int index = 0; index < permissions.length; ++index) {
                PermissionUtil.savePermissionState(permissions[index], resolvedResults[index]);
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permissions[index]);
                }
            }
            // For example, permissions [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED] put
            // RECORD_AUDIO in the denied list, so the method returns false.
            return deniedList.size() > 0 ? false : true;
        }
        return true;
    }

    @TargetApi(value=23)
    public final boolean addPermissionIfNeeded(Activity activity, List<String> permissionsToRequest, String permission) {
        if (this.checkPermissionGranted(activity, permission)) {
            return true;
        }
        permissionsToRequest.add(permission);
        if (activity.shouldShowRequestPermissionRationale(permission)) {
            return true;
        }
        return false;
    }
    
    @TargetApi(value=23)
    public boolean requestPermissions(Activity act, String[] perNeeded, String content, PermissionUtil.PermissionCallback l, int requestCode) {
        boolean isGranted = true;
        // Below Android M nothing is requested, and the listener is told the permissions are
        // granted right away.
        if (this.isAndroidMOrAbove()) {
            List permissionsToRequest = new ArrayList();
            List dialogNeedContent = new ArrayList();
            for (int index = 0; index < perNeeded.length; ++index) {
                String perStr = perNeeded[index];
                // isGranted ends up holding the result for the last permission only, but it is
                // overwritten below, so the outcome depends only on whether anything was queued.
                isGranted = this.addPermissionIfNeeded(act, permissionsToRequest, perStr);
                if (isGranted) continue;
                String desc = this.getPermissionDescription(perStr);
                if (TextUtils.isEmpty(desc)) {
                    desc = "";
                }
                // Collects descriptions only for permissions that have neither a grant nor a
                // rationale. Storage permissions get storagePermissionLabel; all others get an
                // empty string.
                dialogNeedContent.add(desc);
            }
            // Any queued permission starts a system request and makes the method return false. The
            // listener is not called, so the outcome has to come back through the activity's
            // permission-result path.
            if (permissionsToRequest.size() > 0) {
                if (dialogNeedContent.size() > 0) {
                    act.requestPermissions((String[]) permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                            requestCode);
                    isGranted = false;
                } else {
                    act.requestPermissions((String[]) permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                            requestCode);
                    isGranted = false;
                }
            } else {
                isGranted = true;
            }
        } else {
            isGranted = true;
        }
        // The listener receives onResult(true) only when nothing needed to be requested.
        if (isGranted) {
            if (l != null) {
                l.onResult(true);
            }
        }
        return isGranted;
    }

    /**
     * Checks only the first permission to decide whether a request is needed. The extra
     * permissions are added to the request only when that first one is missing.
     */
    public final void dealUserPermission(final Activity activity, final String permission, final String content, final Callback<JSONObject> resultCallback,  final String ... extraPermissions) {
        boolean isGranted = false;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            isGranted = true;
        }
        EventLogger.getInstance().logRaw("ModuleAmapApp.dealUserPermission() " + permission + " isGranted:" + isGranted, null);
        if (!isGranted) {
            ArrayList<String> needCheckPermissionList = new ArrayList<String>();
            needCheckPermissionList.add(permission);
            if (extraPermissions != null && extraPermissions.length > 0) {
                for (String paramName : extraPermissions) {
                    needCheckPermissionList.add(paramName);
                }
            }
            requestPermissions(activity, needCheckPermissionList.toArray(new String[needCheckPermissionList.size()]), content, new PermissionUtil.PermissionCallback() {
                @Override
                public void onGranted() {
                    // Re-checks the grant against the application context instead of trusting the
                    // callback. isShowDialog reports whether the system would still show a
                    // rationale.
                    super.onGranted();
                    EventLogger.getInstance().logRaw("ModuleAmapApp.dealUserPermission() run callback: true,true", null);

                    boolean permissionsGranted = (ContextCompat.checkSelfPermission(AMapAppGlobal.getApplication(), permission) == PackageManager.PERMISSION_GRANTED);
                    boolean shouldRequestPermissionRationale = true;
                    // Before Android M, isShowDialog stays true on this path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shouldRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(permission);
                    }
                    //控制开放定位
                    if ("android.permission.ACCESS_COARSE_LOCATION".equals(permission)) {
                        // Location is restarted only when coarse location was actually granted.
                        if (permissionsGranted) {
                            LocationProxy.getInstance().restartLocation();
                        }
                    }
                    JSONObject json = new JSONObject();
                    try {
                        json.put("hasPermission", permissionsGranted);
                        json.put("isShowDialog", shouldRequestPermissionRationale);
                    } catch (JSONException e) {
                    }
                    // If a JSON put fails, the callback still receives the object with whatever
                    // was set before the failure.
                    resultCallback.callback(json);
                }
                @Override
                public void onDenied() {
                    super.onDenied();
                    boolean shouldShowRationale = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On a denial, isShowDialog is false before Android M and otherwise
                        // reflects whether a rationale would show. hasPermission is always false
                        // on this path.
                        shouldShowRationale = activity.shouldShowRequestPermissionRationale(permission);
                    }
                    EventLogger.getInstance().logRaw("ModuleAmapApp.dealUserPermission() reject callback: false,"+shouldShowRationale, null);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("hasPermission", false);
                        json.put("isShowDialog", shouldShowRationale);
                    } catch (JSONException e) {
                    }
                    resultCallback.callback(json);
                }
            }, 1);
        } else {
            EventLogger.getInstance().logRaw("ModuleAmapApp.dealUserPermission() callback: true,false", null);
            // For audio, the reported grant comes from PermissionUtil.isRecordAudioAvailable
            // rather than the check above, so it can be false here.
            if ("android.permission.RECORD_AUDIO".equals(permission)) {
                JSONObject json = new JSONObject();
                try {
                    json.put("hasPermission", PermissionUtil.isRecordAudioAvailable());
                    json.put("isShowDialog", false);
                    // The callback is inside the try block, so if a put fails the caller is never
                    // called back on this path.
                    resultCallback.callback(json);
                } catch (JSONException e) {
                }
            } else {
                if ("android.permission.ACCESS_COARSE_LOCATION".equals(permission)) {
                    // The permission is already held, so location is restarted without a new
                    // request.
                    LocationProxy.getInstance().restartLocation();
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("hasPermission", true);
                    json.put("isShowDialog", false);
                    resultCallback.callback(json);
                } catch (JSONException e) {
                }
            }
        }
    }
    
    public void requestPermissionByType(Activity curActivity, String type, String msg, final Callback<JSONObject> resultCallback) {
        // A null type or a null callback returns silently, so the caller gets no answer.
        if (type == null || resultCallback == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("hasPermission", true);
            json.put("isShowDialog", false);
        } catch (JSONException e) {
        }
        // Java matches the case labels before default whatever their order, so only "writeStorage"
        // starts a request. Any other type sends the callback a null result.
        switch (type) {
            default: {
                resultCallback.callback(null);
                break;
            }
            case "writeStorage": {
                dealUserPermission(curActivity, "android.permission.WRITE_EXTERNAL_STORAGE", msg, resultCallback);
                break;
            }
        }
    }

    public final String getPermissionDescription(String perString) {
        
        // Calling equals on perString throws for a null permission name.
        if (perString.equals("android.permission.WRITE_EXTERNAL_STORAGE") 
                || perString.equals("android.permission.READ_EXTERNAL_STORAGE")) {
            return storagePermissionLabel;
        }
        return "";
    }
    
    
    @TargetApi(value=23)
    public boolean checkPermissionGranted(Context context, String permission) {
        // Below Android M, runtime permissions are not checked, so every permission reports
        // granted.
        if (!this.isAndroidMOrAbove()) {
            EventLogger.getInstance().logRaw("checkContect: !isMNC()", null);
            return true;
        }
        boolean permissionGranted = false;
        if (TextUtils.equals("android.permission.READ_PHONE_STATE", permission)) {
            // On Android Q and above, READ_PHONE_STATE is treated as granted without asking the
            // system.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionGranted = true;
            } else {
                permissionGranted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
        } else {
            permissionGranted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return permissionGranted;
    }
    
    public boolean isAndroidMOrAbove() {
        boolean isAbove = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isAbove = true;
        }
        return isAbove;
    }
    
    /**
     * Requests the storage permission, or asks the user to enable it in the settings.
     */
    public void checkAndRequestStorage(final Activity activity,
                                       String content, 
                                       final LinearLayout contentLl,
                                       final PermissionUtil.PermissionCallback listener) {
        if (activity == null) {
            return;
        }
        // Only the write permission is checked. If it is held, the listener gets true and no UI is
        // shown.
        boolean permissionGranted = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;

        if (permissionGranted) {
            if (listener != null) {
                listener.onResult(true);
            }
            return;
        }
        
        // Chooses between a system request and the settings dialog, based on the rejection state
        // that PermissionUtil has recorded for the write permission.
        boolean readStoragePermission = PermissionUtil.isPermissionRejected("android.permission.WRITE_EXTERNAL_STORAGE");
        if (!readStoragePermission) {//无存储权限，提示用户
            // The caller's layout stays visible while the request is open. The callback below
            // hides it on a null result, on an error, or on a grant.
            contentLl.setVisibility(View.VISIBLE);
            requestPermissionByType(activity, "writeStorage", content, new Callback() {
                @Override
                public void callback(Object result) {
                    // The raw Callback passes Object, so the result is cast and handed to the
                    // JSONObject overload. A result that is not a JSONObject would throw
                    // ClassCastException.
                    callback((JSONObject) result);
                }

                @Override
                public void error(Throwable throwable, boolean isCallbackError) {
                    contentLl.setVisibility(View.GONE);
                }

                public void callback(JSONObject json) {
                    if (json == null) {
                        contentLl.setVisibility(View.GONE);
                        return;
                    }
                    boolean hasPermission = json.optBoolean("hasPermission");
                    // When hasPermission is false the layout stays visible and the listener is not
                    // called.
                    if (hasPermission) {
                        contentLl.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onResult(true);
                        }
                    }
                }
            });
        } else {
            if (activity == null) {
                return;
            }
            // For a permission already recorded as rejected, this dialog offers a route to the
            // app's system settings instead of another request.
            DialogBuilder dialog = new DialogBuilder(activity, true);
            dialog.setGravity(Gravity.CENTER);

            dialog.setMessage("【"+ AppConfig2.getAppName()+"】无法使用相册功能，请在设置中开启存储权限");
            dialog.setPositiveButton(R.string.dialog_back_go_setting, R.color.color_dialog_later, new DialogClickListener() {
                @Override
                public void onClick(DialogBuilder clickedDialog, int which) {
                    PermissionUtil.openAppSettings(activity);
                }
            });
            dialog.setNegativeButton(R.string.dialog_back_cancle, R.color.color_dialog_quit, new DialogClickListener() {
                @Override
                public void onClick(DialogBuilder clickedDialog, int which) {
                    clickedDialog.dismiss();
                }
            });
            // The dialog cannot be dismissed by back or by tapping outside, so the user must
            // choose one of the two buttons.
            dialog.setCancelable(false);
            dialog.build();
            dialog.show();
        }
    }

    
}
