package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

/**
 * Holds the state listeners handed to AccountLoginService.attach while the login page runs.
 */
public class LoginListenerManager {
    private static transient IpChange $ipChange;

    public volatile static LoginListenerManager instance;

    public final ArrayList<StateListener> listeners = new ArrayList<>();

    public static LoginListenerManager getInstance() {
        AppMethodBeat.i(66531);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1406902547")) {
            LoginListenerManager result = (LoginListenerManager) change.ipc$dispatch("-1406902547", new Object[0]);
            AppMethodBeat.o(66531);
            return result;
        }
        if (instance == null) {
            synchronized (LoginListenerManager.class) {
                if (instance == null) {
                    instance = new LoginListenerManager();
                }
            }
        }
        AppMethodBeat.o(66531);
        return instance;
    }

    /**
     * A null or already registered listener is ignored.
     */
    public void addListener(StateListener listener) {
        AppMethodBeat.i(66532);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "626916695")) {
            change.ipc$dispatch("626916695", new Object[]{this, listener});
            AppMethodBeat.o(66532);
            return;
        }
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        AppMethodBeat.o(66532);
    }
}
