/*
 * Bridges a JavaScript pay request to WxPayManager. execute reads "orderStr" from params and
 * starts a payment with a PayCallback that holds the bridge methods and the request. When the
 * payment finishes, the callback builds a JSON object with the request's action, the error code,
 * the error string and returnKey. It then calls back into JavaScript under the request's
 * callbackId.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class PayJsAction2 extends JsBridgeAction
{
  private static transient IpChange $ipChange;

  @Override
  public void execute(JSONObject params, JsCallRequest request)
  {
    AppMethodBeat.i(87574);
    if (AndroidInstantRuntime.support($ipChange, "1053488554"))
    {
      $ipChange.ipc$dispatch("1053488554", new Object[] { this, params, request });
      AppMethodBeat.o(87574);
      return;
    }
    if (params != null)
    {
      String orderStr = params.optString("orderStr");
      WxPayManager payManager = WxPayManager.getInstance();
      // A null params or a null manager ends the call without any callback to JavaScript.
      if ((payManager != null) && (orderStr != null)) {
        payManager.pay(orderStr, new PayCallback(getMethods(), request));
      }
    }
    AppMethodBeat.o(87574);
  }

  /**
   * This nested class has the same simple name as the interface it implements, so the interface is
   * written fully qualified.
   */
  public static class PayCallback
    implements unnamed.PayCallback
  {
    private static transient IpChange $ipChange;
    public JsCallRequest callback;
    public JavaScriptMethods jsMethod;

    public PayCallback(JavaScriptMethods jsMethod, JsCallRequest callback)
    {
      this.jsMethod = jsMethod;
      this.callback = callback;
    }

    @Override
    public void onFinish(int errCode, String errStr, String returnKey)
    {
      AppMethodBeat.i(43487);
      if (AndroidInstantRuntime.support($ipChange, "1353745471"))
      {
        $ipChange.ipc$dispatch("1353745471", new Object[] { this, Integer.valueOf(errCode), errStr, returnKey });
        AppMethodBeat.o(43487);
        return;
      }
      JSONObject result = new JSONObject();
      try
      {
        result.put("_action", this.callback.action);
        result.put("errCode", errCode);
        result.put("errStr", errStr);
        result.put("returnKey", returnKey);
      }
      catch (JSONException e)
      {
        String message = "onFinish err: " + e.toString();
      }
      // The result is sent even if a put failed, and it then carries only the keys added before
      // the exception.
      if ((this.jsMethod != null) && (this.callback != null)) {
        this.jsMethod.callJs(this.callback.callbackId, result.toString());
      }
      AppMethodBeat.o(43487);
    }
  }
}
