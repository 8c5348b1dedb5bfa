/*
 * Callback interface for string result lists, error messages, integer error codes and
 * cancellation.
 */
package unnamed;

import java.util.ArrayList;

public interface ResultListener {

    void onResults(ArrayList<String> results);

    void onError(String message);

    void cancel();

    void onResult(int errCode);
}
