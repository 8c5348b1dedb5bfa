package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * The default page animations: a pushed page slides in from the right and a popped page slides
 * out to the right; the page underneath slides a third of the way. Each takes 250 ms.
 */
public class SlideAnimations implements AnimationFactory {
    private static transient IpChange $ipChange;
    private static final long DURATION = 250L;

    private static Animation slide(float fromX, float toX) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    @Override
    public Animation createPushAnimation(ViewGroup viewGroup, View view) {
        AppMethodBeat.i(81301);
        if (AndroidInstantRuntime.support($ipChange, "1786211843")) {
            Animation animation = (Animation) $ipChange.ipc$dispatch("1786211843", new Object[]{this, viewGroup, view});
            AppMethodBeat.o(81301);
            return animation;
        }
        Animation animation = slide(1f, 0f);
        AppMethodBeat.o(81301);
        return animation;
    }

    @Override
    public Animation createPopAnimation(ViewGroup viewGroup, View view) {
        AppMethodBeat.i(81302);
        if (AndroidInstantRuntime.support($ipChange, "-2043447266")) {
            Animation animation = (Animation) $ipChange.ipc$dispatch("-2043447266", new Object[]{this, viewGroup, view});
            AppMethodBeat.o(81302);
            return animation;
        }
        Animation animation = slide(0f, 1f);
        AppMethodBeat.o(81302);
        return animation;
    }

    @Override
    public Animation createShowAnimation(ViewGroup viewGroup, View view) {
        AppMethodBeat.i(81303);
        if (AndroidInstantRuntime.support($ipChange, "2109101460")) {
            Animation animation = (Animation) $ipChange.ipc$dispatch("2109101460", new Object[]{this, viewGroup, view});
            AppMethodBeat.o(81303);
            return animation;
        }
        Animation animation = slide(-1f / 3f, 0f);
        AppMethodBeat.o(81303);
        return animation;
    }

    @Override
    public Animation createHideAnimation(ViewGroup viewGroup, View view) {
        AppMethodBeat.i(81304);
        if (AndroidInstantRuntime.support($ipChange, "-1346582521")) {
            Animation animation = (Animation) $ipChange.ipc$dispatch("-1346582521", new Object[]{this, viewGroup, view});
            AppMethodBeat.o(81304);
            return animation;
        }
        Animation animation = slide(0f, -1f / 3f);
        AppMethodBeat.o(81304);
        return animation;
    }
}
