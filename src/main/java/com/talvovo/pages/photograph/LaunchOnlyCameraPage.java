/*
 * Opens the camera at once, with no chooser, for a transparent page whose back handling is
 * disabled. initPage loads the arguments and immediately requests the camera permission. On grant,
 * startCamera either launches through PhotoSaver, passing the example JSON, or falls back to the
 * inherited launchCameraIntent. The cameraOpened flag is set on each argument load and cleared by
 * markCameraClosed, and finishIfCameraClosed closes the page only after that.
 */
package com.talvovo.pages.photograph;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.autonavi.common.Callback;
import com.autonavi.minimap.common.R;
import com.talvovo.pages.fragmentcontainer.page.PageTheme;
import com.talvovo.utils.PermissionUtil;

import java.io.File;

import org.json.JSONObject;

import unnamed.CameraPagePresenter;
import unnamed.FileUtils2;
import unnamed.PageHost;
import unnamed.PageLifecycleListener;
import unnamed.PhotoSaver;
import unnamed.ToastHelper;

public class LaunchOnlyCameraPage extends LaunchBasePage implements PageTheme.Transparent {
    public JSONObject example;
    /**
     * Set to true in loadArguments and cleared only by markCameraClosed.
     */
    public boolean cameraOpened = false;
    public boolean showAlbumAccess = false;
    public String permissionDesc = "";

    /**
     * A photo just taken is reported with its location.
     */
    @Override
    public boolean shouldReadExif() {
        return true;
    }

    @Override
    public PageLifecycleListener createPresenter() {
        return createCameraPresenter();
    }

    @Override
    public void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);
    }

    @Override
    public void loadArguments() {
        super.loadArguments();
        // Assigned after super.loadArguments so that this value replaces anything the base class
        // set.
        launchMode = 2;
        example = (JSONObject) arguments.getObject("example");
        cameraOpened = true;
        showAlbumAccess = arguments.getBoolean("isShowAlbumAccess");
        permissionDesc = arguments.getString("permissionDesc");
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void launchCameraIntent(String path, boolean album) {
        super.launchCameraIntent(path, album);
    }

    public final void startCamera() {
        try {
            // Despite its name, this holds the full file path: directory, separator, then
            // photoFileName.
            String photoDirPath = FileUtils2.getPhotoDirPath() + File.separator + photoFileName;
            if (example != null) {
                // With an example to show, the camera is launched through the example-aware flow.
                PhotoSaver.launchCamera(photoDirPath, getContext(), 4096, new Callback<Object>() {
                    @Override
                    public void callback(Object o) {
                    }

                    @Override
                    public void error(Throwable throwable, boolean b) {

                    }
                }, example.toString());
            } else {
                // With no example, the base launch is used, with the album flag taken from the
                // arguments.
                launchCameraIntent(photoDirPath, showAlbumAccess);
            }
        } catch (ActivityNotFoundException e) {
            ToastHelper.showLong("您设备上的照相机功能异常，请确认。");
        }
    }

    /**
     * A null host is ignored; the camera starts only from the grant callback, with permissionDesc
     * as the tip.
     */
    public void requestCameraPermission(PageHost page) {
        if (page == null) {
            return;
        }
        PermissionUtil.PermissionCallback callback = new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted() {
                openCameraFor(LaunchOnlyCameraPage.this);
            }
        };
        PermissionUtil.requestCameraPermissionWithTip(page, permissionDesc, callback);
    }

    public static void openCameraFor(LaunchOnlyCameraPage page) {
        page.startCamera();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setContentView(R.layout.launch_only_camera_fragment);
    }

    public CameraPagePresenter createCameraPresenter() {
        return new CameraPagePresenter(this);
    }

    public void markCameraClosed() {
        cameraOpened = false;
    }

    /**
     * Finishes only after markCameraClosed has run; while the flag is still true, calling this
     * does nothing.
     */
    public void finishIfCameraClosed() {
        if (!cameraOpened) {
            finish();
        }
    }

    /**
     * No views are set up; the permission request starts straight after the arguments are loaded.
     */
    public void initPage() {
        loadArguments();
        requestCameraPermission(LaunchOnlyCameraPage.this);
    }
}
