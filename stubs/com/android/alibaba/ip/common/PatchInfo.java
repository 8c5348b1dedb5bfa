/*
 * Stand-in for the hot-patch runtime's PatchInfo (outside code, not fetched): the description of a
 * patch file that the app hands to the patcher.
 */
package com.android.alibaba.ip.common;

public class PatchInfo {
    public String baseVersion;
    public String md5;
    public int priority;
    public String patchUrl;
    public int patchVersion;
    public String httpsUrl;

    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public void setPatchVersion(int patchVersion) {
        this.patchVersion = patchVersion;
    }

    public void setHttpsUrl(String httpsUrl) {
        this.httpsUrl = httpsUrl;
    }
}
