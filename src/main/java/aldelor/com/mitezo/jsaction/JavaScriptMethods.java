package aldelor.com.mitezo.jsaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.map.fragmentcontainer.IViewLayer;
import com.talvovo.widget.webview.MultiTabWebView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ActionLookup;
import unnamed.ActionRegistry;
import unnamed.JsBridgeAction;
import unnamed.JsCallRequest;
import unnamed.PageHost;

/**
 * js桥接入口：页面里的js把 {"action":名称, ...} 与回调id 交给 send，这里按名称找到对应的
 * JsBridgeAction 并执行；执行结果经 callJs 按回调id 回给页面。
 */
public class JavaScriptMethods {
    private static transient IpChange $ipChange;

    /**
     * 标题栏右侧按钮的配置，由 js 设置按钮文字和点击行为
     */
    public interface ActionConfigurable {
        String getButtonText();

        default boolean doAction() {
            return false;
        }

        default boolean onActionClick() {
            return doAction();
        }
    }

    public PageHost mPageContext;
    public MultiTabWebView baseWebView;
    /**
     * 页面上弹出的浮层，返回时先关闭它
     */
    public IViewLayer mViewLayer;
    public ActionLookup actionLookup = new ActionRegistry();
    /**
     * 每个 action 名称一个实例，各次调用共用，action 的状态（如 showLoading 的对话框）留到下次调用
     */
    public HashMap<String, JsBridgeAction> actions = new HashMap<>();
    public Bundle bundle = new Bundle();
    public ActionConfigurable actionConfigurable;
    public View rightBtn;
    public String defaultCallback;
    public String triggerFunction;
    public Toast timeToast;

    public JavaScriptMethods(PageHost pageContext, MultiTabWebView webView) {
        AppMethodBeat.i(60101);
        this.mPageContext = pageContext;
        this.baseWebView = webView;
        AppMethodBeat.o(60101);
    }

    /**
     * @param params params[0] 为 js 传来的 json，params[1] 为回调id
     */
    public void send(String[] params) {
        AppMethodBeat.i(60102);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1261549870")) {
            ipChange.ipc$dispatch("-1261549870", new Object[]{this, params});
            AppMethodBeat.o(60102);
            return;
        }
        if (params == null || params.length == 0 || TextUtils.isEmpty(params[0])) {
            AppMethodBeat.o(60102);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params[0]);
            JsCallRequest request = new JsCallRequest();
            request.action = jsonObject.optString("_action");
            request.callbackId = params.length > 1 ? params[1] : "";
            String name = jsonObject.optString("action");
            JsBridgeAction action = this.actions.get(name);
            Class actionClass = action != null ? null : this.actionLookup.getActionClass(name);
            if (actionClass != null) {
                action = (JsBridgeAction) actionClass.newInstance();
                this.actions.put(name, action);
            }
            if (action != null) {
                action.setMethods(this);
                action.execute(jsonObject, request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(60102);
    }

    /**
     * 把结果回给页面；回调id为空时用 js 设置的默认回调
     */
    public void callJs(String callbackId, String result) {
        AppMethodBeat.i(60103);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1593006143")) {
            ipChange.ipc$dispatch("1593006143", new Object[]{this, callbackId, result});
            AppMethodBeat.o(60103);
            return;
        }
        if (TextUtils.isEmpty(callbackId)) {
            callbackId = this.defaultCallback;
        }
        if (this.baseWebView != null && !TextUtils.isEmpty(callbackId)) {
            this.baseWebView.callJs(callbackId, result);
        }
        AppMethodBeat.o(60103);
    }

    public Bundle getBundle() {
        return this.bundle;
    }

    public void setDefaultCallback(String callbackId) {
        this.defaultCallback = callbackId;
    }

    public void setTriggerFunction(String function) {
        this.triggerFunction = function;
    }

    public void setRightBtn(View view) {
        this.rightBtn = view;
    }

    public void setActionConfigurable(ActionConfigurable configurable) {
        AppMethodBeat.i(60104);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-734380522")) {
            ipChange.ipc$dispatch("-734380522", new Object[]{this, configurable});
            AppMethodBeat.o(60104);
            return;
        }
        this.actionConfigurable = configurable;
        View view = this.rightBtn;
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setText(configurable.getButtonText());
            }
            view.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(60104);
    }

    /**
     * 标题栏右侧按钮被点击；js 配置了按钮时由它处理
     */
    public boolean doRightBtnFunction() {
        AppMethodBeat.i(60105);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1926313318")) {
            boolean handled = ((Boolean) ipChange.ipc$dispatch("1926313318", new Object[]{this})).booleanValue();
            AppMethodBeat.o(60105);
            return handled;
        }
        ActionConfigurable configurable = this.actionConfigurable;
        boolean handled = configurable != null && configurable.onActionClick();
        AppMethodBeat.o(60105);
        return handled;
    }

    /**
     * 显示一个停留到 closeTimeToast 为止的提示
     */
    public void showTimeToast(String message) {
        AppMethodBeat.i(60106);
        closeTimeToast();
        if (this.mPageContext != null && this.mPageContext.getContext() != null) {
            this.timeToast = Toast.makeText(this.mPageContext.getContext(), message, Toast.LENGTH_LONG);
            this.timeToast.show();
        }
        AppMethodBeat.o(60106);
    }

    public void closeTimeToast() {
        AppMethodBeat.i(60107);
        Toast toast = this.timeToast;
        if (toast != null) {
            toast.cancel();
            this.timeToast = null;
        }
        AppMethodBeat.o(60107);
    }

    public void onDestory() {
        AppMethodBeat.i(60108);
        closeTimeToast();
        this.actionConfigurable = null;
        this.rightBtn = null;
        this.mViewLayer = null;
        this.baseWebView = null;
        AppMethodBeat.o(60108);
    }
}
