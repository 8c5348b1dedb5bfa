/*
 * Declares two getters, one returning a float rectangle and one a view.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

public interface MaskProvider {
    RectF getMaskRect();

    View getMaskView();
}
