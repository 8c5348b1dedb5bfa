/*
 * Answers a JavaScript bridge call with the default title bar height from resources, echoing the
 * caller's action and replying on the caller's callback ID.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.common.R;
import com.autonavi.utils.CatchExceptionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

/**
 * 获取标题栏相关信息类
 */
@Deprecated
public class TitleBarJsAction extends JsBridgeAction {

	private static transient IpChange $ipChange;


	@Override
	public void execute(JSONObject params, JsCallRequest netHook) {
		AppMethodBeat.i(40881);
		IpChange ipChange = $ipChange;
		if(AndroidInstantRuntime.support(ipChange,"-1780415962")){
			ipChange.ipc$dispatch("-1780415962",new Object[]{this,params,netHook});
			AppMethodBeat.o(40881);
			return;
		}
		// Without bridge methods, no reply is sent at all.
		JavaScriptMethods methods = getMethods();

		if (methods == null) {
			AppMethodBeat.o(40881);
			return;
		}

		JSONObject msgObj = new JSONObject();
		try {
			msgObj.put("_action", netHook.action);
			// getDimension gives the height in pixels as a float. If building the JSON throws, the
			// error is logged and whatever was already put is still sent.
			msgObj.put("titleBar", AMapAppGlobal.getApplication().getResources().getDimension(R.dimen.title_bar_default_height));
		} catch (Exception ex) {
			CatchExceptionUtil.normalPrintStackTrace(ex);
		}
		methods.callJs(netHook.callbackId, msgObj.toString()); // 指定处理回调的id
		AppMethodBeat.o(40881);
	}

}
