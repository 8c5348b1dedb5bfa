/*
 * Turns a stream of MotionEvents into drag, fling and pinch-scale calls on a GestureListener.
 * handleEvent feeds each event first to a ScaleGestureDetector, which reports finite scale factors
 * with their focus point, then to handleDrag. handleDrag follows one active pointer, holds back
 * drags until the touch slop is passed and measures release speed with a VelocityTracker kept from
 * down to up or cancel. The pointer id and index, last position and drag flag carry over between
 * events, so events must arrive in order from one gesture stream.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class TouchGestureDetector {
    /**
     * -1 means no pointer is down; handleDrag then looks up the index of pointer id 0 instead.
     */
    public int activePointerId = -1;
    /**
     * Recomputed at the end of every handleDrag call, so getEventX and getEventY read with the
     * index found on the previous event.
     */
    public int activePointerIndex = 0;
    public boolean dragging;
    public float lastX;
    public float lastY;
    public GestureListener listener;
    public final float minFlingVelocity;
    public final ScaleGestureDetector scaleDetector;
    public final float touchSlop;
    public VelocityTracker velocityTracker;

    public TouchGestureDetector(Context context, GestureListener gestureListener) {
        AppMethodBeat.i(2786);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.minFlingVelocity = (float) viewConfiguration.getScaledMinimumFlingVelocity();
        this.touchSlop = (float) viewConfiguration.getScaledTouchSlop();
        this.listener = gestureListener;
        ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                AppMethodBeat.i(2598);
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                // A NaN or infinite factor is dropped and false returned, so the listener only
                // ever sees finite factors.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    AppMethodBeat.o(2598);
                    return false;
                }
                TouchGestureDetector.this.listener.onScale(scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
                AppMethodBeat.o(2598);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            }
        };
        this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
        AppMethodBeat.o(2786);
    }

    public boolean isDragging() {
        return this.dragging;
    }

    public boolean isScaling() {
        AppMethodBeat.i(2793);
        boolean isInProgress = this.scaleDetector.isInProgress();
        AppMethodBeat.o(2793);
        return isInProgress;
    }

    public final float getEventX(MotionEvent motionEvent) {
        AppMethodBeat.i(2789);
        try {
            // If reading at the stored index throws, the first pointer's coordinate is used
            // instead.
            float x = motionEvent.getX(this.activePointerIndex);
            AppMethodBeat.o(2789);
            return x;
        } catch (Exception e) {
            float x2 = motionEvent.getX();
            AppMethodBeat.o(2789);
            return x2;
        }
    }

    public final float getEventY(MotionEvent motionEvent) {
        AppMethodBeat.i(2792);
        try {
            float y = motionEvent.getY(this.activePointerIndex);
            AppMethodBeat.o(2792);
            return y;
        } catch (Exception e) {
            float y2 = motionEvent.getY();
            AppMethodBeat.o(2792);
            return y2;
        }
    }

    public boolean handleEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(2796);
        try {
            // Scale detection sees every event before drag handling; an IllegalArgumentException
            // from either is swallowed and the event still counts as handled.
            this.scaleDetector.onTouchEvent(motionEvent);
            boolean handleDrag = handleDrag(motionEvent);
            AppMethodBeat.o(2796);
            return handleDrag;
        } catch (IllegalArgumentException e) {
            AppMethodBeat.o(2796);
            return true;
        }
    }

    public final boolean handleDrag(MotionEvent motionEvent) {
        AppMethodBeat.i(2805);
        // Masking drops the pointer-index bits, so multi-pointer actions compare against the plain
        // action codes.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.activePointerId = motionEvent.getPointerId(0);
                // A fresh tracker for each gesture; it is recycled and cleared on up or cancel.
                this.velocityTracker = VelocityTracker.obtain();
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(motionEvent);
                }
                this.lastX = getEventX(motionEvent);
                this.lastY = getEventY(motionEvent);
                this.dragging = false;
                break;
            case MotionEvent.ACTION_UP:
                this.activePointerId = -1;
                if (this.dragging && this.velocityTracker != null) {
                    this.lastX = getEventX(motionEvent);
                    this.lastY = getEventY(motionEvent);
                    this.velocityTracker.addMovement(motionEvent);
                    // A unit of 1000 gives velocities in pixels per second.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = this.velocityTracker.getXVelocity();
                    float yVelocity = this.velocityTracker.getYVelocity();
                    // Fling fires when the faster axis reaches minFlingVelocity, with both
                    // velocities negated: xVelocity 300, yVelocity -1200 and a minimum of 50 give
                    // onFling(x, y, -300, 1200). A touch that never passed the slop never flings.
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minFlingVelocity) {
                        this.listener.onFling(this.lastX, this.lastY, -xVelocity, -yVelocity);
                    }
                }
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float eventX = getEventX(motionEvent);
                float eventY = getEventY(motionEvent);
                // dx and dy are measured from the last reported point, which stays at the down
                // position until dragging starts, so the first onDrag carries the whole distance.
                // With touchSlop 8, a move of (3, 4) has length 5 and is ignored; a later move to
                // (6, 8) has length 10, sets dragging and reports onDrag(6, 8).
                float dx = eventX - this.lastX;
                float dy = eventY - this.lastY;
                if (!this.dragging) {
                    this.dragging = ((float) Math.sqrt((double) ((dx * dx) + (dy * dy)))) >= this.touchSlop;
                }
                if (this.dragging) {
                    this.listener.onDrag(dx, dy);
                    this.lastX = eventX;
                    this.lastY = eventY;
                    // Apart from the down and up events, only moves made while dragging are added
                    // to the tracker.
                    if (this.velocityTracker != null) {
                        this.velocityTracker.addMovement(motionEvent);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            default:
                switch (action) {
                    case MotionEvent.ACTION_POINTER_UP:
                        // a pointer went up: if it was the active one, switch to the other pointer
                        int pointerIndex = PointerUtils.getActionIndex(motionEvent.getAction());
                        if (motionEvent.getPointerId(pointerIndex) == this.activePointerId) {
                            // Picks the other of the first two pointers and moves lastX and lastY
                            // to it, so the next move does not report the jump between fingers as
                            // a drag.
                            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                            this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                            this.lastX = motionEvent.getX(newPointerIndex);
                            this.lastY = motionEvent.getY(newPointerIndex);
                            break;
                        }
                        break;
                }
        }
        // With no active pointer this looks up pointer id 0; findPointerIndex returns -1 when the
        // id is absent, and the getters' fallback covers a read that then throws.
        this.activePointerIndex = motionEvent.findPointerIndex(this.activePointerId != -1 ? this.activePointerId : 0);
        AppMethodBeat.o(2805);
        // Every action, handled or not, reports the event as consumed.
        return true;
    }
}
