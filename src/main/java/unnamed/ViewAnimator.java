/*
 * Animates pages in and out of one container ViewGroup. runShowTransition and runHideTransition
 * take parameter objects holding the views, an AnimationFactory that builds each view's animation,
 * an optional listener and an optional end action. Only the first animated view of a transition
 * gets an AnimationCallbacks, so the listener and end action fire once per transition rather than
 * once per view. The end action is posted to this object's Handler when that animation ends, and
 * prepareTransitionView decides beforehand whether a page entry gets a view to animate at all.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewAnimator {
    public final ViewGroup container;
    /**
     * new Handler() binds to the Looper of the thread that constructs this object, so a
     * ViewAnimator must be created on a thread that has one.
     */
    public final Handler handler = new Handler();

    public ViewAnimator(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    public static Handler getHandler(ViewAnimator viewAnimator) {
        return viewAnimator.handler;
    }

    /**
     * 0 is View.VISIBLE, so a view that is already attached is made visible rather than added a
     * second time. addView keeps the view's own layout params and gives a view without any the
     * container's defaults.
     */
    public final void showView(View view, int i) {
        // Clearing any running animation first keeps an in-progress hide animation from playing on
        // over the view being shown.
        view.clearAnimation();
        if (this.container.indexOfChild(view) < 0) {
            this.container.addView(view);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void runShowTransition(ShowTransition showTransition, int i) {
        StartListener startListener = showTransition.listener;
        ArrayList<View> hidingViews = showTransition.hidingViews;
        if (hidingViews != null) {
            for (View view : hidingViews) {
                view.startAnimation(showTransition.animationFactory.createHideAnimation(this.container, view));
            }
        }
        // Hiding views are only animated here, never removed or made invisible. If showingViews is
        // empty, no callbacks are attached, so neither the listener nor endAction runs.
        for (int index = 0; index < showTransition.showingViews.size(); index++) {
            View showingView = showTransition.showingViews.get(index);
            Animation showAnimation = showTransition.animationFactory.createShowAnimation(this.container, showingView);
            if (index == 0) {
                showAnimation.setAnimationListener(new AnimationCallbacks(new PostingListener(showTransition.endAction), startListener));
            }
            showingView.startAnimation(showAnimation);
            // The show animation is started before the view is attached. A view already in the
            // container is made visible again instead, so it is never added twice.
            if (this.container.indexOfChild(showingView) < 0) {
                this.container.addView(showingView, showingView.getLayoutParams());
            } else {
                showingView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void runHideTransition(HideTransition hideTransition) {
        StartListener startListener = hideTransition.listener;
        for (int i = 0; i < hideTransition.views.size(); i++) {
            View view = hideTransition.views.get(i);
            Animation pushAnimation = hideTransition.animationFactory.createPushAnimation(this.container, view);
            if (i == 0) {
                pushAnimation.setAnimationListener(new AnimationCallbacks(new PostingListener(hideTransition.endAction), startListener));
            }
            view.startAnimation(pushAnimation);
        }
        ArrayList<PopupView> targets = hideTransition.targets;
        if (targets != null) {
            // Targets are handed to RouteStack.startAll before their pop animations begin, and
            // they get no callbacks of their own. The end action hangs only on the first pushed
            // view, so with an empty views list it never runs.
            RouteStack.startAll(targets, false);
            Iterator<PopupView> it = hideTransition.targets.iterator();
            while (it.hasNext()) {
                View targetView = it.next().getView();
                targetView.startAnimation(hideTransition.animationFactory.createPopAnimation(this.container, targetView));
            }
        }
    }

    public final boolean prepareTransitionView(PageEntry pageEntry) {
        // Returns true only when the entry accepts the event and creates a non-null view, which is
        // then stored on pageEntry.view. In both failure cases the entry is shown directly and
        // false is returned.
        if (!pageEntry.entry.handleEvent(pageEntry)) {
            pageEntry.entry.show();
            return false;
        }
        View createdView = pageEntry.entry.createView(this.container);
        if (createdView == null) {
            pageEntry.entry.show();
            return false;
        }
        pageEntry.view = createdView;
        return true;
    }

    public final ViewGroup getContainer() {
        return this.container;
    }

    public final void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    public final void removeView(View view) {
        this.container.removeView(view);
    }

    public class PostingListener implements StartListener, Runnable {
        public final Runnable action;

        public PostingListener(Runnable runnable) {
            this.action = runnable;
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onStop() {
            // Posting instead of running inline lets onAnimationEnd return before the end action
            // runs.
            ViewAnimator.getHandler(ViewAnimator.this).post(this);
        }

        @Override
        public void run() {
            Runnable runnable = this.action;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public class AnimationCallbacks implements Animation.AnimationListener {
        public final StartListener endListener;
        public final StartListener startListener;

        public AnimationCallbacks(StartListener endListener, StartListener startListener) {
            this.endListener = endListener;
            this.startListener = startListener;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // The end listener is notified before the start listener on start and after it on end,
            // so the end action is posted only once the start listener's onStop has returned.
            StartListener currentEndListener = this.endListener;
            if (currentEndListener != null) {
                currentEndListener.onStarted();
            }
            // Only the start listener's calls are wrapped, so an exception from it is printed and
            // the end action still gets posted.
            try {
                if (this.startListener != null) {
                    this.startListener.onStarted();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            try {
                if (this.startListener != null) {
                    this.startListener.onStop();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            StartListener currentEndListener = this.endListener;
            if (currentEndListener != null) {
                currentEndListener.onStop();
            }
        }
    }

    public static class TransitionParams {
        public final AnimationFactory animationFactory;
        /**
         * endAction and listener may each be null, because PostingListener.run and
         * AnimationCallbacks check for it.
         */
        public final Runnable endAction;
        public final StartListener listener;

        public TransitionParams(StartListener startListener, AnimationFactory animationFactory, Runnable runnable) {
            this.listener = startListener;
            this.animationFactory = animationFactory;
            this.endAction = runnable;
        }
    }

    public static class ShowTransition extends TransitionParams {
        /**
         * hidingViews may be null, since runShowTransition checks it, but showingViews may not.
         */
        public final ArrayList<View> hidingViews;
        public final ArrayList<View> showingViews;

        public ShowTransition(StartListener startListener, AnimationFactory animationFactory, ArrayList<View> hidingViews, ArrayList<View> showingViews, Runnable runnable) {
            super(startListener, animationFactory, runnable);
            this.hidingViews = hidingViews;
            this.showingViews = showingViews;
        }
    }

    public static class HideTransition extends TransitionParams {
        /**
         * targets may be null, but views may not, because runHideTransition reads its size
         * directly.
         */
        public final ArrayList<PopupView> targets;
        public final ArrayList<View> views;

        public HideTransition(StartListener startListener, AnimationFactory animationFactory, ArrayList<PopupView> targets, ArrayList<View> views, Runnable runnable) {
            super(startListener, animationFactory, runnable);
            this.targets = targets;
            this.views = views;
        }
    }
}
