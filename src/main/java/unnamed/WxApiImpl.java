package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信开放平台接口：以渠道配置的 appId 注册，发送请求、查询微信安装与支持的 Api 版本
 */
public class WxApiImpl implements WxGateway.WxApi {
    private static transient IpChange $ipChange;
    public IWXAPI api;
    public boolean registered;
    public WxGateway.WxStateListener listener;

    public WxApiImpl() {
        this(AMapAppGlobal.getApplication(), AppConfig2.getChannel());
    }

    public WxApiImpl(Context context, String appId) {
        AppMethodBeat.i(70501);
        this.api = WXAPIFactory.createWXAPI(context, appId, true);
        this.registered = this.api.registerApp(appId);
        AppMethodBeat.o(70501);
    }

    @Override
    public void setListener(WxGateway.WxStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        AppMethodBeat.i(70502);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1021379011")) {
            boolean sent = ((Boolean) ipChange.ipc$dispatch("1021379011", new Object[]{this, req})).booleanValue();
            AppMethodBeat.o(70502);
            return sent;
        }
        boolean sent = this.api.sendReq(req);
        AppMethodBeat.o(70502);
        return sent;
    }

    @Override
    public boolean isRegistered() {
        return this.registered;
    }

    @Override
    public boolean isWXAppInstalled() {
        return this.api.isWXAppInstalled();
    }

    @Override
    public int getWXAppSupportAPI() {
        return this.api.getWXAppSupportAPI();
    }
}
