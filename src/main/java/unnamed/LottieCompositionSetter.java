/*
 * Runnable that sets a loaded composition on the animation view of the listener's task.
 * LottieLoadedListener posts it to the UI executor, so setComposition runs on the main thread.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 设置Lottie内容
 */
public class LottieCompositionSetter implements Runnable {
    private static transient IpChange $ipChange;
    public final LottieLoadedListener listener;
    public final LottieComposition composition;

    public LottieCompositionSetter(LottieLoadedListener listener, LottieComposition composition) {
        this.listener = listener;
        this.composition = composition;
    }

    @Override
    public void run() {
        AppMethodBeat.i(91400);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1097757634")) {
            change.ipc$dispatch("1097757634", new Object[]{this});
            AppMethodBeat.o(91400);
            return;
        }
        // Reaches the view through listener.task, so this setter depends on the listener still
        // referring to the task that started the load.
        listener.task.animationView.setComposition(composition);
        AppMethodBeat.o(91400);
    }
}
