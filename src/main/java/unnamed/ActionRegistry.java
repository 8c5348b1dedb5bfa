/*
 * Maps the action names that scripts send to the classes that handle them, through one static
 * table filled when the class is first loaded. getActionClass is the only lookup path of the
 * ActionLookup interface; it creates nothing, so callers get back a Class and build or use the
 * handler themselves. The table is shared by every instance and is public and mutable, so an entry
 * added or replaced anywhere changes lookups for all callers.
 */
package unnamed;

import aldelor.com.mitezo.jsaction.action.AddCommonActionSheetAction;
import aldelor.com.mitezo.jsaction.action.AddPhotoAction;
import aldelor.com.mitezo.jsaction.action.GoAliPayAuthActionSheetAction;

import java.util.HashMap;
import java.util.Map;

public final class ActionRegistry implements ActionLookup {

    /**
     * Keys are exact, case-sensitive action names, and putting an existing key again replaces its
     * class, so each name resolves to one handler; the raw Class type puts no bound on what may be
     * registered.
     */
    public final static Map<String, Class> actionClasses = new HashMap();

    static {
        // Several names share nothing with their class names, as initPayment goes to
        // PhoneCheckResultAction; dispatch follows this table alone, so a key can only be renamed
        // together with the script that sends it.
        actionClasses.put("getDeviceParamString", GetDeviceParamAction.class);
        actionClasses.put("showPanellist", ShowPanelListAction.class);
        actionClasses.put("getJSONString", OrderJsAction.class);
        actionClasses.put("share", ShareAction.class);
        actionClasses.put("initPayment", PhoneCheckResultAction.class);
        actionClasses.put("openScheme", OpenUrlAction.class);
        actionClasses.put("getMapLocation", GetMapLocationAction.class);
        actionClasses.put("callSMS", ShowMessageHandler.class);
        actionClasses.put("addPhoto", AddPhotoAction.class);
        actionClasses.put("getHistoryQuery", TriggerFunctionAction.class);
        actionClasses.put("callPhoneNumber", CallPhoneAction.class);
        actionClasses.put("triggerFeature", DialogGoBackAction.class);
        actionClasses.put("getHttpString", HttpGetAction.class);
        actionClasses.put("discountSubscribe", LoadingStateAction.class);
        actionClasses.put("execWxpay", PayJsAction2.class);
        actionClasses.put("execAlipay", PayJsAction.class);
        actionClasses.put("getUserInfo", GetUserInfoAction.class);
        actionClasses.put("addCommonActionSheet", AddCommonActionSheetAction.class);
        actionClasses.put("wechatMiniProgram", OpenMiniProgramAction.class);
        actionClasses.put("goAliPayAuth", GoAliPayAuthActionSheetAction.class);
        actionClasses.put("callUT", JsStatAction.class);
        actionClasses.put("setRightButton", ButtonConfigAction.class);
        actionClasses.put("showRightButton", ShowButtonAction.class);
        actionClasses.put("decodeString", DecodeJsAction.class);
        actionClasses.put("encodeString", JsEncodeAction.class);
        actionClasses.put("showMessage", DialogJsAction.class);
        actionClasses.put("showLoading", LoadingDialogAction.class);
        actionClasses.put("setGoBackStep", GoBackAction.class);
        actionClasses.put("getParamsString", JsContentAction.class);
        actionClasses.put("getAppParams", JsContentAction2.class);
        actionClasses.put("setDefaultCallback", JsDefaultCallbackAction.class);
        actionClasses.put("echoParams", JsResultAction.class);
        actionClasses.put("getPageValue", JsActionHandler.class);
        actionClasses.put("registerReceiver", ReceiverJsAction.class);
        actionClasses.put("setStorage", SetStorageAction.class);
        actionClasses.put("getStorage", SharedPrefReadAction.class);
        actionClasses.put("removeStorage", JsRemovePreferenceAction.class);
        actionClasses.put("getWebStorage", WebStorageGetAction.class);
        actionClasses.put("setTabIndex", SetTabIndexAction.class);
        actionClasses.put("getTitleBarHeight", TitleBarJsAction.class);
        actionClasses.put("setTitleBarHidden", TitleBarVisibilityAction.class);
        actionClasses.put("getTransparent", TransparentStateAction.class);
        actionClasses.put("setWebViewEnable", WebViewEnableAction.class);
        actionClasses.put("postHttpString", YyRequestAction.class);
    }

    @Override
    public Class getActionClass(String name) {
        // HashMap.get returns null for a name that was never registered, and for a null name, so
        // callers must treat null as an unknown action.
        return actionClasses.get(name);
    }
}
