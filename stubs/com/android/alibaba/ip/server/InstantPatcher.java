/*
 * Stand-in for the hot-patch runtime's InstantPatcher (outside code, not fetched). The runtime that
 * loads patch code into the running app is not present, so no patch is ever installed: applyPatch
 * and purge have nothing to do, and handlePatches answers a failed patch (resCode 3).
 */
package com.android.alibaba.ip.server;

import android.content.Context;

import com.android.alibaba.ip.common.PatchInfo;
import com.android.alibaba.ip.common.PatchResult;

public class InstantPatcher {
    public static final int PATCH_FAILED = 3;

    public static InstantPatcher create(Context context) {
        return new InstantPatcher();
    }

    public void applyPatch() {
    }

    public void purge() {
    }

    public PatchResult handlePatches(String patchPath, PatchInfo patchInfo) {
        return new PatchResult(PATCH_FAILED);
    }
}
