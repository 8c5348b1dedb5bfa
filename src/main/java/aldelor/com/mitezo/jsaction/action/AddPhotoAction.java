package aldelor.com.mitezo.jsaction.action;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.Callback;
import com.talvovo.pages.photograph.LaunchCameraAndGalleryPage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

import unnamed.JsBridgeAction;
import unnamed.JsCallRequest;
import unnamed.ValueStore;

/**
 * Bridge action "addPhoto": opens the camera-or-gallery page with the page's options and passes the
 * photo (or its failure) back to JS.
 */
public class AddPhotoAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override
    public void execute(final JSONObject jsonObject, final JsCallRequest request) {
        AppMethodBeat.i(87586);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1411208409")) {
            change.ipc$dispatch("-1411208409", new Object[]{this, jsonObject, request});
            AppMethodBeat.o(87586);
            return;
        }
        final JavaScriptMethods jsMethods = getMethods();
        // Without methods nothing is opened and the JS side never gets a reply.
        if (jsMethods == null || jsonObject == null) {
            AppMethodBeat.o(87586);
            return;
        }
        Callback<JSONObject> photoCallback = new Callback<JSONObject>() {
            private static transient IpChange $ipChange;

            @Override
            public void callback(JSONObject result) {
                AppMethodBeat.i(87587);
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "1209391126")) {
                    change1.ipc$dispatch("1209391126", new Object[]{this, result});
                    AppMethodBeat.o(87587);
                    return;
                }
                jsMethods.callJs(request.callbackId, result.toString());
                AppMethodBeat.o(87587);
            }

            @Override
            public void error(Throwable throwable, boolean b) {
                AppMethodBeat.i(87588);
                IpChange change2 = $ipChange;
                if (AndroidInstantRuntime.support(change2, "-1330251624")) {
                    change2.ipc$dispatch("-1330251624", new Object[]{this, throwable, Boolean.valueOf(b)});
                    AppMethodBeat.o(87588);
                    return;
                }
                throwable.printStackTrace();
                AppMethodBeat.o(87588);
            }
        };
        // The keys LaunchBasePage and LaunchCameraAndGalleryPage read.
        ValueStore store = new ValueStore();
        store.putString("_action", request.action);
        store.putObject("callback", photoCallback);
        store.putString("businessName", jsonObject.optString("businessName"));
        store.putString("titleText", jsonObject.optString("titleText"));
        store.putString("returnType", jsonObject.optString("returnType"));
        store.putInt("needCompress", jsonObject.optInt("needCompress"));
        String maxLength = jsonObject.optString("maxLength");
        if (!TextUtils.isEmpty(maxLength)) {
            store.putString("maxLength", maxLength);
        }
        String selectType = jsonObject.optString("selectType");
        if (!TextUtils.isEmpty(selectType)) {
            store.putString("selectType", selectType);
        }
        store.putBoolean("needErrorCallBack", jsonObject.optBoolean("needErrorCallBack"));
        store.putBoolean("isPreview", jsonObject.optBoolean("isPreview"));
        store.putBoolean("frontCamera", jsonObject.optBoolean("frontCamera"));
        store.putBoolean("isShowAlbumAccess", jsonObject.optBoolean("isShowAlbumAccess"));
        store.putString("permissionDesc", jsonObject.optString("permissionDesc"));
        store.putObject("example", jsonObject.optJSONObject("example"));
        jsMethods.mPageContext.openPage(LaunchCameraAndGalleryPage.class, store);
        AppMethodBeat.o(87586);
    }
}
