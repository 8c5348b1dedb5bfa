/*
 * Reads login data from shared preferences, opens the login page and triggers a device-binding
 * upload. getAlias parses the JSON stored under login_token_key and returns its "token" field,
 * while getKey returns a raw stored string. attach registers the caller's listener with the
 * singleton LoginListenerManager and then starts an Ajx3Page pointed at the login page path. Every
 * method first asks AndroidInstantRuntime whether $ipChange supports its key, and if so returns
 * the result of $ipChange.ipc$dispatch instead of running its own body.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.utils.Logs;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountLoginService extends AbstractService implements PluginService {
    /**
     * When AndroidInstantRuntime.support reports true for a method's key, that method's call goes
     * to ipc$dispatch and the code below it is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * A missing or empty preference returns "" before any JSON parsing is tried.
     */
    @Override
    public String getAlias() {
        AppMethodBeat.i(66495);
        IpChange $ipChange = AccountLoginService.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "-1514099046");
        if (isSupport) {
            String result = (String) $ipChange.ipc$dispatch("-1514099046", new Object[]{this});
            AppMethodBeat.o(66495);
            return result;
        }
        String jsonStr = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).getStringValue("login_token_key", "");
        if (TextUtils.isEmpty(jsonStr)) {
            AppMethodBeat.o(66495);
            return "";
        }
        String token = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString gives "" when the key is absent, so a stored {"token":"abc"} yields "abc"
            // and {} yields "".
            token = jsonObject.optString("token");
        } catch (JSONException e) {
            // a malformed stored value yields an empty token
        }
        AppMethodBeat.o(66495);
        return token;
    }

    /**
     * Each call builds a new LoginServiceState, so callers never share one state object.
     */
    @Override
    public WxGateway getState() {
        AppMethodBeat.i(66498);
        IpChange $ipChange = AccountLoginService.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "-236486711");
        if (isSupport) {
            WxGateway result = (WxGateway) $ipChange.ipc$dispatch("-236486711", new Object[]{this});
            AppMethodBeat.o(66498);
            return result;
        }
        LoginServiceState state = new LoginServiceState();
        AppMethodBeat.o(66498);
        return state;
    }

    @Override
    public void attach(@Nullable PageHost pageHost, @Nullable StateListener stateListener) {
        AppMethodBeat.i(66504);
        IpChange $ipChange = AccountLoginService.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "-122350199");
        if (isSupport) {
            $ipChange.ipc$dispatch("-122350199", new Object[]{this, pageHost, stateListener});
            AppMethodBeat.o(66504);
            return;
        }

        // A null host returns here before the listener is added, so a listener is registered only
        // when a page is actually started.
        if (pageHost == null) {
            Logs.d("accountTAG", "openLoginHomePage pageContext is null");
            AppMethodBeat.o(66504);
            return;
        }

        // The listener is registered before the page starts; a null stateListener is passed on as
        // is.
        LoginListenerManager.getInstance().addListener(stateListener);
        ValueStore valueStore = new ValueStore();
        valueStore.putString("url", PagePaths.loginPage);
        pageHost.startPage(Ajx3Page.class, valueStore);
        AppMethodBeat.o(66504);
    }

    /**
     * Unlike getAlias, this has no "" fallback: a missing service_LoginData entry in the
     * loginServiceData file returns the null default.
     */
    @Override
    public String getKey() {
        AppMethodBeat.i(66499);
        IpChange $ipChange = AccountLoginService.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "1960691427");
        if (isSupport) {
            String result = (String) $ipChange.ipc$dispatch("1960691427", new Object[]{this});
            AppMethodBeat.o(66499);
            return result;
        }
        String data = new MapSharePreference("loginServiceData").getStringValue("service_LoginData", null);
        AppMethodBeat.o(66499);
        return data;
    }

    /**
     * Only the device-binding upload runs here; listeners added by attach are not removed.
     */
    @Override
    public void release() {
        AppMethodBeat.i(66489);
        IpChange $ipChange = AccountLoginService.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "1002833998");
        if (isSupport) {
            $ipChange.ipc$dispatch("1002833998", new Object[]{this});
            AppMethodBeat.o(66489);
            return;
        }
        PushDeviceBinder.uploadDeviceBinding();
        AppMethodBeat.o(66489);
    }
}
