/*
 * A transparent page that records MP4 video only. checkPermissionsAndRecord first calls
 * onPageStart, which sets the inherited captureMode to 2. It then asks for camera and microphone
 * access, and only the granted callback goes on to openVideoCamera, which configures the capture
 * selector. Every method pairs AppMethodBeat.i and AppMethodBeat.o with the same id on each return
 * path. Most methods first test the static $ipChange through AndroidInstantRuntime.support, and
 * when that passes they return whatever ipc$dispatch gives instead of running their own body.
 */
package com.talvovo.pages.photograph;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.talvovo.pages.fragmentcontainer.page.PageTheme;
import com.talvovo.utils.PermissionUtil;
import com.talvovo.videorecorder.common.enums.MimeType;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.CaptureOptions;
import unnamed.FilterBuilder;
import unnamed.MatisseSelector;
import unnamed.PageLifecycleListener;
import unnamed.SelectionOptionsBuilder;
import unnamed.ToastHelper;
import unnamed.VideoCaptureCallback;
import unnamed.VideoSelector;

/**
 * Its only own state is the static $ipChange hook. Everything else (captureMode, appTempPhotoDir,
 * getHostActivity) comes from LaunchBasePage.
 */
public class LaunchOnlyVideoPage extends LaunchBasePage implements PageTheme.Transparent {
    /**
     * Static and null unless set elsewhere. AndroidInstantRuntime.support decides per string key
     * whether a method hands its call and arguments to this object.
     */
    private static transient IpChange $ipChange;

    /**
     * Videos are reported without a location.
     */
    @Override
    public boolean shouldReadExif() {
        AppMethodBeat.i(90377);
        AppMethodBeat.o(90377);
        // Returns false with no further check, which the page relies on to skip EXIF reading for
        // every capture.
        return false;
    }

    @Override
    public PageLifecycleListener getSelector() {
        AppMethodBeat.i(90376);
        // A fresh VideoSelector on each call, because createSelector does not cache. Any dispatch
        // through $ipChange in createSelector also applies here.
        VideoSelector selector = createSelector();
        AppMethodBeat.o(90376);
        return selector;
    }

    @Override
    public void onSizeChanged(int w, int h) {
        AppMethodBeat.i(90372);
        super.onSizeChanged(w, h);
        AppMethodBeat.o(90372);
    }

    @Override
    public void onPageStart() {
        AppMethodBeat.i(90366);
        IpChange change = $ipChange;
        // When support passes, the whole body is replaced, so neither super.onPageStart nor the
        // captureMode assignment runs.
        if (AndroidInstantRuntime.support(change, "918976166")) {
            change.ipc$dispatch("918976166", new Object[]{this});
            AppMethodBeat.o(90366);
            return;
        }
        super.onPageStart();

        // Set after super.onPageStart returns, so 2 is the value left in place when this method
        // ends.
        captureMode = 2;
        AppMethodBeat.o(90366);
    }

    @Override
    public boolean isSlideBackEnabled() {
        AppMethodBeat.i(90370);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1579336434")) {
            boolean booleanValue = (Boolean) change.ipc$dispatch("1579336434", new Object[]{this});
            AppMethodBeat.o(90370);
            return booleanValue;
        }
        AppMethodBeat.o(90370);
        // Slide-back is always refused unless the call is dispatched.
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(90374);
        super.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(90374);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(90373);
        boolean handled = super.onKeyDown(keyCode, event);
        AppMethodBeat.o(90373);
        return handled;
    }


    public VideoSelector createSelector() {
        AppMethodBeat.i(90363);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1436927252")) {
            VideoSelector videoSelector = (VideoSelector) change.ipc$dispatch("-1436927252", new Object[]{this});
            AppMethodBeat.o(90363);
            return videoSelector;
        }
        // The page passes itself in, so the selector is bound to this page instance.
        VideoSelector videoSelector = new VideoSelector(this);
        AppMethodBeat.o(90363);
        return videoSelector;
    }

    public void checkPermissionsAndRecord() {
        AppMethodBeat.i(90367);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1470085452")) {
            change.ipc$dispatch("1470085452", new Object[]{this});
            AppMethodBeat.o(90367);
            return;
        }
        // Runs onPageStart again so captureMode is 2 before recording can begin, even if the page
        // was already started.
        onPageStart();
        // Only onGranted is overridden, so this code does nothing further unless access is
        // granted.
        PermissionUtil.PermissionCallback callback = new PermissionUtil.PermissionCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onGranted() {
                AppMethodBeat.i(98128);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-949533853")) {
                    change.ipc$dispatch("-949533853", new Object[]{this});
                    AppMethodBeat.o(98128);
                    return;
                }
                LaunchOnlyVideoPage.this.openVideoCamera();
                AppMethodBeat.o(98128);
            }
        };
        // Both permissions are requested together with no rationale step. The camera opens only
        // through onGranted.
        PermissionUtil.requestPermissionsNoRationale(getHostActivity(),
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                callback
        );
        AppMethodBeat.o(90367);
    }

    public void openVideoCamera() {
        AppMethodBeat.i(90369);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-565195930")) {
            change.ipc$dispatch("-565195930", new Object[]{this});
            AppMethodBeat.o(90369);
            return;
        }
        // 创建并配置 SelectionOptions
        SelectionOptionsBuilder options = new SelectionOptionsBuilder();
        // The options allow MP4 only, with a maximum of 30 selectable items. Span, image size and
        // grid size are passed through as given.
        options.setMimeTypes(MimeType.of(MimeType.MP4));
        options.setMaxSelectable(30);
        options.setSpanCount(1000);
        options.setImageSize(1000, 2000);
        options.setGridSize(2000000);

        // 创建选择器
        FilterBuilder filterBuilder = MatisseSelector.of(getHostActivity()).filterTypes(MimeType.ofAll());
        // 应用配置
        filterBuilder.apply(options); // 应用配置
        // 设置回调
        filterBuilder
                .setCallback(new VideoCaptureCallback() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onShortPress() {
                        AppMethodBeat.i(96090);
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-1868314130")) {
                            change.ipc$dispatch("-1868314130", new Object[]{this});
                            AppMethodBeat.o(96090);
                            return;
                        }
                        ToastHelper.showShort("请长按拍摄");
                        AppMethodBeat.o(96090);
                    }

                    @Override
                    public void onMaxDuration(int duration) {
                        AppMethodBeat.i(96089);
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-411835923")) {
                            change.ipc$dispatch("-411835923", new Object[]{this, duration});
                            AppMethodBeat.o(96089);
                            return;
                        }
                        // The limit comes from the caller. For example, a duration of 15 produces
                        // a message ending in "15s".
                        ToastHelper.showShort("视频录制最长仅支持" + duration + "s");
                        AppMethodBeat.o(96089);
                    }

                    @Override
                    public void onError(int err) {
                        AppMethodBeat.i(96091);
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-1030555651")) {
                            change.ipc$dispatch("-1030555651", new Object[]{this, err});
                            AppMethodBeat.o(96091);
                            return;
                        }
                        // Every error code gets the same retry message.
                        ToastHelper.showShort("拍摄出现异常，请重试");
                        AppMethodBeat.o(96091);
                    }
                })
                .setFileProvider(new CaptureOptions(true, "com.zhongjh.cameraapp.fileprovider", appTempPhotoDir))
                .setVideoQuality(1, 1, 1)
                .setRequestCode(4098)
        ;
        AppMethodBeat.o(90369);
    }

    @Override
    public void onAttach(Context context) {
        AppMethodBeat.i(90365);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2141718598")) {
            change.ipc$dispatch("-2141718598", new Object[]{this, context});
            AppMethodBeat.o(90365);
            return;
        }
        super.onAttach(context);
        // The layout is set only after super.onAttach has run, so the base page is attached before
        // its view is built.
        setContentView(R.layout.launch_gallery_fragment);
        AppMethodBeat.o(90365);
    }
}
