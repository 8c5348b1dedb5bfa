// Stands in for the IM SDK's AIMDownloadFileParam (com.alibaba.android.ark): which media file to
// fetch and where to save it.
package com.alibaba.android.ark;

public class AIMDownloadFileParam {
    public String downloadUrl;
    public String path;
}
