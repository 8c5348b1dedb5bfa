/*
 * Lets the user pick an image from the camera or the system gallery, then returns a downscaled
 * copy of it as this page's result. Clicks go through checkCameraPermission to openCamera (request
 * code 4096) or straight to openGallery (request code 4097). onActivityResult turns the returned
 * Uri into a file path and passes it to compressAndSaveImage, which decodes, scales and saves the
 * image on a ThreadExecutor worker. The worker reports back through handler, whose message carries
 * the saved path, sets an OK result under "image_uri" and finishes the page. The progress dialog
 * is shown before the worker starts and is dismissed on the handler's thread, whether the decode
 * succeeds or fails.
 */
package com.talvovo.pages.photograph;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.Logs;
import com.autonavi.gdtaojin.camera.CameraInterface;
import com.autonavi.minimap.common.R;
import com.autonavi.utils.graphics.CameraUtil;
import com.autonavi.utils.os.ThreadExecutor;
import com.autonavi.utils.ui.NoDBClickUtil;
import com.talvovo.common.Page;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;
import com.talvovo.pages.fragmentcontainer.page.PageTheme;
import com.talvovo.utils.PermissionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.lang.ref.WeakReference;

import unnamed.PageHost;
import unnamed.FileUtils2;
import unnamed.ValueStore;
import unnamed.PhotoSaver;
import unnamed.H5CameraGalleryPresenter;
import unnamed.SdCardUtils;
import unnamed.ToastHelper;
import unnamed.BitmapUtils;
import unnamed.PageLifecycleListener;
import unnamed.LoadingDialog2;

public class H5LaunchCameraAndGalleryPage
        extends AbstractBasePage
        implements PageTheme.Transparent {

    /**
     * When AndroidInstantRuntime.support accepts this for a method's key, that method hands its
     * arguments to ipc$dispatch and returns without running its own body; each anonymous class
     * below keeps its own such field and does the same check.
     */
    private static transient IpChange $ipChange;
    public View cameraItem;
    public View galleryItem;
    public View cancelButton;
    /**
     * Set to "h5_image" in the constructor and used twice: openCamera puts it under
     * FileUtils2.getStorageRoot(), while imageDirPath puts it under
     * SdCardUtils.getExternalFilesRoot(), so the two directories need not share a root.
     */
    public String imageSubDir;
    /**
     * Destination directory for the compressed copies; it ends with a separator, so a file name
     * can be appended directly.
     */
    public String imageDirPath;
    /**
     * Created lazily by showProgress; null means no dialog exists, and dismissProgress sets it
     * back to null so the next showProgress builds a fresh one.
     */
    public LoadingDialog2 progressDialog;
    /**
     * Built in the constructor with the no-argument Handler constructor, so it is bound to the
     * Looper of the constructing thread; the worker's posts and messages therefore run there, not
     * on the worker.
     */
    public final Handler handler;
    public View launchCameraContainer;

    public void setupContentView() {
        AppMethodBeat.i(88284);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-459700304")) {
            ipChange.ipc$dispatch("-459700304", new Object[]{this});
            AppMethodBeat.o(88284);
            return;
        }
        // getContentView must already hold the layout that onCreate passed to setContentView;
        // calling this earlier would look up views in the wrong tree.
        initViews(getContentView());
        AppMethodBeat.o(88284);
    }

    /**
     * Looks up the container, the two option items and the cancel button, and attaches click
     * listeners through NoDBClickUtil.setOnClickListener rather than setting them on the views
     * directly.
     */
    public final void initViews(View contentView) {
        AppMethodBeat.i(88286);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "349216523")) {
            ipChange.ipc$dispatch("349216523", new Object[]{this, contentView});
            AppMethodBeat.o(88286);
            return;
        }
        launchCameraContainer = contentView.findViewById(R.id.launch_camera_container);
        cameraItem = contentView.findViewById(R.id.camera_item);
        galleryItem = contentView.findViewById(R.id.gallery_item);
        contentView.findViewById(R.id.divider_middle_1);
        cancelButton = contentView.findViewById(R.id.cancel_button);
        // A tap on the surrounding container, outside the child views that have their own
        // listeners, finishes the page without setting a result.
        NoDBClickUtil.setOnClickListener(launchCameraContainer, new View.OnClickListener() {

            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                AppMethodBeat.i(81482);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-579939831")) {
                    ipChange.ipc$dispatch("-579939831", new Object[]{this, v});
                    AppMethodBeat.o(81482);
                    return;
                }
                H5LaunchCameraAndGalleryPage.this.finish();
                AppMethodBeat.o(81482);
            }
        });
        NoDBClickUtil.setOnClickListener(cameraItem, new View.OnClickListener() {

            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                AppMethodBeat.i(81201);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1704923624")) {
                    ipChange.ipc$dispatch("1704923624", new Object[]{this, v});
                    AppMethodBeat.o(81201);
                    return;
                }
                // Camera access is gated on a permission request, with this page passed as the
                // PageHost; the gallery path below asks for no permission.
                H5LaunchCameraAndGalleryPage.this.checkCameraPermission(H5LaunchCameraAndGalleryPage.this);
                AppMethodBeat.o(81201);
            }
        });
        NoDBClickUtil.setOnClickListener(galleryItem, new View.OnClickListener() {

            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                AppMethodBeat.i(80414);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-305180217")) {
                    ipChange.ipc$dispatch("-305180217", new Object[]{this, v});
                    AppMethodBeat.o(80414);
                    return;
                }
                H5LaunchCameraAndGalleryPage.callOpenGallery(H5LaunchCameraAndGalleryPage.this);
                AppMethodBeat.o(80414);
            }
        });
        NoDBClickUtil.setOnClickListener(cancelButton, new View.OnClickListener() {

            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                AppMethodBeat.i(49312);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1979683238")) {
                    ipChange.ipc$dispatch("1979683238", new Object[]{this, v});
                    AppMethodBeat.o(49312);
                    return;
                }
                H5LaunchCameraAndGalleryPage.this.finish();
                AppMethodBeat.o(49312);
            }
        });
        AppMethodBeat.o(88286);
    }

    /**
     * A null host returns without doing anything. Only onGranted is overridden, so if permission
     * is refused this page takes no further action and stays open.
     */
    public void checkCameraPermission(PageHost pageHost) {
        AppMethodBeat.i(88303);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-296535227")) {
            ipChange.ipc$dispatch("-296535227", new Object[]{this, pageHost});
            AppMethodBeat.o(88303);
        } else if (pageHost == null) {
            AppMethodBeat.o(88303);
        } else {
            PermissionUtil.requestCameraPermission(pageHost, new PermissionUtil.PermissionCallback() {

                private static transient IpChange $ipChange;

                @Override
                public void onGranted() {
                    AppMethodBeat.i(76246);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1500306995")) {
                        ipChange.ipc$dispatch("-1500306995", new Object[]{this});
                        AppMethodBeat.o(76246);
                        return;
                    }
                    H5LaunchCameraAndGalleryPage.callOpenCamera(H5LaunchCameraAndGalleryPage.this);
                    AppMethodBeat.o(76246);
                }
            });
            AppMethodBeat.o(88303);
        }
    }

    /**
     * The photo directory is the storage root plus "h5_image", and 4096 is the request code
     * onActivityResult checks for a camera result. Both callback bodies only do the dispatch
     * check, so the picture reaches this page through onActivityResult.
     */
    public final void openCamera() {
        AppMethodBeat.i(88287);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "113571591")) {
            ipChange.ipc$dispatch("113571591", new Object[]{this});
            AppMethodBeat.o(88287);
            return;
        }
        try {
            PhotoSaver.takePhoto(FileUtils2.getStorageRoot() + File.separator + imageSubDir, false, getActivity(), 4096, new Callback<Object>() {

                private static transient IpChange $ipChange;

                @Override
                public void callback(Object o) {
                    AppMethodBeat.i(77962);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-291264245")) {
                        ipChange.ipc$dispatch("-291264245", new Object[]{this, o});
                        AppMethodBeat.o(77962);
                        return;
                    }
                    AppMethodBeat.o(77962);
                }

                @Override
                public void error(Throwable throwable, boolean z) {
                    AppMethodBeat.i(77964);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1538971155")) {
                        ipChange.ipc$dispatch("-1538971155", new Object[]{this, throwable, Boolean.valueOf(z)});
                        AppMethodBeat.o(77964);
                        return;
                    }
                    AppMethodBeat.o(77964);
                }
            }, false);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showLong("您设备上的照相机功能异常，请确认。");
        }
        AppMethodBeat.o(88287);
    }

    /**
     * Any result but RESULT_OK, such as a cancelled picker, finishes the page.
     * An OK result with a request code other than 4096 or 4097 is ignored and the page stays open.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(88296);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2020942872")) {
            ipChange.ipc$dispatch("-2020942872", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            AppMethodBeat.o(88296);
        } else if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 4096) {
                // Both branches use a maximum edge length of 3000 and differ only in the request
                // code passed on, which picks the Uri resolver in uriToFilePath.
                compressAndSaveImage(uriToFilePath(data.getData(), 4096), 3000);
            } else if (requestCode == 4097) {
                compressAndSaveImage(uriToFilePath(data.getData(), 4097), 3000);
            }
            AppMethodBeat.o(88296);
        } else {
            finish();
            AppMethodBeat.o(88296);
        }
    }

    /**
     * Code 4096 resolves through CameraInterface.getPicturePathByURI and 4097 through
     * CameraUtil.getImagePath with the activity; any other code leaves the result null. An
     * exception from either resolver is logged and null is returned.
     */
    public final String uriToFilePath(Uri uri, int requestCode) {
        AppMethodBeat.i(88300);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1091490362")) {
            String str = (String) ipChange.ipc$dispatch("-1091490362", new Object[]{this, uri, Integer.valueOf(requestCode)});
            AppMethodBeat.o(88300);
            return str;
        }
        String filePath = null;
        try {
            if (requestCode == 4096) {
                filePath = CameraInterface.getPicturePathByURI(uri);
            }
            if (requestCode == 4097) {
                filePath = CameraUtil.getImagePath(getActivity(), uri);
            }
        } catch (Exception e) {
            Logs.e("uri2FilePath", "uri2FilePath exception: " + e.getMessage());
        }
        AppMethodBeat.o(88300);
        return filePath;
    }

    public final void compressAndSaveImage(final String imagePath, final int maxEdgeLen) {
        AppMethodBeat.i(88301);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1509326540")) {
            ipChange.ipc$dispatch("-1509326540", new Object[]{this, imagePath, Integer.valueOf(maxEdgeLen)});
            AppMethodBeat.o(88301);
            return;
        }
        // The dialog is shown on the calling thread before the job is posted, so it is visible for
        // the whole decode and save.
        showProgress("上传中...");
        ThreadExecutor.post(new Runnable() {

            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(74562);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "307147468")) {
                    ipChange.ipc$dispatch("307147468", new Object[]{this});
                    AppMethodBeat.o(74562);
                    return;
                }
                // Both the sampled decode and the scale receive maxEdgeLen, here 3000. A null
                // decode closes the dialog and the page on the handler's thread, with no result.
                Bitmap bmp = BitmapUtils.decodeSampledBitmap(imagePath, maxEdgeLen);
                if (bmp == null) {
                    // Dismissing the dialog and finishing are posted to the page handler's thread
                    // because they touch UI, which the worker thread must not do.
                    H5LaunchCameraAndGalleryPage.getPageHandler(H5LaunchCameraAndGalleryPage.this).post(new Runnable() {
                        @Override
                        public void run() {
                            H5LaunchCameraAndGalleryPage.callDismissProgress(H5LaunchCameraAndGalleryPage.this);
                            H5LaunchCameraAndGalleryPage.this.finish();
                        }
                    });
                    AppMethodBeat.o(74562);
                    return;
                }
                Logs.e("Aragorn", "bmp.width = " + bmp.getWidth() + ", bmp.height = " + bmp.getHeight());
                // scaleBitmap may hand back the same instance; the original is recycled only when
                // a different bitmap came back, since recycling the one about to be saved would
                // break the save.
                Bitmap scaledBmp = BitmapUtils.scaleBitmap(bmp, maxEdgeLen);
                if (scaledBmp != bmp) {
                    BitmapUtils.recycleBitmap(bmp);
                }
                Logs.e("Aragorn", "scaledBmp.width = " + scaledBmp.getWidth() + ", scaledBmp.height = " + scaledBmp.getHeight());
                // The copy is written into imageDirPath under a name built by createTempFileName
                // from the source path, and the returned path is what the page result will point
                // to.
                String mTmpImagePath = BitmapUtils.saveBitmapToDir(H5LaunchCameraAndGalleryPage.getImageDirPath(H5LaunchCameraAndGalleryPage.this), scaledBmp, BitmapUtils.createTempFileName(imagePath));
                Logs.e("Aragorn", "imagePath = " + imagePath);
                Logs.e("Aragorn", "mTmpImagePath = " + mTmpImagePath);
                // what = 1 is the only code handleMessage acts on; any other value is ignored and
                // leaves the dialog showing.
                Message message = new Message();
                message.what = 1;
                message.obj = mTmpImagePath;
                H5LaunchCameraAndGalleryPage.getPageHandler(H5LaunchCameraAndGalleryPage.this).sendMessage(message);
                AppMethodBeat.o(74562);
            }
        });
        AppMethodBeat.o(88301);
    }

    /**
     * Receives the saved image path on the main thread and returns it as the page result.
     */
    public static class WeakPageHandler extends Handler {

        private static transient IpChange $ipChange;
        /**
         * Held weakly so a message still queued after the page is gone does not keep the page
         * reachable; if it has been collected, the message is dropped.
         */
        public WeakReference<H5LaunchCameraAndGalleryPage> pageRef;

        public WeakPageHandler(H5LaunchCameraAndGalleryPage page) {
            AppMethodBeat.i(89113);
            pageRef = new WeakReference<>(page);
            AppMethodBeat.o(89113);
        }

        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(89114);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1564570221")) {
                ipChange.ipc$dispatch("-1564570221", new Object[]{this, msg});
                AppMethodBeat.o(89114);
                return;
            }
            H5LaunchCameraAndGalleryPage page = pageRef.get();
            if (page == null) {
                AppMethodBeat.o(89114);
            } else if (msg.what == 1) {
                H5LaunchCameraAndGalleryPage.callDismissProgress(page);
                String filePath = (String) msg.obj;
                ValueStore result = new ValueStore();
                result.putObject("image_uri", Uri.fromFile(new File(filePath)));
                // The result is set before finish so it is in place when the page closes and
                // control returns to the caller.
                page.setResult(Page.ResultType.OK, result);
                page.finish();
                AppMethodBeat.o(89114);
            } else {
                AppMethodBeat.o(89114);
            }
        }
    }

    /**
     * The dialog is attached to AMapAppGlobal.getTopActivity() rather than to this page, and it
     * cannot be cancelled by back or an outside tap, so only dismissProgress closes it. Any
     * exception during creation or show is swallowed, and the background work goes ahead without a
     * visible dialog.
     */
    public final void showProgress(String msg) {
        AppMethodBeat.i(88307);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "940061213")) {
            ipChange.ipc$dispatch("940061213", new Object[]{this, msg});
            AppMethodBeat.o(88307);
            return;
        }
        try {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog2(AMapAppGlobal.getTopActivity(), msg);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    private static transient IpChange $ipChange;

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        AppMethodBeat.i(85609);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-395270386")) {
                            ipChange.ipc$dispatch("-395270386", new Object[]{this, dialog});
                            AppMethodBeat.o(85609);
                            return;
                        }
                        AppMethodBeat.o(85609);
                    }
                });
            }
            // A dialog that is being reused gets its text updated, and show is skipped when it is
            // already on screen, so repeated calls never stack dialogs.
            progressDialog.setMessage(msg);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(88307);
    }

    /**
     * Safe to call more than once: after the first call the field is null, so later calls do
     * nothing.
     */
    public final void dismissProgress() {
        AppMethodBeat.i(88308);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1587436794")) {
            ipChange.ipc$dispatch("-1587436794", new Object[]{this});
            AppMethodBeat.o(88308);
            return;
        }
        LoadingDialog2 dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            progressDialog = null;
        }
        AppMethodBeat.o(88308);
    }

    @Override
    public PageLifecycleListener createLifecycleListener() {
        AppMethodBeat.i(88309);
        H5CameraGalleryPresenter presenter = createPresenter();
        AppMethodBeat.o(88309);
        return presenter;
    }

    public H5CameraGalleryPresenter createPresenter() {
        AppMethodBeat.i(88281);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1869114482")) {
            H5CameraGalleryPresenter h5CameraGalleryPresenter = (H5CameraGalleryPresenter) ipChange.ipc$dispatch("1869114482", new Object[]{this});
            AppMethodBeat.o(88281);
            return h5CameraGalleryPresenter;
        }
        H5CameraGalleryPresenter h5CameraGalleryPresenter2 = new H5CameraGalleryPresenter(this);
        AppMethodBeat.o(88281);
        return h5CameraGalleryPresenter2;
    }

    @Override
    public void onCreate(Context context) {
        AppMethodBeat.i(88283);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "777027102")) {
            ipChange.ipc$dispatch("777027102", new Object[]{this, context});
            AppMethodBeat.o(88283);
            return;
        }
        super.onCreate(context);
        setContentView(R.layout.h5_launch_camera_and_gallery_fragment);
        AppMethodBeat.o(88283);
    }

    /**
     * Uses request code 4097, the value onActivityResult and uriToFilePath treat as a gallery
     * result. If no app handles the intent, a long toast is shown and the page stays open.
     */
    public final void openGallery() {
        AppMethodBeat.i(88290);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2015972486")) {
            ipChange.ipc$dispatch("2015972486", new Object[]{this});
            AppMethodBeat.o(88290);
            return;
        }
        try {
            startActivityForResult(createGetContentIntent(), 4097);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showLong("您设备上的相册功能异常，请确认。");
        }
        AppMethodBeat.o(88290);
    }

    public final Intent createGetContentIntent() {
        AppMethodBeat.i(88291);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1904404073")) {
            Intent intent = (Intent) ipChange.ipc$dispatch("1904404073", new Object[]{this});
            AppMethodBeat.o(88291);
            return intent;
        }
        Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
        intent2.setType("image/*");
        AppMethodBeat.o(88291);
        return intent2;
    }

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK. Only its first press, with a repeat count of 0,
     * finishes the page and returns true to consume it; held-key repeats and all other keys return
     * false and are left to other handlers.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        AppMethodBeat.i(88294);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1241146577")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1241146577", new Object[]{this, Integer.valueOf(keyCode), event})).booleanValue();
            AppMethodBeat.o(88294);
            return booleanValue;
        } else if (keyCode != 4 || event.getRepeatCount() != 0) {
            AppMethodBeat.o(88294);
            return false;
        } else {
            finish();
            AppMethodBeat.o(88294);
            return true;
        }
    }

    /**
     * With a files root of R, imageDirPath becomes R + "/h5_image/", using the platform separator.
     */
    public H5LaunchCameraAndGalleryPage() {
        AppMethodBeat.i(88279);
        imageSubDir = "h5_image";
        imageDirPath = SdCardUtils.getExternalFilesRoot() + File.separator
                + imageSubDir + File.separator;
        // Created last, after the paths are set, so a message can never reach a half-built page.
        handler = new WeakPageHandler(this);
        AppMethodBeat.o(88279);
    }

    /**
     * Static bridge the permission callback uses to reach the private work of opening the camera.
     */
    public static void callOpenCamera(H5LaunchCameraAndGalleryPage page) {
        AppMethodBeat.i(88317);
        page.openCamera();
        AppMethodBeat.o(88317);
    }

    /**
     * Static bridge used by the worker's failure path and by WeakPageHandler, which holds only a
     * page reference.
     */
    public static void callDismissProgress(H5LaunchCameraAndGalleryPage page) {
        AppMethodBeat.i(88311);
        page.dismissProgress();
        AppMethodBeat.o(88311);
    }

    /**
     * Static bridge used by the gallery item's click listener.
     */
    public static void callOpenGallery(H5LaunchCameraAndGalleryPage page) {
        AppMethodBeat.i(88314);
        page.openGallery();
        AppMethodBeat.o(88314);
    }

    /**
     * Read from the worker thread; the value is fixed in the constructor, so the thread sees the
     * same directory every time.
     */
    public static String getImageDirPath(H5LaunchCameraAndGalleryPage page) {
        return page.imageDirPath;
    }

    /**
     * Gives the worker and its failure path the handler bound to the constructing thread, for
     * posts and the what = 1 message.
     */
    public static Handler getPageHandler(H5LaunchCameraAndGalleryPage page) {
        return page.handler;
    }
}
