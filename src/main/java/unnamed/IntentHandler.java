package unnamed;

import android.content.Intent;

/**
 * Handles an intent that reached the map activity; true when it was taken.
 */
public interface IntentHandler {
    boolean handleIntent(Intent intent);
}
