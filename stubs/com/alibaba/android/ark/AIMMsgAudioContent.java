// Stands in for the IM SDK's AIMMsgAudioContent (com.alibaba.android.ark): an audio message's
// content.
package com.alibaba.android.ark;

public class AIMMsgAudioContent {
    public String localPath;
    public String uploadPath;
    public String mimeType;
    public String url;
    public String mediaId;
    public byte[] binaryData;
    public AIMMsgAudioType audioType;
    public long duration;

    public AIMMsgAudioContent() {
    }

    public AIMMsgAudioContent(String localPath, String uploadPath, String mimeType, String url, String mediaId,
                              byte[] binaryData, AIMMsgAudioType audioType, long duration) {
        this.localPath = localPath;
        this.uploadPath = uploadPath;
        this.mimeType = mimeType;
        this.url = url;
        this.mediaId = mediaId;
        this.binaryData = binaryData;
        this.audioType = audioType;
        this.duration = duration;
    }
}
