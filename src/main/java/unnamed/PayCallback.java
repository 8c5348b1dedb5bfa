package unnamed;

/**
 * Receives the outcome of a WeChat payment: errCode 0 is paid, other codes are failures.
 */
public interface PayCallback {
    void onFinish(int errCode, String errStr, String returnKey);
}
