// Stands in for the IM SDK's AIMGroupUpdateTitle (com.alibaba.android.ark): a group's new title.
package com.alibaba.android.ark;

public class AIMGroupUpdateTitle {
    public String operatorNick;
    public String cid;
    public String title;

    public AIMGroupUpdateTitle(String operatorNick, String cid, String title) {
        this.operatorNick = operatorNick;
        this.cid = cid;
        this.title = title;
    }
}
