// Stands in for the IM SDK's AIMMessage (com.alibaba.android.ark): a message record.
package com.alibaba.android.ark;

import java.util.ArrayList;

import java.util.HashMap;

public class AIMMessage {
    public String cid;
    public String mid;
    public String localid;
    public AIMUserId sender;
    public ArrayList<AIMUserId> receivers = new ArrayList<>();
    public long createdAt;
    public int unreadCount;
    public boolean isRead;
    public AIMMsgSendStatus status = AIMMsgSendStatus.SEND_STATUS_UNKNOWN;
    public AIMMsgContent content;
    public boolean isRecall;
    public AIMMsgRecallFeature recallFeature;
    public HashMap<String, String> extension = new HashMap<>();
    public HashMap<String, String> localExtension = new HashMap<>();

    public String getCid() {
        return cid;
    }
}
