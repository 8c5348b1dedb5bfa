/*
 * Bridges the AJX JavaScript module "ocr" to native OCR scanning and picture picking. takePhoto
 * and reset forward straight to the shared OcrScanController. takeAlbum and customCamera both
 * build a launch ValueStore through getSamePageBundle, request camera and storage permissions, and
 * open a gallery or camera page only once access is granted. A picked gallery file goes back into
 * OcrScanController.notifyResult, while a custom camera result goes straight to the JS callback.
 * Every method first checks the IpChange hook and, when it applies, hands the call to ipc$dispatch
 * instead of running its own body.
 */
package com.talvovo.ajx3.modules;

import android.Manifest;
import android.app.Activity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.Callback;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.talvovo.pages.photograph.LaunchOnlyCameraPage;
import com.talvovo.pages.photograph.LaunchOnlyGalleryPage;
import com.talvovo.utils.MapSharePreference;
import com.talvovo.utils.PermissionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

import unnamed.ComponentRegistry;
import unnamed.OcrScanController;
import unnamed.PageHost;
import unnamed.ValueStore;

@AjxModule(ModuleOcr.MODULE_NAME)
public class ModuleOcr extends AbstractModule {
    /**
     * Change handler checked at the top of each method; while AndroidInstantRuntime.support
     * accepts it for a method's key, ipc$dispatch runs in place of that method's body.
     */
    private static transient IpChange $ipChange;
    public static final String MODULE_NAME = "ocr";
    /**
     * Preference key in the APP_Cloud_Config store that bounds picked images; when it is absent,
     * getSamePageBundle falls back to 2000.
     */
    public static final String CLOUD_IMG_MAX_LENGTH = "img_max_length";

    public ModuleOcr(IAjxContext context) {
        super(context);
    }

    /**
     * Builds a new launch store for each request, so takePhotoCustom can add its own keys without
     * touching another request. The picker page reports back through jsonCallback, stored under
     * "callback". Example: a configured value of 1200 yields maxLength "1200" and needCompress 0,
     * and a configured value of 0 yields maxLength "0" and needCompress 1.
     */
    private ValueStore getSamePageBundle(Callback<JSONObject> jsonCallback){
        // AppMethodBeat.i and AppMethodBeat.o bracket the method for Matrix tracing; every exit,
        // including the dispatch branch, calls o with the same id so the pair stays balanced.
        AppMethodBeat.i(85281);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "849014234")) {
            ValueStore valueStore = (ValueStore) change.ipc$dispatch("849014234", new Object[]{this, jsonCallback});
            AppMethodBeat.o(85281);
            return valueStore;
        }
        ValueStore chooseStore = new ValueStore();
        MapSharePreference sp =
                new MapSharePreference(MapSharePreference.SharePreferenceName.APP_Cloud_Config);
        int maxLength = sp.getIntValue(CLOUD_IMG_MAX_LENGTH, 2000);
        chooseStore.putString("_action", "selectPic");
        chooseStore.putObject("callback", jsonCallback);
        chooseStore.putString("businessName", "feedback");
        chooseStore.putString("titleText", "");
        chooseStore.putString("maxLength", String.valueOf(maxLength));
        chooseStore.putString("returnType", "filePath");
        // compression is only requested when no positive max length is configured
        chooseStore.putInt("needCompress", maxLength > 0 ? 0 : 1);
        AppMethodBeat.o(85281);
        return chooseStore;
    }

    /**
     * JS entry that starts a scan on the process-wide OcrScanController; nothing is returned to JS
     * from here.
     */
    @AjxMethod("takePhoto")
    public void takePhoto() {
        AppMethodBeat.i(85271);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1852042004")) {
            change.ipc$dispatch("1852042004", new Object[]{this});
            AppMethodBeat.o(85271);
            return;
        }
        OcrScanController manager = OcrScanController.getInstance();
        manager.startScan();
        AppMethodBeat.o(85271);
    }

    /**
     * JS entry that resets the shared OcrScanController, so it affects every caller of
     * getInstance, not only this module.
     */
    @AjxMethod("reset")
    public void reset() {
        AppMethodBeat.i(85270);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1288176080")) {
            change.ipc$dispatch("-1288176080", new Object[]{this});
            AppMethodBeat.o(85270);
            return;
        }
        OcrScanController manager = OcrScanController.getInstance();
        manager.resetScan();
        AppMethodBeat.o(85270);
    }

    /**
     * JS entry for picking an image from the gallery; all of the work happens in selectPicture.
     */
    @AjxMethod("takeAlbum")
    public void takeAlbum() {
        AppMethodBeat.i(85272);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "363423159")) {
            change.ipc$dispatch("363423159", new Object[]{this});
            AppMethodBeat.o(85272);
            return;
        }
        selectPicture();
        AppMethodBeat.o(85272);
    }

    /**
     * Builds the picker store first, then asks for permissions, and opens LaunchOnlyGalleryPage
     * only from onGranted. When permission is refused, no page opens and no result ever reaches
     * the scan controller. The picked file arrives later and asynchronously, through the Callback
     * stored in the bundle.
     */
    public void selectPicture() {
        AppMethodBeat.i(85275);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-812586947")) {
            change.ipc$dispatch("-812586947", new Object[]{this});
            AppMethodBeat.o(85275);
            return;
        }
        final ValueStore bundle = getSamePageBundle(new Callback<JSONObject>() {
            private static transient IpChange $ipChange;

            @Override
            public void callback(JSONObject rlt) {
                AppMethodBeat.i(90250);
                IpChange callbackChange = $ipChange;
                if (AndroidInstantRuntime.support(callbackChange, "-1383132635")) {
                    callbackChange.ipc$dispatch("-1383132635", new Object[]{this, rlt});
                    AppMethodBeat.o(90250);
                    return;
                }
                // A null result, or one without "filepath", is dropped without a call, so a
                // cancelled pick leaves the scan controller waiting.
                if (rlt != null && rlt.has("filepath")) {
                    String filepath = rlt.optString("filepath");
                    OcrScanController manager = OcrScanController.getInstance();
                    manager.notifyResult(filepath.replace("file://", ""));
                }
                AppMethodBeat.o(90250);
            }

            @Override
            public void error(Throwable rlt, boolean isTimeout) {
                AppMethodBeat.i(90252);
                IpChange errorChange = $ipChange;
                if (AndroidInstantRuntime.support(errorChange, "575966051")) {
                    errorChange.ipc$dispatch("575966051", new Object[]{this, rlt, isTimeout});
                    AppMethodBeat.o(90252);
                    return;
                }
                rlt.printStackTrace();
                AppMethodBeat.o(90252);
            }
        });
        // The host is looked up before the permission request and captured as final, so onGranted,
        // which may run later, opens the page on it.
        final PageHost host = ComponentRegistry.getDefaultKey();
        PermissionUtil.PermissionCallback result = new PermissionUtil.PermissionCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onGranted() {
                AppMethodBeat.i(69501);
                IpChange grantedChange = $ipChange;
                if (AndroidInstantRuntime.support(grantedChange, "433296962")) {
                    grantedChange.ipc$dispatch("433296962", new Object[]{this});
                    AppMethodBeat.o(69501);
                    return;
                }
                host.startPage(LaunchOnlyGalleryPage.class, bundle);
                AppMethodBeat.o(69501);
            }
        };
        // getNativeContext is cast to Activity, so this module must run in an Activity context;
        // any other context throws ClassCastException here.
        PermissionUtil.requestPermissionsNoRationale((Activity) getNativeContext(),
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                result);
        AppMethodBeat.o(85275);
    }

    /**
     * JS entry that opens the custom camera page and reports the captured file to the given JS
     * callback.
     */
    @AjxMethod("customCamera")
    public void customCamera(final JsFunctionCallback callback) {
        AppMethodBeat.i(85273);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-942587445")) {
            change.ipc$dispatch("-942587445", new Object[]{this, callback});
            AppMethodBeat.o(85273);
            return;
        }
        takePhotoCustom(callback);
        AppMethodBeat.o(85273);
    }

    /**
     * Follows the same sequence as selectPicture but opens LaunchOnlyCameraPage, and the result
     * goes to the JS callback instead of the scan controller.
     */
    public void takePhotoCustom(final JsFunctionCallback callback) {
        AppMethodBeat.i(85278);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1389913213")) {
            change.ipc$dispatch("1389913213", new Object[]{this, callback});
            AppMethodBeat.o(85278);
            return;
        }
        final ValueStore bundle = getSamePageBundle(new Callback<JSONObject>() {
            private static transient IpChange $ipChange;

            @Override
            public void callback(JSONObject rlt) {
                AppMethodBeat.i(69538);
                IpChange callbackChange = $ipChange;
                if (AndroidInstantRuntime.support(callbackChange, "2067829159")) {
                    callbackChange.ipc$dispatch("2067829159", new Object[]{this, rlt});
                    AppMethodBeat.o(69538);
                    return;
                }
                if (rlt != null && rlt.has("filepath")) {
                    String filepath = rlt.optString("filepath");
                    callback.callback("0", filepath, "success");
                }
                AppMethodBeat.o(69538);
            }

            @Override
            public void error(Throwable rlt, boolean isTimeout) {
                AppMethodBeat.i(69542);
                IpChange errorChange = $ipChange;
                if (AndroidInstantRuntime.support(errorChange, "503579493")) {
                    errorChange.ipc$dispatch("503579493", new Object[]{this, rlt, isTimeout});
                    AppMethodBeat.o(69542);
                    return;
                }
                rlt.printStackTrace();
                AppMethodBeat.o(69542);
            }
        });
        // Added after the shared keys are built; the page only reads the store when onGranted
        // starts it, so this key is in place by then.
        bundle.putInt("cameraAndPic", 1);
        final PageHost host = ComponentRegistry.getDefaultKey();
        PermissionUtil.PermissionCallback result = new PermissionUtil.PermissionCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onGranted() {
                AppMethodBeat.i(87276);
                IpChange grantedChange = $ipChange;
                if (AndroidInstantRuntime.support(grantedChange, "1113355332")) {
                    grantedChange.ipc$dispatch("1113355332", new Object[]{this});
                    AppMethodBeat.o(87276);
                    return;
                }
                host.startPage(LaunchOnlyCameraPage.class, bundle);
                AppMethodBeat.o(87276);
            }
        };
        PermissionUtil.requestPermissionsNoRationale((Activity) getNativeContext(),
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                result);
        AppMethodBeat.o(85278);
    }

    /**
     * Does nothing beyond the base class teardown; the shared OcrScanController is not reset here.
     */
    @Override
    public void onModuleDestroy() {
        AppMethodBeat.i(85274);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-399795536")) {
            change.ipc$dispatch("-399795536", new Object[]{this});
            AppMethodBeat.o(85274);
            return;
        }
        super.onModuleDestroy();
        AppMethodBeat.o(85274);
    }


}
