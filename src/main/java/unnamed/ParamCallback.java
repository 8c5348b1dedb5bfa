/*
 * Callback that receives a ValueStore as its only result argument.
 */
package unnamed;

public interface ParamCallback {
    void onResult(ValueStore paramStore);
}
