/*
 * Bridges script pages to native order and navigation features under the module name sctx. Most
 * script calls are forwarded to the NaviSession held in mOnOrderStateChangeListener, and they do
 * nothing while no session is attached; native code attaches or replaces that session through
 * setOrderStateChangeListener. Some script callbacks are also stored on the module: the
 * order-status callback is re-applied to each session attached later, and three listeners are
 * swapped in and out of the NaviAjxListenerManager singleton. Speech replacement rules are parsed
 * from JSON into the shared AudioPlayer2 rule list. The navigation flag that startNavi gets back
 * through setIsNotNeedShowProtocolCallback changes what isInNavi, getNaviMode, routePreview and
 * stopNavi do, and onModuleDestroy detaches the session and unregisters the listeners.
 */
package aldelor.com.mitezo.business.sctx;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.Callback;
import com.autonavi.common.json.JsonUtil;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.context.IJsPage;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.talvovo.ajx3.Ajx3Page;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AudioPlayer2;
import unnamed.DefaultNaviPage;
import unnamed.EventLogger;
import unnamed.JsAlertDialog;
import unnamed.LocationProxy;
import unnamed.MapBridge;
import unnamed.NaviAjxListenerManager;
import unnamed.NaviSession;
import unnamed.OrderStateListenerManager;
import unnamed.TimeoutConfig;
import unnamed.TtsReplaceRule;

/**
 * The script side reaches this class by the name sctx, which is the same string as MODULE_NAME.
 */
@AjxModule("sctx")
public class ModuleSCTX extends AbstractModule {
    /**
     * Checked at the top of each method except the constructor: when AndroidInstantRuntime.support
     * accepts it for the method's id, the call and its arguments go through ipc$dispatch instead,
     * and the local body is skipped.
     */
    private static transient IpChange $ipChange;
    public static final String MODULE_NAME = "sctx";
    /**
     * Callback registered with NaviAjxListenerManager as the common listener; setCommonListener
     * swaps it and onModuleDestroy unregisters it.
     */
    private JsFunctionCallback mCommonListener;
    /**
     * Last GPS-weak callback from the script; it is passed only to the session attached at the
     * time of the call and is cleared on destroy.
     */
    private JsFunctionCallback mGpsWeakCallback;
    /**
     * Via string last forwarded to the session. It starts as null, so the first non-empty value
     * never counts as a repeat in setOrderVia.
     */
    private String mLastOrderVia = null;
    /**
     * Starts true. The startNavi callback sets it; while it is false, isInNavi reports true
     * without asking the manager, and stopNavi also calls onStopNavi(true) on the session.
     */
    private boolean isNotNeedShowProtocol = true;
    /**
     * Map-mode callback currently registered with NaviAjxListenerManager; it is replaced by
     * setNaviMapModeListener and unregistered in onModuleDestroy.
     */
    private JsFunctionCallback mNaviMapModeListener;
    /**
     * Navi-mode callback currently registered with NaviAjxListenerManager; it is replaced by
     * setNaviModeChangeListener and unregistered and nulled in onModuleDestroy.
     */
    private JsFunctionCallback mNaviModeChangeListener;
    private Context mContext;
    /**
     * Session that almost every script call is forwarded to. It is null until native code calls
     * setOrderStateChangeListener and is set back to null in onModuleDestroy.
     */
    public NaviSession mOnOrderStateChangeListener;
    /**
     * Kept so that setOrderStateChangeListener can attach it to a session that arrives after the
     * script registered it.
     */
    private JsFunctionCallback mOrderStatusJsFunctionCallback;
    // Receives the protocol flag reported back when navigation starts
    public Callback setIsNotNeedShowProtocolCallback = new Callback() {
        private static transient IpChange $ipChange;

        @Override // com.autonavi.common.Callback
        public void callback(Object obj) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "238950609")) {
                ipChange.ipc$dispatch("238950609", new Object[]{this, obj});
                return;
            }
            // The value is unboxed directly, so obj must be a non-null Boolean; null throws
            // NullPointerException and any other type throws ClassCastException.
            ModuleSCTX.this.isNotNeedShowProtocol = ((Boolean) obj).booleanValue();
        }

        @Override // com.autonavi.common.Callback
        public void error(Throwable throwable, boolean callbackError) {
            // An error from the session leaves isNotNeedShowProtocol unchanged; apart from the
            // hook check, this method does nothing.
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2012787431")) {
                ipChange.ipc$dispatch("2012787431", new Object[]{this, throwable, Boolean.valueOf(callbackError)});
            }
        }
    };

    /**
     * Logs each new instance together with the page's script path, so it can be matched with the
     * log written in onModuleDestroy.
     */
    public ModuleSCTX(IAjxContext iAjxContext) {
        super(iAjxContext);
        this.mContext = getNativeContext();
        EventLogger.getInstance().logRaw("new ModuleSCTX():" + this, getContext().getJsPath());
    }

    @AjxMethod("alert")
    public void alert(String str, JsFunctionCallback jsFunctionCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1542336463")) {
            ipChange.ipc$dispatch("1542336463", new Object[]{this, str, jsFunctionCallback});
            return;
        }
        // A new dialog object is built for each call; the script callback goes with the message to
        // that dialog.
        new JsAlertDialog().showDialog(str, jsFunctionCallback);
    }

    @AjxMethod("setOrderState")
    public void setOrderState(String jsonStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-334738520")) {
            ipChange.ipc$dispatch("-334738520", new Object[]{this, jsonStr});
            return;
        }
        // Expects an object with orderId, orderState and optionally passengersWay. Empty input is
        // ignored, as are a missing orderId and an orderState of 0, which is also what optInt
        // returns when the key is absent or not numeric.
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String orderId = jsonObject.optString("orderId");
                int orderState = jsonObject.optInt("orderState");
                if (!TextUtils.isEmpty(orderId) && orderState != 0) {
                    // Looks up the session registered for this order in OrderStateListenerManager
                    // instead of using the module's own session; if no session is registered for
                    // the order, the update is dropped.
                    NaviSession naviSession = OrderStateListenerManager.getInstance().getListener(orderId);
                    if (naviSession == null) {
                        return;
                    }
                    // The registered session must report the same order id; on a mismatch, the
                    // session's id is logged and the update is discarded.
                    if (!orderId.equals(naviSession.getOrderId())) {
                        EventLogger.getInstance().logRaw("mOnOrderStateChangeListener.getOrderId():" + naviSession.getOrderId(), null);
                        return;
                    }
                    JSONArray passengersWay = jsonObject.optJSONArray("passengersWay");
                    // A non-empty passengersWay array sends the whole raw JSON to
                    // updatePassengersWay, and orderState is then not applied separately. For
                    // example, {"orderId":"a","orderState":3} calls setOrderState(3), while the
                    // same object with "passengersWay":[{}] calls updatePassengersWay with the
                    // full string.
                    if (passengersWay != null && passengersWay.length() > 0) {
                        naviSession.updatePassengersWay(jsonStr);
                    } else {
                        naviSession.setOrderState(orderState);
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON and any exception thrown by the session are printed and swallowed, so
            // the script gets no error.
            e.printStackTrace();
        }
    }

    /**
     * Ignored while isInNavi() is true. Otherwise, each offset is converted from standard units to
     * pixels, and a missing key counts as 0.
     */
    @AjxMethod("routePreview")
    public void routePreview(String jsonStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-757159950")) {
            ipChange.ipc$dispatch("-757159950", new Object[]{this, jsonStr});
        } else if (isInNavi()) {
        } else {
            if (this.mOnOrderStateChangeListener == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                // The cast to int drops the fractional part of the converted pixel value.
                int left = (int) DimensionUtils.standardUnitToPixelPrecise((float) jsonObject.optDouble("leftOffSet", 0.0d));
                int top = (int) DimensionUtils.standardUnitToPixelPrecise((float) jsonObject.optDouble("topOffSet", 0.0d));
                int right = (int) DimensionUtils.standardUnitToPixelPrecise((float) jsonObject.optDouble("rightOffSet", 0.0d));
                int bottom = (int) DimensionUtils.standardUnitToPixelPrecise((float) jsonObject.optDouble("bottomOffSet", 0.0d));
                this.mOnOrderStateChangeListener.routePreview(left, top, right, bottom);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects {"enable":bool,"interval":int}. With enable false, -1 is sent, for example
     * {"enable":false} becomes setAutoRoutePreview(-1); with enable true the interval is required,
     * so {"enable":true,"interval":5} sends 5.
     */
    @AjxMethod("autoRoutePreview")
    public void autoRoutePreview(String jsonStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "671662851")) {
            ipChange.ipc$dispatch("671662851", new Object[]{this, jsonStr});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                int interval = -1;
                if (jsonObject.getBoolean("enable")) {
                    // getBoolean and getInt throw when the key is missing; the catch below then
                    // prints the error and sends nothing to the session.
                    interval = jsonObject.getInt("interval");
                }
                this.mOnOrderStateChangeListener.setAutoRoutePreview(interval);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the raw JSON to the session without parsing it here, and does nothing when no
     * session is attached.
     */
    @AjxMethod("setIconVisibility")
    public void setIconVisibility(String jsonStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1335250912")) {
            ipChange.ipc$dispatch("-1335250912", new Object[]{this, jsonStr});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.setIconVisibility(jsonStr);
        }
    }

    /**
     * Forwarded only when a session is attached; otherwise the call is dropped.
     */
    @AjxMethod("hideInitDriveRoute")
    public void hideInitDriveRoute() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2093651786")) {
            ipChange.ipc$dispatch("-2093651786", new Object[]{this});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.hideInitDriveRoute();
        }
    }

    /**
     * Forwarded only when a session is attached; otherwise the call is dropped.
     */
    @AjxMethod("showInitDriveRoute")
    public void showInitDriveRoute() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-826656677")) {
            ipChange.ipc$dispatch("-826656677", new Object[]{this});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.showInitDriveRoute();
        }
    }

    /**
     * Passes the value to the session unchanged; this module does not check its unit or range.
     */
    @AjxMethod("setDriverArriveTime")
    public void setDriverArriveTime(long j) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31385679")) {
            ipChange.ipc$dispatch("31385679", new Object[]{this, Long.valueOf(j)});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.setDriverArriveTime(j);
        }
    }

    /**
     * Logs the current session, then hands it the arrival info, the script callback, the
     * navigation type and setIsNotNeedShowProtocolCallback, through which the session later
     * reports the flag that isInNavi reads. Without a session, only the log happens.
     */
    @AjxMethod("startNavi")
    public void startNavi(String arriveShowInfo, JsFunctionCallback jsFunctionCallback, String naviType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "863374757")) {
            ipChange.ipc$dispatch("863374757", new Object[]{this, arriveShowInfo, jsFunctionCallback, naviType});
            return;
        }
        EventLogger.getInstance().logRaw("ModuleSCTX.startNavi mOnOrderStateChangeListener:" + this.mOnOrderStateChangeListener, getContext().getJsPath());
        NaviSession naviSession = this.mOnOrderStateChangeListener;
        if (naviSession != null) {
            naviSession.startNavi(arriveShowInfo, jsFunctionCallback, this.setIsNotNeedShowProtocolCallback, naviType);
        }
    }

    /**
     * Forwarded only when a session is attached; otherwise the call is dropped.
     */
    @AjxMethod("reCalculateNaviRoute")
    public void reCalculateNaviRoute() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-188461897")) {
            ipChange.ipc$dispatch("-188461897", new Object[]{this});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.reCalculateNaviRoute();
        }
    }

    /**
     * Both custom-view calls pass their JSON through untouched, and the session interprets it.
     */
    @AjxMethod("setNaviCustomView")
    public void setNaviCustomView(String jsonStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43017007")) {
            ipChange.ipc$dispatch("43017007", new Object[]{this, jsonStr});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.setNaviCustomView(jsonStr);
        }
    }

    @AjxMethod("resetNaviCustomView")
    public void resetNaviCustomView(String jsonStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1636331614")) {
            ipChange.ipc$dispatch("-1636331614", new Object[]{this, jsonStr});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.resetNaviCustomView(jsonStr);
        }
    }

    /**
     * Forwarded only when a session is attached; the string is not validated here.
     */
    @AjxMethod("setNaviBottomMessage")
    public void setNaviBottomMessage(String json) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "670532925")) {
            ipChange.ipc$dispatch("670532925", new Object[]{this, json});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.setNaviBottomMessage(json);
        }
    }

    /**
     * Forwarded only when a session is attached; the string is not validated here.
     */
    @AjxMethod("setNaviIcon")
    public void setNaviIcon(String json) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1955201844")) {
            ipChange.ipc$dispatch("-1955201844", new Object[]{this, json});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.setNaviIcon(json);
        }
    }

    /**
     * Returns true while isNotNeedShowProtocol is false; otherwise the answer comes from
     * NaviAjxListenerManager.isEnabled(). routePreview, getNaviMode and stopNavi all branch on
     * this result.
     */
    @AjxMethod(invokeMode = "sync", value = "isInNavi")
    public boolean isInNavi() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-314915210")) {
            return ((Boolean) ipChange.ipc$dispatch("-314915210", new Object[]{this})).booleanValue();
        } else if (!this.isNotNeedShowProtocol) {
            return true;
        } else {
            return NaviAjxListenerManager.getInstance().isEnabled();
        }
    }

    /**
     * Script-callable synchronously, and forwarded only when a session is attached.
     */
    @AjxMethod(invokeMode = "sync", value = "recycleDriverRoute")
    public void recycleDriverRoute() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "301913881")) {
            ipChange.ipc$dispatch("301913881", new Object[]{this});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.recycleDriverRoute();
        }
    }

    /**
     * Returns the literal "none" whenever isInNavi() is false; otherwise it returns the mode
     * string reported by NaviAjxListenerManager.
     */
    @AjxMethod(invokeMode = "sync", value = "getNaviMode")
    public String getNaviMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2144475772")) {
            return (String) ipChange.ipc$dispatch("2144475772", new Object[]{this});
        } else if (isInNavi()) {
            return NaviAjxListenerManager.getInstance().getNaviMode();
        } else {
            return "none";
        }
    }

    @AjxMethod(invokeMode = "sync", value = "getNaviMapMode")
    public int getNaviMapMode() {
        int mapMode;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-431964937")) {
            return ((Integer) ipChange.ipc$dispatch("-431964937", new Object[]{this})).intValue();
        }
        // The night map type maps to 1, and every other map type to 2.
        if (MapBridge.getInstance().getAMap().getMapType() == AMap.MAP_TYPE_NIGHT) {
            mapMode = 1;
        } else {
            mapMode = 2;
        }
        return mapMode;
    }

    /**
     * Forwarded only when a session is attached; the message string is passed through unchanged.
     */
    @AjxMethod(invokeMode = "sync", value = "selectRouteIntersection")
    public void selectRouteIntersection(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2019692329")) {
            ipChange.ipc$dispatch("-2019692329", new Object[]{this, msg});
            return;
        }
        NaviSession naviSession = this.mOnOrderStateChangeListener;
        if (naviSession != null) {
            naviSession.selectRouteIntersection(msg);
        }
    }

    /**
     * Empties the rule list held by the AudioPlayer2 singleton, so rules added by any caller are
     * removed.
     */
    @AjxMethod(invokeMode = "sync", value = "clearSDKTTS")
    public void clearSDKTTS() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "819393821")) {
            ipChange.ipc$dispatch("819393821", new Object[]{this});
        } else {
            AudioPlayer2.getInstance().ttsRules.clear();
        }
    }

    /**
     * Appends rules to the existing list; an empty string adds nothing.
     */
    @AjxMethod(invokeMode = "sync", value = "addSDKTTS")
    public void addSDKTTS(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "827489875")) {
            ipChange.ipc$dispatch("827489875", new Object[]{this, msg});
        } else if (TextUtils.isEmpty(msg)) {
        } else {
            parsStrIntoList(msg);
        }
    }

    /**
     * Replaces the rule set only when msg is non-empty. Because the list is cleared before
     * parsing, a msg that is not a JSON array leaves the list empty.
     */
    @AjxMethod(invokeMode = "sync", value = "changeSDKTTS")
    public void changeSDKTTS(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1095158856")) {
            ipChange.ipc$dispatch("1095158856", new Object[]{this, msg});
        } else if (TextUtils.isEmpty(msg)) {
        } else {
            AudioPlayer2.getInstance().ttsRules.clear();
            parsStrIntoList(msg);
        }
    }

    /**
     * Reads msg as a JSON array and parses each element, taken as a string, with generateFromStr.
     * If reading fails partway, the rules already appended stay in the list and the loop stops.
     */
    private void parsStrIntoList(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "221878768")) {
            ipChange.ipc$dispatch("221878768", new Object[]{this, msg});
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(msg);
            for (int i = 0; i < jsonArray.length(); i++) {
                AudioPlayer2.getInstance().ttsRules.add(generateFromStr(jsonArray.getString(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a rule from one JSON object and fills in defaults for missing keys: empty originMsg
     * and targetMsg, and -1 for rulePos and soundCount. For example,
     * {"originMsg":"a","targetMsg":"b"} yields rulePos -1 and soundCount -1.
     */
    private TtsReplaceRule generateFromStr(String smsg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1689355387")) {
            return (TtsReplaceRule) ipChange.ipc$dispatch("-1689355387", new Object[]{this, smsg});
        }
        TtsReplaceRule item = new TtsReplaceRule();
        try {
            JSONObject jsonObject = new JSONObject(smsg);
            item.originMsg = jsonObject.optString("originMsg", "");
            item.rulePos = jsonObject.optInt("rulePos", -1);
            item.soundCount = jsonObject.optInt("soundCount", -1);
            item.targetMsg = jsonObject.optString("targetMsg", "");
            return item;
        } catch (JSONException e) {
            return item;
        }
    }

    /**
     * The script name addCalculateNaviRouteListener leads here. The callback is not stored on the
     * module, so it is lost if no session is attached yet.
     */
    @AjxMethod("addCalculateNaviRouteListener")
    public void setCalculateNaviRouteListener(JsFunctionCallback jsFunctionCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-91026736")) {
            ipChange.ipc$dispatch("-91026736", new Object[]{this, jsFunctionCallback});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.setCalculateNaviRouteListener(jsFunctionCallback);
        }
    }

    /**
     * Forwarded only when a session is attached; otherwise the call is dropped.
     */
    @AjxMethod("removeCalculateNaviRouteListener")
    public void removeCalculateNaviRouteListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "300305330")) {
            ipChange.ipc$dispatch("300305330", new Object[]{this});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.removeCalculateNaviRouteListener();
        }
    }

    /**
     * Like the other route callbacks, it is given only to a session attached at call time and is
     * not kept for later sessions.
     */
    @AjxMethod("setDriverRouteChangeCallback")
    public void setDriverRouteChangeCallback(JsFunctionCallback jsFunctionCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "565937933")) {
            ipChange.ipc$dispatch("565937933", new Object[]{this, jsFunctionCallback});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.setDriverRouteChangeCallback(jsFunctionCallback);
        }
    }

    /**
     * Forwarded only when a session is attached; otherwise the call is dropped.
     */
    @AjxMethod("removeDriverRouteChangeCallback")
    public void removeDriverRouteChangeCallback() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1468995921")) {
            ipChange.ipc$dispatch("1468995921", new Object[]{this});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.removeDriverRouteChangeCallback();
        }
    }

    /**
     * The callback is saved in mGpsWeakCallback before the session check, but only the session
     * attached at this moment receives it.
     */
    @AjxMethod("setGpsWeakCallback")
    public void setAjxGpsWeakCallback(JsFunctionCallback jsFunctionCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "983414391")) {
            ipChange.ipc$dispatch("983414391", new Object[]{this, jsFunctionCallback});
            return;
        }
        this.mGpsWeakCallback = jsFunctionCallback;
        NaviSession naviSession = this.mOnOrderStateChangeListener;
        if (naviSession == null) {
            return;
        }
        naviSession.setGpsWeakCallback(this.mGpsWeakCallback);
    }

    /**
     * The callback is stored first, so a session attached later by setOrderStateChangeListener
     * receives it too. The registration is logged either way.
     */
    @AjxMethod("setOrderStatusCallback")
    public void setAjxOrderStatusCallback(JsFunctionCallback jsFunctionCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1023341291")) {
            ipChange.ipc$dispatch("-1023341291", new Object[]{this, jsFunctionCallback});
            return;
        }
        this.mOrderStatusJsFunctionCallback = jsFunctionCallback;
        NaviSession naviSession = this.mOnOrderStateChangeListener;
        if (naviSession != null) {
            naviSession.setOrderStatusCallback(this.mOrderStatusJsFunctionCallback);
        }
        EventLogger.getInstance().logRaw("ModuleSCTX.setOrderStatusCallback:" + jsFunctionCallback + " mOnOrderStateChangeListener:" + this.mOnOrderStateChangeListener, null);
    }

    /**
     * Clears the stored callback so that sessions attached later no longer receive it, then tells
     * the current session, if any, to drop its own.
     */
    @AjxMethod("removeOrderStatusCallback")
    public void removeAjxOrderStatusCallback() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1092105587")) {
            ipChange.ipc$dispatch("-1092105587", new Object[]{this});
            return;
        }
        this.mOrderStatusJsFunctionCallback = null;
        NaviSession naviSession = this.mOnOrderStateChangeListener;
        if (naviSession != null) {
            naviSession.removeOrderStatusCallback();
        }
        EventLogger.getInstance().logRaw("ModuleSCTX.removeAjxOrderStatusCallback mOnOrderStateChangeListener:" + this.mOnOrderStateChangeListener, null);
    }

    /**
     * Forwarded only when a session is attached; otherwise the call is dropped.
     */
    @AjxMethod("setDriverNaviInfoCallback")
    public void setDriverNaviInfoCallback(JsFunctionCallback jsFunctionCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1916191328")) {
            ipChange.ipc$dispatch("-1916191328", new Object[]{this, jsFunctionCallback});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.setDriverNaviInfoCallback(jsFunctionCallback);
        }
    }

    /**
     * Forwarded only when a session is attached; otherwise the call is dropped.
     */
    @AjxMethod("removeDriverNaviInfoCallback")
    public void removeDriverNaviInfoCallback() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1439644642")) {
            ipChange.ipc$dispatch("1439644642", new Object[]{this});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.removeDriverNaviInfoCallback();
        }
    }

    /**
     * onModuleDestroy also clears this callback on the session by passing null.
     */
    @AjxMethod("setParallelRoadCallback")
    public void setNaviParallelRoadCallback(JsFunctionCallback jsFunctionCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1678575695")) {
            ipChange.ipc$dispatch("-1678575695", new Object[]{this, jsFunctionCallback});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.setParallelRoadCallback(jsFunctionCallback);
        }
    }

    /**
     * Forwarded only when a session is attached; otherwise the call is dropped.
     */
    @AjxMethod("removeParallelRoadCallback")
    public void removeNaviParallelRoadCallback() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-396638991")) {
            ipChange.ipc$dispatch("-396638991", new Object[]{this});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.removeParallelRoadCallback();
        }
    }

    /**
     * The radius is passed to the session unchanged; this module does not check its unit or range.
     */
    @AjxMethod("setDestinationFenceRadius")
    public void setDestinationFenceRadius(int radius) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "451406775")) {
            ipChange.ipc$dispatch("451406775", new Object[]{this, Integer.valueOf(radius)});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.setDestinationFenceRadius(radius);
        }
    }

    /**
     * The script sends a number as a double, and the cast truncates it toward zero, so 1.9 becomes
     * road index 1 and -0.5 becomes 0.
     */
    @AjxMethod("switchParallelRoad")
    public void switchParallelRoad(double roadIndex) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1088815730")) {
            ipChange.ipc$dispatch("1088815730", new Object[]{this, Double.valueOf(roadIndex)});
            return;
        }
        int i = (int) roadIndex;
        NaviSession naviSession = this.mOnOrderStateChangeListener;
        if (naviSession == null) {
            return;
        }
        naviSession.switchParallelRoad(i);
    }

    /**
     * The callback is not stored on the module. removeViaEtaCallback clears it by passing null to
     * the same setter. The log records the session and this module instance.
     */
    @AjxMethod("setViaEtaCallback")
    public void setViaEtaCallback(JsFunctionCallback jsFunctionCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1399296888")) {
            ipChange.ipc$dispatch("-1399296888", new Object[]{this, jsFunctionCallback});
            return;
        }
        NaviSession naviSession = this.mOnOrderStateChangeListener;
        if (naviSession != null) {
            naviSession.setViaEtaCallback(jsFunctionCallback);
        }
        EventLogger.getInstance().logRaw("ModuleSCTX.setViaEtaCallback:" + jsFunctionCallback + " mOnOrderStateChangeListener：" + this.mOnOrderStateChangeListener + " " + this, null);
    }

    @AjxMethod("removeViaEtaCallback")
    public void removeViaEtaCallback() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-411506694")) {
            ipChange.ipc$dispatch("-411506694", new Object[]{this});
            return;
        }
        NaviSession naviSession = this.mOnOrderStateChangeListener;
        if (naviSession != null) {
            naviSession.setViaEtaCallback(null);
        }
        EventLogger.getInstance().logRaw("ModuleSCTX.removeViaEtaCallback " + this, null);
    }

    /**
     * Reads the event type from {"type":n}. A missing type, empty input or a type of -1 registers
     * nothing; for example, {"type":2} calls addEventListener(2, callback) on the session. Parse
     * errors are printed and swallowed.
     */
    @AjxMethod("addEventListener")
    public void addEventListener(String jsonStr, JsFunctionCallback jsFunctionCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "592500444")) {
            ipChange.ipc$dispatch("592500444", new Object[]{this, jsonStr, jsFunctionCallback});
            return;
        }
        EventLogger.getInstance().logRaw("ModuleSCTX.addEventListener jsonStr:" + jsonStr + " mOnOrderStateChangeListener:" + this.mOnOrderStateChangeListener, null);
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            int type = new JSONObject(jsonStr).optInt("type", -1);
            if (type == -1) {
                return;
            }
            if (this.mOnOrderStateChangeListener != null) {
                this.mOnOrderStateChangeListener.addEventListener(type, jsFunctionCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwarded only when a session is attached; otherwise the call is dropped.
     */
    @AjxMethod("setMultipleRouteNaviMode")
    public void setMultipleRouteNaviMode(boolean isMultipleRouteNaviMode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "260589901")) {
            ipChange.ipc$dispatch("260589901", new Object[]{this, Boolean.valueOf(isMultipleRouteNaviMode)});
            return;
        }
        NaviSession naviSession = this.mOnOrderStateChangeListener;
        if (naviSession == null) {
            return;
        }
        naviSession.setMultipleRouteNaviMode(isMultipleRouteNaviMode);
    }

    /**
     * The previous callback is removed from the manager before the new one is added, so repeated
     * calls replace this module's listener instead of adding another. On the first call, the
     * removal gets null.
     */
    @AjxMethod("setNaviModeChangeListener")
    public void setNaviModeChangeListener(JsFunctionCallback function) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "243993036")) {
            ipChange.ipc$dispatch("243993036", new Object[]{this, function});
            return;
        }
        NaviAjxListenerManager.getInstance().removeNaviModeListener(this.mNaviModeChangeListener);
        this.mNaviModeChangeListener = function;
        NaviAjxListenerManager.getInstance().addNaviModeListener(this.mNaviModeChangeListener);
    }

    /**
     * Uses the same remove-then-add swap as setNaviModeChangeListener, for the common listener.
     */
    @AjxMethod("setCommonListener")
    public void setCommonListener(JsFunctionCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1439696706")) {
            ipChange.ipc$dispatch("-1439696706", new Object[]{this, callback});
            return;
        }
        NaviAjxListenerManager.getInstance().removeCommonListener(this.mCommonListener);
        this.mCommonListener = callback;
        NaviAjxListenerManager.getInstance().addCommonListener(this.mCommonListener);
    }

    /**
     * Uses the same remove-then-add swap, for the map-mode listener.
     */
    @AjxMethod("setNaviMapModeListener")
    public void setNaviMapModeListener(JsFunctionCallback function) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "998420932")) {
            ipChange.ipc$dispatch("998420932", new Object[]{this, function});
            return;
        }
        NaviAjxListenerManager.getInstance().removeNaviMapListener(this.mNaviMapModeListener);
        this.mNaviMapModeListener = function;
        NaviAjxListenerManager.getInstance().addNaviMapListener(this.mNaviMapModeListener);
    }

    /**
     * Forwarded only when a session is attached; the JSON is passed through unparsed.
     */
    @AjxMethod("updateNaviCenterParams")
    public void updateNaviCenterParams(String json) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1612867673")) {
            ipChange.ipc$dispatch("-1612867673", new Object[]{this, json});
        } else if (this.mOnOrderStateChangeListener == null) {
        } else {
            this.mOnOrderStateChangeListener.updateNaviCenterParams(json);
        }
    }

    /**
     * Turns str into a TimeoutConfig with JsonUtil, registers it on the LocationProxy singleton,
     * and then sets the script callback there. If an earlier step throws, the later steps do not
     * run, and the error is printed and swallowed.
     */
    @AjxMethod("configHistoryLocation")
    public void configHistoryLocation(String str, JsFunctionCallback jsFunctionCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1661637574")) {
            ipChange.ipc$dispatch("-1661637574", new Object[]{this, str, jsFunctionCallback});
            return;
        }
        try {
            TimeoutConfig timeoutConfig = JsonUtil.fromString(str, TimeoutConfig.class);
            LocationProxy locationProxy = LocationProxy.getInstance();
            locationProxy.addLocationListener(timeoutConfig);
            locationProxy.setJsCallback(jsFunctionCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The script name updateOrder leads here. The call is logged, and empty input is ignored.
     */
    @AjxMethod("updateOrder")
    public void updateOrderInfo(String jsonStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1056754298")) {
            ipChange.ipc$dispatch("1056754298", new Object[]{this, jsonStr});
            return;
        }
        EventLogger.getInstance().logRaw("ModuleSCTX.updateOrder jsonStr:" + jsonStr + " mOnOrderStateChangeListener:" + this.mOnOrderStateChangeListener, null);
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String orderId = jsonObject.optString("orderId");
            // optDouble returns NaN when price is absent or not numeric, so {"orderId":"x"}
            // reaches the session as updateOrder("x", NaN). A missing orderId becomes an empty
            // string.
            double price = jsonObject.optDouble("price");
            if (this.mOnOrderStateChangeListener != null) {
                this.mOnOrderStateChangeListener.updateOrder(orderId, price);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The script name initOrder leads here. The raw string is given to the page only when the
     * current page is an Ajx3Page; on any other page the call is ignored.
     */
    @AjxMethod("initOrder")
    public void initOrderInfo(String jsonStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1972757505")) {
            ipChange.ipc$dispatch("1972757505", new Object[]{this, jsonStr});
            return;
        }
        IJsPage ajx3Init = getContext().getJsPage();
        if (!(ajx3Init instanceof Ajx3Page)) {
            return;
        }
        ((Ajx3Page) ajx3Init).initOrder(getContext(), jsonStr);
    }

    /**
     * Called from native code; it has no script binding. It attaches or replaces the session, and
     * passing null detaches it. A stored order-status callback is re-applied to the new session,
     * so the script may register that callback before or after the session arrives.
     */
    public void setOrderStateChangeListener(NaviSession naviSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "301692995")) {
            ipChange.ipc$dispatch("301692995", new Object[]{this, naviSession});
            return;
        }
        this.mOnOrderStateChangeListener = naviSession;
        if (this.mOrderStatusJsFunctionCallback == null || naviSession == null) {
            return;
        }
        naviSession.setOrderStatusCallback(this.mOrderStatusJsFunctionCallback);
    }

    /**
     * Logs the value and ignores an empty one. The orderId argument is passed through without any
     * check here.
     */
    @AjxMethod("setOrderVia")
    public void setOrderVia(String orderId, String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "292950997")) {
            ipChange.ipc$dispatch("292950997", new Object[]{this, orderId, value});
            return;
        }
        EventLogger.getInstance().logRaw("ModuleSCTX.setOrderVia jsonStr:" + value + " mOnOrderStateChangeListener:" + this.mOnOrderStateChangeListener, null);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            // An unchanged via list is only resent when an upload of the route is requested
            boolean shouldUpdate = true;
            // The value is parsed as JSON only when it equals the last one sent. Sending the same
            // string twice without "isUploadRouteMsg":true skips the second call, while the same
            // string with that flag set to true is sent again.
            if (value.equals(this.mLastOrderVia) && !new JSONObject(value).optBoolean("isUploadRouteMsg", false)) {
                shouldUpdate = false;
            }
            // mLastOrderVia is updated only when a session actually receives the value, so values
            // that arrive with no session attached do not suppress a later identical value.
            if (shouldUpdate && this.mOnOrderStateChangeListener != null) {
                this.mLastOrderVia = value;
                this.mOnOrderStateChangeListener.setOrderVia(orderId, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Script listeners always get onStopNavi first. While isInNavi() is true, navigation is exited
     * through this module's session, or else through the manager's current listener; if neither
     * exists, the method returns right away.
     */
    @AjxMethod("stopNavi")
    public void stopNavi(Boolean clearRoute) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1195151854")) {
            ipChange.ipc$dispatch("1195151854", new Object[]{this, clearRoute});
            return;
        }
        NaviAjxListenerManager.getInstance().invokeAjxCallback("onStopNavi", null);
        if (isInNavi()) {
            NaviSession naviSession = this.mOnOrderStateChangeListener;
            // The session is cast to DefaultNaviPage, so a session of any other type throws
            // ClassCastException here.
            if (naviSession != null) {
                ((DefaultNaviPage) naviSession).exitNavi();
            } else if (OrderStateListenerManager.getInstance().getCurrentListener() == null) {
                return;
            } else {
                ((DefaultNaviPage) OrderStateListenerManager.getInstance().getCurrentListener()).exitNavi();
            }
        }
        // The remaining steps need this module's own session, so stopping through the manager's
        // current listener ends here.
        if (this.mOnOrderStateChangeListener == null) {
            return;
        }
        // onStopNavi(true) is sent only while the navigation flag from startNavi is false.
        if (!this.isNotNeedShowProtocol) {
            this.mOnOrderStateChangeListener.onStopNavi(true);
        }
        // The route is cleared only when clearRoute is non-null and true; a null from the script
        // counts as false.
        if (clearRoute == null || !clearRoute.booleanValue()) {
            return;
        }
        this.mOnOrderStateChangeListener.clearRoute(clearRoute.booleanValue());
    }

    /**
     * Detaches the parallel-road and order-status callbacks from the session and drops the
     * session, so later script calls become no-ops. It then unregisters the three manager
     * listeners and clears the navi-mode and GPS-weak references.
     */
    @Override // com.autonavi.minimap.ajx3.modules.AbstractModule
    public void onModuleDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1497987380")) {
            ipChange.ipc$dispatch("1497987380", new Object[]{this});
            return;
        }
        super.onModuleDestroy();
        EventLogger.getInstance().logRaw("ModuleSCTX.onModuleDestroy " + this, getContext().getJsPath());
        if (this.mOnOrderStateChangeListener != null) {
            this.mOnOrderStateChangeListener.setParallelRoadCallback(null);
            this.mOnOrderStateChangeListener.setOrderStatusCallback(null);
            this.mOnOrderStateChangeListener = null;
        }
        NaviAjxListenerManager.getInstance().removeCommonListener(this.mCommonListener);
        NaviAjxListenerManager.getInstance().removeNaviModeListener(this.mNaviModeChangeListener);
        NaviAjxListenerManager.getInstance().removeNaviMapListener(this.mNaviMapModeListener);
        this.mNaviModeChangeListener = null;
        this.mGpsWeakCallback = null;
    }
}
