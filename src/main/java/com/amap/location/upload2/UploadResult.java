/*
 * Result of one upload attempt. UploadController reads code 1 as success, 0 as failure, and -1 as
 * rate-limited with delayMillis as the wait.
 */
package com.amap.location.upload2;

public class UploadResult {
    public static final UploadResult OK = new UploadResult(1, 0, 0);
    public static final UploadResult SKIP = new UploadResult(0, 0, 0);
    public final int code;
    /**
     * For code -1, UploadController caps this at one hour before rescheduling.
     */
    public final long delayMillis;
    public final long extraDelay;

    public UploadResult(int code, long delay, long extraDelay) {
        this.code = code;
        this.delayMillis = delay;
        this.extraDelay = extraDelay;
    }
}
