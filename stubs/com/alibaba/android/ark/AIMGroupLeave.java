// Stands in for the IM SDK's AIMGroupLeave (com.alibaba.android.ark): a member leaving a group.
package com.alibaba.android.ark;

public class AIMGroupLeave {
    public String operatorNick;
    public String cid;

    public AIMGroupLeave(String operatorNick, String cid) {
        this.operatorNick = operatorNick;
        this.cid = cid;
    }
}
