// Stands in for the IM SDK's AIMGroupJoin (com.alibaba.android.ark): members joining a group.
package com.alibaba.android.ark;

import java.util.ArrayList;

public class AIMGroupJoin {
    public String operatorNick;
    public String cid;
    public ArrayList<AIMGroupUserInfo> users;

    public AIMGroupJoin(String operatorNick, String cid, ArrayList<AIMGroupUserInfo> users) {
        this.operatorNick = operatorNick;
        this.cid = cid;
        this.users = users;
    }
}
