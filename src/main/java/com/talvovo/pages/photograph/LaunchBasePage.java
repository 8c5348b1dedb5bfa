/*
 * Base page that lets the user take a photo or pick an image or video, then reports the outcome as
 * a JSON object to the callback found in the page params. onPageStart calls loadArguments, which
 * reads the params once through initParams. openAlbum starts a picker under request code 4097, and
 * the camera helpers use 4096. onActivityResult dispatches by code to the camera, pick or
 * multi-select handlers. Scaled images and videos are processed on ThreadExecutor and hand their
 * results to PageHandler through message codes 1, 2 and 3. returnType is static and so is shared
 * by every instance, while savedPath is written by a worker thread and read by the handler.
 */
package com.talvovo.pages.photograph;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;

import com.autonavi.ae.route.GeoPoint;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.util.MD5Util;
import com.autonavi.server.aos.serverkey;
import com.autonavi.utils.graphics.CameraUtil;
import com.autonavi.utils.os.ThreadExecutor;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;
import com.talvovo.pages.fragmentcontainer.page.PageTheme;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FileUtils2;
import unnamed.MultiSelector;
import unnamed.ValueStore;
import unnamed.PhotoSaver;
import unnamed.LocationProxy;
import unnamed.ToastHelper;
import unnamed.BitmapUtils;
import unnamed.PageLifecycleListener;
import unnamed.EventLogger;
import unnamed.VideoUtils;
import unnamed.ImagePicker;

public abstract class LaunchBasePage<Presenter extends PageLifecycleListener>
        extends AbstractBasePage<Presenter> implements PageTheme.Transparent {

    /**
     * Overwritten by initParams, possibly with null; "filepath" in any letter case selects path
     * output, and any other value selects base64.
     */
    public static String returnType = "imgbase64"; // 对外返回的图片格式是原始图片路径还是base64
    /**
     * The constructor sets this to root plus separator, initParams appends the business folder,
     * and processImageAsync saves scaled images here.
     */
    public String baseDir;
    public String videoDir;
    public String tmpDir;
    /**
     * Written on the worker thread in processImageAsync and read by PageHandler when it handles
     * message 1.
     */
    public String savedPath;
    public com.autonavi.common.Callback<JSONObject> callback;
    /**
     * Reported in every JSON result; onActivityResult sets 2 for camera and multi results and 0
     * for picks before handing off.
     */
    public int source;// 记录回调source
    public String action;
    /**
     * A value of 1 sends the picked or shot file unchanged; any other value sends it through
     * processImageAsync with maxLength.
     */
    public int needCompress;// 是否压缩
    /**
     * Taken from the camera result and reported as "angle" by addExifLocation.
     */
    public int shotOrientation; // 旋转角度
    /**
     * Passed to BitmapUtils as the compress flag; it defaults to 500 and initParams clamps it to
     * 10..5000.
     */
    public int maxLength;
    /**
     * 0 means images, 1 videos and 2 both; it picks the picker flags and the intent MIME type, and
     * other values open no picker.
     */
    public int selectType; // 类型
    public boolean needErrorCallback; // 错误回调
    public boolean isPreview;// 是否是预览页面
    public boolean frontCamera;  // 是否是前置摄像头
    public String businessName; // 业务
    public ValueStore params;
    /**
     * The page arguments, read by loadArguments; the subclasses take their own keys from it.
     */
    public ValueStore arguments;
    /**
     * 0 opens the gallery, 2 the camera; the subclasses set it after super.loadArguments.
     */
    public int launchMode;
    public int captureMode;
    public String photoFileName;
    public String appTempPhotoDir;

    /**
     * All directories derive from the root, so for a root "/r" videoDir is "/r/video/", tmpDir and
     * appTempPhotoDir are "/r/video/tmp/", and baseDir is "/r/". photoFileName is fixed here as
     * "<millis>.jpg".
     */
    public LaunchBasePage() {
        this.maxLength = 500;
        this.businessName = "";
        final String rootDir = FileUtils2.getRootDir();
        this.videoDir = rootDir + File.separator + "video" + File.separator;
        this.tmpDir = this.videoDir + "tmp" + File.separator;
        this.source = 1;
        this.selectType = 0; // 默认是图片
        this.needErrorCallback = false; // 默认不需要错误回调
        this.isPreview = false; // 默认是非预览页面
        this.frontCamera = false; // 默认是后置摄像头
        this.baseDir = rootDir + File.separator;
        this.photoFileName = System.currentTimeMillis() + ".jpg";
        this.appTempPhotoDir = this.tmpDir;
    }

    /**
     * Reads the arguments; the page params are read once, on the first call.
     */
    public void loadArguments() {
        arguments = getArguments();
        if (params == null) {
            initParams();
        }
        launchMode = 1;
    }

    /**
     * captureMode takes whatever launchMode holds after loadArguments, including a value set by an
     * overriding subclass.
     */
    public void onPageStart() {
        loadArguments();
        captureMode = launchMode;
    }

    /**
     * Returns null here; createLifecycleListener delegates to it, so a subclass supplies its
     * listener by overriding this.
     */
    public PageLifecycleListener getSelector() {
        return null;
    }

    @Override
    public PageLifecycleListener createLifecycleListener() {
        return getSelector();
    }

    public void onSizeChanged(int w, int h) {
    }

    public boolean isBackEnabled() {
        return true;
    }

    public boolean isSlideBackEnabled() {
        return true;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Opens the camera for a photo saved in path's folder (the camera names the file); the result
     * comes back under request code 4096.
     */
    public void launchCameraIntent(String path, boolean album) {
        // Only the parent folder of path is passed on. The PageCallback given here ignores every
        // call.
        PhotoSaver.takePhoto(new File(path).getParent(), album, getActivity(), 4096, new PageCallback(this), frontCamera);
    }

    public void openGallery() {
        openAlbum();
    }

    /**
     * Built by a field initializer, so it exists before the constructor body runs; it holds the
     * page only weakly.
     */
    public final Handler handler = new PageHandler(this);

    /**
     * Both branches use request code 4097, so their results reach handlePickResult.
     */
    public void openAlbum() {
        if (isPreview) {
            showPickDialog();
        } else {
            try {
                Intent intent = createPickIntent();
                startActivityForResult(intent, 4097);
            } catch (final ActivityNotFoundException e) {
                // With no app to handle the intent, only a toast is shown, and neither a callback
                // nor finish follows.
                ToastHelper.showLong("您设备上的相册功能异常，请确认。");
            }
        }
    }

    /**
     * Button colours come from the server keys. Each case allows one item with the camera hidden
     * and starts from the top activity, not this page's own.
     */
    public final void showPickDialog() {
        final String curColor = serverkey.getDialogBtnColor();
        final String curTextColor = serverkey.getDialogBtnTextColor();
        switch (this.selectType) {
            case 0:
                // 只选图片
                ImagePicker.builder().setTitle("").setShowCamera(false).setShowImage(true).setShowVideo(false).setMaxCount(1)
                        .setImageLoader(new GlideLoader()).start(AMapAppGlobal.getTopActivity(), 4097, selectType, curColor, curTextColor);
                break;
            case 1:
                // 只选视频
                ImagePicker.builder().setTitle("").setShowCamera(false).setShowImage(false).setShowVideo(true).setMaxCount(1)
                        .setImageLoader(new GlideLoader()).start(AMapAppGlobal.getTopActivity(), 4097, selectType, curColor, curTextColor);
                break;
            case 2:
                // 同时选择图片和视频
                ImagePicker.builder().setTitle("").setShowCamera(false).setShowImage(true).setShowVideo(true).setMaxCount(1)
                        .setImageLoader(new GlideLoader()).start(AMapAppGlobal.getTopActivity(), 4097, selectType, curColor, curTextColor);
                break;
            default:
                break;
        }
    }

    /**
     * If no params are found, the page finishes and every field keeps its constructor default.
     * Integer.parseInt below throws on a non-numeric maxLength or selectType, and nothing here
     * catches it.
     */
    public void initParams() {
        params = getParams();
        if (params == null) {
            finish();
            return;
        }
        action = params.getString("_action");
        callback = (com.autonavi.common.Callback<JSONObject>) params.getObject("callback");
        businessName = params.getString("businessName");
        // With businessName "shop" and a root of "/r", baseDir becomes "/r/shop/"; an empty name
        // leaves it unchanged.
        baseDir = baseDir + (TextUtils.isEmpty(businessName) ? "" : businessName + File.separator);
        // This static write changes the output format for every instance, not only this one.
        returnType = params.getString("returnType");
        needCompress = params.getIntOrDefault("needCompress", 0);
        final String maxLengthStr = params.getString("maxLength");
        if (!TextUtils.isEmpty(maxLengthStr)) {
            final int tmpMaxLength = Integer.parseInt(maxLengthStr);
            // For example, "3" gives 10, "8000" gives 5000 and "800" stays 800.
            if (tmpMaxLength <= 10) {
                this.maxLength = 10;
            } else if (tmpMaxLength >= 5000) {
                this.maxLength = 5000;
            } else {
                maxLength = tmpMaxLength;
            }
        }
        final String selectTypeStr = params.getString("selectType");
        this.selectType = (!TextUtils.isEmpty(selectTypeStr)) ? Integer.parseInt(selectTypeStr) : 0;
        needErrorCallback = params.getBoolean("needErrorCallBack");
        isPreview = params.getBoolean("isPreview");
        frontCamera = params.getBoolean("frontCamera");
    }

    /**
     * ACTION_PICK applies only in preview, but openAlbum calls this only when not in preview, so
     * that path always uses GET_CONTENT.
     */
    public final Intent createPickIntent() {
        final Intent intent = new Intent();
        intent.setAction(
                isPreview ? Intent.ACTION_PICK : Intent.ACTION_GET_CONTENT);
        switch (this.selectType) {
            case 0:
                // 选择图片
                intent.setType("image/*");
                break;
            case 1:
                // 选择视频
                intent.setType("video/*");
                break;
            case 2:
                // 同时选择图片和视频
                intent.setType("image/*, video/*");
                // On devices whose brand lowercases to "oppo", the two types are also passed as
                // EXTRA_MIME_TYPES with an openable category, because the combined type string is
                // one single value.
                if ("oppo".equals(Build.BRAND.toLowerCase())) {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                }
                break;
            default:
                break;
        }
        return intent;
    }

    /**
     * Matching ignores case, but only ".mp4" needs the dot, so any name ending in "avi" or "mov"
     * also counts; "CLIP.MOV" gives true.
     */
    public final boolean isVideoFile(final String fileName) {
        final String lowerFileName = fileName.toLowerCase();
        return lowerFileName.endsWith(".mp4") || lowerFileName.endsWith("avi") || lowerFileName.endsWith("mov");
    }

    /**
     * Decides whether sendFilePath adds location and angle to its result.
     */
    public abstract boolean shouldReadExif();

    /**
     * A blank or missing GPS tag falls back to the point from LocationProxy, so lat and lon may
     * mix raw EXIF text with decimal degrees. Any exception is swallowed, which leaves info
     * without some or all of these keys.
     */
    public final void addExifLocation(final JSONObject info, final String path) {
        try {
            final ExifInterface exif = new ExifInterface(path);
            String curGPSLatitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String curGPSLongitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            final GeoPoint point = LocationProxy.getInstance().getPoiQuery(0);
            if (curGPSLatitude == null || "".equals(curGPSLatitude)) {
                curGPSLatitude = point.getLatitude() + "";
            }
            if (curGPSLongitude == null || "".equals(curGPSLongitude)) {
                curGPSLongitude = point.getLongitude() + "";
            }
            info.put("lat", curGPSLatitude);
            info.put("lon", curGPSLongitude);
            info.put("angle", shotOrientation);
        } catch (final Exception e) {
            // Just ignore
        }
    }

    /**
     * The worker decodes, scales, saves the result under baseDir and then posts message 1 with the
     * scaled width and height. If decoding returns null, it stops silently and no callback is
     * sent.
     */
    public final void processImageAsync(final String path, final int compressFlag) {
        ThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapUtils.decodeSampledBitmap(
                        path, compressFlag);
                if (bitmap == null) {
                    return;
                }
                final Bitmap scaledBitmap = BitmapUtils.scaleBitmap(
                        bitmap, compressFlag);
                // The original is recycled only when scaling produced a distinct bitmap, because
                // scaledBitmap is still read below.
                if (scaledBitmap != bitmap) {
                    BitmapUtils.recycleBitmap(bitmap);
                }
                final String tmpName = BitmapUtils.createTempFileName(path);
                // savedPath is stored before the message is sent, so the handler reads this new
                // path.
                savedPath = BitmapUtils.saveBitmapToDir(baseDir, scaledBitmap, tmpName);

                final Message msg = new Message();
                msg.what = 1;
                msg.arg1 = scaledBitmap.getWidth();
                msg.arg2 = scaledBitmap.getHeight();
                handler.sendMessage(msg);
            }

        });
    }

    /**
     * Sends only when both a callback exists and needErrorCallback is set, and otherwise drops the
     * report. The callers use status -1 for cancel and 0 for failure, and filetype -1, 0 or 1.
     */
    public void sendCallback(final int filetype, final int status) {
        if (this.callback != null && needErrorCallback) {
            final JSONObject jo = new JSONObject();
            try {
                jo.put("_action", action);
                jo.put("status", status);
                jo.put("source", source);
                jo.put("filetype", filetype);
                this.callback.callback(jo);
            } catch (final JSONException e) {
                //
            }
        }
    }

    /**
     * The file-path branch reads only the image bounds. The base64 branch reads the whole file on
     * the calling thread.
     */
    public final void handleImageFile(final String realPath) {
        if (!TextUtils.isEmpty(returnType)
                && returnType.toLowerCase().equals("filepath")) {
            final BitmapFactory.Options op = BitmapUtils.getBitmapBounds(realPath);
            forwardFilePath(this, realPath, op.outWidth, op.outHeight);
        } else {
            // 返回base64
            final String base64String = BitmapUtils.readFileToBase64(realPath, 0L, 0L);
            sendImageBase64(base64String);
        }
    }

    /**
     * A null result map reports a failure for images. Otherwise needCompress decides whether the
     * file is sent as it is or scaled first.
     */
    public final void handleCameraResult(final Intent data) {
        final Map<String, Object> result = PhotoSaver.getResultMap(data);
        if (result != null) {
            final String realPath = (String) result.get("camera_pic_path");
            shotOrientation = (Integer) result
                    .get("shooted_orientation");
            if (needCompress == 1) {
                handleImageFile(realPath);
            } else {
                processImageAsync(realPath, maxLength);
            }
        } else {
            sendCallback(0, 0);
        }
    }

    /**
     * In preview, only the first of "selectItems" is used, and an empty list sends nothing.
     * Otherwise the returned Uri is resolved to a path. Any exception is logged as an
     * "addPhotoFail" event and reported with filetype -1.
     */
    public final void handlePickResult(final Intent data) {
        try {
            if (isPreview) {
                ArrayList<String> paths = data.getStringArrayListExtra("selectItems");
                if (paths.size() > 0) {
                    String curPath = paths.get(0);
                    String curTest = curPath + "---是否使用原图" + ImagePicker.useOriginal;
                    if (isVideoFile(curPath)) {
                        handleVideo(curPath);
                    } else {
                        if (ImagePicker.useOriginal) {
                            handleImageFile(curPath);
                        } else {
                            processImageAsync(curPath, maxLength);
                        }
                        // This static flag is reset after each image pick so the next pick is
                        // scaled unless set again; a video pick leaves it unchanged.
                        ImagePicker.useOriginal = false;
                    }
                }
            } else {
                // 通过相册选择图片返回uri
                Uri selectedImageUri = data.getData();
                String realPath = CameraUtil.getImagePath(getContext(), selectedImageUri);
                String curTest = realPath + "---是否压缩" + needCompress;
                if (isVideoFile(realPath)) {
                    handleVideo(realPath);
                    return;
                }
                if (needCompress == 1) {
                    handleImageFile(realPath);
                } else {
                    processImageAsync(realPath, maxLength);
                }
            }
        } catch (Exception e) {
            Map<String, String> map = new ArrayMap<>();
            map.put("action", "addPhotoFail");
            map.put("reason", e.toString());
            EventLogger.logMap("native", "addPhoto", map);
            sendCallback(-1, 0);
        }
    }

    /**
     * Cancel is checked before a null data check, so a cancel always reports status -1. A
     * RESULT_OK with an unknown request code, or any other result code, does nothing and does not
     * finish.
     */
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            // back
            finish();
            sendCallback(-1, -1);
            return;
        }
        if (data == null) {
            finish();
            sendCallback(-1, 0);
            return;
        }
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 4096: {
                    finish();
                    // source is set before handling so that the JSON built later reports it.
                    this.source = 2;
                    handleCameraResult(data);
                }
                break;
                case 4097: {
                    this.source = 0;
                    finish();
                    handlePickResult(data);
                }
                break;
                case 4098: {
                    finish();
                    this.source = 2;
                    // A multi-select result is always handled as a video.
                    handleMultiResult(data);
                }
                break;
            }
        }
    }

    /**
     * Only the first back press counts, and it reports status 0 rather than the -1 that a
     * cancelled activity reports.
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // back
            finish();
            sendCallback(-1, 0);
            return true;
        }
        return false;
    }

    /**
     * Only the first path is used, and an empty or null list sends nothing; a failure is reported
     * with filetype 1.
     */
    public final void handleMultiResult(Intent data) {
        try {
            List<String> pathList = MultiSelector.getSelectedPaths(data);
            if (pathList != null && !pathList.isEmpty()) {
                // 多选只取第一个
                String realPath = pathList.get(0);
                handleVideo(realPath);
            }
        } catch (Exception e) {
            sendCallback(1, 0);
        }
    }

    /**
     * Being static with a weak reference, it does not keep the page alive, and a message is
     * dropped once the page is collected. Code 1 means a saved image with arg1 and arg2 as width
     * and height, 2 a video bundle, and 3 a video failure.
     */
    public static class PageHandler extends Handler {
        public WeakReference<LaunchBasePage> pageRef;

        public PageHandler(LaunchBasePage page) {
            pageRef = new WeakReference<LaunchBasePage>(page);
        }

        @Override
        public void handleMessage(final Message msg) {
            final LaunchBasePage page = pageRef.get();
            if (page == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // This reads the static returnType at the moment the message is handled.
                    if (!TextUtils.isEmpty(returnType)
                            && returnType.toLowerCase().equals("filepath")) {
                        forwardFilePath(page, getSavedPath(page), msg.arg1, msg.arg2);
                    } else {
                        // 返回base64
                        final String base64String = BitmapUtils.readFileToBase64(getSavedPath(page), 0L, 0L);
                        forwardBase64(page, base64String);
                    }

                    break;
                case 2:
                    forwardBundle(page, msg.getData());
                    break;
                case 3:
                    page.sendCallback(1, 0);
                    break;
            }
        }
    }

    /**
     * Does nothing without a callback. It sends neither dimensions nor EXIF data.
     */
    public final void sendImageBase64(final String base64String) {
        if (callback == null) {
            return;
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_action", action);
            jsonObject.put("imgbase64", base64String);
            jsonObject.put("source", source);
            jsonObject.put("status", 1);
            jsonObject.put("filetype", 0);
            callback.callback(jsonObject);
        } catch (final JSONException e) {
            //
        }
    }

    public final void sendFilePath(final String path, final int w,
                                   final int h) {
        if (callback == null) {
            return;
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_action", action);
            jsonObject.put("filepath", "file://" + path);
            jsonObject.put("source", source);
            jsonObject.put("status", 1);
            jsonObject.put("filetype", 0);
            if (shouldReadExif()) {
                addExifLocation(jsonObject, path);
            }
            jsonObject.put("w", w);
            jsonObject.put("h", h);
            callback.callback(jsonObject);
        } catch (final JSONException e) {
            //
        }
    }

    /**
     * This uses the same request code 4096 and the same empty PageCallback as launchCameraIntent.
     */
    public void savePhoto(String srcPath, boolean isSystemCamera) {
        PhotoSaver.saveImage(srcPath, isSystemCamera, getContext(), 4096, new PageCallback(this), frontCamera);
    }

    /**
     * A missing or empty file posts message 3 at once. Otherwise the worker builds the thumbnail,
     * duration, MD5 and size into a bundle for message 2, and posts 3 if any step fails.
     */
    public final void handleVideo(String realPath) {
        final File file = new File(realPath);
        if (!file.exists() || file.length() <= 0) {
            handler.sendEmptyMessage(3);
            return;
        }
        ThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final String imagePath = VideoUtils.saveThumbnail(realPath, null, null);
                    if (TextUtils.isEmpty(imagePath)) {
                        handler.sendEmptyMessage(3);
                        return;
                    }
                    double duration = VideoUtils.getDuration(getContext(), realPath);

                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("md5", MD5Util.getFileMD5(file));
                    bundle.putString("videoPath", realPath);
                    bundle.putString("imagePath", imagePath);
                    bundle.putLong("fileSize", file.length());
                    // Milliseconds are floored to whole seconds, so 61999.0 becomes 61.
                    bundle.putInt("duration", (int) Math.floor(duration / 1000));
                    msg.setData(bundle);
                    msg.what = 2;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    handler.sendEmptyMessage(3);
                }
            }

        });
    }

    /**
     * With a null callback, the call below throws inside the try, and the catch's sendCallback
     * then sends nothing because it also needs a callback.
     */
    public final void handleVideoResult(Bundle bundle) {
        if (bundle == null) {
            sendCallback(1, 0);
            return;
        }
        try {
            String md5 = bundle.getString("md5");
            String videoPath = bundle.getString("videoPath");
            String imagePath = bundle.getString("imagePath");
            Long fileSize = bundle.getLong("fileSize");
            int duration = bundle.getInt("duration");
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("_action", action);
            jsonObject.put("status", 1);
            jsonObject.put("source", source);
            jsonObject.put("filetype", 1);
            jsonObject.put("filemd5", md5);
            // 返回FilePath
            jsonObject.put("filepath", "file://" + videoPath);
            jsonObject.put("thumbpath", "file://" + imagePath);
            jsonObject.put("filesize", fileSize);
            jsonObject.put("duration", duration);
            callback.callback(jsonObject);
        } catch (Exception e) {
            sendCallback(1, 0);
        }
    }

    /**
     * 上报base64图片给客户端
     */
    public static void forwardBase64(LaunchBasePage page, String realPath) {
        page.sendImageBase64(realPath);
    }

    /**
     * 上报图片路径给客户端
     */
    public static void forwardFilePath(LaunchBasePage page, String realPath, int outWidth, int outHeight) {
        page.sendFilePath(realPath, outWidth, outHeight);
    }

    /**
     * 上报视频给客户端
     */
    public static void forwardBundle(LaunchBasePage page, Bundle bundle) {
        page.handleVideoResult(bundle);
    }

    /**
     * Stores the value and returns what it just stored; the static accessors below read the same
     * per-page fields, except returnType, which is shared.
     */
    public static String setSavedPath(LaunchBasePage page, String callback) {
        page.savedPath = callback;
        return page.savedPath;
    }

    public static String getSavedPath(LaunchBasePage page) {
        return page.savedPath;
    }

    public static String getReturnType() {
        return returnType;
    }

    public static String getBaseDir(LaunchBasePage page) {
        return page.baseDir;
    }

    public static Handler getHandler(LaunchBasePage page) {
        return page.handler;
    }
}
