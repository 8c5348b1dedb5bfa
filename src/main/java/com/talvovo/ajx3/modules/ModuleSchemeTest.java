package com.talvovo.ajx3.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Test module of the pages: opens a scheme URL in the activity that handles it and hands that
 * activity's result back to the page.
 */
@AjxModule(ModuleSchemeTest.MODULE_NAME)
public class ModuleSchemeTest extends AbstractModule {
    private static transient IpChange $ipChange;

    public static final String MODULE_NAME = "ajxtest";
    public static final int REQUEST_CODE = 1801;

    /**
     * The page callback waiting for the opened activity's result; one at a time.
     */
    public static JsFunctionCallback pendingCallback;

    public ModuleSchemeTest(IAjxContext context) {
        super(context);
    }

    @AjxMethod("openScheme")
    public void openScheme(String url, JsFunctionCallback callback) {
        AppMethodBeat.i(62140);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1528906413")) {
            change.ipc$dispatch("1528906413", new Object[]{this, url, callback});
            AppMethodBeat.o(62140);
            return;
        }
        Context context = getNativeContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            if (context instanceof Activity) {
                pendingCallback = callback;
                ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
            } else if (context != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if (callback != null) {
                    callback.callback(Activity.RESULT_CANCELED, "");
                }
            } else if (callback != null) {
                callback.callback(Activity.RESULT_CANCELED, "");
            }
        } catch (Exception e) {
            pendingCallback = null;
            if (callback != null) {
                callback.callback(Activity.RESULT_CANCELED, "");
            }
        }
        AppMethodBeat.o(62140);
    }

    /**
     * Hands the result of the activity opened by openScheme to the waiting page: the result code
     * and the returned data URI ("" when none).
     */
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(62141);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1962372514")) {
            change.ipc$dispatch("-1962372514", new Object[]{context, requestCode, resultCode, data});
            AppMethodBeat.o(62141);
            return;
        }
        if (requestCode == REQUEST_CODE && pendingCallback != null) {
            JsFunctionCallback callback = pendingCallback;
            pendingCallback = null;
            String result = data != null && data.getDataString() != null ? data.getDataString() : "";
            callback.callback(resultCode, result);
        }
        AppMethodBeat.o(62141);
    }
}
