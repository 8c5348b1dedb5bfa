/*
 * Handles one JavaScript bridge action by returning the last phone-check outcome. That outcome is
 * read from the static LifeEntity shared through LifeEntityHolder. A reply is sent to the
 * request's callbackId only when a check result is present.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.utils.CatchExceptionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;
import aldelor.com.mitezo.jsaction.action.LifeEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCheckResultAction extends LifeEntityHolder {
    private static transient IpChange $ipChange;

    @Override
    public void execute(JSONObject params, JsCallRequest jsCallRequest) {
        AppMethodBeat.i(96306);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1881735274")) {
            ipChange.ipc$dispatch("1881735274", new Object[]{this, params, jsCallRequest});
            AppMethodBeat.o(96306);
            return;
        }
        // If no JavaScriptMethods bridge is attached, there is nowhere to send a reply, so the
        // action returns without doing anything.
        JavaScriptMethods methods = getMethods();
        if (methods == null) {
            AppMethodBeat.o(96306);
            return;
        }
        // This static entity is shared across holders; the three fields are read once, so the
        // reply reflects the entity's values at this moment.
        LifeEntity lifeEntity = LifeEntityHolder.lifeEntity;
        String phone = lifeEntity.phone;
        String request = lifeEntity.request;
        String result = lifeEntity.result;
        // TextUtils.isEmpty is true for both null and "", so in either case no callback is sent
        // and the JavaScript side gets no reply.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject response = new JSONObject();
                response.put("_action", jsCallRequest.action);
                // Android's JSONObject.put removes the key when the value is null, so a null phone
                // or request leaves that key out of the reply.
                response.put("phoneNumber", phone);
                response.put("checkResults", result);
                response.put("requestData", request);
                methods.callJs(jsCallRequest.callbackId, response.toString());
            } catch (JSONException e) {
                // On a JSON error, callJs is skipped and the stack trace is printed instead.
                CatchExceptionUtil.normalPrintStackTrace(e);
            }
        }
        AppMethodBeat.o(96306);
    }
}
