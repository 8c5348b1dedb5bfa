/*
 * Handles a JS bridge call that shows a chooser. execute turns the params "list" array into
 * display strings. When action is "showPanellist" and an activity is current, it passes them to
 * PhoneHelper.showChooser.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.utils.CatchExceptionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示actionsheet
 */
public class ShowPanelListAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override
    public void execute(JSONObject params, JsCallRequest jsCallRequest) {
        AppMethodBeat.i(87292);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2009078459")) {
            change.ipc$dispatch("2009078459", new Object[]{this, params, jsCallRequest});
            AppMethodBeat.o(87292);
            return;
        }
        // When getMethods returns null, the call ends before params is read.
        if (getMethods() == null) {
            AppMethodBeat.o(87292);
            return;
        }
        JSONArray jsonArray = params.optJSONArray("list");
        String action = params.optString("action");
        // A missing or empty list shows nothing.
        if (jsonArray != null && jsonArray.length() > 0) {
            final int length = jsonArray.length();
            final List<String> list = new ArrayList<String>(length);
            for (int i = 0; i < length; i++) {
                try {
                    String itemJsonString = jsonArray.optString(i);
                    // This is a substring test on the item's text, so any object item containing "title"
                    // is read as an object. {"title":"A","content":"B"} becomes "A$B"; other items
                    // keep their string form.
                    if (itemJsonString.contains("title") && jsonArray.optJSONObject(i) != null) {
                        // getString throws when content or title is missing. The catch then skips
                        // that item, so the list gets shorter and later items move up.
                        String content = jsonArray.getJSONObject(i).getString("content");
                        String title = jsonArray.getJSONObject(i).getString("title") + "$";
                        list.add(title + content);
                    } else {
                        // Numbers, strings and objects without "title" are added as optString
                        // gives them, so such an object item becomes its JSON text.
                        list.add(jsonArray.optString(i));
                    }
                } catch (JSONException e) {
                    CatchExceptionUtil.normalPrintStackTrace(e);
                }
            }
            // The action must match "showPanellist" exactly, case included. Otherwise the built
            // list is dropped and nothing is shown.
            if ("showPanellist".equals(action) && ActivityHolder.getCurrentActivity() != null) {
                PhoneHelper.getInstance().showChooser(list, ActivityHolder.getCurrentActivity());
            }
        }
        AppMethodBeat.o(87292);
    }
}
