/*
 * Base JS bridge action whose execute hands the call to the IpChange dispatcher when that
 * dispatcher supports it; otherwise it only closes the AppMethodBeat trace, whether or not
 * getMethods() returns null.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

/**
 * 描述:本地方法调用基类
 */
public class BaseJsAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override // unnamed.JsBridgeAction
    public void execute(JSONObject jsonObject, JsCallRequest jsCallRequest) {
        AppMethodBeat.i(94015);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1460361601")) {
            change.ipc$dispatch("1460361601", new Object[]{this, jsonObject, jsCallRequest});
            AppMethodBeat.o(94015);
        } else if (getMethods() == null) {
            AppMethodBeat.o(94015);
        } else {
            AppMethodBeat.o(94015);
        }
    }
}
