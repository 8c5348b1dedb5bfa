/*
 * Opens the system gallery from a transparent page whose back handling is disabled and whose picks
 * are reported without location data. startGallery reloads the arguments, which sets launchMode to
 * 0 and reads permissionDesc. It then requests the write-storage permission and calls the
 * inherited openGallery only on grant. The page's presenter is a LaunchOnlyGalleryPresenter.
 */
package com.talvovo.pages.photograph;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.autonavi.minimap.common.R;
import com.talvovo.pages.fragmentcontainer.page.PageTheme;
import com.talvovo.utils.PermissionUtil;

import unnamed.LaunchOnlyGalleryPresenter;
import unnamed.PageLifecycleListener;

public class LaunchOnlyGalleryPage extends LaunchBasePage implements PageTheme.Transparent {
    public String permissionDesc;

    /**
     * A picked image is reported without a location.
     */
    @Override
    public boolean shouldReadExif() {
        return false;
    }

    @Override
    public PageLifecycleListener createPresenter() {
        return createGalleryPresenter();
    }

    @Override
    public void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);
    }

    @Override
    public void loadArguments() {
        super.loadArguments();
        // Set after super.loadArguments so that it replaces any value the base class set.
        launchMode = 0;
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

    public LaunchOnlyGalleryPresenter createGalleryPresenter() {
        return new LaunchOnlyGalleryPresenter(this);
    }

    /**
     * Calls loadArguments itself, so permissionDesc is filled even when nothing has loaded the
     * arguments before.
     */
    public void startGallery() {
        loadArguments();
        PermissionUtil.PermissionCallback callback = new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted() {
                openGallery();
            }
        };
        // A denial leaves the gallery unopened, because openGallery runs only inside the grant
        // callback.
        PermissionUtil.requestWriteStoragePermissionWithTip(this, permissionDesc, callback);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setContentView(R.layout.launch_gallery_fragment);
    }
}
