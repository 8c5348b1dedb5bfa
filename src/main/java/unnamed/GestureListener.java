package unnamed;

/**
 * Receives what TouchGestureDetector makes of the touches: drags by a distance, flings from a
 * point with a velocity, and pinches by a factor around a focus.
 */
public interface GestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
