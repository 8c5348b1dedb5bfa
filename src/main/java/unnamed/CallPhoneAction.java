/*
 * JavaScript bridge action that dials a number sent by the web page, reading data.phoneNumbers and
 * passing it to PhoneHelper with the current context.
 */
package unnamed;

import com.autonavi.utils.CatchExceptionUtil;

import org.json.JSONObject;

/**
 * webview打电话
 */
public class CallPhoneAction extends JsBridgeAction {


    /**
     * @param data {"data":{"phoneNumbers":"..."}}
     */
    @Override
    public void execute(JSONObject data, JsCallRequest request) {
        if(getMethods()==null) return;
        try {
            JSONObject jsonObject = data.getJSONObject("data");
            String number = jsonObject.getString("phoneNumbers");
            PhoneHelper.dial(ActivityHolder.getCurrentContext(), number);
        } catch (Exception e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
    }
}
