/*
 * Holds one value together with a Priority by keeping it inside a PrioritizedItem. setData, which
 * the constructor also uses, either adopts a PrioritizedItem passed in directly or wraps any other
 * value at Priority.DEFAULT. The wrapped flag records which case applied, so getData hands back
 * either the item itself or just its inner value. getPriority reads the priority from that same
 * item.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.foundation.task.Priority;

public class PrioritizedValue<T> {
    private static transient IpChange $ipChange;

    public PrioritizedItem<?> item;
    /**
     * Link to another PrioritizedValue; this class only stores it.
     */
    public PrioritizedValue<T> next;

    /**
     * True when the stored item is the caller's own PrioritizedItem rather than one built by
     * setData.
     */
    public boolean wrapped = false;

    public PrioritizedValue(T data) {
        AppMethodBeat.i(35124);
        setData(data);
        AppMethodBeat.o(35124);
    }

    public Priority getPriority() {
        AppMethodBeat.i(35128);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "435424786")) {
            Priority priority = (Priority) change.ipc$dispatch("435424786", new Object[]{this});
            AppMethodBeat.o(35128);
            return priority;
        }

        Priority priority = item.priority;
        AppMethodBeat.o(35128);
        return priority;
    }

    @SuppressWarnings("unchecked")
    public T getData() {
        AppMethodBeat.i(35131);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1160293910")) {
            Object result = change.ipc$dispatch("-1160293910", new Object[]{this});
            AppMethodBeat.o(35131);
            return (T) result;
        }

        if (item == null) {
            AppMethodBeat.o(35131);
            return null;
        }

        if (wrapped) {
            AppMethodBeat.o(35131);
            return (T) item;
        } else {
            Object value = item.value;
            AppMethodBeat.o(35131);
            return (T) value;
        }
    }

    public void setData(T data) {
        AppMethodBeat.i(35134);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1286193712")) {
            change.ipc$dispatch("1286193712", new Object[]{this, data});
            AppMethodBeat.o(35134);
            return;
        }
        if (data == null) {
            // Only item is cleared here; wrapped keeps its old value, which does no harm because
            // getData checks for a null item first.
            item = null;
        } else if (data instanceof PrioritizedItem) {
            item = (PrioritizedItem<?>) data;
            wrapped = true;
        } else {
            item = new PrioritizedItem<>(Priority.DEFAULT, data);
            wrapped = false;
        }
        AppMethodBeat.o(35134);
    }
}
