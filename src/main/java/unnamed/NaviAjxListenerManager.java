/*
 * Keeps one shared registry of script-side callbacks in three lists and pushes navigation events
 * to them as strings. Callers get the object through getInstance, register callbacks with the add
 * methods and drop them with the matching remove methods. invokeAjxCallback and
 * invokeCommonCallback send JSON text to the common list. setNaviMode sends the new mode string to
 * the mode list, but only while enabled is true, and invokeNaviMapCallback sends the map mode to
 * the map list. setNaviState sets the enabled flag and extra info that setNaviMode and
 * getExtraInfo read, while setMapMode and setCallback only store values for their getters.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NaviAjxListenerManager {
    private static transient IpChange $ipChange;
    /**
     * Created lazily by getInstance; because it is public it can also be read or replaced
     * directly.
     */
    public static NaviAjxListenerManager instance;
    /**
     * Set together with enabled by setNaviState and returned by getExtraInfo; it stays null until
     * the first setNaviState call.
     */
    public String extraInfo;
    /**
     * Stored by setCallback and returned by getCallback; no method of this class invokes it.
     */
    public JsFunctionCallback callback;
    /**
     * Last mode given to setNaviMode, starting at "none"; setNaviMode compares against it, so
     * passing the same value again sends nothing.
     */
    public String naviMode;
    /**
     * Gate for setNaviMode notifications; it stays false until setNaviState is called with true.
     */
    public boolean enabled;
    /**
     * Value stored by setMapMode; invokeNaviMapCallback neither reads nor changes it.
     */
    public int mapMode;
    /**
     * Listener lists keep insertion order and accept the same callback more than once; the add
     * methods drop null arguments.
     */
    public List<JsFunctionCallback> commonListeners;
    public List<JsFunctionCallback> naviModeListeners;
    public List<JsFunctionCallback> naviMapListeners;

    /**
     * Starts with mode "none", notifications disabled, map mode 0 and three empty listener lists.
     */
    public NaviAjxListenerManager() {
        AppMethodBeat.i(67786);
        this.naviMode = "none";
        this.enabled = false;
        this.mapMode = 0;
        this.commonListeners = new ArrayList<>();
        this.naviModeListeners = new ArrayList<>();
        this.naviMapListeners = new ArrayList<>();
        AppMethodBeat.o(67786);
    }

    public static synchronized NaviAjxListenerManager getInstance() {
        AppMethodBeat.i(67787);
        // When the instant runtime reports support for this method's key, the whole call goes to
        // ipc$dispatch and its result is returned. Every method here starts with this same check,
        // and each exit path calls AppMethodBeat.o with the id passed to AppMethodBeat.i.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-980543347")) {
            NaviAjxListenerManager naviAjxListenerManager = (NaviAjxListenerManager) ipChange.ipc$dispatch("-980543347", new Object[0]);
            AppMethodBeat.o(67787);
            return naviAjxListenerManager;
        }
        // The null check and the creation run under the class lock because the method is
        // synchronized, so threads calling this method at the same time get the same object.
        if (instance == null) {
            instance = new NaviAjxListenerManager();
        }
        NaviAjxListenerManager naviAjxListenerManager = instance;
        AppMethodBeat.o(67787);
        return naviAjxListenerManager;
    }

    /**
     * Null callbacks are ignored; others are logged and appended, so a callback added twice is
     * notified twice per event.
     */
    public void addCommonListener(JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(67790);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-538858739")) {
            ipChange.ipc$dispatch("-538858739", new Object[]{this, jsFunctionCallback});
            AppMethodBeat.o(67790);
        } else if (jsFunctionCallback == null) {
            AppMethodBeat.o(67790);
        } else {
            EventLogger.getInstance().logRaw("NaviAjxListenerManager.addCommonListener:" + jsFunctionCallback, null);
            this.commonListeners.add(jsFunctionCallback);
            AppMethodBeat.o(67790);
        }
    }

    /**
     * Null callbacks are ignored; others are appended without logging and receive
     * invokeNaviMapCallback events.
     */
    public void addNaviMapListener(JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(67797);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "836704469")) {
            ipChange.ipc$dispatch("836704469", new Object[]{this, jsFunctionCallback});
            AppMethodBeat.o(67797);
        } else if (jsFunctionCallback == null) {
            AppMethodBeat.o(67797);
        } else {
            this.naviMapListeners.add(jsFunctionCallback);
            AppMethodBeat.o(67797);
        }
    }

    /**
     * Null callbacks are ignored; others are appended and receive the mode string from
     * setNaviMode.
     */
    public void addNaviModeListener(JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(67794);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1502149915")) {
            ipChange.ipc$dispatch("1502149915", new Object[]{this, jsFunctionCallback});
            AppMethodBeat.o(67794);
        } else if (jsFunctionCallback == null) {
            AppMethodBeat.o(67794);
        } else {
            this.naviModeListeners.add(jsFunctionCallback);
            AppMethodBeat.o(67794);
        }
    }

    /**
     * Returns the info last passed to setNaviState, or null before any such call.
     */
    public String getExtraInfo() {
        AppMethodBeat.i(67815);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1929706221")) {
            String str = (String) ipChange.ipc$dispatch("1929706221", new Object[]{this});
            AppMethodBeat.o(67815);
            return str;
        }
        String str2 = this.extraInfo;
        AppMethodBeat.o(67815);
        return str2;
    }

    public int getMapMode() {
        AppMethodBeat.i(67816);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "273562130")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("273562130", new Object[]{this})).intValue();
            AppMethodBeat.o(67816);
            return intValue;
        }
        int i = this.mapMode;
        AppMethodBeat.o(67816);
        return i;
    }

    public String getNaviMode() {
        AppMethodBeat.i(67799);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "80777228")) {
            String str = (String) ipChange.ipc$dispatch("80777228", new Object[]{this});
            AppMethodBeat.o(67799);
            return str;
        }
        String str2 = this.naviMode;
        AppMethodBeat.o(67799);
        return str2;
    }

    public JsFunctionCallback getCallback() {
        AppMethodBeat.i(67819);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1803260020")) {
            JsFunctionCallback jsFunctionCallback = (JsFunctionCallback) ipChange.ipc$dispatch("1803260020", new Object[]{this});
            AppMethodBeat.o(67819);
            return jsFunctionCallback;
        }
        JsFunctionCallback jsFunctionCallback2 = this.callback;
        AppMethodBeat.o(67819);
        return jsFunctionCallback2;
    }

    /**
     * Builds a fresh JSON object per listener that holds callbackType = str plus every entry of
     * hashMap, and passes its text to each non-null common listener. For str "start" and a map
     * {"id":"7"}, each listener receives {"callbackType":"start","id":"7"}, with key order as
     * JSONObject gives it. Map entries are written after callbackType, so a map key named
     * callbackType replaces str.
     */
    public void invokeAjxCallback(String str, HashMap<String, String> hashMap) {
        AppMethodBeat.i(67808);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1819185678")) {
            ipChange.ipc$dispatch("-1819185678", new Object[]{this, str, hashMap});
            AppMethodBeat.o(67808);
        } else if (this.commonListeners.size() == 0) {
            AppMethodBeat.o(67808);
        } else {
            // An exception from one callback is printed and delivery continues to the remaining
            // listeners. The loop runs over a copy, so a callback may change this list.
            try {
                EventLogger.getInstance().logRaw("NaviAjxListenerManager.invokeAjxCallback:" + str, null);
                for (JsFunctionCallback jsFunctionCallback : new ArrayList<>(this.commonListeners)) {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("callbackType", str);
                    // A null or empty map yields only the callbackType field.
                    if (hashMap != null && hashMap.size() > 0) {
                        for (String str2 : hashMap.keySet()) {
                            jSONObject.put(str2, hashMap.get(str2));
                        }
                    }
                    if (jsFunctionCallback != null) {
                        try {
                            jsFunctionCallback.callback(jSONObject.toString());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(67808);
        }
    }

    /**
     * Sends the text of one caller-built JSON object, unchanged, to each non-null common listener.
     * It iterates over a copy, so a callback may change the list, and it prints and skips any
     * callback that throws. A null jSONObject makes toString throw inside the inner try, so a
     * stack trace is printed once per listener and nothing is delivered.
     */
    public void invokeCommonCallback(JSONObject jSONObject) {
        AppMethodBeat.i(67809);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1855480327")) {
            ipChange.ipc$dispatch("1855480327", new Object[]{this, jSONObject});
            AppMethodBeat.o(67809);
        } else if (this.commonListeners.size() == 0) {
            AppMethodBeat.o(67809);
        } else {
            try {
                for (JsFunctionCallback jsFunctionCallback : new ArrayList<>(this.commonListeners)) {
                    if (jsFunctionCallback != null) {
                        try {
                            jsFunctionCallback.callback(jSONObject.toString());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(67809);
        }
    }

    /**
     * Stores the new mode, then notifies listeners only if it differs from the stored one, at
     * least one mode listener exists and enabled is true. When all three hold, it logs an
     * UpdateNaviLocation event and passes the raw mode string to each non-null mode listener. The
     * field is updated before the listener and enabled checks, so a change made while disabled is
     * not sent again after enabling.
     */
    public void setNaviMode(String str) {
        AppMethodBeat.i(67805);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-857773523")) {
            ipChange.ipc$dispatch("-857773523", new Object[]{this, str});
            AppMethodBeat.o(67805);
        } else if (str.equals(this.naviMode)) {
            AppMethodBeat.o(67805);
        } else {
            this.naviMode = str;
            if (this.naviModeListeners.size() == 0) {
                AppMethodBeat.o(67805);
            } else if (!this.enabled) {
                AppMethodBeat.o(67805);
            } else {
                // this.naviMode already equals str here, so mLastNaviMode in this map and in the
                // raw log below shows the new mode, the same as the naviMode field of the raw log.
                Map hashMap = new HashMap();
                hashMap.put("mLastNaviMode", this.naviMode);
                // The listener count is written as a string through concatenation, e.g. 3 becomes
                // "3".
                hashMap.put("listenerSize", "" + this.naviModeListeners.size());
                hashMap.put("topActivity", "" + ActivityTracker.getCurrentActivity());
                EventLogger.logMap("native", "UpdateNaviLocation", hashMap);
                for (JsFunctionCallback jsFunctionCallback : this.naviModeListeners) {
                    if (jsFunctionCallback != null) {
                        jsFunctionCallback.callback(str);
                        EventLogger eventLogger = EventLogger.getInstance();
                        // One raw log line is written per notified listener, after its callback
                        // returns.
                        eventLogger.logRaw("NaviAjxListenerManager.invokeAjxNaviModeChange mLastNaviMode:" + this.naviMode + " listener.size:" + this.naviModeListeners.size() + " topActivity:" + ActivityTracker.getCurrentActivity() + " naviMode:" + str + " callback\uff1a" + jsFunctionCallback, null);
                    }
                }
                AppMethodBeat.o(67805);
            }
        }
    }

    /**
     * Sends {"naviMapMode":"<i>"} as text to each non-null map listener; for i = 2 the text is
     * {"naviMapMode":"2"}, because the int is turned into a string by concatenation. A single try
     * surrounds the whole loop, so an exception from any listener is printed and the remaining
     * listeners are skipped. mapMode is not updated here; callers use setMapMode for that.
     */
    public void invokeNaviMapCallback(int i) {
        AppMethodBeat.i(67810);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-285702590")) {
            ipChange.ipc$dispatch("-285702590", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(67810);
        } else if (this.naviMapListeners.size() == 0) {
            AppMethodBeat.o(67810);
        } else {
            try {
                EventLogger.getInstance().logRaw("NaviAjxListenerManager.invokeNaviMapAjxCallback:  " + i, null);
                for (JsFunctionCallback jsFunctionCallback : this.naviMapListeners) {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("naviMapMode", "" + i);
                    if (jsFunctionCallback != null) {
                        jsFunctionCallback.callback(jSONObject.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(67810);
        }
    }

    /**
     * Returns the flag last set by setNaviState, false before any call; only setNaviMode reads it
     * to decide whether to notify.
     */
    public boolean isEnabled() {
        AppMethodBeat.i(67811);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-409506589")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-409506589", new Object[]{this})).booleanValue();
            AppMethodBeat.o(67811);
            return booleanValue;
        }
        boolean z = this.enabled;
        AppMethodBeat.o(67811);
        return z;
    }

    /**
     * List.remove drops only the first equal entry, so a callback added twice must be removed
     * twice; removing one that was never added changes nothing. Null is ignored.
     */
    public void removeCommonListener(JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(67792);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "523803244")) {
            ipChange.ipc$dispatch("523803244", new Object[]{this, jsFunctionCallback});
            AppMethodBeat.o(67792);
        } else if (jsFunctionCallback == null) {
            AppMethodBeat.o(67792);
        } else {
            EventLogger.getInstance().logRaw("NaviAjxListenerManager.removeCommonListener:" + jsFunctionCallback, null);
            this.commonListeners.remove(jsFunctionCallback);
            AppMethodBeat.o(67792);
        }
    }

    /**
     * Same first-match removal as removeCommonListener, without logging.
     */
    public void removeNaviMapListener(JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(67798);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1868436266")) {
            ipChange.ipc$dispatch("-1868436266", new Object[]{this, jsFunctionCallback});
            AppMethodBeat.o(67798);
        } else if (jsFunctionCallback == null) {
            AppMethodBeat.o(67798);
        } else {
            this.naviMapListeners.remove(jsFunctionCallback);
            AppMethodBeat.o(67798);
        }
    }

    /**
     * Same first-match removal as removeCommonListener, without logging; a removed callback no
     * longer gets mode strings from setNaviMode.
     */
    public void removeNaviModeListener(JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(67796);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-874111622")) {
            ipChange.ipc$dispatch("-874111622", new Object[]{this, jsFunctionCallback});
            AppMethodBeat.o(67796);
        } else if (jsFunctionCallback == null) {
            AppMethodBeat.o(67796);
        } else {
            this.naviModeListeners.remove(jsFunctionCallback);
            AppMethodBeat.o(67796);
        }
    }

    /**
     * Stores the value only; no listener is told, see invokeNaviMapCallback.
     */
    public void setMapMode(int i) {
        AppMethodBeat.i(67818);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1653206576")) {
            ipChange.ipc$dispatch("-1653206576", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(67818);
            return;
        }
        this.mapMode = i;
        AppMethodBeat.o(67818);
    }

    /**
     * Sets enabled and extraInfo in one call; enabled only affects later setNaviMode calls, and no
     * earlier mode change is replayed when it turns true.
     */
    public void setNaviState(boolean z, String str) {
        AppMethodBeat.i(67813);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "65851803")) {
            ipChange.ipc$dispatch("65851803", new Object[]{this, Boolean.valueOf(z), str});
            AppMethodBeat.o(67813);
            return;
        }
        this.enabled = z;
        this.extraInfo = str;
        AppMethodBeat.o(67813);
    }

    /**
     * Replaces the single stored callback; passing null clears it.
     */
    public void setCallback(JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(67820);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-539134712")) {
            ipChange.ipc$dispatch("-539134712", new Object[]{this, jsFunctionCallback});
            AppMethodBeat.o(67820);
            return;
        }
        this.callback = jsFunctionCallback;
        AppMethodBeat.o(67820);
    }
}
