/*
 * Connects native code to the Ajx engine's broadcast and message channels and is normally reached
 * through the lazily created shared instance. A broadcast always goes to Ajx first; then the one
 * receiver kept in the local map under the same name, if any, is called directly. registerReceiver
 * and unregisterReceiver keep that map and the Ajx registrations in step. Scheme intents go
 * through the router: registerRouteReceiver subscribes it to "_js_ready_to_route_scheme" messages,
 * and routeIntent either routes an intent at once or parks it as pending, depending on whether the
 * router reports JS ready.
 */
package unnamed;

import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.Ajx;
import com.talvovo.common.PersistentConnection;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

public class BroadcastBridge {
    private static transient IpChange $ipChange;
    public PersistentConnection connection;
    public HashMap<String, Ajx.BroadcastReceiver> receivers;
    public SchemeIntentHandler router;
    public Object messageInterface;
    /**
     * Shared instance, created on the first getInstance call and returned by every later call.
     */
    public static BroadcastBridge instance = null;

    public BroadcastBridge() {
        AppMethodBeat.i(64048);
        this.receivers = new HashMap<>();
        this.router = new SchemeIntentHandler();
        AppMethodBeat.o(64048);
    }

    public static BroadcastBridge getInstance() {
        AppMethodBeat.i(64051);
        IpChange ipChange = $ipChange;
        // When a replacement is registered under this key, the call is forwarded to it and the
        // local body is skipped; the same pattern guards each method below.
        if (AndroidInstantRuntime.support(ipChange, "-1573421171")) {
            BroadcastBridge broadcastBridge = (BroadcastBridge) ipChange.ipc$dispatch("-1573421171", new Object[0]);
            AppMethodBeat.o(64051);
            return broadcastBridge;
        }
        if (instance == null) {
            instance = new BroadcastBridge();
        }
        BroadcastBridge broadcastBridge2 = instance;
        AppMethodBeat.o(64051);
        return broadcastBridge2;
    }

    /**
     * Callers of Ajx-side receivers and the local receiver both get the same name and argument
     * array, Ajx first.
     */
    public void broadcast(String str, Object... args) {
        AppMethodBeat.i(64072);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1023583563")) {
            ipChange.ipc$dispatch("-1023583563", new Object[]{this, str, args});
            AppMethodBeat.o(64072);
            return;
        }
        Ajx.getInstance().broadcast(str, args);
        if (this.receivers.containsKey(str)) {
            Ajx.BroadcastReceiver broadcastReceiver = this.receivers.get(str);
            if (broadcastReceiver != null) {
                broadcastReceiver.onBroadcastReceive(str, args);
            }
        }
        AppMethodBeat.o(64072);
    }

    /**
     * A null name or null receiver is ignored. Registering the same name again replaces the earlier
     * receiver, both in the local entry and in Ajx.
     */
    public void registerReceiver(String str, Ajx.BroadcastReceiver broadcastReceiver) {
        AppMethodBeat.i(64068);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "873143892")) {
            ipChange.ipc$dispatch("873143892", new Object[]{this, str, broadcastReceiver});
            AppMethodBeat.o(64068);
        } else if (str == null || broadcastReceiver == null) {
            AppMethodBeat.o(64068);
        } else {
            // put returns the receiver the name held before, so the old one can be taken off Ajx;
            // the identity check keeps a repeated registration of the same object from being
            // removed from Ajx before it is added again.
            Ajx.BroadcastReceiver previous = this.receivers.put(str, broadcastReceiver);
            if (previous != null && previous != broadcastReceiver) {
                Ajx.getInstance().removeBroadcastReceiver(str, previous);
            }
            Ajx.getInstance().addBroadcastReceiver(str, broadcastReceiver);
            AppMethodBeat.o(64068);
        }
    }

    public void registerRouteReceiver() {
        AppMethodBeat.i(64053);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2027516446")) {
            ipChange.ipc$dispatch("2027516446", new Object[]{this});
            AppMethodBeat.o(64053);
            return;
        }
        // Subscribes the router to the JS readiness message; routeIntent depends on the router's
        // ready state.
        Ajx.getInstance().addAjxMessageReceiver("_js_ready_to_route_scheme", this.router);
        AppMethodBeat.o(64053);
    }

    public void routeIntent(Intent intent) {
        AppMethodBeat.i(64059);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1511159108")) {
            ipChange.ipc$dispatch("-1511159108", new Object[]{this, intent});
            AppMethodBeat.o(64059);
            return;
        }
        // Before JS reports ready, the intent is handed to the router as pending instead of being
        // routed.
        if (this.router.isJsReady()) {
            this.router.routeScheme(intent);
        } else {
            this.router.setPendingIntent(intent);
        }
        AppMethodBeat.o(64059);
    }

    /**
     * The engine's module message channel, handed in once the engine is set up.
     */
    public void setMessageInterface(Object messageInterface) {
        this.messageInterface = messageInterface;
    }

    public void setHeartbeatInterval(long interval) {
        AppMethodBeat.i(64073);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1479427737")) {
            ipChange.ipc$dispatch("1479427737", new Object[]{this, Long.valueOf(interval)});
            AppMethodBeat.o(64073);
            return;
        }
        // The connection is built once and reused; each call restarts it with the given interval.
        if (this.connection == null) {
            this.connection = new PersistentConnection();
        }
        this.connection.startConnect(interval);
        AppMethodBeat.o(64073);
    }

    public void unregisterReceiver(String str) {
        AppMethodBeat.i(64063);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1055517212")) {
            ipChange.ipc$dispatch("1055517212", new Object[]{this, str});
            AppMethodBeat.o(64063);
            return;
        }
        if (str == null) {
            AppMethodBeat.o(64063);
            return;
        }
        // An unknown name is a no-op; a known one is removed from Ajx before its local entry is
        // dropped.
        if (this.receivers.containsKey(str)) {
            Ajx.BroadcastReceiver broadcastReceiver = this.receivers.get(str);
            Ajx.getInstance().removeBroadcastReceiver(str, broadcastReceiver);
            this.receivers.remove(str);
        }
        AppMethodBeat.o(64063);
    }
}
