/*
 * A click listener that forwards a click to onDebouncedClick only if more than intervalMs has
 * passed since the last forwarded click.
 */
package unnamed;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public abstract class DebouncedClickListener implements View.OnClickListener {

    private static transient IpChange $ipChange;

    public long lastClickTime;

    public abstract void onDebouncedClick(View view);

    @Override
    public void onClick(View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1755471207")) {
            ipChange.ipc$dispatch("-1755471207", new Object[]{this, v});
            return;
        }
        long now = System.currentTimeMillis();
        // The comparison is strict, and lastClickTime changes only on accepted clicks. With 1000
        // ms, clicks at t, t+500 and t+1001 fire at t and t+1001. If the wall clock moves
        // backwards, the difference goes negative and clicks are dropped until it exceeds the
        // interval again.
        if (now - this.lastClickTime > this.intervalMs) {
            onDebouncedClick(v);
            this.lastClickTime = now;
        }
    }

    public long intervalMs = 1000;
}
