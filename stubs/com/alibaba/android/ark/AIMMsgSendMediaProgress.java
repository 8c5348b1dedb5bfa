// Stands in for the IM SDK's AIMMsgSendMediaProgress (com.alibaba.android.ark): the upload progress
// of a media message.
package com.alibaba.android.ark;

public class AIMMsgSendMediaProgress {
    public String cid;
    public String localid;
    public double progress;

    public AIMMsgSendMediaProgress(String cid, String localid, double progress) {
        this.cid = cid;
        this.localid = localid;
        this.progress = progress;
    }
}
