// Stands in for the IM SDK's AIMGroupMember (com.alibaba.android.ark): a group member record.
package com.alibaba.android.ark;

public class AIMGroupMember {
    public String cid;
    public AIMUserId uid;
    public int role;
    public long createdAt;
    public String groupNick;
}
