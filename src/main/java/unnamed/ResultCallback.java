/*
 * Single-method callback that receives an int and a String.
 */
package unnamed;

public interface ResultCallback {
    void onResult(int i, String str);
}
