/*
 * Reports load progress as current of total, then completion or an error.
 */
package unnamed;

public interface LoadCallback {
    void onLoading(long current, long total);
    void onComplete();
    void onError(Throwable throwable);
}
