/*
 * Builds a paged update prompt: a ViewPager of update pages with a title, a subtitle and a row of
 * position dots, above confirm, close and update-type controls. The constructor keeps the context
 * and UpdateInfo and creates the DownloadButtonBinder. show() inflates the layout, creates an
 * AlertView.Builder, and calls initViews and then bindHeader; getDialog() later turns that builder
 * into the AlertView. While the user swipes, onPageScrolled cross-fades the dots and title through
 * updateScrollAlpha, and when scrolling goes idle selectPage settles the dots and swaps in the new
 * page's text. Confirm and close taps are reported to the UpdateListener passed to setListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.talvovo.app.update.config.presenter.UpdatePagerAdapter;
import com.talvovo.widget.ui.AlertView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class UpdateDialog2 {
    private static transient IpChange $ipChange;
    /**
     * Assigned by show(). Until then it is null, and getDialog() returns null.
     */
    public AlertView.Builder dialogBuilder;
    public DownloadButtonBinder buttonHelper;
    public Button ensureButton;
    public ImageView closeButton;
    public TextView updateTypeButton;
    public AlertView dialog;
    /**
     * One dot view per page, indexed like the pager. Alpha 1 marks the selected page and 0.2 marks
     * the others, with in-between values during a swipe.
     */
    public View[] dots;
    public Context context;
    /**
     * Index of the page whose title and subtitle are currently shown. initDots resets it to 0,
     * only selectPage changes it after that, and the scroll callbacks compare ViewPager positions
     * against it.
     */
    public int currentPage;
    public LinearLayout dotsLayout;
    /**
     * The click handlers read this on every confirm or close tap without a null check, so
     * setListener must run before the user can tap those controls.
     */
    public UpdateListener listener;
    public TextView subTitleText;
    public TextView titleText;
    public View titleLayout;
    public ViewPager viewPager;
    public UpdateInfo updateInfo;

    public interface UpdateListener {
        void onClose();

        void onConfirm();
    }

    // Static accessors used by the anonymous listeners below.
    public static UpdateListener getListener(UpdateDialog2 updateDialog2) {
        return updateDialog2.listener;
    }

    public static int getCurrentPage(UpdateDialog2 updateDialog2) {
        return updateDialog2.currentPage;
    }

    public static View[] getDots(UpdateDialog2 updateDialog2) {
        return updateDialog2.dots;
    }

    /**
     * Forwards to updateScrollAlpha so that the pager listener can reach the instance method
     * through a static call.
     */
    public static void applyScrollAlpha(UpdateDialog2 updateDialog2, int i, float f, boolean z) {
        AppMethodBeat.i(49284);
        updateDialog2.updateScrollAlpha(i, f, z);
        AppMethodBeat.o(49284);
    }

    public static ViewPager getViewPager(UpdateDialog2 updateDialog2) {
        return updateDialog2.viewPager;
    }

    public static void applySelectPage(UpdateDialog2 updateDialog2, int i) {
        AppMethodBeat.i(49286);
        updateDialog2.selectPage(i);
        AppMethodBeat.o(49286);
    }

    public static View getTitleLayout(UpdateDialog2 updateDialog2) {
        return updateDialog2.titleLayout;
    }

    /**
     * Only stores its collaborators; no views exist until show() runs. The DownloadButtonBinder is
     * created here but receives its views later, in initViews.
     */
    public UpdateDialog2(Context context, UpdateInfo updateInfo, boolean z, InstallChecker installChecker) {
        AppMethodBeat.i(47611);
        this.context = context;
        this.updateInfo = updateInfo;
        this.buttonHelper = new DownloadButtonBinder(context, updateInfo, installChecker);
        AppMethodBeat.o(47611);
    }

    /**
     * Creates the AlertView at most once, on the first call after show(), and later calls return
     * the same instance. removeDialogPadding has to follow create() because it looks up panels
     * inside the dialog that create() produced.
     */
    public AlertView getDialog() {
        AppMethodBeat.i(47668);
        if (AndroidInstantRuntime.support($ipChange, "-811499341")) {
            AlertView alertView = (AlertView) $ipChange.ipc$dispatch("-811499341", new Object[]{this});
            AppMethodBeat.o(47668);
            return alertView;
        }
        AlertView.Builder builder = this.dialogBuilder;
        if (builder != null && this.dialog == null) {
            this.dialog = builder.create();
            removeDialogPadding();
        }
        AlertView alertView2 = this.dialog;
        AppMethodBeat.o(47668);
        return alertView2;
    }

    /**
     * Shows page 0's title and subtitle, so pages must not be empty or get(0) throws. It then
     * builds the dots, which also resets currentPage to 0 so that it matches the header.
     */
    public final void bindHeader() {
        AppMethodBeat.i(47661);
        if (AndroidInstantRuntime.support($ipChange, "1418390212")) {
            $ipChange.ipc$dispatch("1418390212", new Object[]{this});
            AppMethodBeat.o(47661);
            return;
        }
        UpdateInfo.PageInfo pageInfo = this.updateInfo.pages.get(0);
        this.titleText.setText(pageInfo.title);
        this.subTitleText.setText(pageInfo.subTitle);
        initDots();
        AppMethodBeat.o(47661);
    }

    /**
     * Prepares everything but displays nothing: the view tree is inflated without a parent, handed
     * to a cancelable builder, wired by initViews and filled by bindHeader. initViews must run
     * first because bindHeader writes into the text and dot views that initViews looks up.
     */
    public void show() {
        AppMethodBeat.i(47615);
        if (AndroidInstantRuntime.support($ipChange, "610288900")) {
            $ipChange.ipc$dispatch("610288900", new Object[]{this});
            AppMethodBeat.o(47615);
        } else {
            View viewInflate = LayoutInflater.from(this.context).inflate(R.layout.layout_update_dialog, null);
            AlertView.Builder builder = new AlertView.Builder(this.context);
            this.dialogBuilder = builder;
            builder.setView(viewInflate);
            this.dialogBuilder.setCancelable(true);
            initViews(viewInflate);
            bindHeader();
            AppMethodBeat.o(47615);
        }
    }

    /**
     * Builds one dot per page in dotsLayout, removing any earlier dots first so that repeated
     * calls don't stack them.
     */
    public final void initDots() {
        AppMethodBeat.i(47690);
        if (AndroidInstantRuntime.support($ipChange, "-688152138")) {
            $ipChange.ipc$dispatch("-688152138", new Object[]{this});
            AppMethodBeat.o(47690);
            return;
        }
        // With fewer than two pages the dot row is hidden and dots is never
        // assigned. Code reading dots must tolerate null.
        if (this.updateInfo.pages.size() < 2) {
            this.dotsLayout.setVisibility(View.GONE);
            AppMethodBeat.o(47690);
            return;
        }
        this.dots = new View[this.updateInfo.pages.size()];
        // The dots are squares whose side is the guide_dot_width_6dp dimension.
        int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(R.dimen.guide_dot_width_6dp);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPixelOffset, dimensionPixelOffset);
        // Only the first params object carries a right margin; the last dot uses the margin-free
        // copy. With three pages, dots 0 and 1 are spaced apart and dot 2 sits flush at the end.
        layoutParams.rightMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.guide_dot_margin_right);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(dimensionPixelOffset, dimensionPixelOffset);
        this.dotsLayout.removeAllViews();
        for (int i = 0; i < this.updateInfo.pages.size(); i++) {
            this.dots[i] = new View(this.context);
            if (i == this.updateInfo.pages.size() - 1) {
                this.dots[i].setLayoutParams(layoutParams2);
            } else {
                this.dots[i].setLayoutParams(layoutParams);
            }
            this.dots[i].setBackgroundResource(R.drawable.guide_pos_points);
            // Every dot starts dimmed at 0.2, and dot 0 is raised to full alpha after the loop.
            this.dots[i].setAlpha(0.2f);
            this.dots[i].setTag(Integer.valueOf(i));
            this.dotsLayout.addView(this.dots[i], i);
        }
        this.currentPage = 0;
        this.dots[0].setAlpha(1.0f);
        AppMethodBeat.o(47690);
    }

    /**
     * Looks up every child view, wires the three controls and the pager, and sizes the layout.
     * bindHeader and the scroll callbacks rely on the fields assigned here.
     */
    public final void initViews(View view) {
        AppMethodBeat.i(47656);
        if (AndroidInstantRuntime.support($ipChange, "-909788087")) {
            $ipChange.ipc$dispatch("-909788087", new Object[]{this, view});
            AppMethodBeat.o(47656);
            return;
        }
        this.viewPager = (ViewPager) view.findViewById(R.id.update_viewpager);
        this.titleLayout = view.findViewById(R.id.title_layout);
        this.titleText = (TextView) view.findViewById(R.id.title_textView);
        this.subTitleText = (TextView) view.findViewById(R.id.subTitle_textView);
        this.dotsLayout = (LinearLayout) view.findViewById(R.id.pos_points_layout);
        Button button = (Button) view.findViewById(R.id.button_ensure);
        this.ensureButton = button;
        // A tap on the confirm button is reported to the listener as onConfirm.
        button.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                AppMethodBeat.i(59457);
                if (AndroidInstantRuntime.support($ipChange, "-1565303070")) {
                    $ipChange.ipc$dispatch("-1565303070", new Object[]{this, view2});
                    AppMethodBeat.o(59457);
                } else {
                    UpdateDialog2.getListener(UpdateDialog2.this).onConfirm();
                    AppMethodBeat.o(59457);
                }
            }
        });
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_close);
        this.closeButton = imageView;
        // A tap on close is reported as onClose. Nothing in this class dismisses the dialog
        // itself.
        imageView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                AppMethodBeat.i(95042);
                if (AndroidInstantRuntime.support($ipChange, "719560385")) {
                    $ipChange.ipc$dispatch("719560385", new Object[]{this, view2});
                    AppMethodBeat.o(95042);
                } else {
                    UpdateDialog2.getListener(UpdateDialog2.this).onClose();
                    AppMethodBeat.o(95042);
                }
            }
        });
        TextView textView = (TextView) view.findViewById(R.id.tv_update_type);
        this.updateTypeButton = textView;
        // The update-type view gets a click listener with no local action.
        textView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                AppMethodBeat.i(91421);
                if (AndroidInstantRuntime.support($ipChange, "-1290543456")) {
                    $ipChange.ipc$dispatch("-1290543456", new Object[]{this, view2});
                    AppMethodBeat.o(91421);
                } else {
                    AppMethodBeat.o(91421);
                }
            }
        });
        // The binder receives the confirm, update-type and close views, in that order.
        this.buttonHelper.bindViews(this.ensureButton, this.updateTypeButton, this.closeButton);
        final UpdatePagerAdapter updatePagerAdapter = new UpdatePagerAdapter(this.context, this.updateInfo);
        updatePagerAdapter.initViews();
        this.viewPager.setAdapter(updatePagerAdapter);
        // A limit of pages minus one keeps every page attached while the user swipes. With one
        // page this asks for 0, which ViewPager raises to its default of 1.
        this.viewPager.setOffscreenPageLimit(this.updateInfo.pages.size() - 1);
        updatePagerAdapter.notifyDataSetChanged();
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private static transient IpChange $ipChange;

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int i) {
                AppMethodBeat.i(93933);
                if (AndroidInstantRuntime.support($ipChange, "-1245576973")) {
                    $ipChange.ipc$dispatch("-1245576973", new Object[]{this, i});
                    AppMethodBeat.o(93933);
                } else if (i == 0) {
                    UpdateDialog2.applySelectPage(UpdateDialog2.this, UpdateDialog2.getViewPager(UpdateDialog2.this).getCurrentItem());
                    AppMethodBeat.o(93933);
                } else {
                    AppMethodBeat.o(93933);
                }
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrolled(int i, float f, int i2) {
                AppMethodBeat.i(93931);
                if (AndroidInstantRuntime.support($ipChange, "-1600769902")) {
                    $ipChange.ipc$dispatch("-1600769902", new Object[]{this, i, f, i2});
                    AppMethodBeat.o(93931);
                } else {
                    // ViewPager reports i as the page at the left of the viewport and f as how
                    // much of the next page is showing, from 0 up to but not including 1. An f of
                    // 0 means nothing is moving, so there is nothing to fade.
                    if (f <= 0.0f) {
                        AppMethodBeat.o(93931);
                        return;
                    }
                    // z is true when the left page is the current one, which means the user is
                    // moving forward. Otherwise the right page is current and the user is moving
                    // back, so i + 1 is the current page.
                    boolean z = i == UpdateDialog2.getCurrentPage(UpdateDialog2.this);
                    // Moving forward from the last dot has no next dot to fade toward, so nothing
                    // changes.
                    if (z && UpdateDialog2.getDots(UpdateDialog2.this).length - 1 == UpdateDialog2.getCurrentPage(UpdateDialog2.this)) {
                        AppMethodBeat.o(93931);
                        return;
                    }
                    // If page 0 is still current but the left page is a different one, no fade is
                    // applied.
                    if (!z && UpdateDialog2.getCurrentPage(UpdateDialog2.this) == 0) {
                        AppMethodBeat.o(93931);
                    } else {
                        // Example: with currentPage 2 and a backward drag at i 1 and f 0.7, z is
                        // false and the index passed is 2. updateScrollAlpha then sets the title
                        // alpha to 0.7, dot 2 to 0.9 and dot 1 to 0.5.
                        UpdateDialog2.applyScrollAlpha(UpdateDialog2.this, !z ? i + 1 : i, f, z);
                        AppMethodBeat.o(93931);
                    }
                }
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int i) {
                AppMethodBeat.i(93932);
                if (AndroidInstantRuntime.support($ipChange, "1307436030")) {
                    $ipChange.ipc$dispatch("1307436030", new Object[]{this, i});
                    AppMethodBeat.o(93932);
                } else {
                    // The adapter learns the selected page as soon as ViewPager picks it, before
                    // the scroll has finished settling.
                    updatePagerAdapter.setCurrentPosition(i);
                    AppMethodBeat.o(93932);
                }
            }
        });
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.userControlArea_layout);
        // measure(0, 0) passes UNSPECIFIED specs, so the control area reports its natural height
        // before any layout pass.
        relativeLayout.measure(0, 0);
        int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(R.dimen.update_hint_dialog_width);
        // The root and the pager are both as wide as the dimension and as tall as that width plus
        // the control height. For a 300 px width and a 120 px control area, both become 300 by 420
        // px.
        view.setLayoutParams(new RelativeLayout.LayoutParams(dimensionPixelOffset, relativeLayout.getMeasuredHeight() + dimensionPixelOffset));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dimensionPixelOffset, relativeLayout.getMeasuredHeight() + dimensionPixelOffset);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.viewPager.setLayoutParams(layoutParams);
        // Starts the adapter at page 0, matching currentPage, which initDots resets to 0.
        updatePagerAdapter.setCurrentPosition(0);
        AppMethodBeat.o(47656);
    }

    public final void selectPage(int i) {
        AppMethodBeat.i(47693);
        if (AndroidInstantRuntime.support($ipChange, "1300155248")) {
            $ipChange.ipc$dispatch("1300155248", new Object[]{this, i});
            AppMethodBeat.o(47693);
            return;
        }
        try {
            // Indices outside 0 to pages minus one are ignored.
            if (i < 0 || i > this.updateInfo.pages.size() - 1) {
                AppMethodBeat.o(47693);
                return;
            }
            // When dots is null (fewer than two pages), this loop throws a NullPointerException.
            // The catch below prints it and the state stays unchanged.
            for (View view : this.dots) {
                view.setAlpha(0.2f);
            }
            this.dots[i].setAlpha(1.0f);
            // Settling on the current page means the swipe was abandoned, so the partly faded
            // title is put back to full alpha instead of being animated again.
            if (this.currentPage == i) {
                this.titleLayout.setAlpha(1.0f);
                AppMethodBeat.o(47693);
                return;
            } else {
                // A new page gets its text swapped in and faded in, and then becomes the page that
                // later scroll events compare against.
                showTitleForPage(i);
                this.currentPage = i;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(47693);
    }

    /**
     * Forward (z true): the title fades as 1 - f, dot i falls from 1.2 toward 0.2, and dot i + 1
     * rises from 0.2 toward 1.2. For currentPage 0 and f 0.25 that gives a title alpha of 0.75,
     * dot 0 at 0.95 and dot 1 at 0.45. Backward, the same happens in mirror image, with title
     * alpha f and dot i - 1 rising.
     */
    public final void updateScrollAlpha(int i, float f, boolean z) {
        AppMethodBeat.i(47705);
        if (AndroidInstantRuntime.support($ipChange, "-192825930")) {
            $ipChange.ipc$dispatch("-192825930", new Object[]{this, i, f, z});
            AppMethodBeat.o(47705);
            return;
        }
        if (z) {
            float f2 = 1.0f - f;
            // Only the current page's index fades the title. The bounds checks keep the
            // neighbouring dot index inside the array.
            if (i == this.currentPage) {
                this.titleLayout.setAlpha(f2);
            }
            this.dots[i].setAlpha(1.2f - f);
            int i2 = i + 1;
            View[] viewArr = this.dots;
            if (i2 < viewArr.length) {
                viewArr[i2].setAlpha(f + 0.2f);
            }
        } else {
            if (i == this.currentPage) {
                this.titleLayout.setAlpha(f);
            }
            this.dots[i].setAlpha(f + 0.2f);
            int i3 = i - 1;
            if (i3 >= 0) {
                this.dots[i3].setAlpha((1.0f - f) + 0.2f);
            }
        }
        AppMethodBeat.o(47705);
    }

    /**
     * Does nothing before getDialog() has created the dialog. Any panel that is not found is
     * skipped. customPanel's layout params are cast to LinearLayout.LayoutParams, so its parent
     * has to be a LinearLayout.
     */
    public final void removeDialogPadding() {
        AppMethodBeat.i(47706);
        if (AndroidInstantRuntime.support($ipChange, "1675336103")) {
            $ipChange.ipc$dispatch("1675336103", new Object[]{this});
            AppMethodBeat.o(47706);
            return;
        }
        AlertView alertView = this.dialog;
        if (alertView == null) {
            AppMethodBeat.o(47706);
            return;
        }
        View parentPanel = alertView.findViewById(R.id.parentPanel);
        if (parentPanel != null) {
            parentPanel.setPadding(0, 0, 0, 0);
        }
        View customPanel = this.dialog.findViewById(R.id.customPanel);
        if (customPanel != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customPanel.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            customPanel.setLayoutParams(layoutParams);
        }
        View messageDivider = this.dialog.findViewById(R.id.messageDivider);
        if (messageDivider != null) {
            messageDivider.setVisibility(View.GONE);
        }
        AppMethodBeat.o(47706);
    }

    /**
     * Replaces any earlier listener. The click handlers read the field at tap time, so a listener
     * set after initViews still takes effect.
     */
    public void setListener(UpdateListener updateListener) {
        AppMethodBeat.i(47676);
        if (AndroidInstantRuntime.support($ipChange, "159804368")) {
            $ipChange.ipc$dispatch("159804368", new Object[]{this, updateListener});
            AppMethodBeat.o(47676);
        } else {
            this.listener = updateListener;
            AppMethodBeat.o(47676);
        }
    }

    /**
     * Puts page i's title and subtitle into the header, then fades the title layout from 0 to 1
     * over 500 ms.
     */
    public final void showTitleForPage(int i) {
        AppMethodBeat.i(47695);
        if (AndroidInstantRuntime.support($ipChange, "1086335269")) {
            $ipChange.ipc$dispatch("1086335269", new Object[]{this, i});
            AppMethodBeat.o(47695);
            return;
        }
        this.titleText.setText(this.updateInfo.pages.get(i).title);
        this.subTitleText.setText(this.updateInfo.pages.get(i).subTitle);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500L);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {
                AppMethodBeat.i(85411);
                if (AndroidInstantRuntime.support($ipChange, "-981101296")) {
                    $ipChange.ipc$dispatch("-981101296", new Object[]{this, animation});
                    AppMethodBeat.o(85411);
                } else {
                    // Setting the view's own alpha back to 1 leaves the animation as the only
                    // thing controlling visibility, overriding any partial alpha left by
                    // updateScrollAlpha.
                    UpdateDialog2.getTitleLayout(UpdateDialog2.this).setAlpha(1.0f);
                    AppMethodBeat.o(85411);
                }
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                AppMethodBeat.i(85412);
                if (AndroidInstantRuntime.support($ipChange, "-508951689")) {
                    $ipChange.ipc$dispatch("-508951689", new Object[]{this, animation});
                    AppMethodBeat.o(85412);
                } else {
                    // Clearing the finished animation leaves the title layout at its own alpha of
                    // 1.
                    if (UpdateDialog2.getTitleLayout(UpdateDialog2.this) != null) {
                        UpdateDialog2.getTitleLayout(UpdateDialog2.this).clearAnimation();
                    }
                    AppMethodBeat.o(85412);
                }
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {
                AppMethodBeat.i(85413);
                if (AndroidInstantRuntime.support($ipChange, "-1457818467")) {
                    $ipChange.ipc$dispatch("-1457818467", new Object[]{this, animation});
                    AppMethodBeat.o(85413);
                } else {
                    AppMethodBeat.o(85413);
                }
            }
        });
        this.titleLayout.startAnimation(alphaAnimation);
        AppMethodBeat.o(47695);
    }
}
