/*
 * Runnable that defers a payment call: it captures a WxPayManager, a key and a callback, and when
 * run, passes the key and callback to the manager's pay method.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

public class CallbackTask implements Runnable{
    private static transient IpChange $ipChange;
    /**
     * Held weakly so a queued task does not keep the manager alive; once the manager is collected,
     * running the task does nothing.
     */
    public WeakReference<WxPayManager> targetRef;
    public String key;
    public PayCallback listener;

    public CallbackTask(WxPayManager targetManager, String key, PayCallback listener) {
        AppMethodBeat.i(64263);
        this.targetRef = new WeakReference<WxPayManager>(targetManager);
        this.key = key;
        this.listener = listener;
        AppMethodBeat.o(64263);
    }

    @Override
    public void run() {
        AppMethodBeat.i(64266);
        IpChange change = CallbackTask.$ipChange;
        if (AndroidInstantRuntime.support(change, "77240099")) {
            change.ipc$dispatch("77240099", new Object[]{this});
            AppMethodBeat.o(64266);
            return;
        }
        WeakReference<WxPayManager> ref = this.targetRef;
        // Both the reference and its referent can be null, so pay is reached only while the
        // manager is still reachable.
        if(ref != null) {
            WxPayManager manager = ref.get();
            if(manager != null) {
                manager.pay(this.key, this.listener);
            }
        }

        AppMethodBeat.o(64266);
    }
}
