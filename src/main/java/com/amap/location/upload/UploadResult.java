package com.amap.location.upload;

/**
 * Outcome of one upload: code 1 success, 0 failure, -1 limit reached (retry after delay ms).
 * NONE means nothing was uploaded and is handled as a failure.
 */
public class UploadResult {

    public static final UploadResult NONE = new UploadResult(0, 0);

    public final int code;

    public final long delay;

    public UploadResult(int code, long delay) {
        this.code = code;
        this.delay = delay;
    }
}
