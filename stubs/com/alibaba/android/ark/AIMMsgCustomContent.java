// Stands in for the IM SDK's AIMMsgCustomContent (com.alibaba.android.ark): a custom message's
// content.
package com.alibaba.android.ark;

public class AIMMsgCustomContent {
    public int type;
    public byte[] binaryData;
    public String title;
    public String summary;
    public String degrade;

    public AIMMsgCustomContent() {
    }

    public AIMMsgCustomContent(int type, byte[] binaryData, String title, String summary, String degrade) {
        this.type = type;
        this.binaryData = binaryData;
        this.title = title;
        this.summary = summary;
        this.degrade = degrade;
    }
}
