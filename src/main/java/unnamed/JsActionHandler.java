/*
 * Answers a JavaScript bridge call by sending a JSON reply to the request's callback id. The reply
 * holds the request action under "_action" and, when the hosting page is an AbstractBasePage, that
 * page's value under "value". Nothing is sent when the bridge methods or the request are null.
 */
package unnamed;

import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class JsActionHandler extends JsBridgeAction {
	@Override
	public void execute(JSONObject params, JsCallRequest request) {
		JavaScriptMethods javascriptMethods = getMethods();
		if (javascriptMethods == null){
			return;
		}
		
		if(request != null){
			try {
				JSONObject result = new JSONObject();
				result.put("_action", request.action);
				PageHost pageContext = javascriptMethods.mPageContext;
				// Other page hosts still get a reply, but it carries only "_action".
				if (pageContext instanceof AbstractBasePage){
					AbstractBasePage page = (AbstractBasePage) pageContext;
					result.put("value", page.getPageValue());
				}
				javascriptMethods.callJs(request.callbackId, result.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
