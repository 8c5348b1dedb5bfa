/*
 * Receives Lottie's composition-loaded callback for one LottieLoadTask and passes a non-null
 * result to the UI executor inside a LottieCompositionSetter.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.utils.os.UiExecutor;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class LottieLoadedListener implements OnCompositionLoadedListener {
    private static transient IpChange $ipChange;
    public final LottieLoadTask task;

    public LottieLoadedListener(LottieLoadTask task) {
        this.task = task;
    }

    @Override
    public void onCompositionLoaded(@Nullable LottieComposition composition) {
        AppMethodBeat.i(92110);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-711113151")) {
            change.ipc$dispatch("-711113151", new Object[]{this, composition});
            AppMethodBeat.o(92110);
            return;
        }
        //在主线程设置内容
        if (null != composition) {
            // A null composition is dropped here, so the animation view is left without content
            // and playItem has nothing to play.
            UiExecutor.post(new LottieCompositionSetter(this, composition));
        }
        AppMethodBeat.o(92110);
    }
}
