/*
 * Launches a mini program through the WX API taken from PluginService's state. It first checks
 * that the API exists, that the app is installed, that its supported API level is high enough and
 * that a user name is given. A single shared instance is reached through getInstance and is
 * created when InstanceHolder is initialized. The callback last passed to launchMiniProgram is
 * kept in a field that getCallback returns. Each public method first asks the $ipChange hook
 * whether it handles the call; if so, it returns the dispatch result instead of running its own
 * body.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * 启动小程序类
 */
public class MiniProgramLauncher {
    /**
     * Checked at the start of every method before its own body runs.
     */
    private static transient IpChange $ipChange;

    public UploadResultCallback callback;

    /**
     * Holder class whose static initializer builds the shared instance once, on first access to
     * the holder.
     */
    public static class InstanceHolder {
        public static MiniProgramLauncher instance;

        static {
            AppMethodBeat.i(96497);
            instance = new MiniProgramLauncher();
            AppMethodBeat.o(96497);
        }
    }

    public static MiniProgramLauncher getInstance() {
        AppMethodBeat.i(82841);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-645142066")) {
            MiniProgramLauncher launcher = (MiniProgramLauncher) change.ipc$dispatch("-645142066", new Object[0]);
            AppMethodBeat.o(82841);
            return launcher;
        }
        MiniProgramLauncher instance = InstanceHolder.instance;
        AppMethodBeat.o(82841);
        return instance;
    }

    public UploadResultCallback getCallback() {
        AppMethodBeat.i(82849);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1652816564")) {
            UploadResultCallback result = (UploadResultCallback) change.ipc$dispatch("1652816564", new Object[]{this});
            AppMethodBeat.o(82849);
            return result;
        }
        UploadResultCallback result = callback;
        AppMethodBeat.o(82849);
        return result;
    }

    public MiniProgramLauncher() {

    }

    /**
     * 启动小程序入口
     *
     * @param userName        对应小程序原始id
     * @param path            打开的页面路径
     * @param miniprogramType 小程序版本类型
     * @param callback        回调
     * @return 请求是否发送成功
     */
    public boolean launchMiniProgram(String userName, String path, int miniprogramType, UploadResultCallback callback) {
        AppMethodBeat.i(82847);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2045543035")) {
            boolean result = (Boolean) change.ipc$dispatch("2045543035", new Object[]{this, userName, path, miniprogramType, callback});
            AppMethodBeat.o(82847);
            return result;
        }
        // The callback is stored before any check, so it is replaced even when the launch is then
        // refused.
        this.callback = callback;
        WxGateway.WxApi iwxapi = ServiceLocator2.getInstance().getService(PluginService.class).getState().getWxApi();
        // Each refusal reports a code and message to the callback and returns false: -1 with init
        // failed when there is no API, -100 when not installed, -5 below the required support
        // level, and -1 for an empty userName.
        if (iwxapi == null) {
            callback.onResult(-1, "init failed", "");
            AppMethodBeat.o(82847);
            return false;
        }
        if (!iwxapi.isWXAppInstalled()) {
            callback.onResult(-100, "not installed", "");
            AppMethodBeat.o(82847);
            return false;
        } else if (iwxapi.getWXAppSupportAPI() < 620757000) {
            callback.onResult(-5, "not support", "");
            AppMethodBeat.o(82847);
            return false;
        } else if (TextUtils.isEmpty(userName)) {
            callback.onResult(-1, "userName not null", "");
            AppMethodBeat.o(82847);
            return false;
        } else {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            // An empty path leaves req.path unset, so the request carries only the userName and
            // the program type.
            if (!TextUtils.isEmpty(path)) {
                req.path = path;
            }
            req.miniprogramType = miniprogramType;
            // Returns whether sendReq accepted the request; the callback is not invoked on this
            // path.
            boolean sent = iwxapi.sendReq(req);
            AppMethodBeat.o(82847);
            return sent;
        }
    }
}
