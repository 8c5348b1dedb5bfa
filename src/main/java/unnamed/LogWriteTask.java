/*
 * Abstract Runnable base that declares only the dispatch hook field.
 */
package unnamed;

import com.android.alibaba.ip.runtime.IpChange;

public abstract class LogWriteTask implements Runnable {
    private static transient IpChange $ipChange;
}
