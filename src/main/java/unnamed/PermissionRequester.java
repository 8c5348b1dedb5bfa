/*
 * Runs a sequential runtime-permission flow over a mutable list of PermissionEntry items for one
 * Activity. requestPermissions and requestPermissionsIfNeeded enter requestPermissionFor, which
 * first drops granted entries through filterGrantedPermissions and then asks the system for the
 * permission group at the list's head. The Activity must forward results to
 * onRequestPermissionsResult, which saves each result, notifies the static listeners, removes the
 * answered entry and calls requestPermissionFor again. The callback fires when the list is found
 * empty, or immediately below API 23. The pendingPermission and cameraSkipped fields are shared by
 * these methods and stop the head from being requested twice.
 */
package unnamed;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.autonavi.minimap.common.R;
import com.talvovo.utils.MapSharePreference;
import com.talvovo.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PermissionRequester {
    /**
     * Shared by every instance: onRequestPermissionsResult notifies each registered listener, and
     * dismissAndUnregister removes only this instance's listener.
     */
    public static final ArrayList<PermissionListener> listeners = new ArrayList();
    public final String[] locationPermissions;
    public final String[] storagePermissions;
    public final String[] cameraPermissions;
    public final String[] phonePermissions;
    /**
     * Work queue of entries still to request. It is changed in place: entries are removed when
     * granted or answered, and handleLocationCheck appends a location entry. Because the caller's
     * list is stored by reference, the caller sees these changes.
     */
    public List<PermissionEntry> permissions;
    public Activity activity;
    public PermissionListener listener;
    public AgreementDialog explainDialog;
    public AlertDialogBuilder permissionDialog;
    /**
     * The head permission that requestPermissionFor will not send to the system again; it is
     * cleared after a result is handled.
     */
    public String pendingPermission;
    public PermissionGrantListener callback;
    /**
     * Set by skipCameraPermission and reset by setPendingPermission, so it only matters while the
     * camera entry is the pending head.
     */
    public boolean cameraSkipped;

    public PermissionRequester(Activity activity, List<PermissionEntry> permissions) {
        this.locationPermissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        this.storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        this.cameraPermissions = new String[]{"android.permission.CAMERA"};
        this.phonePermissions = new String[]{"android.permission.READ_PHONE_STATE"};
        this.pendingPermission = null;
        this.cameraSkipped = false;
        this.activity = activity;
        this.permissions = permissions;
        new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
    }

    public static void openAppDetailSettings(PermissionRequester requester) {
        requester.startAppDetailSettings();
    }

    public static Activity getActivity(PermissionRequester requester) {
        return requester.activity;
    }

    /**
     * Below API 23 this returns true. Otherwise coarse and fine location must both be granted, and
     * when ScreenshotHelper.isMiui() holds, ScreenshotHelper.isLocationAllowed must also pass.
     */
    public static boolean hasLocationPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean b = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (b) {
                if (ScreenshotHelper.isMiui() && !ScreenshotHelper.isLocationAllowed(context)) {
                    return false;
                }
            }
            return b;
        }
        return true;
    }

    public static void savePrivacyAgreed() {
        MapSharePreference agreeStore = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        // Only the first two dot-separated parts of the version name are stored, e.g. "10.5.2" is
        // saved as "10.5".
        agreeStore.putString("privacy_agreed_versioncode", getPackagePrefix(AppEnvUtil.getVersionName()));
        agreeStore.putBoolean("privacy_agreed_flag", true);
        agreeStore.putBoolean("SP_FIRST_REQUESTED", false);
    }

    /**
     * Joins the first two dot-separated segments, e.g. "a.b.c" gives "a.b". Input with fewer than
     * two segments, such as "7", comes back unchanged, and null gives an empty string.
     */
    public static String getPackagePrefix(String fullPackageName) {
        if (fullPackageName == null) {
            return "";
        } else {
            String[] splitPkg = fullPackageName.split("\\.");
            return splitPkg != null && splitPkg.length >= 2 ? splitPkg[0] + "." + splitPkg[1] : fullPackageName;
        }
    }

    /**
     * The stored privacy agreement must be present first. Then, on API 23 and up, coarse and fine
     * location, both storage permissions and phone state must all be granted, plus the same isMiui
     * location check as hasLocationPermission.
     */
    public static boolean hasAllPermissions(Activity context) {
        if (!isPrivacyAgreed()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean b = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            if (b) {
                if (ScreenshotHelper.isMiui() && !ScreenshotHelper.isLocationAllowed(context)) {
                    return false;
                }
            }
            return b;
        }
        return true;
    }

    /**
     * requestPermissionFor uses 100002 for single-permission groups and 100001 for two-permission
     * groups.
     */
    public static boolean isPermissionRequestCode(int requestCode) {
        return requestCode == 100001 || requestCode == 100002;
    }

    public static boolean isPrivacyAgreed() {
        MapSharePreference agreeStore = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        return agreeStore.getSharedPreferences().getBoolean("privacy_agreed_flag", false);
    }

    /**
     * When the system delivers no results, every permission counts as denied: for two names and a
     * null array this returns {-1, -1}, where -1 is PackageManager.PERMISSION_DENIED.
     */
    public static int[] fillDefaultResults(String[] permissions, int[] results) {
        if (results == null || results.length == 0) {
            results = new int[permissions.length];
            Arrays.fill(results, -1);
        }

        return results;
    }

    public void requestPermissions() {
        requestPermissionsIfNeeded(null);
    }

    /**
     * The argument is passed on as the origin tag for PermissionUtil.handlePermission. Below API
     * 23 no request is made and the callback is told everything is granted.
     */
    public void requestPermissionsIfNeeded(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissionFor(permission);
        } else {
            if (callback != null) {
                callback.onPermissionsGranted();
            }
        }
    }

    /**
     * Confirms location works by reading a last known fix. GPS is preferred, with network as a
     * fallback when GPS has no fix. Any fix reports available; no provider, no fix or any
     * exception reports unavailable to handleLocationCheck.
     */
    public final void checkLocationAvailable(String[] locationGroup) {
        if (this.activity == null) {
            return;
        }
        LocationManager lm = (LocationManager) this.activity.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            List<String> providers = lm.getAllProviders();
            if (providers.size() <= 0) {
                this.handleLocationCheck(locationGroup, false);
                return;
            }
            String provider = null;

            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            }

            if (provider != null) {
                try {
                    Location lastLocation = lm.getLastKnownLocation(provider);
                    if (lastLocation == null && LocationManager.GPS_PROVIDER.equals(provider)
                            && providers.contains(LocationManager.NETWORK_PROVIDER)) {
                        lastLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                    if (lastLocation != null) {
                        this.handleLocationCheck(locationGroup, true);
                    } else {
                        this.handleLocationCheck(locationGroup, false);
                    }
                } catch (Exception e) {
                    this.handleLocationCheck(locationGroup, false);
                }
            } else {
                this.handleLocationCheck(locationGroup, false);
            }

        } else {
            this.handleLocationCheck(locationGroup, false);
        }

    }

    /**
     * Removes every entry whose permission is already granted, except coarse location when
     * isMiui() holds and isLocationAllowed fails. A queue that is empty on entry or after
     * filtering counts as success, and the callback fires here, so requestPermissionFor only has
     * to return.
     */
    @TargetApi(23)
    public final void filterGrantedPermissions() {
        if (this.permissions == null || this.permissions.size() == 0) {
            if (callback != null) {
                callback.onPermissionsGranted();
            }
            return;
        }
        for (Iterator iterator = this.permissions.iterator(); iterator.hasNext(); ) {
            PermissionEntry permission = (PermissionEntry) iterator.next();
            if (activity.checkSelfPermission(permission.permission) != PackageManager.PERMISSION_GRANTED) {
                continue;
            }

            if (Manifest.permission.ACCESS_COARSE_LOCATION.equalsIgnoreCase(permission.permission)
                    && ScreenshotHelper.isMiui()
                    && !ScreenshotHelper.isLocationAllowed(this.activity)) {
                continue;
            }

            iterator.remove();
        }

        if (permissions.size() == 0) {
            String model = android.os.Build.MODEL;
            // on this model, location access is confirmed through a last known location
            if ("OPPO A57".contentEquals(model)) {
                checkLocationAvailable(locationPermissions);
            } else {
                if (callback != null) {
                    callback.onPermissionsGranted();
                }
            }
        }

    }

    @TargetApi(23)
    public final void requestNextPermission() {
        this.requestPermissionFor(null);
    }

    /**
     * Filters the queue, then works on its head. If the head is already pending, no system request
     * is sent. Otherwise the head's whole group is requested: ACCESS_COARSE_LOCATION sends both
     * location permissions with code 100001, while CAMERA sends one permission with code 100002.
     */
    @TargetApi(23)
    public final void requestPermissionFor(String from) {
        filterGrantedPermissions();

        if (permissions == null || permissions.size() == 0) {
            return;
        }
        String permission = permissions.get(0).permission;
        if (pendingPermission != null && pendingPermission.contentEquals(permission)) {
            // once the camera was marked as skipped, drop it and go on with the next permission
            if (cameraSkipped && permission.contentEquals(Manifest.permission.CAMERA)) {
                PermissionEntry camera = PermissionEntry.find(permissions, permission);
                permissions.remove(camera);
                this.requestPermissionFor(from);
            } else {
                setPendingPermission(permission);
            }
        } else {
            String[] permissionGroup = getPermissionGroup(permission);
            this.activity.requestPermissions(permissionGroup, permissionGroup.length == 1 ? 100002 : 100001);
            PermissionUtil.handlePermission(permission, from);
        }
    }

    /**
     * The flag acts only when the camera is the pending head; requestPermissionFor then removes it
     * instead of asking again.
     */
    public void skipCameraPermission() {
        cameraSkipped = true;
        requestNextPermission();
    }

    public void dismissPermissionDialog() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * Maps the first permission of each group to the full group sent to the system; any other
     * permission yields an empty array.
     */
    public final String[] getPermissionGroup(String permission) {
        String[] permissionGroup = new String[0];
        switch (permission) {
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                permissionGroup = this.locationPermissions;
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                permissionGroup = this.storagePermissions;
                break;
            case Manifest.permission.CAMERA:
                permissionGroup = this.cameraPermissions;
                break;
            case Manifest.permission.READ_PHONE_STATE:
                permissionGroup = this.phonePermissions;
                break;
            default:
        }
        return permissionGroup;
    }

    /**
     * Opens this app's detail page in system settings, and the result comes back to the activity
     * with code 1705.
     */
    public final void startAppDetailSettings() {
        Uri uri = Uri.parse("package:" + this.activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        this.activity.startActivityForResult(intent, 1705);
    }

    /**
     * Only this instance's listener is removed from the shared static list; other instances stay
     * registered.
     */
    public void dismissAndUnregister() {
        if (this.explainDialog != null && this.explainDialog.isShowing()) {
            this.explainDialog.dismiss();
        }
        PermissionRequester.listeners.remove(this.listener);
    }

    /**
     * On success the callback fires. Otherwise a coarse-location entry with its explanation text
     * is appended and marked pending, so requestPermissionFor will not resend the system request
     * while that entry stays at the head.
     */
    public final void handleLocationCheck(String[] locationGroup, boolean available) {
        if (available) {
            if (this.callback != null) {
                this.callback.onPermissionsGranted();
            }

        } else {
            this.permissions.add(new PermissionEntry("android.permission.ACCESS_COARSE_LOCATION", this.activity.getString(R.string.permission_explain_location), "android.permission.ACCESS_FINE_LOCATION"));
            this.setPendingPermission(locationGroup[0]);
        }
    }

    /**
     * Codes other than the two permission request codes are ignored. Each result is saved, then
     * listeners are notified using only the first permission's key and result, and finally the
     * handler for the request code advances the queue.
     */
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissionNames, int[] grantResults) {
        if (!isPermissionRequestCode(requestCode)) {
            return;
        }
        if (permissionNames == null || permissionNames.length == 0) {
            return;
        }
        int[] results = fillDefaultResults(permissionNames, grantResults);

        for (int index = 0; index < permissionNames.length; ++index) {
            String permission = permissionNames[index];
            int result = results[index];
            PermissionUtil.savePermissionState(permission, result);
        }

        // Listeners are told about the first permission of the group only, e.g. a location result
        // reports key "location" with the coarse-location outcome.
        ArrayList<PermissionListener> tempListeners = PermissionRequester.listeners;
        if (!tempListeners.isEmpty()) {
            String key = this.getPermissionKey(permissionNames[0]);
            if (results[0] == PackageManager.PERMISSION_GRANTED) {
                for (PermissionListener item : tempListeners) {
                    item.onPermissionGranted(key);
                }
            } else {
                for (PermissionListener item : tempListeners) {
                    item.onPermissionDenied(key);
                }
            }
        }

        switch (requestCode) {
            case 100001:
                // A two-permission result must carry exactly two names and two results; otherwise
                // the queue does not advance.
                if (permissionNames.length != 2 || grantResults.length != 2) {
                    return;
                }
                this.handleLocationResult(permissionNames, grantResults);
                break;
            case 100002:
                // Single-permission groups, camera or phone state, both arrive here and go to
                // handleCameraResult.
                if (permissionNames.length != 1 || grantResults.length != 1) {
                    return;
                }

                this.handleCameraResult(permissionNames[0], grantResults[0]);
                break;
            default:
                break;
        }
    }

    /**
     * The queue advances only when both location results agree. {0, 0} or {-1, -1} removes the
     * entry and requests the next one, while a mixed {0, -1} leaves both the pending mark and the
     * queue as they were.
     */
    public final void handleLocationResult(String[] permissionNames, int[] resultCodes) {
        if (resultCodes[0] == resultCodes[1]) {
            if (resultCodes[0] == PackageManager.PERMISSION_GRANTED) {
                String permission = permissionNames[0];
                if (Manifest.permission.ACCESS_COARSE_LOCATION.equalsIgnoreCase(permission) && ScreenshotHelper.isMiui()) {
                    ScreenshotHelper.isLocationAllowed(this.activity);
                }
            }
            // Clearing the pending mark first lets requestPermissionFor send a fresh system
            // request for the next head.
            this.pendingPermission = null;
            PermissionEntry removed = PermissionEntry.find(this.permissions, permissionNames[0]);
            this.permissions.remove(removed);
            this.requestNextPermission();
        }
    }

    /**
     * The result itself is not inspected: granted or denied, the entry is removed and the next one
     * requested.
     */
    public final void handleCameraResult(String permission, int resultCode) {
        this.pendingPermission = null;
        PermissionEntry removed = PermissionEntry.find(this.permissions, permission);
        this.permissions.remove(removed);
        this.requestNextPermission();
    }

    /**
     * Shows a non-cancelable dialog with the entry's explanation; its one button sends the user to
     * a settings screen.
     */
    @TargetApi(23)
    public void showRationaleDialog(String permission) {
        final PermissionEntry entry = PermissionEntry.find(this.permissions, permission);
        this.permissionDialog = new AlertDialogBuilder(this.activity);
        this.permissionDialog.setMessage(entry.explanation);
        this.permissionDialog.setPositiveButton(R.string.allow_this_permission, new ProgressListener3() {
            @Override
            public void onProgress(AlertDialogBuilder dialog, int which) {
                dialog.dismiss();
                if (entry.permission.equals("android.permission.ACCESS_COARSE_LOCATION")) {
                    try {
                        // For location, the app detail page opens when location is enabled;
                        // otherwise the system location source settings open. Both use request
                        // code 1705.
                        if (PlatformInit.isLocationEnabled()) {
                            PermissionRequester.openAppDetailSettings(PermissionRequester.this);
                        } else {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            PermissionRequester.getActivity(PermissionRequester.this).startActivityForResult(intent, 1705);
                        }
                    } catch (Exception e) {
                        // If starting a settings screen throws, isMiui() devices try the vendor
                        // permission editor, and other devices get a toast reporting the failure.
                        if (ScreenshotHelper.isMiui()) {
                            try {
                                // MIUI's own permission editor for this package
                                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("extra_pkgname", PermissionRequester.getActivity(PermissionRequester.this).getPackageName());
                                PermissionRequester.getActivity(PermissionRequester.this).startActivityForResult(intent, 1705);
                            } catch (Exception e1) {
                                ToastHelper.showShort(PermissionRequester.getActivity(PermissionRequester.this).getString(R.string.msg_open_setting_failed));
                            }
                        } else {
                            ToastHelper.showLong(PermissionRequester.getActivity(PermissionRequester.this).getString(R.string.msg_open_setting_failed));
                        }
                    }
                } else {
                    PermissionRequester.openAppDetailSettings(PermissionRequester.this);
                }

            }
        });
        this.permissionDialog.setCancelable(false);
        this.permissionDialog.create();
        this.permissionDialog.show();
    }

    public PermissionRequester setCallback(PermissionGrantListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Renewing the pending mark also clears cameraSkipped, so a skip never carries over to a later
     * pending permission.
     */
    public final void setPendingPermission(String permission) {
        this.cameraSkipped = false;
        this.pendingPermission = permission;
    }

    /**
     * Turns the group-leading permission into the key passed to PermissionListener; any other
     * permission yields an empty string.
     */
    public final String getPermissionKey(String permission) {
        String key = "";
        switch (permission) {
            case "android.permission.ACCESS_COARSE_LOCATION":
                key = "location";
                break;
            case "android.permission.READ_PHONE_STATE":
                key = "phoneState";
                break;
            case "android.permission.CAMERA":
                key = "camera";
                break;
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                key = "writeStorage";
        }

        return key;
    }

    /**
     * Registered in the shared listeners list and called once per delivered result, with the key
     * from getPermissionKey.
     */
    public interface PermissionListener {
        void onPermissionGranted(String key);

        void onPermissionDenied(String key);
    }
}
