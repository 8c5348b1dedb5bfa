// Stands in for the IM SDK's AIMMsgImageContent (com.alibaba.android.ark): an image message's
// content.
package com.alibaba.android.ark;

public class AIMMsgImageContent {
    public String localPath;
    public String uploadPath;
    public String mimeType;
    public String originalUrl;
    public String thumbnailUrl;
    public byte[] blurredData;
    public String mediaId;
    public String fileName;
    public int height;
    public int width;
    public int size;
    public AIMMsgImageCompressType type;
    public AIMMsgImageFileType fileType;
    public AIMMsgOrientation orientation;
    public String extra;

    public AIMMsgImageContent() {
    }

    public AIMMsgImageContent(String localPath, String uploadPath, String mimeType, String originalUrl,
                              String thumbnailUrl, byte[] blurredData, String mediaId, String fileName,
                              int height, int width, int size, AIMMsgImageCompressType type,
                              AIMMsgImageFileType fileType, AIMMsgOrientation orientation, String extra) {
        this.localPath = localPath;
        this.uploadPath = uploadPath;
        this.mimeType = mimeType;
        this.originalUrl = originalUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.blurredData = blurredData;
        this.mediaId = mediaId;
        this.fileName = fileName;
        this.height = height;
        this.width = width;
        this.size = size;
        this.type = type;
        this.fileType = fileType;
        this.orientation = orientation;
        this.extra = extra;
    }
}
