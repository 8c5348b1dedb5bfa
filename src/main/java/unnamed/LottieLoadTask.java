/*
 * Background job started by UpdatePagerPresenter.showLottie. It asks Lottie to load a composition
 * from the asset-file form of the path, with a LottieLoadedListener that hands the result back to
 * the UI thread. It then posts an ImageAssetLoadTask so the animation's images come from local
 * files.
 */
package unnamed;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.utils.os.UiExecutor;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Lottie加载任务
 */
public class LottieLoadTask implements Runnable {
    private static transient IpChange $ipChange;
    public final View view;
    public final String path;
    public final LottieAnimationView animationView;
    public final String fileName;

    public LottieLoadTask(UpdatePagerPresenter updatePagerPresenter, View container, String path, LottieAnimationView animationView, String fileName) {
        this.view = container;
        this.path = path;
        this.animationView = animationView;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        AppMethodBeat.i(87149);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1337863576")) {
            change.ipc$dispatch("-1337863576", new Object[]{this});
            AppMethodBeat.o(87149);
            return;
        }
        try {
            // An exception thrown while the load starts is printed and swallowed. The image
            // delegate is still posted either way.
            LottieComposition.Factory.fromAssetFileName(view.getContext(), FileUtils2.toAssetFileName(path), new LottieLoadedListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted after the load is only started, so the delegate may or may not be set before the
        // composition arrives.
        UiExecutor.post(new ImageAssetLoadTask(this));
        AppMethodBeat.o(87149);
    }
}
