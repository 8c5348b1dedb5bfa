package unnamed;

/**
 * Receives the result of a flow (a payment, an activity's answer) once it ends.
 */
public interface FlowTarget<T> {
    void onResult(T result);
}
