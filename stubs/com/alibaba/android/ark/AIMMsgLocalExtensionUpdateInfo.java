// Stands in for the IM SDK's AIMMsgLocalExtensionUpdateInfo (com.alibaba.android.ark): one
// message's new local extension.
package com.alibaba.android.ark;

import java.util.HashMap;

public class AIMMsgLocalExtensionUpdateInfo {
    public String cid;
    public String localid;
    public HashMap<String, String> extension;

    public AIMMsgLocalExtensionUpdateInfo(String cid, String localid, HashMap<String, String> extension) {
        this.cid = cid;
        this.localid = localid;
        this.extension = extension;
    }
}
