/*
 * Shows a transparent sheet that offers the camera or the gallery, with an optional caption and an
 * optional sample picture, and starts either source only after its runtime permission is granted.
 * initPage must run loadArguments before initViews, because the views are filled from the fields
 * that loadArguments sets. A camera tap goes through requestCameraPermission, then openCameraFor,
 * then startCamera, which calls the inherited launchCameraIntent. A gallery tap goes through
 * requestGalleryPermission to the inherited openGallery. Results come back through the inherited
 * onActivityResult, and the page's presenter is a CameraGalleryHandler.
 */
package com.talvovo.pages.photograph;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.minimap.common.R;
import com.autonavi.utils.ui.NoDBClickUtil;
import com.talvovo.pages.fragmentcontainer.page.PageTheme;
import com.talvovo.utils.PermissionUtil;

import java.io.File;

import org.json.JSONObject;

import unnamed.CameraGalleryHandler;
import unnamed.FileUtils2;
import unnamed.PageHost;
import unnamed.PageLifecycleListener;
import unnamed.ToastHelper;

public class LaunchCameraAndGalleryPage extends LaunchBasePage implements PageTheme.Transparent {
    public View cameraContainer;
    public TextView captionView, sampleTextView, sampleTitleView;
    public ImageView samplePictureView;
    public View cameraItem, galleryItem, cancelButton, samplePictureLayout;
    /**
     * Passed as the album flag to launchCameraIntent and filled from the "isShowAlbumAccess"
     * argument.
     */
    public boolean showAlbumAccess = false;
    public String titleText = "";
    /**
     * When null, the sample section is hidden; otherwise picName, text and title are read from it.
     */
    public JSONObject example;
    public String picName;
    public String text;
    public String title;
    public String permissionDesc;

    /**
     * Photos, taken or picked, are reported with their location.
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
        titleText = arguments.getString("titleText");
        example = (JSONObject) arguments.getObject("example");
        // optString with a "" default turns missing keys into empty strings, so the later setText
        // calls and the drawable-name lookup never get null from these keys.
        if (example != null) {
            picName = example.optString("picName", "");
            text = example.optString("text", "");
            title = example.optString("title", "");
        }
        showAlbumAccess = arguments.getBoolean("isShowAlbumAccess");
        permissionDesc = arguments.getString("permissionDesc");
    }

    @Override
    public boolean isBackEnabled() {
        return true;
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

    /**
     * Builds the output path as the photo directory, then the platform separator, then the
     * inherited photoFileName. An ActivityNotFoundException from the launch shows a long toast
     * instead of ending the page.
     */
    public final void startCamera() {
        try {
            launchCameraIntent(FileUtils2.getPhotoDirPath() + File.separator + photoFileName,
                    showAlbumAccess);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showLong("您设备上的照相机功能异常，请确认。");
        }
    }

    /**
     * A null host is ignored. Otherwise the camera permission is requested with permissionDesc as
     * its tip, and the camera starts only from the grant callback, so a denial leaves the sheet
     * open.
     */
    public void requestCameraPermission(PageHost page, int requestCode) {
        if (page == null) {
            return;
        }
        PermissionUtil.PermissionCallback callback = new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted() {
                openCameraFor(LaunchCameraAndGalleryPage.this);
            }
        };
        PermissionUtil.requestCameraPermissionWithTip(page, permissionDesc, callback);
    }

    public static void openCameraFor(LaunchCameraAndGalleryPage page) {
        page.startCamera();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The layout is set on attach, and initViews later looks up each view id in it.
        setContentView(R.layout.launch_camera_and_gallery_fragment);
    }

    /**
     * The gallery is gated on the write-storage permission rather than the camera permission, with
     * the same permissionDesc tip and the same ignore-on-null rule.
     */
    public void requestGalleryPermission(PageHost page) {
        if (page == null) {
            return;
        }
        PermissionUtil.PermissionCallback callback = new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted() {
                openGallery();
            }
        };
        PermissionUtil.requestWriteStoragePermissionWithTip(page, permissionDesc, callback);
    }

    public CameraGalleryHandler createCameraPresenter() {
        return new CameraGalleryHandler(this);
    }

    public final void initViews(View rootView) {
        cameraContainer = rootView.findViewById(R.id.launch_camera_container);
        cameraItem = rootView.findViewById(R.id.camera_item);
        galleryItem = rootView.findViewById(R.id.gallery_item);
        captionView = rootView.findViewById(R.id.caption);
        sampleTextView = rootView.findViewById(R.id.tvSampleText);
        sampleTitleView = rootView.findViewById(R.id.tvSampleTitle);
        samplePictureView = rootView.findViewById(R.id.ivSamplePicture);
        View lineTop = rootView.findViewById(R.id.divider_middle_1);
        samplePictureLayout = rootView.findViewById(R.id.llSamplePicture);

        cancelButton  = rootView.findViewById(R.id.cancel_button);
        // A tap anywhere on the outer container closes the page, which is why the caption below
        // swallows its own taps.
        NoDBClickUtil.setOnClickListener(cameraContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With a caption, the caption and its top divider are shown and the camera row gets a
        // plain white background. Without a caption, both are removed and the camera row takes the
        // rounded bottom_dialog_bg drawable, since it becomes the top row.
        if (!TextUtils.isEmpty(titleText)) {
            captionView.setText(titleText);
            captionView.setVisibility(View.VISIBLE);
            lineTop.setVisibility(View.VISIBLE);
            cameraItem.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            captionView.setVisibility(View.GONE);
            lineTop.setVisibility(View.GONE);
            cameraItem.setBackgroundResource(R.drawable.bottom_dialog_bg);
        }

        if (example != null) {
            samplePictureLayout.setVisibility(View.VISIBLE);
            sampleTextView.setText(text);
            sampleTitleView.setText(title);
            // The drawable is looked up by name at runtime: picName "idcard" resolves
            // "example_idcard". getIdentifier returns 0 when no such drawable exists, and then the
            // image view is left as the layout set it.
            int resId = getContext().getResources().getIdentifier("example_" + picName, "drawable", getContext().getPackageName());
            if (resId > 0) {
                samplePictureView.setImageResource(resId);
            }
        } else {
            samplePictureLayout.setVisibility(View.GONE);
        }
        // Swallow taps on the caption so they do not reach the container, which closes the page.
        captionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        NoDBClickUtil.setOnClickListener(cameraItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 4096 is passed as the request code.
                requestCameraPermission(LaunchCameraAndGalleryPage.this, 4096);
            }
        });
        NoDBClickUtil.setOnClickListener(galleryItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGalleryPermission(LaunchCameraAndGalleryPage.this);
            }
        });

        NoDBClickUtil.setOnClickListener(cancelButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Order matters here: the arguments must be loaded before initViews reads titleText and
     * example.
     */
    public void initPage() {
        loadArguments();
        initViews(getContentView());
    }
}
