/*
 * Declares one callback taking a Context, a string and an int, with no result.
 */
package unnamed;

import android.content.Context;

public interface PushArriveReporter {
    void reportPushArrive(Context context, String str, int i);
}
