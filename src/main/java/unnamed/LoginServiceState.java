package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * State of the login service: the WeChat api that the share, pay and mini program calls use.
 */
public class LoginServiceState implements WxGateway {
    private static transient IpChange $ipChange;

    /**
     * WxApi is a singleton service, so one registered api serves every state object.
     */
    public static WxGateway.WxApi wxApi;

    @Override
    public WxGateway.WxApi getWxApi() {
        AppMethodBeat.i(66530);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "385416396")) {
            WxGateway.WxApi result = (WxGateway.WxApi) ipChange.ipc$dispatch("385416396", new Object[]{this});
            AppMethodBeat.o(66530);
            return result;
        }
        synchronized (LoginServiceState.class) {
            if (wxApi == null) {
                wxApi = new WxApiImpl();
            }
        }
        AppMethodBeat.o(66530);
        return wxApi;
    }
}
