/*
 * Stand-in for the hot-patch runtime's AndroidInstantRuntime (outside code, not fetched). No patch
 * is ever installed, so support answers false and each method's own body runs.
 */
package com.android.alibaba.ip.runtime;

public final class AndroidInstantRuntime {
    private AndroidInstantRuntime() {
    }

    public static boolean support(IpChange ipChange, String methodId) {
        return false;
    }
}
