package unnamed;

import android.view.View;

/**
 * Told of a short press, and of each repeat tick while a button is held.
 */
public interface PressListener {
    void onPress(View view);

    void onLongPress(View view);
}
