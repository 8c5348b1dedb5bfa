/*
 * Declares a factory that builds the animations for hiding, showing, pushing and popping a view
 * inside its parent ViewGroup.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public interface AnimationFactory {
    Animation createHideAnimation(ViewGroup viewGroup, View view);

    Animation createPopAnimation(ViewGroup viewGroup, View view);

    Animation createPushAnimation(ViewGroup viewGroup, View view);

    Animation createShowAnimation(ViewGroup viewGroup, View view);
}
