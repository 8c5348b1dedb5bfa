// Stands in for the IM SDK's AIMGroupKick (com.alibaba.android.ark): members removed from a group.
package com.alibaba.android.ark;

import java.util.ArrayList;

public class AIMGroupKick {
    public String operatorNick;
    public String cid;
    public ArrayList<AIMGroupUserInfo> users;

    public AIMGroupKick(String operatorNick, String cid, ArrayList<AIMGroupUserInfo> users) {
        this.operatorNick = operatorNick;
        this.cid = cid;
        this.users = users;
    }
}
