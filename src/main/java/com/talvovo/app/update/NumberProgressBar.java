/*
 * A ProgressBar that, after each setProgress call, forwards the new progress and the current max
 * to an optional ProgressListener set through setTrackProgressListener. Both methods first check
 * $ipChange and, when it supports their signature, dispatch to it and skip their own body.
 */
package com.talvovo.app.update;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class NumberProgressBar extends ProgressBar {

    private static transient  com.android.alibaba.ip.runtime.IpChange $ipChange;

    /**
     * {@link NumberProgressBar} 进度监听
     */
    public interface ProgressListener {
        /**
         * Called from setProgress on the thread that set the progress, with max read via getMax at
         * that moment.
         */
        void onProgress(int progress, int max);
    }

    public NumberProgressBar(Context context) {
        super(context);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Updates the progress, then reports it together with the current max to the listener
    @Override public synchronized void setProgress(int progress) {
        AppMethodBeat.i(90195);
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-207658513")) {
            $ipChange.ipc$dispatch("-207658513", new Object[]{this, progress});
            AppMethodBeat.o(90195);
            return;
        }
        super.setProgress(progress);
        // With no listener set, only the bar updates. The listener receives the argument as given
        // rather than the superclass's clamped value, so setProgress(150) with max 100 reports
        // 150.
        if (trackProgressListener != null) {
            trackProgressListener.onProgress(progress, getMax());
        }
        AppMethodBeat.o(90195);
    }

    /**
     * 设置进度监听回调接口
     *
     * @param listener
     */
    public synchronized void setTrackProgressListener(ProgressListener listener) {
        AppMethodBeat.i(90194);
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1820460645")) {
            $ipChange.ipc$dispatch("1820460645", new Object[]{this, listener});
            AppMethodBeat.o(90194);
            return;
        }
        // Passing null removes the listener.
        trackProgressListener = listener;
        AppMethodBeat.o(90194);
    }

    // 进度监听
    public ProgressListener trackProgressListener;
}
