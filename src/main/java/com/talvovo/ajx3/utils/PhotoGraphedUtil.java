/*
 * Camera helpers for the app. openCamera asks for the CAMERA permission and, once it is granted,
 * makes sure a cache subdirectory exists and starts PhotoSaver's picture capture into it.
 * setTorchEnabled switches the flash unit on or off, using findFlashCameraId to pick the first
 * back-facing camera that reports a flash. All methods are static and keep no state of their own
 * beyond the $ipChange hook they consult first.
 */
package com.talvovo.ajx3.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.Callback;
import com.talvovo.utils.PermissionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

import unnamed.PhotoSaver;
import unnamed.StorageDirs;
import unnamed.ToastHelper;

public class PhotoGraphedUtil {
    /**
     * Same dispatch hook as in ModuleWhiteList: a supported method id diverts the call to
     * ipc$dispatch.
     */
    private static transient IpChange $ipChange;


    /**
     * 唤起摄像头
     */
    public static void openCamera(final Activity activity) {
        AppMethodBeat.i(72568);
        if (AndroidInstantRuntime.support($ipChange,"392335076")) {
            $ipChange.ipc$dispatch("392335076", new Object[]{activity});
            AppMethodBeat.o(72568);
            return;
        }
        // Capture starts only from onGranted, after PermissionUtil reports the permission.
        // openCamera itself returns as soon as the request is issued. Only onGranted is overridden
        // here.
        PermissionUtil.PermissionCallback callback = new PermissionUtil.PermissionCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onGranted() {
                AppMethodBeat.i(80736);
                if (AndroidInstantRuntime.support($ipChange,"137335252")) {
                    $ipChange.ipc$dispatch("137335252", new Object[]{this});
                    AppMethodBeat.o(80736);
                    return;
                }
                try {
                    // Photos go under the app cache directory in DCIM/Camera. mkdirs also creates
                    // any missing parent directories.
                    File filePath = new File (StorageDirs.getCacheDir() + "/DCIM/Camera");
                    if(!filePath.exists()){
                        filePath.mkdirs();
                    }
                    // Passes the directory's absolute path, the activity and request code 0x100 to
                    // PhotoSaver.takePicture, together with a Callback whose methods only consult
                    // the dispatch hook.
                    PhotoSaver.takePicture(filePath.getAbsolutePath(), activity, 0x100, new Callback<Object>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void callback(Object object) {
                            AppMethodBeat.i(75837);
                            if (AndroidInstantRuntime.support($ipChange,"475620597")) {
                                $ipChange.ipc$dispatch("475620597", new Object[] {this,object});
                                AppMethodBeat.o(75837);
                                return;
                            }
                            AppMethodBeat.o(75837);
                        }

                        @Override
                        public void error(Throwable throwable, boolean b) {
                            AppMethodBeat.i(75839);
                            if (AndroidInstantRuntime.support($ipChange,"759622467")) {
                                $ipChange.ipc$dispatch("759622467", new Object[] {this,throwable,Boolean.valueOf(b)});
                                AppMethodBeat.o(75839);
                                return;
                            }
                            AppMethodBeat.o(75839);
                        }
                    });

                } catch (ActivityNotFoundException e) {
                    // Only ActivityNotFoundException is caught, which is thrown when no activity
                    // can handle the camera launch. It shows a long toast saying the device camera
                    // is not working. Other exceptions from this block propagate out of onGranted.
                    ToastHelper.showLong("您设备上的照相机功能异常，请确认。");
                }
                AppMethodBeat.o(80736);
            }
        };
        PermissionUtil.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, callback);
        AppMethodBeat.o(72568);
    }

    /**
     * Walks getCameraIdList in the order the system returns it and gives back the first id whose
     * camera both has a flash and faces back. It returns null for a null manager, when no camera
     * qualifies, or on a CameraAccessException during the scan. For example, with ids "0" (front,
     * with flash) and "1" (back, with flash), the result is "1".
     */
    public static String findFlashCameraId(CameraManager cameraManager) {
        AppMethodBeat.i(72596);
        if (AndroidInstantRuntime.support($ipChange,"1799460596")) {
            String result = (String) $ipChange.ipc$dispatch("1799460596", new Object[] {cameraManager});
            AppMethodBeat.o(72596);
            return result;
        }
        if(cameraManager == null){
            AppMethodBeat.o(72596);
            return null;
        }

        try {
            String[] camIds = cameraManager.getCameraIdList();

            for (String id : camIds) {
                CameraCharacteristics cc = cameraManager.getCameraCharacteristics(id);

                //是否包含闪光灯
                Boolean flashAvailable = cc.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                //确定相机朝向，前 背
                Integer lensFacing = cc.get(CameraCharacteristics.LENS_FACING);

                // Both characteristics may be null, so they are checked before unboxing. Without
                // those checks, a missing key would throw a NullPointerException instead of
                // skipping that camera.
                if(null != flashAvailable
                        && flashAvailable &&
                        lensFacing != null &&
                        lensFacing == CameraCharacteristics.LENS_FACING_BACK){

                    AppMethodBeat.o(72596);
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            AppMethodBeat.o(72596);
            return null;
        }

        AppMethodBeat.o(72596);
        return null;
    }

    /**
     * CameraManager.setTorchMode exists only from API 23, hence the annotation, so callers on
     * older versions must not reach this method. It returns false when the camera service is
     * missing, when no back camera with a flash exists, or when setTorchMode throws any Exception.
     * A true result only means setTorchMode returned without throwing.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean setTorchEnabled(boolean on) {
        AppMethodBeat.i(72587);
        if (AndroidInstantRuntime.support($ipChange,"263825661")) {
            boolean result = (Boolean) $ipChange.ipc$dispatch("263825661", new Object[] {on});
            AppMethodBeat.o(72587);
            return result;
        }
        // Uses the application context, so no activity is needed.
        CameraManager cm = (CameraManager) AMapAppGlobal.getApplication().getSystemService(Context.CAMERA_SERVICE);
        if(cm == null){
            AppMethodBeat.o(72587);
            return false;
        }

        String camId = findFlashCameraId(cm);

        if(null == camId){
            AppMethodBeat.o(72587);
            return false;
        }

        try {
            cm.setTorchMode(camId, on);
        } catch (final Exception e) {
            AppMethodBeat.o(72587);
            return false;
        }
        AppMethodBeat.o(72587);
        return true;
    }
}
