/*
 * Buffers stat pairs taken from CallbackResult values and forwards them in batches to a delegate
 * callback. A pair with a null map is reported as a failure at once and is not buffered.
 */
package unnamed;

import android.util.Pair;
import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.LinkedList;

public final class StatBuffer
implements ValueCallback {
    public final ValueCallback delegate;
    public LinkedList<Pair<String, HashMap<String, String>>> pending;

    public StatBuffer(StatScope scope, ValueCallback callback) {
        this.delegate = callback;
        AppMethodBeat.i(14685);
        this.pending = new LinkedList<Pair<String, HashMap<String, String>>>();
        AppMethodBeat.o(14685);
    }

    @Override
    public final void onReceiveValue(Object object) {
        AppMethodBeat.i(14700);
        CallbackResult result = (CallbackResult)object;
        if (result.getStat().second == null) {
            Statistics.reporter.reportFailure(result.getStat().first);
            AppMethodBeat.o(14700);
            return;
        }
        this.pending.add(result.getStat());
        CoreBundle coreBundle = ConfigBuilder2.current;
        boolean hasBundle = coreBundle != null;
        boolean flushPending = hasBundle && coreBundle.priority == 2;
        boolean dropPending = hasBundle && coreBundle.priority != 2;
        // Flushes when the event is sdk_stp_exc, the current CoreBundle has priority 2, or debug
        // logging is on. Otherwise a bundle of any other priority discards the buffer, and with no
        // bundle the pairs wait for a later flush.
        if (!result.getStat().first.equals("sdk_stp_exc") && !flushPending && !LogFacade.debugEnabled) {
            if (dropPending) {
                this.pending.clear();
            }
            AppMethodBeat.o(14700);
            return;
        }
        for (Pair<String, HashMap<String, String>> pair : this.pending) {
            if (!"sdk_7z".equals(pair.first) && !"sdk_vrf_detail".equals(pair.first)) {
                "sdk_vrf".equals(pair.first);
            }
            // With no delegate, each pair goes to reportUnsent instead.
            if (this.delegate == null) {
                Statistics.reporter.reportUnsent(pair);
                continue;
            }
            // The same result object is reused, and its stat is replaced with each buffered pair
            // in turn.
            result.stat = pair;
            this.delegate.onReceiveValue(result);
        }
        this.pending.clear();
        AppMethodBeat.o(14700);
    }
}
