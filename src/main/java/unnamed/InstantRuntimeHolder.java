/*
 * Class whose only member is a static IpChange patch hook.
 */
package unnamed;

import com.android.alibaba.ip.runtime.IpChange;

public class InstantRuntimeHolder {
    private static transient IpChange $ipChange;
}
