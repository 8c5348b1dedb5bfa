/*
 * Stand-in for the hot-patch runtime's PatchResult (outside code, not fetched): resCode 0 is
 * success, 3 a failed patch (the codes the app's status table names).
 */
package com.android.alibaba.ip.common;

public class PatchResult {
    public int resCode;

    public PatchResult(int resCode) {
        this.resCode = resCode;
    }
}
