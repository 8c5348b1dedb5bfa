package unnamed;

import org.json.JSONObject;

public class ShowMessageHandler extends JsBridgeAction {

    @Override
    public void execute(JSONObject bodyJSON, JsCallRequest jsCallRequest) {
        if (getMethods() == null) return;
        String message = bodyJSON.optString("message");
        PhoneHelper.sendSms(ActivityHolder.getCurrentContext(), "", message);
    }
}
