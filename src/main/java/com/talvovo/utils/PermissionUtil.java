/*
 * Checks and requests Android runtime permissions, remembers which ones were refused, and tells
 * listeners why a permission is wanted. The request path runs from requestPermissionByType, which
 * turns a type string into a permission, to requestPermissionWithCallback, which either answers at
 * once with a JSON result or goes through requestPermissionsWithTip into
 * requestPermissionsInternal. That last method collects the missing permissions, publishes a
 * PermissionTip through handlePermission, and calls Activity.requestPermissions, leaving the
 * PermissionCallback with the activity when it implements PermissionRequestHost. The static state
 * is shared: permissionPrefs is written by savePermissionState and read by isPermissionRejected,
 * and permissionTips and permissionNotifier are filled by handlePermission. Other helpers open
 * settings screens, test whether the microphone can actually record, and check the overlay,
 * write-settings and notification switches.
 */
package com.talvovo.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.Callback;
import com.autonavi.minimap.common.R;
import com.talvovo.widget.ui.AlertViewNew;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResourceUtil;
import unnamed.PageHost;
import unnamed.AlertClickListener;
import unnamed.LocationProxy;
import unnamed.AudioErrorHandler;
import unnamed.ActivityHolder;
import unnamed.ToastHelper;
import unnamed.EventLogger;
import unnamed.ScreenshotHelper;
import unnamed.AppConfig2;
import unnamed.AlertUtils;

/**
 * Everything here is reached statically; the shared state below is set up once in the static
 * initializer and then used by every request helper.
 */
public class PermissionUtil {
    /**
     * Maps each permission string to an int state. A stored PERMISSION_DENIED is what isPermissionRejected treats
     * as rejected.
     */
    public static final SharedPreferences permissionPrefs;
    /**
     * Display names for permission groups, read from string resources once when the class loads
     * and never refreshed; getPermissionName returns these, and buildPermissionTip joins them into
     * a message.
     */
    public static final String cameraPermissionName;
    public static final String phonePermissionName;
    public static final String locationPermissionName;
    public static final String audioPermissionName;
    public static final String storagePermissionName;
    public static final String contactsPermissionName;
    public static final String readSmsPermissionName;
    /**
     * Holds the most recent tip per permission string, filled by handlePermission; a second tip
     * for the same permission replaces the first.
     */
    public static final HashMap<String, PermissionTip> permissionTips;
    /**
     * Single Observable shared by addPermissionObserver, removePermissionObserver and
     * handlePermission, so every registered observer gets every tip whichever request caused it.
     */
    public static final PermissionNotifier permissionNotifier;
    /**
     * When AndroidInstantRuntime.support reports a method key as supported, that method hands its
     * arguments to ipc$dispatch and returns that result instead of running its own body; the same
     * pattern guards most methods below.
     */
    private static transient IpChange $ipChange;
    public static boolean permissionRequested;

    static {
        // AppMethodBeat.i and AppMethodBeat.o bracket a method body with the same id, so each
        // early return below makes its own o call before leaving.
        AppMethodBeat.i(92624);
        // The store is opened by the name "SharedPreferencesPermissions"; savePermissionState
        // writes to it and isPermissionRejected reads from it, both keyed by the raw permission
        // string.
        permissionPrefs = new MapSharePreference("SharedPreferencesPermissions").getSharedPreferences();
        cameraPermissionName = ResourceUtil.getString(R.string.permission_camera);
        phonePermissionName = ResourceUtil.getString(R.string.permission_phone);
        locationPermissionName = ResourceUtil.getString(R.string.permission_location);
        audioPermissionName = ResourceUtil.getString(R.string.permission_audio);
        storagePermissionName = ResourceUtil.getString(R.string.permission_storage);
        contactsPermissionName = ResourceUtil.getString(R.string.permission_contacts);
        readSmsPermissionName = ResourceUtil.getString(R.string.permission_read_sms);
        // This list is built but never used afterwards
        ArrayList<String> list = new ArrayList<>();
        list.add("android.permission.ACCESS_COARSE_LOCATION");
        list.add("android.permission.ACCESS_FINE_LOCATION");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            list.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        list.add("android.permission.WRITE_EXTERNAL_STORAGE");
        String[] defaultPermissions = list.toArray(new String[0]);
        permissionTips = new HashMap<>();
        permissionNotifier = new PermissionNotifier();
        AppMethodBeat.o(92624);
    }

    /**
     * Immutable title and description pair passed to observers as the Observable argument.
     */
    public static class PermissionTip {
        private static transient IpChange $ipChange;
        public final String title;
        public final String description;

        public PermissionTip(String title, String description) {
            AppMethodBeat.i(83771);
            this.title = title;
            // TextUtils.isEmpty is true for both null and "", so description is never null, while
            // title is kept as given.
            this.description = TextUtils.isEmpty(description) ? "" : description;
            AppMethodBeat.o(83771);
        }

        public String getDescription() {
            AppMethodBeat.i(83769);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1324584534")) {
                String result = (String) ipChange.ipc$dispatch("-1324584534", new Object[]{this});
                AppMethodBeat.o(83769);
                return result;
            }
            String description = this.description;
            AppMethodBeat.o(83769);
            return description;
        }

        public String getTitle() {
            AppMethodBeat.i(83768);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1382362276")) {
                String result = (String) ipChange.ipc$dispatch("1382362276", new Object[]{this});
                AppMethodBeat.o(83768);
                return result;
            }
            String title = this.title;
            AppMethodBeat.o(83768);
            return title;
        }
    }

    /**
     * Thin wrapper over java.util.Observable; addObserver adds an observer only if it is not
     * already registered and rejects null.
     */
    public static class PermissionNotifier extends Observable {
        private static transient IpChange $ipChange;

        public void registerObserver(Observer observer) {
            AppMethodBeat.i(91975);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "939623188")) {
                ipChange.ipc$dispatch("939623188", new Object[]{this, observer});
                AppMethodBeat.o(91975);
                return;
            }
            addObserver(observer);
            AppMethodBeat.o(91975);
        }

        public void unregisterObserver(Observer observer) {
            AppMethodBeat.i(91976);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2049277595")) {
                ipChange.ipc$dispatch("2049277595", new Object[]{this, observer});
                AppMethodBeat.o(91976);
                return;
            }
            deleteObserver(observer);
            AppMethodBeat.o(91976);
        }

        public void notifyPermissionTip(PermissionTip permissionTip) {
            AppMethodBeat.i(91977);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "576492635")) {
                ipChange.ipc$dispatch("576492635", new Object[]{this, permissionTip});
                AppMethodBeat.o(91977);
                return;
            }
            // Observable.notifyObservers does nothing unless the changed flag is set, and it
            // clears the flag afterwards, so setChanged must be called before each notification.
            setChanged();
            notifyObservers(permissionTip);
            AppMethodBeat.o(91977);
        }
    }

    /**
     * Base callback whose onGranted and onDenied do nothing; callers override one or both, and
     * onResult picks which one to run from the boolean.
     */
    public static class PermissionCallback {
        private static transient IpChange $ipChange;

        public void onResult(boolean granted) {
            AppMethodBeat.i(50331);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-390863748")) {
                ipChange.ipc$dispatch("-390863748", new Object[]{this, Boolean.valueOf(granted)});
                AppMethodBeat.o(50331);
            } else if (granted) {
                onGranted();
                AppMethodBeat.o(50331);
            } else {
                onDenied();
                AppMethodBeat.o(50331);
            }
        }

        public void onGranted() {
            AppMethodBeat.i(50334);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1186898882")) {
                ipChange.ipc$dispatch("1186898882", new Object[]{this});
                AppMethodBeat.o(50334);
                return;
            }
            AppMethodBeat.o(50334);
        }

        public void onDenied() {
            AppMethodBeat.i(50340);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1130487362")) {
                ipChange.ipc$dispatch("-1130487362", new Object[]{this});
                AppMethodBeat.o(50340);
                return;
            }
            AppMethodBeat.o(50340);
        }
    }

    /**
     * Implemented by an activity that keeps a callback and fires it once the system returns a
     * result. requestPermissionsInternal stores the runtime-permission callback here, and
     * requestWriteSettingsPermission stores the write-settings callback.
     */
    public interface PermissionRequestHost {
        void setWriteSettingsCallback(PermissionCallback permissionCallback);

        void setPermissionCallback(PermissionCallback permissionCallback);
    }

    /**
     * Writes the state as an int under the permission string; apply updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public static void savePermissionState(@Nullable String permission, int state) {
        AppMethodBeat.i(92615);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-270168963")) {
            ipChange.ipc$dispatch("-270168963", new Object[]{permission, Integer.valueOf(state)});
            AppMethodBeat.o(92615);
            return;
        }
        permissionPrefs.edit().putInt(permission, state).apply();
        AppMethodBeat.o(92615);
    }

    /**
     * True only when the stored state is exactly PERMISSION_DENIED. A missing key defaults to -2, so a permission
     * never recorded, or recorded with any other value, counts as not rejected.
     */
    public static boolean isPermissionRejected(@Nullable String permission) {
        AppMethodBeat.i(92612);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "694966132")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("694966132", new Object[]{permission})).booleanValue();
            AppMethodBeat.o(92612);
            return booleanValue;
        }
        boolean rejected = true;
        // The default -2 differs from both PERMISSION_GRANTED (0) and PERMISSION_DENIED (-1), so
        // an absent key can never be mistaken for a recorded grant or denial.
        if (permissionPrefs.getInt(permission, -2) != PackageManager.PERMISSION_DENIED) {
            rejected = false;
        }
        AppMethodBeat.o(92612);
        return rejected;
    }

    /**
     * Publishes an explanation tip for a permission that is still denied. It returns at once
     * unless the application context reports exactly PERMISSION_DENIED. If the permission was
     * never recorded as rejected, the tip is always sent. If it was rejected, the tip is sent only
     * on API 30 and above or when the activity should show a rationale. For example, a rejected
     * permission with no rationale gets no tip on API 29 and gets one on API 30.
     */
    public static void handlePermission(@Nullable String permission, String description) {
        AppMethodBeat.i(92601);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1289670629")) {
            ipChange.ipc$dispatch("-1289670629", new Object[]{permission, description});
            AppMethodBeat.o(92601);
        } else if (ContextCompat.checkSelfPermission(AMapAppGlobal.getApplication(), permission) != PackageManager.PERMISSION_DENIED) {
            AppMethodBeat.o(92601);
        } else {
            boolean isPermissionRejected = isPermissionRejected(permission);
            // The rationale check needs an Activity, so it uses the current foreground activity
            // rather than the application context used for the grant check.
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(ActivityHolder.getCurrentActivity(), permission);
            new StringBuilder("handlePermission ==>isReject == ").append(isPermissionRejected)
                    .append(" , shouldShowRequestPermissionRationale = ").append(shouldShowRequestPermissionRationale);
            // The title wraps the display name from getPermissionName, which is empty for
            // permissions that method does not map.
            String title = String.format("获取%s权限说明", getPermissionName(permission));
            if (TextUtils.isEmpty(description)) {
                // An empty or null caller description is replaced with the built-in text for that
                // permission, which is itself "" for unmapped permissions.
                description = getPermissionDescription(permission);
            }
            PermissionTip permissionTip = new PermissionTip(title, description);
            if (!isPermissionRejected) {
                // Observers are notified before the tip is stored, so an observer that reads
                // permissionTips during notification does not yet see this tip.
                permissionNotifier.notifyPermissionTip(permissionTip);
                permissionTips.put(permission, permissionTip);
                AppMethodBeat.o(92601);
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || shouldShowRequestPermissionRationale) {
                permissionNotifier.notifyPermissionTip(permissionTip);
                permissionTips.put(permission, permissionTip);
            }
            AppMethodBeat.o(92601);
        }
    }

    /**
     * Adds the permission to the list whenever it is not granted. It returns true when the
     * permission is already granted, or when it is missing and the activity should show a
     * rationale. It returns false only when the permission is missing and no rationale is due,
     * which is the case for a first request and after a permanent refusal. For example, CAMERA
     * never asked gives list += CAMERA and false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean addPermissionIfNeeded(Activity activity, List<String> list, String permission) {
        AppMethodBeat.i(92567);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1774560141")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1774560141", new Object[]{activity, list, permission})).booleanValue();
            AppMethodBeat.o(92567);
            return booleanValue;
        } else if (!hasPermission(activity, permission)) {
            list.add(permission);
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                AppMethodBeat.o(92567);
                return false;
            }
            AppMethodBeat.o(92567);
            return true;
        } else {
            AppMethodBeat.o(92567);
            return true;
        }
    }

    /**
     * Builds one sentence naming every permission in the list. The display names are joined with
     * the splitter resource and inserted into the permission_tip template, and every "XXXX" is
     * then replaced with the app name. For example, [CAMERA, RECORD_AUDIO] produces the camera
     * name, the splitter and then the audio name. An empty list gives "". An unmapped permission
     * adds an empty name but still gets a splitter before it.
     */
    public static String buildPermissionTip(List<String> list) {
        String format;
        AppMethodBeat.i(92532);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1333501601")) {
            String result = (String) ipChange.ipc$dispatch("-1333501601", new Object[]{list});
            AppMethodBeat.o(92532);
            return result;
        }
        if (list.size() > 0) {
            String splitter = ResourceUtil.getString(R.string.permission_tip_splitter);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i != 0) {
                    sb.append(splitter);
                }
                sb.append(getPermissionName(list.get(i)));
            }
            format = String.format(ResourceUtil.getString(R.string.permission_tip), new Object[]{sb.toString()}).replace("XXXX", AppConfig2.getAppName());
        } else {
            format = "";
        }
        AppMethodBeat.o(92532);
        return format;
    }

    /**
     * Requests every missing permission in one system dialog. Below API 23 it treats all
     * permissions as granted. It returns true and calls onResult(true) only when nothing is
     * missing. When it does launch a request it returns false and leaves the result to the
     * PermissionRequestHost activity. An empty permissions array on API 23 and above also counts
     * as all granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean requestPermissionsInternal(Activity activity, String[] permissions, String description, PermissionCallback permissionCallback, int requestCode) {
        AppMethodBeat.i(92551);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-259768492")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-259768492", new Object[]{activity, permissions, description, permissionCallback, Integer.valueOf(requestCode)})).booleanValue();
            AppMethodBeat.o(92551);
            return booleanValue;
        }
        boolean allGranted = false;
        if (isAboveMarshmallow()) {
            // Shortcut for a single permission: if it was recorded as rejected and the system
            // would not show a rationale, the callback gets onResult(false) and no dialog opens.
            // With a null callback this shortcut is skipped and the request goes ahead.
            if (permissions.length == 1) {
                String permission = permissions[0];
                boolean isPermissionRejected = isPermissionRejected(permission);
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(ActivityHolder.getCurrentActivity(), permission);
                if (isPermissionRejected && !shouldShowRequestPermissionRationale && permissionCallback != null) {
                    permissionCallback.onResult(false);
                    AppMethodBeat.o(92551);
                    return false;
                }
            }
            ArrayList<String> deniedNames = new ArrayList<>();
            ArrayList<String> missingPermissions = new ArrayList<>();
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                // A false result means the permission is missing and no rationale is due; its
                // display name goes into deniedNames, with "" for permissions that have no name.
                if (!addPermissionIfNeeded(activity, missingPermissions, permission)) {
                    String permissionName = getPermissionName(permission);
                    if (TextUtils.isEmpty(permissionName)) {
                        new StringBuilder("CheckSelfPermission. Couldn't found stirng of permssion: ").append(permission);
                        permissionName = "";
                    }
                    deniedNames.add(permissionName);
                }
                // handlePermission runs for every requested permission, but it returns at once for
                // any permission not currently denied, so tips are published only for the missing
                // ones.
                handlePermission(permission, description);
            }
            // requestPermissions returns nothing; the platform hands requestCode back in the
            // activity's onRequestPermissionsResult, where the host is expected to use the
            // callback stored just before.
            if (missingPermissions.size() > 0) {
                // If the activity does not implement the host interface, the callback is not
                // stored anywhere in this class, so it gets no result for this asynchronous
                // request from here.
                if (activity instanceof PermissionRequestHost) {
                    ((PermissionRequestHost) activity).setPermissionCallback(permissionCallback);
                }
                new StringBuilder("PermissionUtil = ").append(Arrays.toString(missingPermissions.toArray()));
                if (deniedNames.size() > 0) {
                    activity.requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), requestCode);
                } else {
                    activity.requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), requestCode);
                }
            } else {
                allGranted = true;
            }
        } else {
            allGranted = true;
        }
        // onResult(true) is called here only on the synchronous all-granted paths; a pending
        // request does not call it.
        if (allGranted && permissionCallback != null) {
            permissionCallback.onResult(true);
        }
        AppMethodBeat.o(92551);
        return allGranted;
    }

    /**
     * Same as requestPermissionsWithTip with a null description, so tips fall back to
     * getPermissionDescription text.
     */
    @Deprecated
    public static boolean requestPermissions(Activity activity, String[] permissions, PermissionCallback permissionCallback) {
        AppMethodBeat.i(92545);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1207026349")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1207026349", new Object[]{activity, permissions, permissionCallback})).booleanValue();
            AppMethodBeat.o(92545);
            return booleanValue;
        }
        boolean requestPermissionsWithTip = requestPermissionsWithTip(activity, permissions, null, permissionCallback);
        AppMethodBeat.o(92545);
        return requestPermissionsWithTip;
    }

    /**
     * Always uses request code 1, so an activity cannot tell these requests apart by code.
     */
    public static boolean requestPermissionsWithTip(Activity activity, String[] permissions, String description, PermissionCallback permissionCallback) {
        AppMethodBeat.i(92541);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1792734743")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1792734743", new Object[]{activity, permissions, description, permissionCallback})).booleanValue();
            AppMethodBeat.o(92541);
            return booleanValue;
        }
        boolean requestPermissionsInternal = requestPermissionsInternal(activity, permissions, description, permissionCallback, 1);
        AppMethodBeat.o(92541);
        return requestPermissionsInternal;
    }

    /**
     * Maps a type string to a permission in two steps: a string switch to an index, then an index
     * switch to the request. Nothing happens, and the callback is not called, when type or
     * callback is null. For example, "location" gives 9 and then requests coarse location with
     * fine location as an extra, while "photo" and "writeStorage" both request
     * WRITE_EXTERNAL_STORAGE.
     */
    public static void requestPermissionByType(String type, String description, Callback<JSONObject> callback) {
        AppMethodBeat.i(92589);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-379388138")) {
            ipChange.ipc$dispatch("-379388138", new Object[]{type, description, callback});
            AppMethodBeat.o(92589);
        } else if (!(type == null || callback == null)) {
            // Prebuilt answer meaning granted with no dialog shown, used by the branches that
            // grant without asking.
            JSONObject grantedResult = new JSONObject();
            try {
                grantedResult.put("hasPermission", true);
                grantedResult.put("isShowDialog", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Starts at 2 so the "camera" case needs no assignment; unknown strings are set to -1
            // and fall to the default branch.
            int typeIndex = 2;
            switch (type) {
                case "readContacts":
                    typeIndex = 0;
                    break;
                case "phoneState":
                    typeIndex = 1;
                    break;
                case "camera":
                    break;
                case "callPhone":
                    typeIndex = 3;
                    break;
                case "photo":
                    typeIndex = 4;
                    break;
                case "writeStorage":
                    typeIndex = 5;
                    break;
                case "recordAudio":
                    typeIndex = 6;
                    break;
                case "readStorage":
                    typeIndex = 7;
                    break;
                case "backgroundLocation":
                    typeIndex = 8;
                    break;
                case "location":
                    typeIndex = 9;
                    break;
                default:
                    typeIndex = -1;
                    break;
            }
            switch (typeIndex) {
                case 0:
                    // "readContacts" answers granted at once, with no check and no request for any
                    // contacts permission.
                    callback.callback(grantedResult);
                    break;
                case 1:
                    requestPermissionWithCallback("android.permission.READ_PHONE_STATE", description, callback);
                    break;
                case 2:
                    requestPermissionWithCallback("android.permission.CAMERA", description, callback);
                    break;
                case 3:
                    requestPermissionWithCallback("android.permission.CALL_PHONE", description, callback);
                    break;
                case 4:
                    requestPermissionWithCallback("android.permission.WRITE_EXTERNAL_STORAGE", description, callback);
                    break;
                case 5:
                    requestPermissionWithCallback("android.permission.WRITE_EXTERNAL_STORAGE", description, callback);
                    break;
                case 6:
                    requestPermissionWithCallback("android.permission.RECORD_AUDIO", description, callback);
                    break;
                case 7:
                    // Below API 16 the read-storage branch answers granted without asking; from
                    // API 16 up it requests READ_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        requestPermissionWithCallback("android.permission.READ_EXTERNAL_STORAGE", description, callback);
                        break;
                    }
                    callback.callback(grantedResult);
                    break;
                case 8:
                    requestPermissionWithCallback("android.permission.ACCESS_BACKGROUND_LOCATION", description, callback);
                    break;
                case 9:
                    requestPermissionWithCallback("android.permission.ACCESS_COARSE_LOCATION", description, callback, "android.permission.ACCESS_FINE_LOCATION");
                    break;
                default:
                    // Unknown types get a null result, so callbacks must handle null; both
                    // anonymous callbacks in this class return early on null.
                    callback.callback(null);
                    break;
            }
            AppMethodBeat.o(92589);
        } else {
            AppMethodBeat.o(92589);
        }
    }

    /**
     * Same as requestCameraPermissionWithTip with no description.
     */
    public static void requestCameraPermission(PageHost pageHost, PermissionCallback permissionCallback) {
        AppMethodBeat.i(92605);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1183331466")) {
            ipChange.ipc$dispatch("-1183331466", new Object[]{pageHost, permissionCallback});
            AppMethodBeat.o(92605);
            return;
        }
        requestCameraPermissionWithTip(pageHost, null, permissionCallback);
        AppMethodBeat.o(92605);
    }

    /**
     * Does nothing for a null host. It calls onResult(true) at once when the camera is already
     * granted. When the camera was never recorded as rejected, it requests it through
     * requestPermissionByType. Otherwise it shows a layer that offers the settings screen. Only a
     * grant reaches permissionCallback; a denial, the dialog path and a null context call nothing.
     */
    public static void requestCameraPermissionWithTip(PageHost pageHost, String description, PermissionCallback permissionCallback) {
        AppMethodBeat.i(92608);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "882113920")) {
            ipChange.ipc$dispatch("882113920", new Object[]{pageHost, description, permissionCallback});
            AppMethodBeat.o(92608);
        } else if (pageHost == null) {
            AppMethodBeat.o(92608);
        } else {
            // The grant check uses the host's activity as the context, unlike handlePermission,
            // which checks against the application context.
            if (ContextCompat.checkSelfPermission(pageHost.getActivity(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                if (permissionCallback != null) {
                    permissionCallback.onResult(true);
                }
                AppMethodBeat.o(92608);
                return;
            }
            if (!isPermissionRejected("android.permission.CAMERA")) {
                requestPermissionByType("camera", description, new Callback() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void error(Throwable th, boolean z) {
                        AppMethodBeat.i(87406);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1935691502")) {
                            ipChange.ipc$dispatch("-1935691502", new Object[]{this, th, Boolean.valueOf(z)});
                            AppMethodBeat.o(87406);
                            return;
                        }
                        AppMethodBeat.o(87406);
                    }

                    // Receives the JSON built in requestPermissionWithCallback. Only a true
                    // hasPermission is forwarded, so a denial result is dropped here without
                    // calling permissionCallback.
                    public void callback(JSONObject result) {
                        AppMethodBeat.i(87405);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1314420716")) {
                            ipChange.ipc$dispatch("-1314420716", new Object[]{this, result});
                            AppMethodBeat.o(87405);
                            return;
                        }
                        if (result == null) {
                            AppMethodBeat.o(87405);
                        } else if (result.optBoolean("hasPermission") && permissionCallback != null) {
                            permissionCallback.onResult(true);
                            AppMethodBeat.o(87405);
                        } else {
                            AppMethodBeat.o(87405);
                        }
                    }

                    @Override
                    public void callback(Object obj) {
                        AppMethodBeat.i(87408);
                        callback((JSONObject) obj);
                        AppMethodBeat.o(87408);
                    }
                });
            } else {
                // The alert needs a Context; without one the method returns without any dialog and
                // without calling the callback.
                Context context = pageHost.getContext();
                if (context == null) {
                    AppMethodBeat.o(92608);
                    return;
                }
                AlertViewNew.Builder builder = new AlertViewNew.Builder(context);
                builder.setMessage("【" + AppConfig2.getAppName() + "】无法使用相机功能，请在设置中开启相机权限");
                builder.setCancelable(false);
                builder.setOutsideTouchable(true);
                AlertClickListener clickListener = new AlertClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onAlertClick(AlertViewNew alertViewNew, int which) {
                        AppMethodBeat.i(73543);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "469860522")) {
                            ipChange.ipc$dispatch("469860522", new Object[]{this, alertViewNew, Integer.valueOf(which)});
                            AppMethodBeat.o(73543);
                            return;
                        }
                        // Both buttons share this listener. The layer is removed whichever is
                        // pressed, and only the positive button opens the settings screen.
                        if (alertViewNew != null) {
                            pageHost.removeLayer(alertViewNew);
                        }
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            PermissionUtil.openPermissionSettingsIntent(context);
                        }
                        AppMethodBeat.o(73543);
                    }
                };
                builder.setNegativeButton("取消", clickListener);
                builder.setPositiveButton("去设置", clickListener);
                // The alert lives as a layer on the page host, and the shared click listener
                // removes it again.
                pageHost.addLayer(builder.create());
            }
            AppMethodBeat.o(92608);
        }
    }

    /**
     * Same flow as requestCameraPermissionWithTip, but for WRITE_EXTERNAL_STORAGE, with type
     * "writeStorage" and a dialog about storage. Only a grant reaches permissionCallback.
     */
    public static void requestWriteStoragePermissionWithTip(PageHost pageHost, String description, PermissionCallback permissionCallback) {
        AppMethodBeat.i(92610);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1863475319")) {
            ipChange.ipc$dispatch("-1863475319", new Object[]{pageHost, description, permissionCallback});
            AppMethodBeat.o(92610);
        } else if (pageHost == null) {
            AppMethodBeat.o(92610);
        } else {
            if (ContextCompat.checkSelfPermission(pageHost.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                if (permissionCallback != null) {
                    permissionCallback.onResult(true);
                }
                AppMethodBeat.o(92610);
                return;
            }
            if (!isPermissionRejected("android.permission.WRITE_EXTERNAL_STORAGE")) {
                requestPermissionByType("writeStorage", description, new Callback() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void error(Throwable th, boolean z) {
                        AppMethodBeat.i(64880);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-2008078060")) {
                            ipChange.ipc$dispatch("-2008078060", new Object[]{this, th, Boolean.valueOf(z)});
                            AppMethodBeat.o(64880);
                            return;
                        }
                        AppMethodBeat.o(64880);
                    }

                    // As in the camera variant, only a true hasPermission reaches
                    // permissionCallback; a null result or a denial ends here silently.
                    public void callback(JSONObject result) {
                        AppMethodBeat.i(64869);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "2136541078")) {
                            ipChange.ipc$dispatch("2136541078", new Object[]{this, result});
                            AppMethodBeat.o(64869);
                        } else if (result == null) {
                            AppMethodBeat.o(64869);
                        } else if (result.optBoolean("hasPermission") && permissionCallback != null) {
                            permissionCallback.onResult(true);
                            AppMethodBeat.o(64869);
                        } else {
                            AppMethodBeat.o(64869);
                        }
                    }

                    @Override
                    public void callback(Object obj) {
                        AppMethodBeat.i(64884);
                        callback((JSONObject) obj);
                        AppMethodBeat.o(64884);
                    }
                });
            } else {
                Context context = pageHost.getContext();
                if (context == null) {
                    AppMethodBeat.o(92610);
                    return;
                }
                AlertViewNew.Builder builder = new AlertViewNew.Builder(context);
                builder.setMessage("【" + AppConfig2.getAppName() + "】无法使用相册功能，请在设置中开启存储权限");
                builder.setCancelable(false);
                builder.setOutsideTouchable(true);
                AlertClickListener clickListener = new AlertClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onAlertClick(AlertViewNew alertViewNew, int which) {
                        AppMethodBeat.i(90148);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "2008200552")) {
                            ipChange.ipc$dispatch("2008200552", new Object[]{this, alertViewNew, Integer.valueOf(which)});
                            AppMethodBeat.o(90148);
                            return;
                        }
                        // Pressing either button removes the layer; only BUTTON_POSITIVE goes on
                        // to the settings screen.
                        if (alertViewNew != null) {
                            pageHost.removeLayer(alertViewNew);
                        }
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            PermissionUtil.openPermissionSettingsIntent(context);
                        }
                        AppMethodBeat.o(90148);
                    }
                };
                builder.setNegativeButton("取消", clickListener);
                builder.setPositiveButton("去设置", clickListener);
                pageHost.addLayer(builder.create());
            }
            AppMethodBeat.o(92610);
        }
    }

    /**
     * Returns the display name for a permission string. Coarse and fine location share one name,
     * and read and write storage share another. Any other string gives "". A null permission
     * throws NullPointerException at the first equals call.
     */
    public static String getPermissionName(String permission) {
        AppMethodBeat.i(92530);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2056163586")) {
            String result = (String) ipChange.ipc$dispatch("2056163586", new Object[]{permission});
            AppMethodBeat.o(92530);
            return result;
        } else if (permission.equals("android.permission.CAMERA")) {
            String name = cameraPermissionName;
            AppMethodBeat.o(92530);
            return name;
        } else if (permission.equals("android.permission.READ_PHONE_STATE")) {
            String name = phonePermissionName;
            AppMethodBeat.o(92530);
            return name;
        } else if (permission.equals("android.permission.ACCESS_COARSE_LOCATION") || permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
            String name = locationPermissionName;
            AppMethodBeat.o(92530);
            return name;
        } else if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE") || permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
            String name = storagePermissionName;
            AppMethodBeat.o(92530);
            return name;
        } else if (permission.equals("android.permission.RECORD_AUDIO")) {
            String name = audioPermissionName;
            AppMethodBeat.o(92530);
            return name;
        } else if (permission.equals("android.permission.READ_CONTACTS")) {
            String name = contactsPermissionName;
            AppMethodBeat.o(92530);
            return name;
        } else if (permission.equals("android.permission.READ_SMS")) {
            String name = readSmsPermissionName;
            AppMethodBeat.o(92530);
            return name;
        } else {
            AppMethodBeat.o(92530);
            return "";
        }
    }

    /**
     * Returns the built-in explanation used when a caller passes no description. Camera, phone,
     * location, storage and audio have fixed texts. Contacts and SMS return their display name
     * instead of a separate description. Other strings give "", and a null permission throws
     * NullPointerException.
     */
    public static String getPermissionDescription(String permission) {
        AppMethodBeat.i(92531);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-167649292")) {
            String result = (String) ipChange.ipc$dispatch("-167649292", new Object[]{permission});
            AppMethodBeat.o(92531);
            return result;
        } else if (permission.equals("android.permission.CAMERA")) {
            AppMethodBeat.o(92531);
            return "用于图片和视频的拍摄和上传";
        } else if (permission.equals("android.permission.READ_PHONE_STATE")) {
            AppMethodBeat.o(92531);
            return "用于电话联系或根据设备信息进行内容展示";
        } else if (permission.equals("android.permission.ACCESS_COARSE_LOCATION") || permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
            AppMethodBeat.o(92531);
            return "用于获取定位地注册、路线导航等服务";
        } else if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE") || permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
            AppMethodBeat.o(92531);
            return "用于下载和缓存相关文件";
        } else if (permission.equals("android.permission.RECORD_AUDIO")) {
            AppMethodBeat.o(92531);
            return "用于提供安全功能服务";
        } else if (permission.equals("android.permission.READ_CONTACTS")) {
            String name = contactsPermissionName;
            AppMethodBeat.o(92531);
            return name;
        } else if (permission.equals("android.permission.READ_SMS")) {
            String name = readSmsPermissionName;
            AppMethodBeat.o(92531);
            return name;
        } else {
            AppMethodBeat.o(92531);
            return "";
        }
    }

    /**
     * Decides whether the microphone can really record, going past the permission check. An
     * ongoing recording counts as usable. A missing RECORD_AUDIO permission gives false. A fresh
     * cached "usable" flag gives true. Otherwise it opens a short test recording and stores the
     * outcome in AudioErrorHandler. Each outcome is logged through EventLogger with its own flag
     * value.
     */
    public static boolean isRecordAudioAvailable() {
        AppMethodBeat.i(92580);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "383862684")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("383862684", new Object[0])).booleanValue();
            AppMethodBeat.o(92580);
            return booleanValue;
        }
        // If AudioErrorHandler already reports a recording, the method returns true without
        // opening a second AudioRecord on the microphone.
        if (AudioErrorHandler.getInstance().isRecording()) {
            AppMethodBeat.o(92580);
            return true;
        }
        if (!hasAllPermissions(AMapAppGlobal.getApplication(), new String[]{"android.permission.RECORD_AUDIO"})) {
            Map<String, String> map = new HashMap<>();
            map.put("action", "no audio record Permission");
            EventLogger.logMap("sdk", "audio_record", map);
            AppMethodBeat.o(92580);
            return false;
        }
        // The cache is used only when it has not expired and it says usable; a cached "unusable"
        // value is always re-tested.
        if (!AudioErrorHandler.getInstance().isCacheExpired() && AudioErrorHandler.getInstance().isAudioUsable()) {
            EventLogger.getInstance().logRaw("ajx.os.isRecordAudioOn isAudioCanUse cache:true", null);
            Map<String, String> map = new HashMap<>();
            map.put("action", "isAudioRecordCanUse");
            map.put("flag", "cache(true)");
            EventLogger.logMap("sdk", "audio_record", map);
            AppMethodBeat.o(92580);
            return true;
        }
        // The flag is set to true before probing; the failure branches below overwrite it with
        // false.
        AudioErrorHandler.getInstance().setAudioUsable(true);
        // The test uses 8000 Hz mono 16-bit PCM from the microphone, with the smallest buffer the
        // platform reports for that format.
        int minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
        try {
            try {
                audioRecord.startRecording();
            } catch (IllegalStateException e) {
                EventLogger.getInstance().logRaw("ajx.os.isRecordAudioOn isAudioCanUse 1:false", null);
                Map<String, String> map = new HashMap<>();
                map.put("action", "isAudioRecordCanUse");
                map.put("flag", "exception(false)");
                EventLogger.logMap("sdk", "audio_record", map);
                e.printStackTrace();
                AudioErrorHandler.getInstance().setAudioUsable(false);
                // stop and release sit in separate try blocks so that release still runs when stop
                // throws on a record that never started.
                try {
                    audioRecord.stop();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    audioRecord.release();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                AppMethodBeat.o(92580);
                return false;
            }
            // startRecording can return without an exception while the record is still not
            // recording; that state also counts as unusable.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                EventLogger.getInstance().logRaw("ajx.os.isRecordAudioOn isAudioCanUse 2:false audioRecord.getRecordingState():" + audioRecord.getRecordingState(), null);
                AudioErrorHandler.getInstance().setAudioUsable(false);
                Map<String, String> map = new HashMap<>();
                map.put("action", "isAudioRecordCanUse");
                map.put("flag", "state(false)");
                EventLogger.logMap("sdk", "audio_record", map);
                try {
                    audioRecord.stop();
                    audioRecord.release();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                AppMethodBeat.o(92580);
                return false;
            }
            EventLogger.getInstance().logRaw("ajx.os.isRecordAudioOn isAudioCanUse:true", null);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            try {
                audioRecord.stop();
                audioRecord.release();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            AppMethodBeat.o(92580);
            throw th;
        }
        // On the success path the test recorder is stopped and released at once, so it does not
        // keep hold of the microphone.
        try {
            audioRecord.stop();
            audioRecord.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("action", "isAudioRecordCanUse");
        map.put("flag", "result(true)");
        EventLogger.logMap("sdk", "audio_record", map);
        AudioErrorHandler.getInstance().setAudioUsable(true);
        AppMethodBeat.o(92580);
        return true;
    }

    /**
     * Checks only the first permission against the application context. When it is granted, the
     * callback is answered synchronously. Otherwise the first permission plus any extras are
     * requested through the current activity, and a PermissionCallback turns the later result into
     * JSON. The JSON always carries hasPermission and isShowDialog.
     */
    public static void requestPermissionWithCallback(String permission, String description, final Callback<JSONObject> callback, String... extraPermissions) {
        AppMethodBeat.i(92594);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1719963937")) {
            ipChange.ipc$dispatch("1719963937", new Object[]{permission, description, callback, extraPermissions});
            AppMethodBeat.o(92594);
            return;
        }
        // The extras are not checked. For the "location" type, a granted coarse permission answers
        // true at once, even when fine location is not granted.
        boolean granted = ContextCompat.checkSelfPermission(AMapAppGlobal.getApplication(), permission) == PackageManager.PERMISSION_GRANTED;
        EventLogger.getInstance().logRaw("ModuleAmapApp.dealUserPermission() " + permission + " isGranted:" + granted, null);
        if (!granted) {
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(permission);
            if (extraPermissions != null && extraPermissions.length > 0) {
                for (String extraPermission : extraPermissions) {
                    permissionList.add(extraPermission);
                }
            }
            // The PermissionCallback below runs only after the host activity reports the result,
            // or at once if requestPermissionsInternal resolves the request synchronously.
            requestPermissionsWithTip(ActivityHolder.getCurrentActivity(), permissionList.toArray(new String[permissionList.size()]), description, new PermissionCallback() {
                private static transient IpChange $ipChange;

                @Override // com.talvovo.utils.PermissionUtil.PermissionCallback
                public void onGranted() {
                    AppMethodBeat.i(84652);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1489843218")) {
                        ipChange.ipc$dispatch("-1489843218", new Object[]{this});
                        AppMethodBeat.o(84652);
                        return;
                    }
                    super.onGranted();
                    EventLogger.getInstance().logRaw("ModuleAmapApp.dealUserPermission() run callback: true,true", null);
                    // onGranted checks the primary permission again instead of trusting the
                    // result, so hasPermission reflects the actual grant.
                    boolean hasPermission = ContextCompat.checkSelfPermission(AMapAppGlobal.getApplication(), permission) == PackageManager.PERMISSION_GRANTED;
                    // Below API 23, isShowDialog is reported as true from onGranted and as false
                    // from onDenied.
                    boolean shouldShowRequestPermissionRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ActivityHolder.getCurrentActivity().shouldShowRequestPermissionRationale(permission) : true;
                    // A newly granted coarse-location permission restarts location updates before
                    // the caller is answered.
                    if ("android.permission.ACCESS_COARSE_LOCATION".equals(permission) && hasPermission) {
                        LocationProxy.getInstance().restartLocation();
                    }
                    JSONObject result = new JSONObject();
                    try {
                        result.put("hasPermission", hasPermission);
                        result.put("isShowDialog", shouldShowRequestPermissionRationale);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.callback(result);
                    AppMethodBeat.o(84652);
                }

                @Override // com.talvovo.utils.PermissionUtil.PermissionCallback
                public void onDenied() {
                    AppMethodBeat.i(84653);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "703396370")) {
                        ipChange.ipc$dispatch("703396370", new Object[]{this});
                        AppMethodBeat.o(84653);
                        return;
                    }
                    super.onDenied();
                    boolean shouldShowRequestPermissionRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ActivityHolder.getCurrentActivity().shouldShowRequestPermissionRationale(permission) : false;
                    EventLogger.getInstance().logRaw("ModuleAmapApp.dealUserPermission() reject callback: false," + shouldShowRequestPermissionRationale, null);
                    JSONObject result = new JSONObject();
                    try {
                        result.put("hasPermission", false);
                        result.put("isShowDialog", shouldShowRequestPermissionRationale);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.callback(result);
                    AppMethodBeat.o(84653);
                }
            });
            AppMethodBeat.o(92594);
            return;
        }
        EventLogger.getInstance().logRaw("ModuleAmapApp.dealUserPermission() callback: true,false", null);
        // A granted RECORD_AUDIO can still report hasPermission false when the test recording in
        // isRecordAudioAvailable fails.
        if ("android.permission.RECORD_AUDIO".equals(permission)) {
            JSONObject result = new JSONObject();
            try {
                result.put("hasPermission", isRecordAudioAvailable());
                result.put("isShowDialog", false);
                callback.callback(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(92594);
            return;
        }
        // The granted path also restarts location for coarse location, matching onGranted above.
        if ("android.permission.ACCESS_COARSE_LOCATION".equals(permission)) {
            LocationProxy.getInstance().restartLocation();
        }
        JSONObject result = new JSONObject();
        try {
            result.put("hasPermission", true);
            result.put("isShowDialog", false);
            callback.callback(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(92594);
    }

    /**
     * Runs the same path as requestPermissions: a null description, so tips use built-in texts,
     * and request code 1.
     */
    public static boolean requestPermissionsNoRationale(Activity activity, String[] permissions, PermissionCallback permissionCallback) {
        AppMethodBeat.i(92543);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1508584755")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1508584755", new Object[]{activity, permissions, permissionCallback})).booleanValue();
            AppMethodBeat.o(92543);
            return booleanValue;
        }
        boolean requestPermissionsInternal = requestPermissionsInternal(activity, permissions, null, permissionCallback, 1);
        AppMethodBeat.o(92543);
        return requestPermissionsInternal;
    }

    /**
     * The comparison is inclusive, so API 23 itself counts; for example, SDK_INT 23 gives true and
     * 22 gives false.
     */
    public static boolean isAboveMarshmallow() {
        AppMethodBeat.i(92569);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-799686088")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-799686088", new Object[0])).booleanValue();
            AppMethodBeat.o(92569);
            return booleanValue;
        }
        boolean aboveMarshmallow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        AppMethodBeat.o(92569);
        return aboveMarshmallow;
    }

    /**
     * Only coarse location is checked, so a fine-only grant is not considered here; below API 23
     * it is always true.
     */
    public static boolean isLocationPermissionGranted() {
        AppMethodBeat.i(92583);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1669696986")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1669696986", new Object[0])).booleanValue();
            AppMethodBeat.o(92583);
            return booleanValue;
        } else if (isAboveMarshmallow()) {
            boolean hasPermission = hasPermission(AMapAppGlobal.getApplication(), "android.permission.ACCESS_COARSE_LOCATION");
            AppMethodBeat.o(92583);
            return hasPermission;
        } else {
            AppMethodBeat.o(92583);
            return true;
        }
    }

    /**
     * Below API 23, permissions are granted at install time, so the method returns true without
     * checking, after logging a line.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasPermission(Context context, String permission) {
        AppMethodBeat.i(92534);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1687716161")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1687716161", new Object[]{context, permission})).booleanValue();
            AppMethodBeat.o(92534);
            return booleanValue;
        } else if (!isAboveMarshmallow()) {
            EventLogger.getInstance().logRaw("checkContect: !isMNC()", null);
            AppMethodBeat.o(92534);
            return true;
        } else {
            boolean granted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            AppMethodBeat.o(92534);
            return granted;
        }
    }

    /**
     * Stops at the first permission that is not granted; an empty array returns true.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        AppMethodBeat.i(92536);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1410829906")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1410829906", new Object[]{context, permissions})).booleanValue();
            AppMethodBeat.o(92536);
            return booleanValue;
        } else if (!isAboveMarshmallow()) {
            AppMethodBeat.o(92536);
            return true;
        } else {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    AppMethodBeat.o(92536);
                    return false;
                }
            }
            AppMethodBeat.o(92536);
            return true;
        }
    }

    /**
     * Below API 23 the overlay permission is granted at install time, so true is returned; from
     * API 23 the answer comes from Settings.canDrawOverlays.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasOverlayPermission(Context context) {
        AppMethodBeat.i(92561);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1772622675")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1772622675", new Object[]{context})).booleanValue();
            AppMethodBeat.o(92561);
            return booleanValue;
        } else if (!isAboveMarshmallow()) {
            AppMethodBeat.o(92561);
            return true;
        } else {
            boolean canDrawOverlays = Settings.canDrawOverlays(context);
            AppMethodBeat.o(92561);
            return canDrawOverlays;
        }
    }

    /**
     * Below API 23, true; otherwise Settings.System.canWrite decides.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasWriteSettingsPermission(Context context) {
        AppMethodBeat.i(92552);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2069888735")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("2069888735", new Object[]{context})).booleanValue();
            AppMethodBeat.o(92552);
            return booleanValue;
        } else if (!isAboveMarshmallow()) {
            AppMethodBeat.o(92552);
            return true;
        } else {
            boolean canWrite = Settings.System.canWrite(context);
            AppMethodBeat.o(92552);
            return canWrite;
        }
    }

    /**
     * Returns true and calls onResult(true) when writing system settings is already allowed.
     * Otherwise it shows a toast, opens the write-settings screen for this package and returns
     * false. With an Activity host and a callback, it stores the callback on the host and waits
     * for an activity result with request code 1701. Otherwise it starts the screen without
     * waiting for a result and never calls the callback.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean requestWriteSettingsPermission(Context context, PermissionCallback permissionCallback) {
        AppMethodBeat.i(92557);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-46387754")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-46387754", new Object[]{context, permissionCallback})).booleanValue();
            AppMethodBeat.o(92557);
            return booleanValue;
        }
        boolean granted = false;
        try {
            if (!isAboveMarshmallow() || Settings.System.canWrite(context)) {
                granted = true;
            } else {
                ToastHelper.showLong(ResourceUtil.getString(R.string.permission_tip_write_settings));
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + context.getPackageName()));
                if ((context instanceof Activity) && (context instanceof PermissionRequestHost) && permissionCallback != null) {
                    ((PermissionRequestHost) context).setWriteSettingsCallback(permissionCallback);
                    ((Activity) context).startActivityForResult(intent, 1701);
                } else {
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (granted && permissionCallback != null) {
            permissionCallback.onResult(true);
        }
        AppMethodBeat.o(92557);
        return granted;
    }

    /**
     * Opens the permission screen chosen by RomTypeUtil for this device and returns true. A null
     * context returns false. If that intent fails to start, the general settings screen opens in a
     * new task and false is returned; an exception from this second start is not caught.
     */
    public static boolean openPermissionSettingsIntent(Context context) {
        AppMethodBeat.i(92573);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1645861406")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1645861406", new Object[]{context})).booleanValue();
            AppMethodBeat.o(92573);
            return booleanValue;
        } else if (context == null) {
            AppMethodBeat.o(92573);
            return false;
        } else {
            Intent permissionSettingIntent = RomTypeUtil.getInstance().getPermissionSettingIntent(context);
            try {
                context.startActivity(permissionSettingIntent);
                AppMethodBeat.o(92573);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent("android.settings.SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                AppMethodBeat.o(92573);
                return false;
            }
        }
    }

    /**
     * Returns 1 when notifications are enabled for the app and 0 otherwise.
     */
    public static int getNotificationEnabledState(Context context) {
        AppMethodBeat.i(92582);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1486531804")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("1486531804", new Object[]{context})).intValue();
            AppMethodBeat.o(92582);
            return intValue;
        }
        int enabledState = NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
        AppMethodBeat.o(92582);
        return enabledState;
    }

    /**
     * Opens the app details screen for this package; FLAG_ACTIVITY_NEW_TASK lets it start from a
     * context that is not an Activity.
     */
    public static void openAppDetailsSettings(Context context) {
        AppMethodBeat.i(92603);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-42152367")) {
            ipChange.ipc$dispatch("-42152367", new Object[]{context});
            AppMethodBeat.o(92603);
            return;
        }
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        AppMethodBeat.o(92603);
    }

    /**
     * Runs no dispatch check of its own and only delegates to openAppDetailsSettings.
     */
    public static void openAppSettings(Context context) {
        AppMethodBeat.i(92621);
        openAppDetailsSettings(context);
        AppMethodBeat.o(92621);
    }

    /**
     * Opens the system location-source screen. If that fails on MIUI, it tries the MIUI permission
     * editor for this package and shows a short toast if that fails too. On other systems the
     * first failure shows a long toast.
     */
    public static void openLocationSettings(Context context) {
        AppMethodBeat.i(92604);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-864499230")) {
            ipChange.ipc$dispatch("-864499230", new Object[]{context});
            AppMethodBeat.o(92604);
            return;
        }
        try {
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (ScreenshotHelper.isMiui()) {
                try {
                    Intent miuiIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    miuiIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    miuiIntent.putExtra("extra_pkgname", context.getPackageName());
                    context.startActivity(miuiIntent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ToastHelper.showShort(context.getString(R.string.msg_open_setting_failed));
                }
            } else {
                ToastHelper.showLong(context.getString(R.string.msg_open_setting_failed));
            }
        }
        AppMethodBeat.o(92604);
    }

    /**
     * Registered observers get a PermissionTip as the update argument each time handlePermission
     * publishes one.
     */
    public static void addPermissionObserver(Observer observer) {
        AppMethodBeat.i(92618);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "742733615")) {
            ipChange.ipc$dispatch("742733615", new Object[]{observer});
            AppMethodBeat.o(92618);
            return;
        }
        permissionNotifier.registerObserver(observer);
        AppMethodBeat.o(92618);
    }

    public static void removePermissionObserver(Observer observer) {
        AppMethodBeat.i(92620);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-772299914")) {
            ipChange.ipc$dispatch("-772299914", new Object[]{observer});
            AppMethodBeat.o(92620);
            return;
        }
        permissionNotifier.unregisterObserver(observer);
        AppMethodBeat.o(92620);
    }

    /**
     * Shows an alert pointing to app settings only on API 23 and above, and only when the
     * permission was recorded as rejected and the activity would not show a rationale. For
     * example, rejected with no rationale shows the alert; rejected with a rationale, or never
     * rejected, shows nothing. Confirm opens the app details screen, and cancel does nothing.
     */
    public static void showPermissionSettingsTip(final String permission) {
        boolean showTip = true;
        AppMethodBeat.i(92602);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "796405563")) {
            ipChange.ipc$dispatch("796405563", new Object[]{permission});
            AppMethodBeat.o(92602);
            return;
        }
        boolean isPermissionRejected = isPermissionRejected(permission);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The current activity both answers the rationale check and serves as the context for
            // the settings screen; a null activity would throw here.
            final Activity currentActivity = ActivityHolder.getCurrentActivity();
            boolean shouldShowRequestPermissionRationale = currentActivity.shouldShowRequestPermissionRationale(permission);
            if (!isPermissionRejected || shouldShowRequestPermissionRationale) {
                showTip = false;
            }
            if (showTip) {
                AlertUtils.showAlertWithCancel(null, String.format("请在应用设置中开启访问%s的权限", getPermissionName(permission)), currentActivity.getString(R.string.allow_this_permission), new AlertUtils.AlertCallback() {
                    private static transient IpChange $ipChange;

                    @Override // unnamed.AlertUtils.AlertCallback
                    public void onConfirm() {
                        AppMethodBeat.i(50605);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1864344179")) {
                            ipChange.ipc$dispatch("1864344179", new Object[]{this});
                            AppMethodBeat.o(50605);
                            return;
                        }
                        PermissionUtil.openAppSettings(currentActivity);
                        AppMethodBeat.o(50605);
                    }

                    @Override // unnamed.AlertUtils.AlertCallback
                    public void onCancel() {
                        AppMethodBeat.i(50610);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-262592210")) {
                            ipChange.ipc$dispatch("-262592210", new Object[]{this});
                            AppMethodBeat.o(50610);
                            return;
                        }
                        AppMethodBeat.o(50610);
                    }
                });
            }
        }
        AppMethodBeat.o(92602);
    }
}
