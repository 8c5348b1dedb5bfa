// Stands in for the IM SDK's AIMMsgSendMessage (com.alibaba.android.ark): a message to send.
package com.alibaba.android.ark;

import java.util.ArrayList;

import java.util.HashMap;

public class AIMMsgSendMessage {
    public String cid;
    public AIMMsgContent content;
    public ArrayList<AIMUserId> receivers;
    public HashMap<String, String> extension;
    public HashMap<String, String> localExtension;
    public HashMap<String, String> callbackCtx;
    public String bizInfo;

    public AIMMsgSendMessage(String cid, AIMMsgContent content, ArrayList<AIMUserId> receivers,
                             HashMap<String, String> extension, HashMap<String, String> localExtension,
                             HashMap<String, String> callbackCtx, String bizInfo) {
        this.cid = cid;
        this.content = content;
        this.receivers = receivers;
        this.extension = extension;
        this.localExtension = localExtension;
        this.callbackCtx = callbackCtx;
        this.bizInfo = bizInfo;
    }
}
