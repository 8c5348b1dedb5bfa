/*
 * A Runnable whose run does nothing, plus the static IpChange field.
 */
package unnamed;

import com.android.alibaba.ip.runtime.IpChange;

public class InstantRunnable implements Runnable {
    private static transient IpChange $ipChange;

    @Override
    public void run() {
    }
}
