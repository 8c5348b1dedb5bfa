/*
 * Single-method callback for fling gestures that returns a boolean.
 */
package unnamed;

import android.view.MotionEvent;

public interface OnFlingListener {
    boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2);
}
