// Stands in for the IM SDK's AIMConversation (com.alibaba.android.ark): a conversation record.
package com.alibaba.android.ark;

import java.util.ArrayList;

import java.util.HashMap;

public class AIMConversation {
    public String cid;
    public AIMConvType type = AIMConvType.CONV_TYPE_UNKNOW;
    public String bizType;
    public ArrayList<AIMUserId> userids = new ArrayList<>();
    public String draft = "";
    public int redPoint;
    public long createdAt;
    public long modifyTime;
    public long topRank;
    public boolean muteNotification;
    public AIMConvStatus status = AIMConvStatus.CONV_STATUS_NORMAL;
    public AIMMessage lastMsg;
    public long joinTime;
    public AIMUserId ownerUid;
    public String title;
    public String icon;
    public int memberCount;
    public int memberLimit = 500;
    public boolean silenceAll;
    public AIMGroupSilencedStatus silencedStatus = AIMGroupSilencedStatus.GROUP_SILENCE_STATUS_NORMAL;
    public long silencedEndtime;
    public ArrayList<AIMUserId> admins = new ArrayList<>();
    public HashMap<String, String> extension = new HashMap<>();

    public String getBizType() {
        return bizType;
    }
}
