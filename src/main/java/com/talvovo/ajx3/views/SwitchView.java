/*
 * Draws a two-state toggle on a canvas as a rounded track with a round thumb, and animates changes
 * between the states. A tap, toggleSwitch or setChecked sets mState and mLastState through
 * refreshState. onDraw turns the elapsed time into a remaining fraction that runs from 1 to 0 and
 * paints the track, then the optional track overlay, then the thumb. It keeps calling invalidate
 * until both fractions settle. onSizeChanged must run with a positive inner size before anything
 * is drawn, because it fixes the draw area, the travel offsets and the track paths that every draw
 * step reads.
 */
package com.talvovo.ajx3.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.ColorInt;

/**
 * 自定义Switch按钮
 * 支持轨道padding，滑块半径可以设置，
 * 也可以设置轨道描边宽度和颜色，
 * 另外，滑块阴影可以开关，
 * 轨道、滑块及其描边的亮/灭颜色也可自定义调整。
 */
public class SwitchView extends View {

    /**
     * The values are ordered OFF < OFF2 < ON2 < ON, and getTranslateOffset switches on the
     * difference mState - mLastState. Changing any value changes which case a transition selects.
     */
    private final static int STATE_SWITCH_OFF = 1;
    private final static int STATE_SWITCH_OFF2 = 2;
    private final static int STATE_SWITCH_ON = 4;
    private final static int STATE_SWITCH_ON2 = 3;

    /**
     * One Paint is shared by every draw step, so each step resets it before setting its own style,
     * color and shader.
     */
    private Paint mPaint = new Paint();
    /**
     * mState and mLastState together choose the thumb's start and end positions. ON2 and OFF2 are
     * brief states set on touch, before the move to ON or OFF.
     */
    private int mState;
    private int mLastState;
    private Path mTrackOnPath = new Path();
    private Path mTrackOffPath = new Path();
    private Path mThumbPath = new Path();
    /**
     * Stays false until onSizeChanged sees a positive width and height inside the padding; until
     * then onDraw paints nothing.
     */
    private boolean isNeedDraw = false;
    /**
     * Changes only when refreshState moves to STATE_SWITCH_ON or STATE_SWITCH_OFF; the ON2 and
     * OFF2 states leave it as it is.
     */
    private boolean isChecked;

    ///////// 可修改参数 ////////////

    // 颜色

    private int mTrackOffColor = 0xff4287ff;      // track 灭时颜色
    private int mTrackOnColor =0xff4287ff;       // track 亮时颜色

    private int mThumbOffColor = 0xffffffff;      //  滑块 灭时颜色
    private int mThumbOnColor = 0xffffffff;       //滑块 亮时颜色

    private int mTrackStrokeOnColor = 0xffe3e3e3; // track 亮时 描边颜色
    private int mTrackStrokeOffColor = 0xff4287ff; // track 灭时 描边颜色

    // 尺寸
    private float mTrackStrokeOnWidth = 0; //track 亮时 描边宽度;
    private float mTrackStrokeOffWidth = 0;//track 灭时 描边宽度;

    /**
     * These paddings shrink only the track paths; the thumb and its travel are measured from
     * mDrawArea directly.
     */
    private float mTrackPaddingTop = 0; //轨道 可设置padding 缩短任何方向 是轨道适合高度 缩短tab 高度
    private float mTrackPaddingLeft = 0;
    private float mTrackPaddingRight = 0;
    private float mTrackPaddingBottom = 0;

    /**
     * Pivot and maximum scale for the off-colored overlay drawn by drawTrackAnimation, all set in
     * onSizeChanged.
     */
    private float mTrackScaleCenterX = 0;
    private float mTrackScaleCenterY = 0;
    private float mTrackScale = 0;

    private boolean showTrackAnimation = false; //是否显示轨道动画

    private int mThumbStrokeOnColor = 0x19000000;
    private int mThumbStrokeOffColor = 0x19000000;

    private float mThumbStrokeWidth = 1;//滑块 描边 宽度
    /**
     * Start and end colors of the radial shadow gradient, which runs from the thumb's center out
     * to its radius.
     */
    private int mThumbShadowStart=0x19000000;// 滑块 阴影颜色调整，通过改变数值前两位 透明度（黑色透明度 ），可调阴影浓度
    private int mThumbShadowEnd=0x19000000;
    private boolean showShadow = false;  //  滑块 是否显示阴影
    private float mShadowHeight = 0;//  滑块 阴影 高度

    /**
     * A value of 0 or less means onSizeChanged picks a radius from the view height.
     */
    private float mThumbRadius = 0;
    private RadialGradient shadowGradient;

    /**
     * With factor 2 the output is the input to the fourth power. Because the fractions fall from 1
     * to 0, motion is fast at first and slows near the end.
     */
    private final AccelerateInterpolator mInterpolator = new AccelerateInterpolator(2);

    /**
     * Extra width the thumb stretches by while moving, 0.2 of the radius; also the gap between the
     * ON/ON2 and OFF/OFF2 offsets.
     */
    private float mThumbOffset;
    /**
     * A start time of 0 means the animation is not running, and onDraw then leaves its current
     * fraction alone.
     */
    private long mThumbAnimationStart = 0;
    private long mTrackAnimationStart = 0;
    private long mAnimationDuration = 250;
    /**
     * Remaining fraction of each animation: 1 when it starts, 0 when it is done.
     */
    private float mThumbAnimationCur = 0;
    private float mTrackAnimationCur = 0;

    /**
     * Thumb x positions for the four states; getTranslateOffset interpolates between them and
     * subtracts mOffsetOff.
     */
    private float mOffsetOff;
    private float mOffsetOn;
    private float mOffsetOn2;
    private float mOffsetOff2;
    /**
     * View bounds minus the view padding; mTempRectF is reused for every arc so path building
     * allocates no rectangles.
     */
    private RectF mDrawArea = new RectF();
    private RectF mTempRectF = new RectF();

    private boolean thumbSizeChanged = false;
    private OnCheckedChangeListener mCheckedChangeListener;

    /**
     * isChecked is still false here, so the view starts in STATE_SWITCH_OFF with mLastState equal
     * to it, so no move is pending.
     */
    public SwitchView(Context context) {
        super(context);
        mState = isChecked ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
        mLastState = mState;
    }

    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // onSizeChanged clears this flag when the view has no inner area, and in that case the
        // paths and offsets are not valid.
        if (!isNeedDraw) {
            return;
        }

        // Fraction = 1 - elapsed / duration, clamped at 0. With a duration of 250 ms and 100 ms
        // elapsed it is 0.6, which the interpolator turns into 0.1296.
        long time = System.currentTimeMillis();
        if (mTrackAnimationStart > 0) {
            mTrackAnimationCur = Math.max(1 - (time - mTrackAnimationStart) * 1.0f / mAnimationDuration, 0f);
        }

        if (mThumbAnimationStart > 0) {
            mThumbAnimationCur = Math.max(1 - (time - mThumbAnimationStart) * 1.0f / mAnimationDuration, 0f);
        }

        drawTrack(canvas);
        drawTrackAnimation(canvas);
        drawThumb(canvas);

        // Schedules the next frame while either fraction is above the threshold; after that both
        // start times go back to 0 so later frames stop recomputing.
        if (mTrackAnimationCur > 0.001f || mThumbAnimationCur > 0.001f) {
            invalidate();
        } else {
            mThumbAnimationStart = 0;
            mTrackAnimationStart = 0;
        }
    }

    /**
     * Sets the fraction to 0 at once, so the next frame draws the end position with no motion.
     */
    private void abortTrackAnimation() {
        mTrackAnimationCur = 0;
        mTrackAnimationStart = 0;
    }

    private void abortThumbAnimation() {
        mThumbAnimationCur = 0;
        mThumbAnimationStart = 0;
    }

    /**
     * The thumb path is built at the OFF position and moved with a canvas translate. save and
     * restore keep the shift, and the shadow's vertical nudge, out of the later draws.
     */
    private void drawThumb(Canvas canvas) {
        canvas.save();
        float cur = mInterpolator.getInterpolation(mThumbAnimationCur);
        canvas.translate(getTranslateOffset(cur), 0);
        boolean on = mState == STATE_SWITCH_ON || mState == STATE_SWITCH_ON2;
        // For ON and OFF the stretch argument is cur, so the thumb shrinks from a stretched pill
        // to a circle. For ON2 and OFF2 it is 1 - cur, so the thumb grows into a pill.
        updateThumbPath(cur * (mState == STATE_SWITCH_ON2 || mState == STATE_SWITCH_OFF2 ? -1 : 1) + (mState == STATE_SWITCH_ON2 || mState == STATE_SWITCH_OFF2 ? 1 : 0));

        mPaint.reset();
        mPaint.setAntiAlias(true);

        // The shadow is the same path, filled with the radial gradient and shifted down by
        // mShadowHeight. It is drawn first so the thumb body covers most of it.
        if (showShadow) {
            canvas.translate(0, mShadowHeight);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setShader(shadowGradient);
            canvas.drawPath(mThumbPath, mPaint);
            mPaint.setShader(null);
            canvas.translate(0, -mShadowHeight);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(on ? mThumbOnColor : mThumbOffColor);
        canvas.drawPath(mThumbPath, mPaint);

        // The stroke is drawn after the fill, so half its width lies over the thumb's edge.
        if (mThumbStrokeWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mThumbStrokeWidth);
            mPaint.setColor(on ? mThumbStrokeOnColor : mThumbStrokeOffColor);
            canvas.drawPath(mThumbPath, mPaint);
        }
        canvas.restore();
    }

    /**
     * Both track paths have the same stadium shape. They differ only in how far they are inset for
     * their stroke, so each state fills and strokes its own path.
     */
    private void drawTrack(Canvas canvas) {
        boolean on = mState == STATE_SWITCH_ON || mState == STATE_SWITCH_ON2;
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(on ? mTrackOnColor : mTrackOffColor);
        canvas.drawPath(on ? mTrackOnPath : mTrackOffPath, mPaint);

        if (on && mTrackStrokeOnWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mTrackStrokeOnWidth);
            mPaint.setColor(mTrackStrokeOnColor);
            canvas.drawPath(mTrackOnPath, mPaint);
        }

        if (!on && mTrackStrokeOffWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mTrackStrokeOffWidth);
            mPaint.setColor(mTrackStrokeOffColor);
            canvas.drawPath(mTrackOffPath, mPaint);
        }
    }

    /**
     * Draws an off-colored copy of the track scaled about a moving pivot. When the view is turning
     * on it shrinks away, and when turning off it grows back.
     */
    private void drawTrackAnimation(Canvas canvas) {
        if (!showTrackAnimation) {
            return;
        }

        canvas.save();
        mPaint.reset();
        mPaint.setAntiAlias(true);
        float maxX = mDrawArea.right;
        float cur = mInterpolator.getInterpolation(mTrackAnimationCur);
        boolean on = mState == STATE_SWITCH_ON || mState == STATE_SWITCH_ON2;
        // When the view is turning on, cur falls from 1 to 0, so the scale goes from mTrackScale
        // down to 0. When turning off, 1 - cur makes it rise from 0 to mTrackScale.
        float scale = mTrackScale * (on ? cur : 1 - cur);
        // The pivot x moves between mTrackScaleCenterX and the right edge minus the thumb radius,
        // in the opposite direction to the scale.
        canvas.scale(scale, scale, mTrackScaleCenterX + (maxX - mTrackScaleCenterX - mThumbRadius) * (on ? 1 - cur : cur), mTrackScaleCenterY);
        mPaint.setColor(mTrackOffColor);
        canvas.drawPath(mTrackOffPath, mPaint);
        canvas.restore();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mCheckedChangeListener = listener;
    }

    /**
     * Jumps straight to the new state and starts no animation, so the thumb appears at its end
     * position. The listener is not called.
     */
    public void setChecked(boolean checked) {
        int newState = checked ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
        if (newState == mState) {
            return;
        }
        refreshState(newState);
    }

    /**
     * Builds each track as a stadium: a left half circle from 90° sweeping 180°, then a right half
     * circle from 270°. arcTo joins them with straight top and bottom edges.
     */
    private void updateTrackPath() {
        mTrackOnPath.reset();
        mTrackOffPath.reset();
        // Inset by just under half the stroke width, so the centered stroke stays inside the track
        // bounds.
        float distOn = mTrackStrokeOnWidth * 0.497f;
        float leftOn = mDrawArea.left+mTrackPaddingLeft + distOn;
        float topOn = mDrawArea.top+mTrackPaddingTop + distOn;
        float rightOn = mDrawArea.right-mTrackPaddingRight - distOn;
        float bottomOn = mDrawArea.bottom-mTrackPaddingBottom - distOn;
        float horPadOn=rightOn-leftOn;
        float verPadOn = bottomOn - topOn;

        float distOff = mTrackStrokeOffWidth * 0.497f;
        float leftOff = mDrawArea.left+mTrackPaddingLeft + distOff;
        float topOff = mDrawArea.top+mTrackPaddingTop + distOff;
        float rightOff = mDrawArea.right-mTrackPaddingRight - distOff;
        float bottomOff = mDrawArea.bottom-mTrackPaddingBottom - distOff;
        float horPadOff=rightOff-leftOff;
        float verPadOff = bottomOff - topOff;
        // Skips building only when all four extents are zero or negative; before layout, mDrawArea
        // is empty, so with zero padding this returns and both paths stay empty.
        if (verPadOn<=0&& horPadOn<=0&& verPadOff<=0&& horPadOff<=0){
            return;
        }
        // Each end arc sits in a square whose side equals the track height, so the ends are exact
        // half circles.
        mTempRectF.set(leftOn, topOn, leftOn +verPadOn, bottomOn);
        mTrackOnPath.arcTo(mTempRectF, 90, 180);
        mTempRectF.set(leftOff, topOff, leftOff+verPadOff, bottomOff);
        mTrackOffPath.arcTo(mTempRectF, 90, 180);
        mTempRectF.set(rightOn -verPadOn, topOn, rightOn, bottomOn);
        mTrackOnPath.arcTo(mTempRectF, 270, 180);
        mTempRectF.set(rightOff-verPadOff,topOff, rightOff, bottomOff);
        mTrackOffPath.arcTo(mTempRectF, 270, 180);
        mTrackOnPath.close();
        mTrackOffPath.close();
    }

    /**
     * cur is the stretch factor: 0 gives a circle of radius mThumbRadius plus half the stroke
     * width, and 1 moves the right half circle out by mThumbOffset.
     */
    private void updateThumbPath(float cur) {
        mThumbPath.reset();
        float bottom = mDrawArea.bottom;
        float top = mDrawArea.top;

        float dist = mThumbStrokeWidth * 0.5f;
        // The vertical gap between the thumb circle and the draw area. With a height of 40 and a
        // radius of 19 it is 1 on each side, which also places the thumb 1 in from the left.
        float padding = (bottom - top - mThumbRadius * 2) / 2;
        float left = mDrawArea.left + padding - dist;
        float top2 = top + padding - dist;
        float bottom2 = bottom - padding + dist;
        // Makes the left arc's box square, as wide as it is tall.
        float right = bottom2 - top2 + left;
        mTempRectF.set(left, top2, right, bottom2);
        mThumbPath.arcTo(mTempRectF, 90, 180);
        mTempRectF.set(left + mThumbOffset * cur, top2, right + mThumbOffset * cur, bottom2);
        mThumbPath.arcTo(mTempRectF, 270, 180);
        mThumbPath.close();
        // The shadow gradient and height are rebuilt only after a size, radius or stroke change.
        // The gradient is centered on the unstretched circle in untranslated coordinates.
        if (thumbSizeChanged) {
            thumbSizeChanged = false;
            shadowGradient = new RadialGradient(left + mThumbRadius, (top2 + bottom2) / 2, mThumbRadius, mThumbShadowStart, mThumbShadowEnd, Shader.TileMode.CLAMP);
            mShadowHeight = mThumbRadius * 0.15f;
        }
    }

    /**
     * Animated change of state. Turning on from OFF or OFF2 starts both animations; turning off
     * from ON or ON2 also starts the track animation; any other change moves only the thumb.
     */
    public void toggleSwitch(boolean isCheck) {
        int newState = isCheck ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
        if (newState == mState) {
            return;
        }

        long current = System.currentTimeMillis();
        if (newState == STATE_SWITCH_ON && (mState == STATE_SWITCH_OFF || mState == STATE_SWITCH_OFF2)) {
            startTrackAnimation(current);
            startThumbAnimation(current);
            refreshState(newState);
            return;
        }

        if (newState == STATE_SWITCH_OFF && (mState == STATE_SWITCH_ON || mState == STATE_SWITCH_ON2)) {
            startTrackAnimation(current);
        }

        // Reached for turning off and for any other change that does not hit the branch above;
        // only the thumb animation is started here.
        startThumbAnimation(current);
        refreshState(newState);
    }

    private void startTrackAnimation(long start) {
        // If an animation is still running, it is reversed instead of restarted. The remaining
        // fraction is flipped, and the start time is moved back so that progress resumes from the
        // flipped fraction.
        if (mTrackAnimationCur > 0.001f) {
            float cur = 1 - mTrackAnimationCur;
            mTrackAnimationCur = cur;
            mTrackAnimationStart = start - (int) ((1 - cur) * mAnimationDuration);
        } else {
            mTrackAnimationCur = 1;
            mTrackAnimationStart = start;
        }
    }

    /**
     * Works the same way as startTrackAnimation: a running animation is reversed from its
     * remaining fraction, otherwise a full one starts at start.
     */
    private void startThumbAnimation(long start) {
        if (mThumbAnimationCur > 0.001f) {
            float cur = 1 - mThumbAnimationCur;
            mThumbAnimationCur = cur;
            mThumbAnimationStart = start - (int) ((1 - cur) * mAnimationDuration);
        } else {
            mThumbAnimationCur = 1;
            mThumbAnimationStart = start;
        }
    }

    /**
     * Records the previous state so getTranslateOffset can tell which way the thumb is moving.
     * postInvalidate asks for a redraw, so this also works off the UI thread.
     */
    private void refreshState(int newState) {
        if (!isChecked && newState == STATE_SWITCH_ON) {
            isChecked = true;
        } else if (isChecked && newState == STATE_SWITCH_OFF) {
            isChecked = false;
        }
        mLastState = mState;
        mState = newState;
        postInvalidate();
    }

    /**
     * Returns the thumb's x shift from its OFF position. For the tap OFF→OFF2→ON the difference is
     * ON - OFF2 = 2, so tran = mOffsetOn - (mOffsetOn - mOffsetOff) * cur, which moves from
     * mOffsetOff at cur 1 to mOffsetOn at cur 0.
     */
    private float getTranslateOffset(float cur) {
        float tran;
        // The differences are -3, -2, -1, 1, 2 and 3. The default branch covers no change and any
        // pair not listed, and there the thumb sits at its end position.
        switch (mState - mLastState) {
            case STATE_SWITCH_OFF - STATE_SWITCH_ON:
                tran = mOffsetOff + (mOffsetOn - mOffsetOff) * cur;
                break;
            case STATE_SWITCH_OFF - STATE_SWITCH_ON2:
                if (mState == STATE_SWITCH_OFF) {
                    tran = mOffsetOff + (mOffsetOn2 - mOffsetOff) * cur;
                } else if (mState == STATE_SWITCH_OFF2) {
                    tran = mOffsetOff2 + (mOffsetOn - mOffsetOff2) * cur;
                } else {
                    tran = 0;
                }
                break;
            case STATE_SWITCH_OFF2 - STATE_SWITCH_ON2:
                if (mState == STATE_SWITCH_ON2) {
                    tran = mOffsetOn2 + (mOffsetOn - mOffsetOn2) * cur;
                } else if (mState == STATE_SWITCH_OFF) {
                    tran = mOffsetOff;
                } else {
                    tran = 0;
                }
                break;
            case STATE_SWITCH_OFF2 - STATE_SWITCH_OFF:
                if (mState == STATE_SWITCH_OFF2) {
                    tran = mOffsetOff;
                } else if (mState == STATE_SWITCH_ON) {
                    tran = mOffsetOn - (mOffsetOn - mOffsetOn2) * cur;
                } else {
                    tran = 0;
                }
                break;
            case STATE_SWITCH_ON - STATE_SWITCH_OFF2:
                if (mState == STATE_SWITCH_ON) {
                    tran = mOffsetOn - (mOffsetOn - mOffsetOff) * cur;
                } else if (mState == STATE_SWITCH_ON2) {
                    tran = mOffsetOn2 - (mOffsetOn2 - mOffsetOff) * cur;
                } else {
                    tran = 0;
                }
                break;
            case STATE_SWITCH_ON - STATE_SWITCH_OFF:
                tran = mOffsetOn - (mOffsetOn - mOffsetOff) * cur;
                break;
            default:
                if (mState == STATE_SWITCH_OFF) {
                    tran = mOffsetOff;
                } else if (mState == STATE_SWITCH_ON) {
                    tran = mOffsetOn;
                } else {
                    tran = 0;
                }
                break;
        }
        // The path is already built at the OFF position, so mOffsetOff is subtracted to turn the
        // absolute x into a shift.
        return tran - mOffsetOff;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the area inside the view padding is used; if either side is zero or negative
        // nothing is laid out or drawn.
        int innerWidth = w - getPaddingLeft() - getPaddingRight();
        int innerHeight = h - getPaddingTop() - getPaddingBottom();
        isNeedDraw = innerWidth > 0 && innerHeight > 0;
        if (!isNeedDraw) {
            return;
        }

        float top = getPaddingTop();
        float left = getPaddingLeft();
        float right = w - getPaddingRight();
        float bottom = h - getPaddingBottom();
        mDrawArea.set(left, top, right, bottom);
        // Defaults the radius to 95% of half the inner height; an inner height of 40 gives 19.
        if (mThumbRadius <= 0) {
            mThumbRadius = innerHeight / 2f * 0.95f;
        }

        mThumbOffset = mThumbRadius * 0.2f;
        // At ON the thumb's box, one inner height wide, meets the right edge. With w = 100, h = 40
        // and no padding, mOffsetOn is 60 and mOffsetOff is 0.
        mOffsetOn = right - innerHeight;
        mOffsetOff = left;
        mOffsetOn2 = mOffsetOn - mThumbOffset;
        mOffsetOff2 = mOffsetOff + mThumbOffset;

        mTrackScaleCenterX = mOffsetOn;
        mTrackScaleCenterY = (bottom + top) / 2f;
        // Shrinks the overlay by the thumb stroke relative to the height: a stroke of 1 and a
        // height of 40 give 0.975.
        mTrackScale = 1 - mThumbStrokeWidth / innerHeight;

        updateTrackPath();
        thumbSizeChanged = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps are handled only when the view is enabled and the state is ON or OFF, so a touch
        // during the ON2/OFF2 steps is ignored.
        if (isEnabled() && (mState == STATE_SWITCH_ON || mState == STATE_SWITCH_OFF)) {
            int action = event.getAction();
            // Returning true for the down event is needed for the matching up event to reach this
            // view.
            if (action == MotionEvent.ACTION_DOWN) {
                return true;
            } else if (action == MotionEvent.ACTION_UP) {
                // The thumb animation is cleared so the new move starts from a fraction of 1. The
                // state then passes through OFF2 or ON2 before toggleSwitch runs, which selects
                // the stretched start offsets in getTranslateOffset.
                mLastState = mState;
                abortThumbAnimation();
                if (mState == STATE_SWITCH_OFF) {
                    refreshState(STATE_SWITCH_OFF2);
                    toggleSwitch(true);
                    // The only place the listener is called; it gets the new checked value after
                    // the state has changed.
                    if(mCheckedChangeListener!=null){
                        mCheckedChangeListener.onCheckedChanged(this,true);
                    }
                } else if (mState == STATE_SWITCH_ON) {
                    refreshState(STATE_SWITCH_ON2);
                    toggleSwitch(false);
                    if(mCheckedChangeListener!=null){
                        mCheckedChangeListener.onCheckedChanged(this,false);
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    // 设置 取值
    /**
     * 设置滑块的半径
     *
     * @param mThumbRadius 半径的长度
     */
    public void setThumbRadius(float mThumbRadius) {
        // Changes the thumb shape and shadow; mThumbOffset and the travel offsets keep the values
        // from the last onSizeChanged.
        this.mThumbRadius = mThumbRadius;
        thumbSizeChanged = true;
        invalidate();
    }

    /**
     * track 背景色
     */
    public void setTrackColor(@ColorInt int onColor, @ColorInt int offColor) {
        this.mTrackOnColor = onColor;
        this.mTrackOffColor = offColor;
        invalidate();
    }

    /**
     * track 亮时背景色
     */
    public void setTrackOnColor(@ColorInt int onColor) {
        this.mTrackOnColor = onColor;
        invalidate();
    }

    /**
     * track 灭时背景色
     */
    public void setTrackOffColor(@ColorInt int onColor) {
        this.mTrackOffColor = onColor;
        invalidate();
    }

    /**
     * 设置track亮时描边颜色
     */
    public void setTrackStrokeOnColor(@ColorInt int onColor) {
        this.mTrackStrokeOnColor = onColor;
        invalidate();
    }

    /**
     * 设置track灭时描边颜色
     */
    public void setTrackStrokeOffColor(@ColorInt int onColor) {
        this.mTrackStrokeOffColor = onColor;
        invalidate();
    }

    /**
     * 设置track亮时描边宽度
     * 描边：亮指track亮时存在的描边。
     */

    public void setTrackStrokeOnWidth(float width) {
        // The track paths are rebuilt because their inset depends on the stroke width.
        this.mTrackStrokeOnWidth = width;
        updateTrackPath();
        invalidate();
    }

    /**
     * 设置track灭时描边宽度
     * 描边：灭指track 灭时存在的描边。
     */
    public void setTrackStrokeOffWidth(float width) {
        this.mTrackStrokeOffWidth = width;
        updateTrackPath();
        invalidate();
    }

    /**
     * 设置track描边宽度（亮时、灭时共用）
     * 描边：亮指track亮时存在的描边， 灭指track 灭时存在的描边。
     * 描边颜色 track亮时颜色 track灭时颜色
     */
    public void setTrackStroke(float width, @ColorInt int onColor, @ColorInt int offColor) {
        this.mTrackStrokeOnWidth = this.mTrackStrokeOffWidth = width;
        this.mTrackStrokeOnColor = onColor;
        this.mTrackStrokeOffColor = offColor;
        updateTrackPath();
        invalidate();
    }

    /**
     * 设置滑块颜色 亮滑块颜色 灭滑块颜色
     */
    public void setThumbColor(@ColorInt int onColor, @ColorInt int offColor) {
        this.mThumbOnColor = onColor;
        this.mThumbOffColor = offColor;
        invalidate();
    }

    /**
     * 设置滑块灭滑块颜色
     */
    public void setThumbOffColor(@ColorInt int color) {
        this.mThumbOffColor = color;
        invalidate();
    }

    /**
     * 设置滑块亮滑块颜色
     */
    public void setThumbOnColor(@ColorInt int color) {
        this.mThumbOnColor = color;
        invalidate();
    }

    /**
     * 设置track 上下左右padding值 可自定义进行调整
     */
    public void setTrackPadding(float paddingTop, float paddingLeft, float paddingRight, float paddingBottom) {
        // Applies only to the track; the thumb and its travel still use the full draw area.
        mTrackPaddingTop = paddingTop; //轨道 可设置padding 缩短任何方向 是轨道适合高度 缩短tab 高度
        mTrackPaddingLeft = paddingLeft;
        mTrackPaddingRight = paddingRight;
        mTrackPaddingBottom = paddingBottom;
        updateTrackPath();
        invalidate();
    }

    /**
     * 设置滑块描边宽度 亮时描边颜色 灭时描边颜色
     */
    public void setThumbStroke(float width, @ColorInt int onColor, @ColorInt int offColor) {
        // Marks the thumb size as changed, because the stroke width enters the thumb box and so
        // the shadow gradient's center.
        this.mThumbStrokeWidth = width;
        this.mThumbStrokeOnColor = onColor;
        this.mThumbStrokeOffColor = offColor;
        thumbSizeChanged = true;
        invalidate();
    }


    /**
     * 是否显示轨道动画
     */
    public void showTrackAnimation(boolean showTrackAnimation) {
        // No redraw is requested; the flag is read on the next frame.
        this.showTrackAnimation = showTrackAnimation;
    }


    /**
     * 是否显示阴影效果
     */
    public void showShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
    }

    /**
     * Read on every frame and when an animation is reversed, so a new value applies to animations
     * already running.
     */
    public void setAnimationDuration(long duration){
        mAnimationDuration = duration;
    }

    /**
     * Called only from onTouchEvent after a tap changes the state; setChecked and toggleSwitch do
     * not call it.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(View v, boolean isChecked);
    }
}
