/*
 * Activity that asks for the camera permission for RPSDKManager and sends the answer back through
 * the ResultReceiver in its starting intent. onCreate sets the layout and calls
 * requestCameraPermission, which asks PermissionUtil for the permission with this activity as
 * host. The receiver gets 1 on grant and 0 on denial. Separately, the platform's permission result
 * is turned into a boolean for the callback kept by setPermissionCallback, which is invoked at
 * most once and cleared, and the activity finishes after any permission result.
 */
package com.talvovo.account.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.ActionMode;
import android.view.SearchEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.autonavi.utils.device.KeyboardUtil;
import com.talvovo.activity.AMapBaseActivity;
import com.talvovo.utils.PermissionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastHelper;

public class RpsdkPermissionActivity extends AMapBaseActivity implements PermissionUtil.PermissionRequestHost {
    private static transient IpChange $ipChange;
    /**
     * Held between setPermissionCallback and the permission result; cleared before it is invoked
     * and again in finish.
     */
    public PermissionUtil.PermissionCallback permissionCallback;

    /**
     * Reads the receiver from the intent and asks for CAMERA without a rationale step, translating
     * the grant or denial into result codes for that receiver.
     */
    public final void requestCameraPermission(Intent intent) {
        AppMethodBeat.i(84932);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1964340596")) {
            ipChange.ipc$dispatch("-1964340596", new Object[]{this, intent});
            AppMethodBeat.o(84932);
            return;
        }
        // Reads the extra under the key RPSDKManager writes; the callbacks below use this receiver
        // directly.
        final ResultReceiver resultReceiver = (ResultReceiver) intent.getParcelableExtra("result_receiver");
        PermissionUtil.requestPermissionsNoRationale(this, new String[]{"android.permission.CAMERA"}, new PermissionUtil.PermissionCallback() {
            private static transient IpChange $ipChange;

            @Override // com.talvovo.utils.PermissionUtil.PermissionCallback
            public void onGranted() {
                AppMethodBeat.i(59531);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-437139537")) {
                    ipChange.ipc$dispatch("-437139537", new Object[]{this});
                    AppMethodBeat.o(59531);
                    return;
                }
                // Code 1 makes RPSDKManager's receiver go on to startVerify; the bundle is unused,
                // so null is sent.
                resultReceiver.send(1, null);
                AppMethodBeat.o(59531);
            }

            @Override // com.talvovo.utils.PermissionUtil.PermissionCallback
            public void onDenied() {
                AppMethodBeat.i(59536);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-52438351")) {
                    ipChange.ipc$dispatch("-52438351", new Object[]{this});
                    AppMethodBeat.o(59536);
                    return;
                }
                // Any code but 1 makes RPSDKManager report 2 to its JavaScript callback.
                resultReceiver.send(0, null);
                AppMethodBeat.o(59536);
            }
        });
        AppMethodBeat.o(84932);
    }

    @Override
    public void finish() {
        AppMethodBeat.i(84935);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "174843434")) {
            ipChange.ipc$dispatch("174843434", new Object[]{this});
            AppMethodBeat.o(84935);
            return;
        }
        this.permissionCallback = null;
        KeyboardUtil.hideInputMethod(this);
        super.finish();
        AppMethodBeat.o(84935);
    }

    @Override
    public void setWriteSettingsCallback(PermissionUtil.PermissionCallback callback) {
        AppMethodBeat.i(84939);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1831611681")) {
            ipChange.ipc$dispatch("1831611681", new Object[]{this, callback});
            AppMethodBeat.o(84939);
            return;
        }
        AppMethodBeat.o(84939);
    }

    @Override
    public void setPermissionCallback(PermissionUtil.PermissionCallback callback) {
        AppMethodBeat.i(84938);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "300891120")) {
            ipChange.ipc$dispatch("300891120", new Object[]{this, callback});
            AppMethodBeat.o(84938);
            return;
        }
        this.permissionCallback = callback;
        AppMethodBeat.o(84938);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(84923);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1723190894")) {
            ipChange.ipc$dispatch("-1723190894", new Object[]{this, bundle});
            AppMethodBeat.o(84923);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_rpsdk_permission);
        requestCameraPermission(getIntent());
        AppMethodBeat.o(84923);
    }

    @Override
    public void onNewIntent(Intent intent) {
        AppMethodBeat.i(84927);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1007029843")) {
            ipChange.ipc$dispatch("-1007029843", new Object[]{this, intent});
            AppMethodBeat.o(84927);
            return;
        }
        super.onNewIntent(intent);
        setIntent(intent);
        AppMethodBeat.o(84927);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean granted;
        AppMethodBeat.i(84941);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1158260310")) {
            ipChange.ipc$dispatch("1158260310", new Object[]{this, requestCode, permissions, grantResults});
            AppMethodBeat.o(84941);
            return;
        }
        // Only request code 1 is handled; any other code skips the callbacks and just finishes.
        if (requestCode == 1) {
            List<String> deniedList = new ArrayList<>();
            for (int index = 0; index < permissions.length; index++) {
                // Any value but PERMISSION_GRANTED counts as denied. Empty arrays leave the list
                // empty and are handled below as not granted.
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permissions[index]);
                }
            }
            // With one or more denials, a long toast names them, and the callback is cleared and
            // told false. For example, CAMERA with result PERMISSION_DENIED yields a one-item list
            // and onResult(false).
            if (deniedList.size() > 0) {
                ToastHelper.showLong(PermissionUtil.buildPermissionTip(deniedList));
                PermissionUtil.PermissionCallback callback = this.permissionCallback;
                this.permissionCallback = null;
                callback.onResult(false);
                granted = false;
            } else {
                // Empty arrays mean the request was cancelled, which counts as not granted.
                granted = grantResults.length > 0;
            }
            // After the denial branch the field is already null, so this second delivery happens
            // only when nothing was denied.
            PermissionUtil.PermissionCallback pendingCallback = this.permissionCallback;
            if (pendingCallback != null) {
                this.permissionCallback = null;
                pendingCallback.onResult(granted);
            }
        }
        // Finishing here also clears any callback still held, through the overridden finish.
        finish();
        AppMethodBeat.o(84941);
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        AppMethodBeat.i(84942);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1036038321")) {
            boolean booleanValue = (Boolean) ipChange.ipc$dispatch("1036038321", new Object[]{this, searchEvent});
            AppMethodBeat.o(84942);
            return booleanValue;
        }
        AppMethodBeat.o(84942);
        return false;
    }

    @Override
    @Nullable
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        AppMethodBeat.i(84943);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "592184787")) {
            ActionMode actionMode = (ActionMode) ipChange.ipc$dispatch("592184787", new Object[]{this, callback, type});
            AppMethodBeat.o(84943);
            return actionMode;
        }
        AppMethodBeat.o(84943);
        return null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
