/*
 * Exposes logging to scripts as the "ajx.log" module. addLog hands a message with its city and
 * channel to EventLogger under the "ajx" source. uploadLog records a tracking event and then asks
 * LogFlusher to flush. In both methods the local body runs when AndroidInstantRuntime reports no
 * replacement, and otherwise the call is dispatched by key.
 */
package com.talvovo.ajx3.modules;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

import unnamed.EventTracker;
import unnamed.EventLogger;
import unnamed.LogFlusher;

@AjxModule("ajx.log")
public class ModuleCommonLog extends AbstractModule {
    private static transient IpChange $ipChange;
    public static final String MODULE_NAME = "ajx.log";

    public ModuleCommonLog(IAjxContext ajxContext) {
        super(ajxContext);
    }

    @AjxMethod("addLog")
    public void addLog(String message, String city, String channel) {
        AppMethodBeat.i(98162);
        IpChange ipChange = $ipChange;
        // The check is inverted compared with the os module: the logger call runs when no
        // replacement is registered.
        if (!AndroidInstantRuntime.support(ipChange, "-1525404725")) {
            EventLogger.logInternal("ajx", message, city, channel);
            AppMethodBeat.o(98162);
            return;
        }
        ipChange.ipc$dispatch("-1525404725", new Object[]{this, message, city, channel});
        AppMethodBeat.o(98162);
    }

    @AjxMethod("uploadLog")
    public void uploadLog() {
        AppMethodBeat.i(98163);
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1843924279")) {
            // A failure while building or tracking the event is caught, so the flush below still
            // runs.
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("name", "alc_ajxUploadALCLog");
                EventTracker.trackEvent("debug-log", "alc_ajxUploadALCLog", jSONObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The flush happens whether or not the tracking event succeeded.
            LogFlusher.flush(1);
            AppMethodBeat.o(98163);
            return;
        }
        ipChange.ipc$dispatch("1843924279", new Object[]{this});
        AppMethodBeat.o(98163);
        return;
    }

}
