// Stands in for the IM SDK's AIMGroupUpdateIcon (com.alibaba.android.ark): a group's new icon.
package com.alibaba.android.ark;

public class AIMGroupUpdateIcon {
    public String operatorNick;
    public String cid;
    public String icon;

    public AIMGroupUpdateIcon(String operatorNick, String cid, String icon) {
        this.operatorNick = operatorNick;
        this.cid = cid;
        this.icon = icon;
    }
}
