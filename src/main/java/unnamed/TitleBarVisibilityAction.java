/*
 * JS bridge action that shows or hides the back widget of the page's title bar, based on the
 * request's "hidden" flag. It looks up the view with id title in the hosting page's view.
 */
package unnamed;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.talvovo.widget.ui.TitleBar;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:标题栏可见性设置类
 */
public class TitleBarVisibilityAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override // unnamed.JsBridgeAction
    public void execute(JSONObject jsonObject, JsCallRequest jsCallRequest) throws JSONException {
        AppMethodBeat.i(81087);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1236742287")) {
            change.ipc$dispatch("-1236742287", new Object[]{this, jsonObject, jsCallRequest});
            AppMethodBeat.o(81087);
            return;
        }
        // optBoolean gives false for a missing "hidden" key, so the widget is shown by default.
        // {"hidden":true} sets it to GONE, which also frees its layout space.
        boolean z = !jsonObject.optBoolean("hidden");
        PageHost pageHost = getMethods().mPageContext;
        // Without a page host or a view, the method changes nothing.
        if (pageHost != null && pageHost.getView() != null) {
            View findViewById = pageHost.getView().findViewById(R.id.title);
            // Views that are not a TitleBar stay unchanged.
            if (findViewById instanceof TitleBar) {
                ((TitleBar) findViewById).setWidgetVisibility(TitleBar.WIDGET_EX_BACK, z ? View.VISIBLE : View.GONE);
            }
        }
        AppMethodBeat.o(81087);
    }
}
