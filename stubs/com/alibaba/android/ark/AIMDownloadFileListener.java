// Stands in for the IM SDK's AIMDownloadFileListener (com.alibaba.android.ark): the steps of a media
// download: its task id, start, progress, and the saved path or the error.
package com.alibaba.android.ark;

public abstract class AIMDownloadFileListener {
    public abstract void OnCreate(String taskId);

    public abstract void OnStart();

    public abstract void OnProgress(long current, long total);

    public abstract void OnSuccess(String path);

    public abstract void OnFailure(AIMError error);
}
