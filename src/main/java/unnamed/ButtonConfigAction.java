/*
 * Registers, through the bridge's JavaScriptMethods, an ActionConfigurable whose button text and
 * click handling come from the params JSON given to execute. The anonymous listener captures
 * params and request, so every later click reads those same objects. On click it sends the
 * "function" object as a string, together with the request's callbackId. If getMethods() returns
 * null when execute runs, nothing is registered.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class ButtonConfigAction extends JsBridgeAction
{
  private static transient IpChange $ipChange;

  @Override
  public void execute(final JSONObject params, final JsCallRequest request)
  {
    AppMethodBeat.i(91974);
    // When AndroidInstantRuntime.support accepts this key, the whole call goes to
    // $ipChange.ipc$dispatch and the body is skipped; AppMethodBeat.o runs before each return so
    // it matches the earlier i call.
    if (AndroidInstantRuntime.support($ipChange, "-546787224"))
    {
      $ipChange.ipc$dispatch("-546787224", new Object[] { this, params, request });
      AppMethodBeat.o(91974);
      return;
    }
    JavaScriptMethods methods = getMethods();
    if (methods != null) {
      methods.setActionConfigurable(new JavaScriptMethods.ActionConfigurable()
      {
        private static transient IpChange $ipChange;

        @Override
        public boolean onActionClick()
        {
          AppMethodBeat.i(80949);
          if (AndroidInstantRuntime.support($ipChange, "1788312578"))
          {
            boolean handled = ((Boolean)$ipChange.ipc$dispatch("1788312578", new Object[] { this })).booleanValue();
            AppMethodBeat.o(80949);
            return handled;
          }
          JSONObject function = params.optJSONObject("function");
          // Returns false when params has no JSON object under "function" or request is null;
          // otherwise returns true, even if getMethods() has become null by click time and nothing
          // is sent.
          if ((function == null) || (request == null))
          {
            AppMethodBeat.o(80949);
            return false;
          }
          String[] arguments = new String[2];
          arguments[0] = function.toString();
          arguments[1] = request.callbackId;
          JavaScriptMethods jsMethods = ButtonConfigAction.this.getMethods();
          if (jsMethods != null) {
            jsMethods.send(arguments);
          }
          AppMethodBeat.o(80949);
          return true;
        }

        @Override
        public String getButtonText()
        {
          AppMethodBeat.i(80948);
          String str;
          if (AndroidInstantRuntime.support($ipChange, "-1899215094"))
          {
            str = (String)$ipChange.ipc$dispatch("-1899215094", new Object[] { this });
            AppMethodBeat.o(80948);
            return str;
          }
          str = params.optString("buttonText");
          AppMethodBeat.o(80948);
          return str;
        }
      });
    }
    AppMethodBeat.o(91974);
  }
}
