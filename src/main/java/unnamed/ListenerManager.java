/*
 * Process-wide registry that fans one pair of int values out to two kinds of listener. Callers get
 * the lazily created shared instance and register SizeListener and BridgeCallback objects.
 * notifyListeners then calls onSizeChanged on every registered SizeListener first and then on
 * every BridgeCallback, and clearListeners empties both lists. The lists are plain ArrayLists with
 * no locking, so registration and notification are expected to run on one thread.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class ListenerManager {
    private static transient IpChange $ipChange;

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed object
     * to other threads.
     */
    public volatile static ListenerManager instance;

    /**
     * Holds no nulls and no entries equal to each other, because addListener filters both.
     */
    public ArrayList<SizeListener> listeners;

    public ArrayList<BridgeCallback> secondaryListeners;

    public static ListenerManager getInstance() {
        AppMethodBeat.i(77986);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-418944178")) {
            ListenerManager result = (ListenerManager) change.ipc$dispatch("-418944178", new Object[0]);
            AppMethodBeat.o(77986);
            return result;
        }
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two racing threads from both creating one.
        if (instance == null) {
            synchronized (ListenerManager.class) {
                if (instance == null) {
                    instance = new ListenerManager();
                }
            }
        }
        ListenerManager result = instance;
        AppMethodBeat.o(77986);
        return result;
    }

    /**
     * The constructor is public, so separate instances with their own lists can still be created
     * outside getInstance.
     */
    public ListenerManager() {
        AppMethodBeat.i(77981);
        listeners = new ArrayList<SizeListener>();
        secondaryListeners = new ArrayList<BridgeCallback>();
        AppMethodBeat.o(77981);
    }

    public void addListener(SizeListener listener) {
        AppMethodBeat.i(77987);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1533271822")) {
            change.ipc$dispatch("1533271822", new Object[]{this, listener});
            AppMethodBeat.o(77987);
            return;
        }
        if (listener == null) {
            AppMethodBeat.o(77987);
            return;
        }
        // Duplicates are detected with equals through contains, so registering the same listener
        // twice still yields a single callback.
        if (listeners.contains(listener)) {
            AppMethodBeat.o(77987);
            return;
        }
        this.listeners.add(listener);
        AppMethodBeat.o(77987);
    }

    public void addSecondaryListener(BridgeCallback listener) {
        AppMethodBeat.i(77993);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-41557399")) {
            change.ipc$dispatch("-41557399", new Object[]{this, listener});
            AppMethodBeat.o(77993);
            return;
        }
        if (listener == null) {
            AppMethodBeat.o(77993);
            return;
        }
        if (secondaryListeners.contains(listener)) {
            AppMethodBeat.o(77993);
            return;
        }
        this.secondaryListeners.add(listener);
        AppMethodBeat.o(77993);
    }

    public void notifyListeners(int dx, int dy) {
        AppMethodBeat.i(77997);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1680605404")) {
            change.ipc$dispatch("-1680605404", new Object[]{this, dx, dy});
            AppMethodBeat.o(77997);
            return;
        }
        // The size is re-read on each pass, so a listener added during a callback is called in
        // this same round.
        for (int i = 0; i < listeners.size(); i++) {
            SizeListener listener = listeners.get(i);
            if (listener != null) {
                listener.onSizeChanged(dx, dy);
            }
        }
        for (int i = 0; i < secondaryListeners.size(); i++) {
            BridgeCallback listener = secondaryListeners.get(i);
            if (listener != null) {
                listener.onSizeChanged(dx, dy);
            }
        }
        AppMethodBeat.o(77997);
    }

    public void clearListeners() {
        AppMethodBeat.i(77996);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1754758510")) {
            change.ipc$dispatch("-1754758510", new Object[]{this});
            AppMethodBeat.o(77996);
            return;
        }
        // Empties both lists; the shared instance itself stays in place.
        listeners.clear();
        secondaryListeners.clear();
        AppMethodBeat.o(77996);
    }

}
