/*
 * Receives named messages from the AJX engine through dispatchMessage and acts on only a few of
 * them. Engine start-up goes to AjxInit for tracing, and two names drive DebugMenu. Every other
 * name, known or unknown, just closes the AppMethodBeat trace bracket that was opened on entry.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.AjxActionListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AjxMessageHandler implements AjxActionListener {
    private static transient IpChange $ipChange;

    @Override // com.autonavi.minimap.ajx3.AjxActionListener
    public void dispatchMessage(String str, String str2) {
        AppMethodBeat.i(94362);
        IpChange change = $ipChange;
        // When the runtime support check passes for this key, the whole call goes to the IpChange
        // dispatcher with the same arguments, and the code below is skipped.
        if (AndroidInstantRuntime.support(change, "-58077386")) {
            change.ipc$dispatch("-58077386", new Object[]{this, str, str2});
            AppMethodBeat.o(94362);
            return;
        }
        // An empty or null payload ends the call before any name is checked. So even the two
        // messages that ignore the payload need a non-empty one to act: engine initialised and
        // re-show.
        if (TextUtils.isEmpty(str2)) {
            AppMethodBeat.o(94362);
            return;
        }
        if ("AMapLog_sceneLog".equals(str)) {
            AppMethodBeat.o(94362);
        } else if ("beforeStartService".equals(str) || "loadJs".equals(str)) {
            AppMethodBeat.o(94362);
        } else if ("coverage_test".equals(str)) {
            AppMethodBeat.o(94362);
        } else if ("onContextCreate".equals(str)) {
            AppMethodBeat.o(94362);
        } else if ("onContextDestroy".equals(str)) {
            AppMethodBeat.o(94362);
        } else if ("onLineLog".equals(str)) {
            AppMethodBeat.o(94362);
        } else if ("onEngineInitialized".equals(str)) {
            AjxInit.traceEngineInitialized();
            AppMethodBeat.o(94362);
        } else if ("onReShowBlueBall".equals(str)) {
            if (DebugMenu.isReady()) {
                DebugMenu.resetDebugger();
                DebugMenu.showMenu();
                AppMethodBeat.o(94362);
                return;
            }
            DebugMenu.showMenu();
            AppMethodBeat.o(94362);
        } else if ("onHandleCommand".equals(str)) {
            DebugMenu.handleUrl(str2);
            AppMethodBeat.o(94362);
        } else {
            AppMethodBeat.o(94362);
        }
    }
}
