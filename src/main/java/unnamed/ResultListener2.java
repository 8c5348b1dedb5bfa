package unnamed;

/**
 * Receives the outcome of an operation as one integer error code.
 */
public interface ResultListener2 {
    void onResult(int errCode);
}
