/*
 * Implements PageHost3 by delegating to CameraPermissionHelper. Permission results are handed
 * straight to the helper. Adding a page first runs a storage permission check, reporting the page
 * as loaded only when access is granted and calling onDenied otherwise.
 */
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talvovo.camera.CameraPermissionHelper;
import com.talvovo.utils.PermissionUtil;

import javax.inject.Inject;

/**
 * 相机权限处理实现
 */
public class CameraPermissionHandler implements PageHost3 {

    @Inject
    public CameraPermissionHandler() {
    }

    @Override
    public boolean onPermissionResult(int i, @NonNull String[] strings, @NonNull int[] ints) {
        return CameraPermissionHelper.handlePermissionResult(i, strings, ints);
    }

    @Override
    public void addPageView(Activity activity, String s, LinearLayout linearLayout, PageLoadCallback pageLoadCallback) {
        CameraPermissionHelper cameraPermissionHelper = new CameraPermissionHelper();
        // A new helper is made on each call. pageLoadCallback runs from the permission callback,
        // so loading is reported only after the storage check finishes.
        cameraPermissionHelper.checkAndRequestStorage(activity, s, linearLayout, new PermissionUtil.PermissionCallback() {
            @Override
            public void onResult(boolean b) {
                if (b) {
                    pageLoadCallback.onPageLoaded();
                } else {
                    onDenied();
                }
            }
        });
    }
}
