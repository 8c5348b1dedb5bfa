package com.sg;

/**
 * Receives the results of the security checks (SGImp.CHECK_*), with the data the check found.
 */
public interface SGCheckListener {
    void getCheckResult(int type, Object data);
}
