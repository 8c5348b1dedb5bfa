/*
 * Holds shared references to an AIM engine, its manager and its conversation, message, media and
 * group services, and forwards app lifecycle changes to the engine. The fields are public and
 * volatile, so other code assigns them and any thread can read them. Each method checks the fields
 * for null and skips any that are unset. logout detaches the listeners on the conversation,
 * message and group services and on the manager's auth and UT services, then drops four service
 * references.
 */
package unnamed;

import com.alibaba.android.ark.AIMAuthService;
import com.alibaba.android.ark.AIMConvService;
import com.alibaba.android.ark.AIMEngine;
import com.alibaba.android.ark.AIMGroupService;
import com.alibaba.android.ark.AIMManager;
import com.alibaba.android.ark.AIMMediaService;
import com.alibaba.android.ark.AIMMsgService;
import com.alibaba.android.ark.AIMUtService;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 引擎持有类
 */
public class AIMEngineHolder {

    /**
     * When AndroidInstantRuntime.support reports a handler for a method's key string, the method
     * hands its arguments to this hook and returns without running its own body.
     */
    private static transient IpChange $ipChange;

    public volatile AIMEngine engine;
    public volatile AIMConvService convService;
    public volatile AIMMsgService msgService;
    public volatile AIMMediaService mediaService;
    public volatile AIMGroupService groupService;
    public volatile AIMManager manager;

    public void onAppBackground() {
        // AppMethodBeat.i and AppMethodBeat.o bracket each method with the same id, and every
        // return path, including the hook path, calls o; keep them paired when adding early
        // returns.
        AppMethodBeat.i(60589);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2120854725")) {
            ipChange.ipc$dispatch("2120854725", new Object[]{this});
            AppMethodBeat.o(60589);
            return;
        }
        // A null engine means nothing has been assigned yet, so the lifecycle signal is dropped
        // rather than queued.
        if (this.engine != null) {
            this.engine.OnAppDidEnterBackground();
        }
        AppMethodBeat.o(60589);
    }

    public void onAppForeground() {
        AppMethodBeat.i(60584);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1545952112")) {
            ipChange.ipc$dispatch("-1545952112", new Object[]{this});
            AppMethodBeat.o(60584);
            return;
        }
        if (this.engine != null) {
            this.engine.OnAppWillEnterForeground();
        }
        AppMethodBeat.o(60584);
    }

    public void onSetup() {
        AppMethodBeat.i(60579);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-225867742")) {
            ipChange.ipc$dispatch("-225867742", new Object[]{this});
            AppMethodBeat.o(60579);
            return;
        }
        AppMethodBeat.o(60579);
    }

    public void logout() {
        AppMethodBeat.i(60574);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1768535989")) {
            ipChange.ipc$dispatch("1768535989", new Object[]{this});
            AppMethodBeat.o(60574);
            return;
        }
        if (this.convService != null) {
            this.convService.RemoveAllConvListListener();
            this.convService.RemoveAllConvChangeListener();
        }
        if (this.msgService != null) {
            this.msgService.RemoveAllMsgListener();
            this.msgService.RemoveAllMsgChangeListener();
        }
        if (this.groupService != null) {
            this.groupService.RemoveAllGroupMemberChangeListener();
            this.groupService.RemoveAllGroupChangeListener();
        }
        // The auth and UT services are fetched from manager on each call rather than kept in
        // fields, so both manager and each returned service are null-checked.
        AIMAuthService GetAuthService = this.manager == null ? null : this.manager.GetAuthService();
        if (GetAuthService != null) {
            GetAuthService.RemoveAllListeners();
        }
        AIMUtService GetUtService = this.manager == null ? null : this.manager.GetUtService();
        if (GetUtService != null) {
            GetUtService.RemoveAllListeners();
        }
        // References are cleared only after their listeners are removed. mediaService is cleared
        // with no listener step, and engine and manager stay set, so onAppBackground and
        // onAppForeground still reach the engine after logout.
        this.convService = null;
        this.msgService = null;
        this.groupService = null;
        this.mediaService = null;
        Logger3.logWarn("AIMEngineHolder", "logout.");
        AppMethodBeat.o(60574);
    }
}
