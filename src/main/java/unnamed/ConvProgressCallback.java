/*
 * Callbacks for success with a string, failure with IMException, or progress.
 */
package unnamed;

import com.talvovo.dingTalk.im.IMException;

public interface ConvProgressCallback {
    void onSuccess(String str);

    void onError(IMException iMException);

    void onProgress(long j, long j2);
}
