/*
 * Tells a short press from a long press, for both touch and the D-pad centre or Enter key, and
 * reports each to a PressListener. A press start records pressStartTime and posts repeatRunnable.
 * That runnable re-posts itself every pressDelay ms, and on its fifth tick it sends a message
 * whose handler calls onLongPress. A release removes pending ticks and calls onPress only if the
 * press lasted less than pressDelay * 5 ms. The touch and key paths share the same handler,
 * runnable, tick counter and start time.
 */
package com.talvovo.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.PressListener;

/**
 * 区分短按和长按，分别回调监听器。
 */
public class LaterImageButton extends ImageButton {
    private static transient IpChange $ipChange;

    public PressListener touchListener;
    /**
     * Tick interval in milliseconds. The short-press cutoff is five of these, so the default of
     * 200 gives 1000 ms.
     */
    public int pressDelay = 200;
    public Message message;
    /**
     * Ticks counted since the press began. It is reset to 0 on the long-press tick and on every
     * release or cancel, so the next press counts from zero.
     */
    public int repeatCount = 0;
    public Handler handler;
    public Runnable repeatRunnable;
    public long pressStartTime;

    public LaterImageButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(96426);
        // The no-argument Handler binds to the looper of the thread running this constructor, so
        // the button must be built on a looper thread. The same handler runs both repeatRunnable
        // and the long-press message.
        handler = new Handler() {
            private static transient IpChange $ipChange;

            @Override
            public void handleMessage(final Message msg) {
                AppMethodBeat.i(86663);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "619710202")) {
                    ipChange.ipc$dispatch("619710202", new Object[]{this, msg});
                    AppMethodBeat.o(86663);
                    return;
                }
                // Only the code that repeatRunnable sends is acted on. removeCallbacks drops any
                // repeatRunnable still queued, so no further ticks run after the long press is
                // reported.
                if (msg.what == 327681) {
                    handler.removeCallbacks(repeatRunnable);
                    if (touchListener != null) {
                        touchListener.onLongPress(LaterImageButton.this);
                    }
                }
                AppMethodBeat.o(86663);
            }
        };
        repeatRunnable = new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(91329);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-499462628")) {
                    ipChange.ipc$dispatch("-499462628", new Object[]{this});
                    AppMethodBeat.o(91329);
                    return;
                }
                // Trace with pressDelay 200: the first run comes straight from post at about 0 ms
                // and counts 1. Runs at 200, 400 and 600 ms count 2 to 4. The run at about 800 ms
                // reaches 5 and sends the long-press message instead of re-posting.
                repeatCount++;
                if (repeatCount < 5) {
                    handler.postDelayed(repeatRunnable, pressDelay);
                } else {
                    repeatCount = 0;
                    // This what code must equal the one handleMessage checks, or the long press is
                    // never reported.
                    message = handler.obtainMessage(327681);
                    message.sendToTarget();
                }
                AppMethodBeat.o(91329);
            }
        };
        AppMethodBeat.o(96426);
    }

    public void setTouchListener(final PressListener touchListener) {
        AppMethodBeat.i(96427);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "352095433")) {
            ipChange.ipc$dispatch("352095433", new Object[]{this, touchListener});
            AppMethodBeat.o(96427);
            return;
        }
        // May be null. Every callback site checks for null before calling it.
        this.touchListener = touchListener;
        AppMethodBeat.o(96427);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        AppMethodBeat.i(96428);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "609614832")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("609614832", new Object[]{this, event})).booleanValue();
            AppMethodBeat.o(96428);
            return booleanValue;
        }
        // The release removes queued ticks before anything else, so no long press can follow it.
        // onPress fires only when the time since pressStartTime is under pressDelay * 5 ms.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handler.removeCallbacks(repeatRunnable);
            if (System.currentTimeMillis() - pressStartTime < pressDelay * 5) {
                if (touchListener != null) {
                    touchListener.onPress(LaterImageButton.this);
                }
            }
            repeatCount = 0;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture stops the ticks without reporting any press.
            handler.removeCallbacks(repeatRunnable);
            repeatCount = 0;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressStartTime = System.currentTimeMillis();
            handler.post(repeatRunnable);
        }
        // super.onTouchEvent runs for every action, so the usual ImageButton click and
        // pressed-state handling carry on alongside these callbacks. Its result is returned
        // unchanged.
        boolean onTouchEvent = super.onTouchEvent(event);
        AppMethodBeat.o(96428);
        return onTouchEvent;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        AppMethodBeat.i(96429);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "93167892")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("93167892", new Object[]{this, Integer.valueOf(keyCode), event})).booleanValue();
            AppMethodBeat.o(96429);
            return booleanValue;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            // Auto-repeat key-down events have a repeat count above 0 and are ignored. Holding the
            // key therefore keeps the first start time and posts no extra ticks.
            if (event.getRepeatCount() == 0) {
                pressStartTime = System.currentTimeMillis();
                handler.post(repeatRunnable);
            }
        }
        boolean onKeyDown = super.onKeyDown(keyCode, event);
        AppMethodBeat.o(96429);
        return onKeyDown;
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        AppMethodBeat.i(96430);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1159922565")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1159922565", new Object[]{this, Integer.valueOf(keyCode), event})).booleanValue();
            AppMethodBeat.o(96430);
            return booleanValue;
        }
        // Matches the touch release, using the same cutoff to decide whether onPress is reported.
        // Other keys pass straight to super.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            handler.removeCallbacks(repeatRunnable);
            if (System.currentTimeMillis() - pressStartTime < pressDelay * 5) {
                if (touchListener != null) {
                    touchListener.onPress(LaterImageButton.this);
                }
            }
            repeatCount = 0;
        }
        boolean onKeyUp = super.onKeyUp(keyCode, event);
        AppMethodBeat.o(96430);
        return onKeyUp;
    }
}
