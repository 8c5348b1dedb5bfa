/*
 * Tracks the app moving between background and foreground, keeping the state in the inBackground
 * flag. onEnterAnimation does the background work: once AjxInit is initialized and ActivityTracker
 * does not report foreground, it sets the background state, tells the Ajx engine and IM services,
 * logs the switch and flushes logs. onPostCreate undoes that state only when inBackground is set,
 * so the two events alternate. Its later steps run on every call, whether or not Ajx is
 * initialized. Each method first hands off to $ipChange when AndroidInstantRuntime.support accepts
 * its key, and every return path closes the AppMethodBeat.i marker with a matching o call.
 */
package com.talvovo.ajx3;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.RemotePackageConfig;
import com.autonavi.minimap.ajx3.Ajx;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

import unnamed.AjxInit;
import unnamed.EventTracker;
import unnamed.IMService;
import unnamed.ActivityTracker;
import unnamed.NaviAjxListenerManager;
import unnamed.EventLogger;
import unnamed.LogFlusher;
import unnamed.DebugMenu;
import unnamed.AlcLogger;
import unnamed.PageRouter;
import unnamed.BaseActivity;
import unnamed.SystemUtils2;
import unnamed.PrivacyDataStore;
import unnamed.PermissionRequester;

public class Ajx3Application extends BaseActivity {
    private static transient IpChange $ipChange;
    
    /**
     * Set by onEnterAnimation and cleared by onPostCreate. A second onPostCreate without a
     * background call in between skips the foreground block.
     */
    public boolean inBackground = false;

    @Override
    public void onEnterAnimation() {
        AppMethodBeat.i(69318);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1048453273")) {
            ipChange.ipc$dispatch("1048453273", new Object[]{this});
            AppMethodBeat.o(69318);
            return;
        }

        if (AjxInit.initialized) {
            // If the tracker still reports foreground, nothing changes and inBackground stays as
            // it was.
            if (ActivityTracker.isInForeground()) {
                AppMethodBeat.o(69318);
                return;
            }

            // Stores in a shared static whether the navigation listener manager was enabled at the
            // moment of backgrounding.
            if (NaviAjxListenerManager.getInstance().isEnabled()) {
                SystemUtils2.naviEnabledInBackground = true;
            } else {
                SystemUtils2.naviEnabledInBackground = false;
            }
            DebugMenu.onClose();
            inBackground = true;
            PageRouter.setAppBackground(true);

            // The appSwitch message goes out only if the engine has started; otherwise no message
            // is sent.
            if (Ajx.getInstance().hasEngineInited()) {
                Ajx.getInstance().postModuleMessageToAjx("appSwitch", "enterBackground");
            }

            // The appSign and isEmulator values are added in a try block, so a failure leaves the
            // event with fewer fields but still logs it.
            JSONObject param = new JSONObject();
            try {
                param.put("appSign", SystemUtils2.getSignatureSha1(AMapAppGlobal.getApplication()));
                param.put("isEmulator", SystemUtils2.isEmulatorCached(AMapAppGlobal.getApplication()));
            } catch (Exception e) {
            }

            if (IMService.getInstance() != null && IMService.getInstance().getAimServices() != null) {
                IMService.getInstance().getAimServices().onAppBackground();
            }
            EventLogger.logEvent("native", "enterBackground", param.toString());
            AlcLogger.flushLogs();
        }
        AppMethodBeat.o(69318);
    }

    @Override
    public boolean isImmersive() {
        AppMethodBeat.i(69313);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1771300999")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1771300999", new Object[]{this})).booleanValue();
            AppMethodBeat.o(69313);
            return booleanValue;
        }
        AppMethodBeat.o(69313);
        return true;
    }

    @Override
    public void onPostCreate() {
        AppMethodBeat.i(69328);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1676613732")) {
            ipChange.ipc$dispatch("1676613732", new Object[]{this});
            AppMethodBeat.o(69328);
            return;
        }

        if (AjxInit.initialized) {
            // A foreground call that was not preceded by a background one does no state change or
            // enterForeground logging.
            if (!inBackground) {
                AppMethodBeat.o(69328);
                return;
            }
            DebugMenu.reset();
            inBackground = false;
            PageRouter.setAppBackground(false);

            if (Ajx.getInstance().hasEngineInited()) {
                Ajx.getInstance().postModuleMessageToAjx("appSwitch", "enterForeground");
            }

            JSONObject param = new JSONObject();
            try {
                param.put("appSign", SystemUtils2.getSignatureSha1(AMapAppGlobal.getApplication()));
                param.put("isEmulator", SystemUtils2.isEmulatorCached(AMapAppGlobal.getApplication()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            EventLogger.logEvent("native", "enterForeground", param.toString());
        }

        // This debug event is built on every call but tracked only after privacy consent, and it
        // records whether Ajx was initialized.
        try {
            JSONObject params = new JSONObject();
            params.put("name", "alc_onEnterForeground");
            params.put("ajxInit", AjxInit.initialized);
            params.put("isEmulator", SystemUtils2.isEmulatorCached(AMapAppGlobal.getApplication()));
            if (PermissionRequester.isPrivacyAgreed()) {
                EventTracker.track("debug-log", "alc_onEnterForeground", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (IMService.getInstance() != null && IMService.getInstance().getAimServices() != null) {
            IMService.getInstance().getAimServices().onAppForeground();
        }
        // The same consent check gates the log flush.
        if (PermissionRequester.isPrivacyAgreed()) {
            LogFlusher.flush(1);
        }

        RemotePackageConfig.getType(AMapAppGlobal.getApplication());
        PrivacyDataStore.getInstance().flush();
        AlcLogger.pauseLogs();
        AppMethodBeat.o(69328);
    }
}
