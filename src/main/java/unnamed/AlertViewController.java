/*
 * Builds and drives a custom alert: AlertParams collects the title, message, icon, buttons, list
 * and custom view, and apply copies them into an AlertViewController. installContent then inflates
 * the alert layout into the AlertView and fills its panels from those fields. setupTitlePanel sets
 * up the content, the buttons, the title and the custom panel, and then runs adjustPanels, which
 * reads the visibility the earlier steps left behind to place dividers and paddings. A button
 * click sends a copy of that button's stored Message and then a dismiss message. ButtonHandler
 * answers them by calling the button's OnAlertItemClickListener or by removing the AlertView from
 * the PageHost that ComponentRegistry returns. setCustomTitle, setView, setViewWithPadding and
 * setButton only store state, so they must run before installContent.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.common.R;
import com.talvovo.widget.ui.AlertView;
import com.talvovo.widget.ui.MaxHeightScrollView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AlertViewController {

    public final Context context;
    public AlertView alertView;
    /**
     * Created in the constructor. setButton obtains listener messages from it, and the click's
     * dismiss message goes to it as well.
     */
    public Handler handler;

    /**
     * Set by setCustomTitle. When it is non-null at setup, it takes the place of the title
     * template, and the icon and text title go with the template.
     */
    public View customTitleView;

    /**
     * These four values are applied to the custom frame only while customPaddingSet is true, that
     * is, after setViewWithPadding. setView clears the flag, so stale values are ignored.
     */
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    /**
     * Assigned through setListView by AlertParams.createListView. If it is non-null when
     * setupContent runs and the message is null, it takes the scroll view's place.
     */
    public ListView listView;
    public View parentPanel;
    public LinearLayout topPanel;

    /**
     * Attached to listView only in adjustPanels, and only when both are non-null.
     */
    public ListAdapter listAdapter;

    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onClick(View v) {
            AppMethodBeat.i(86814);
            if (AndroidInstantRuntime.support($ipChange, "-1505738728")) {
                $ipChange.ipc$dispatch("-1505738728", new Object[]{this, v});
                AppMethodBeat.o(86814);
                return;
            }
            // Message.obtain makes a copy, because a Message may be sent only once. The stored
            // original stays reusable for later clicks on the same button.
            Message m = null;
            // The buttons are told apart by identity against the fields that setupButtons
            // assigned. A button whose stored Message is null sends nothing here, but it is still
            // dismissed below.
            if (v == positiveButton && positiveButtonMessage != null) {
                m = Message.obtain(positiveButtonMessage);
            } else if (v == negativeButton && negativeButtonMessage != null) {
                m = Message.obtain(negativeButtonMessage);
            } else if (v == neutralButton && neutralButtonMessage != null) {
                m = Message.obtain(neutralButtonMessage);
            }

            if (m != null) {
                m.sendToTarget();
            }

            // what 1 does not collide with the DialogInterface button codes (-1, -2, -3) that
            // setButton uses, and ButtonHandler treats it as dismiss with msg.obj as the
            // AlertView. It is sent after the button message, so a listener message on the same
            // handler is handled first.
            handler.obtainMessage(1, alertView).sendToTarget();
            AppMethodBeat.o(86814);
        }
    };

    /**
     * Found in setupButtons under R.id.button2; the negative and neutral buttons come from button1
     * and button3.
     */
    public Button positiveButton;
    /**
     * Null or empty text hides this button in setupButtons.
     */
    public CharSequence positiveButtonText;
    /**
     * The stored Message is what a click copies and sends. setButton sets it, either from the
     * caller or built from a listener.
     */
    public Message positiveButtonMessage;

    public Button negativeButton;
    public CharSequence negativeButtonText;
    public Message negativeButtonMessage;

    public Button neutralButton;
    public CharSequence neutralButtonText;
    public Message neutralButtonMessage;

    public ScrollView scrollView;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;

    public CharSequence title;
    public CharSequence message;
    public Drawable icon;
    /**
     * installContent inflates layoutRes. AlertParams.createListView reads listLayoutRes and
     * listItemLayoutRes through the static getters.
     */
    public int layoutRes;
    public int listLayoutRes;
    public int listItemLayoutRes;

    public View customView;
    /**
     * True only after setViewWithPadding; setView resets it.
     */
    public boolean customPaddingSet = false;
    /**
     * Values above 0 are image resources. At setup, 0 hides the icon when a text title is shown
     * and no drawable is set. Negative values leave the icon view as the layout has it.
     */
    public int iconId = 0;

    /**
     * Builds ButtonHandler on the calling thread, so that thread needs a Looper, since the
     * no-argument Handler constructor throws without one. No views are touched until
     * installContent.
     */
    public AlertViewController(Context context, AlertView alertView) {
        AppMethodBeat.i(81649);
        this.context = context;
        this.alertView = alertView;
        this.handler = new ButtonHandler(alertView);
        this.layoutRes = R.layout.view_alert;
        this.listLayoutRes = R.layout.alert_select_list;
        this.listItemLayoutRes = R.layout.alert_select_item;
        AppMethodBeat.o(81649);
    }

    public void installContent() {
        // AppMethodBeat.i and .o bracket each method with matching ids, and every early return or
        // throw calls .o first.
        AppMethodBeat.i(81650);
        // When AndroidInstantRuntime.support accepts the method's id string, ipc$dispatch handles
        // the call with the arguments boxed into an Object array, and the body is skipped. The
        // same guard opens each instance method of this class.
        if (AndroidInstantRuntime.support($ipChange, "1059798966")) {
            $ipChange.ipc$dispatch("1059798966", new Object[]{this});
            AppMethodBeat.o(81650);
            return;
        }
        LayoutInflater.from(context).inflate(layoutRes, alertView, true);
        // parentPanel is kept for startAnimation and for the list background set in adjustPanels.
        parentPanel = alertView.findViewById(R.id.parentPanel);
        setupTitlePanel();
        AppMethodBeat.o(81650);
    }

    public final void setupTitlePanel() {
        AppMethodBeat.i(81671);
        if (AndroidInstantRuntime.support($ipChange, "-479662412")) {
            $ipChange.ipc$dispatch("-479662412", new Object[]{this});
            AppMethodBeat.o(81671);
            return;
        }
        final LinearLayout contentPanel = (LinearLayout) alertView.findViewById(R.id.contentPanel);
        // Order matters: content, buttons, top panel and custom panel must all settle their
        // visibility first, because adjustPanels reads the visibility of contentPanel, customPanel
        // and the three buttons.
        setupContent(contentPanel);
        boolean hasButtons = setupButtons();
        View divideLeft = alertView.findViewById(R.id.divide_left);
        View divideRight = alertView.findViewById(R.id.divide_right);

        topPanel = (LinearLayout) alertView.findViewById(R.id.topPanel);
        // The boolean result is not used here. An empty title hides the whole topPanel inside this
        // call.
        setupTopPanel(topPanel);

        View titleDivider = alertView.findViewById(R.id.titleDivider);
        View buttonPanel = alertView.findViewById(R.id.buttonPanel);
        // With no button text at all, the entire button row is hidden.
        if (!hasButtons) {
            buttonPanel.setVisibility(View.GONE);
        }

        FrameLayout customPanel = (FrameLayout) alertView.findViewById(R.id.customPanel);
        if (customView != null) {
            FrameLayout custom = (FrameLayout) alertView.findViewById(R.id.custom);
            // customView fills the custom frame. It must not already have a parent, because
            // addView rejects a child that has one.
            custom.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            if (customPaddingSet) {
                custom.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }

            // Weight 0 stops the custom panel from competing with contentPanel, which setupContent
            // gives weight 1 when the list replaces the message. The cast requires customPanel's
            // parent to be a LinearLayout.
            if (listView != null) {
                ((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0f;
            }
            customPanel.setVisibility(View.VISIBLE);
        } else {
            customPanel.setVisibility(View.GONE);
        }
        // title_template is looked up again rather than taken from setupTopPanel, and it may
        // already be GONE.
        adjustPanels(alertView.findViewById(R.id.title_template), titleDivider, divideLeft, divideRight, contentPanel, customPanel, hasButtons);
        AppMethodBeat.o(81671);
    }

    /**
     * Stores the title for setupTopPanel. titleView is non-null only after setup has found a
     * non-empty title, so before that only the field changes.
     */
    public void setTitle(CharSequence title) {
        AppMethodBeat.i(81651);
        if (AndroidInstantRuntime.support($ipChange, "-1896975902")) {
            $ipChange.ipc$dispatch("-1896975902", new Object[]{this, title});
            AppMethodBeat.o(81651);
            return;
        }
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
        AppMethodBeat.o(81651);
    }

    /**
     * Only stored. setupTopPanel reads it, so it must be set before installContent to have any
     * effect.
     */
    public void setCustomTitle(View customTitleView) {
        AppMethodBeat.i(81654);
        if (AndroidInstantRuntime.support($ipChange, "-601231517")) {
            $ipChange.ipc$dispatch("-601231517", new Object[]{this, customTitleView});
            AppMethodBeat.o(81654);
            return;
        }
        this.customTitleView = customTitleView;
        AppMethodBeat.o(81654);
    }

    /**
     * messageView is found in setupContent. After setup the text is updated, but the panel
     * visibility chosen from the message at setup is not recomputed.
     */
    public void setMessage(CharSequence message) {
        AppMethodBeat.i(81655);
        if (AndroidInstantRuntime.support($ipChange, "1457224339")) {
            $ipChange.ipc$dispatch("1457224339", new Object[]{this, message});
            AppMethodBeat.o(81655);
            return;
        }
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
        AppMethodBeat.o(81655);
    }

    /**
     * Clears customPaddingSet so that padding from an earlier setViewWithPadding is not applied to
     * this view.
     */
    public void setView(View view) {
        AppMethodBeat.i(81656);
        if (AndroidInstantRuntime.support($ipChange, "-677527805")) {
            $ipChange.ipc$dispatch("-677527805", new Object[]{this, view});
            AppMethodBeat.o(81656);
            return;
        }
        this.customView = view;
        customPaddingSet = false;
        AppMethodBeat.o(81656);
    }

    /**
     * Plays four 300 ms animators together. The panel scales from 0.8 to full size on both axes
     * and fades from 0.5 to full opacity, while alertView fades in from 0. parentPanel is assigned
     * by installContent, so call this afterwards.
     */
    public void startAnimation() {
        AppMethodBeat.i(81653);
        if (AndroidInstantRuntime.support($ipChange, "126456402")) {
            $ipChange.ipc$dispatch("126456402", new Object[]{this});
            AppMethodBeat.o(81653);
            return;
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(parentPanel, "scaleX", 0.8f, 1.0f).setDuration(300);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(parentPanel, "scaleY", 0.8f, 1.0f).setDuration(300);
        ObjectAnimator parentPanelAnimator = ObjectAnimator.ofFloat(parentPanel, "alpha", 0.5f, 1.0f).setDuration(300);
        ObjectAnimator alphaAlertView = ObjectAnimator.ofFloat(alertView, "alpha", 0f, 1.0f).setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, parentPanelAnimator, alphaAlertView);
        animatorSet.start();
        AppMethodBeat.o(81653);
    }

    /**
     * Resolves a theme attribute through the Context's theme. out.resourceId stays 0 when
     * resolution fails or the value is not a resource reference, and setIcon(int) then treats 0 as
     * hide.
     */
    public int resolveResourceId(int attr) {
        AppMethodBeat.i(81664);
        if (AndroidInstantRuntime.support($ipChange, "-1019883794")) {
            int intValue = ((Integer) $ipChange.ipc$dispatch("-1019883794", new Object[]{this, attr})).intValue();
            AppMethodBeat.o(81664);
            return intValue;
        }
        TypedValue out = new TypedValue();
        context.getTheme().resolveAttribute(attr, out, true);
        int resId = out.resourceId;
        AppMethodBeat.o(81664);
        return resId;
    }

    /**
     * Stores the view together with the padding in pixels, as passed. setupTitlePanel later
     * applies that padding to the custom frame.
     */
    public void setViewWithPadding(View view, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        AppMethodBeat.i(81659);
        if (AndroidInstantRuntime.support($ipChange, "2060889667")) {
            $ipChange.ipc$dispatch("2060889667", new Object[]{this, view, paddingLeft, paddingTop, paddingRight, paddingBottom});
            AppMethodBeat.o(81659);
            return;
        }
        this.customView = view;
        customPaddingSet = true;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        AppMethodBeat.o(81659);
    }

    /**
     * With no msg but a listener, the call builds handler.obtainMessage(whichButton, listener), so
     * what is the DialogInterface code and obj is the listener, matching ButtonHandler's cases. A
     * supplied msg takes precedence over the listener and goes to its own target. Calling this
     * again for the same button replaces both the text and the message.
     */
    public void setButton(int whichButton, final CharSequence text, OnAlertItemClickListener listener, Message msg) {
        AppMethodBeat.i(81660);
        if (AndroidInstantRuntime.support($ipChange, "603172940")) {
            $ipChange.ipc$dispatch("603172940", new Object[]{this, Integer.valueOf(whichButton), text, listener, msg});
            AppMethodBeat.o(81660);
            return;
        }
        if (msg == null && listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveButtonText = text;
                positiveButtonMessage = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeButtonText = text;
                negativeButtonMessage = msg;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                neutralButtonText = text;
                neutralButtonMessage = msg;
                break;
            // Any other code throws after closing the trace bracket, and the fields stay
            // unchanged.
            default:
                AppMethodBeat.o(81660);
                throw new IllegalArgumentException("Button does not exist");
        }
        AppMethodBeat.o(81660);
    }

    /**
     * Always stores resId for setupTopPanel, but the view changes only after setup has found the
     * icon view. For example, after setup setIcon(0) hides the icon, while setIcon(-1) changes
     * nothing visible.
     */
    public void setIcon(int resId) {
        AppMethodBeat.i(81661);
        if (AndroidInstantRuntime.support($ipChange, "320817992")) {
            $ipChange.ipc$dispatch("320817992", new Object[]{this, Integer.valueOf(resId)});
            AppMethodBeat.o(81661);
            return;
        }
        iconId = resId;
        if (iconView != null) {
            if (resId > 0) {
                iconView.setImageResource(iconId);
            } else if (resId == 0) {
                iconView.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(81661);
    }

    /**
     * A null drawable is stored but does not clear an image already shown. At setup, the drawable
     * is used only when iconId is not above 0.
     */
    public void setIcon(Drawable icon) {
        AppMethodBeat.i(81662);
        if (AndroidInstantRuntime.support($ipChange, "-1460962113")) {
            $ipChange.ipc$dispatch("-1460962113", new Object[]{this, icon});
            AppMethodBeat.o(81662);
            return;
        }
        this.icon = icon;
        if (iconView != null && icon != null) {
            iconView.setImageDrawable(icon);
        }
        AppMethodBeat.o(81662);
    }

    public final boolean setupTopPanel(LinearLayout topPanel) {
        AppMethodBeat.i(81672);
        if (AndroidInstantRuntime.support($ipChange, "1292102898")) {
            boolean booleanValue = ((Boolean) $ipChange.ipc$dispatch("1292102898", new Object[]{this, topPanel})).booleanValue();
            AppMethodBeat.o(81672);
            return booleanValue;
        }
        // Returns true when either a custom title or a text title was placed.
        boolean hasTitleSetup = false;
        if (customTitleView != null) {
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Index 0 puts the custom title ahead of the template. The template is then hidden,
            // not removed.
            topPanel.addView(customTitleView, 0, lparams);
            View titleTemplate = alertView.findViewById(R.id.title_template);
            titleTemplate.setVisibility(View.GONE);
            hasTitleSetup = true;
        } else {
            // TextUtils.isEmpty treats null and "" alike, so either value hides the title area.
            boolean hasTextTitle = !TextUtils.isEmpty(title);
            iconView = (ImageView) alertView.findViewById(R.id.icon);

            if (hasTextTitle) {
                titleView = (TextView) alertView.findViewById(R.id.alertTitle);
                titleView.setText(title);

                // A positive iconId takes precedence over a drawable. For example, apply with a
                // drawable and iconId left at 0 stores 0, so the drawable is shown; with neither
                // set, 0 hides the icon.
                if (iconId > 0) {
                    iconView.setImageResource(iconId);
                } else if (icon != null) {
                    iconView.setImageDrawable(icon);
                } else if (iconId == 0) {
                    iconView.setVisibility(View.GONE);
                }
                hasTitleSetup = true;
            } else {
                // titleView stays null on this path, so later setTitle calls only store the text.
                alertView.findViewById(R.id.title_template).setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(81672);
        return hasTitleSetup;
    }

    public final void setupContent(LinearLayout contentPanel) {
        AppMethodBeat.i(81675);
        if (AndroidInstantRuntime.support($ipChange, "-2019096049")) {
            $ipChange.ipc$dispatch("-2019096049", new Object[]{this, contentPanel});
            AppMethodBeat.o(81675);
            return;
        }
        scrollView = (ScrollView) alertView.findViewById(R.id.scrollView);
        LinearLayout perchLayout = (LinearLayout) alertView.findViewById(R.id.perch_layout);
        // The scroll height is capped from a dimension only if the layout actually inflated a
        // MaxHeightScrollView.
        if (scrollView instanceof MaxHeightScrollView) {
            ((MaxHeightScrollView) scrollView).setMaxHeight(context.getResources().getDimensionPixelOffset(R.dimen.alert_view_content_max_height));
        }
        scrollView.setFocusable(false);
        messageView = (TextView) alertView.findViewById(R.id.message);
        // A non-empty message hides the placeholder layout. It also pads the message 40 px at the
        // sides, and passes 15 and 25 through DisplayUtils2.dpToPx for top and bottom, using the
        // current top activity rather than context.
        if (!TextUtils.isEmpty(message) && message != null) {
            perchLayout.setVisibility(View.GONE);
            messageView.setPadding(40, DisplayUtils2.dpToPx(AMapAppGlobal.getTopActivity(), 15), 40, DisplayUtils2.dpToPx(AMapAppGlobal.getTopActivity(), 25));
        } else {
            // An empty but non-null message keeps the placeholder visible and still reaches
            // setText below.
            perchLayout.setVisibility(View.VISIBLE);
        }

        if (messageView == null) {
            AppMethodBeat.o(81675);
            return;
        }
        if (message != null) {
            messageView.setText(message);
        } else {
            // A null message removes the text. A list, if present, then replaces the scroll view
            // with height 0 and weight 1 so it fills the remaining space; otherwise the whole
            // content panel is hidden, which adjustPanels reads later.
            messageView.setVisibility(View.GONE);
            scrollView.removeView(messageView);
            if (listView != null) {
                contentPanel.removeView(alertView.findViewById(R.id.scrollView));
                contentPanel.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                contentPanel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
            } else {
                contentPanel.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(81675);
    }

    public final boolean setupButtons() {
        AppMethodBeat.i(81676);
        if (AndroidInstantRuntime.support($ipChange, "-1038899756")) {
            boolean booleanValue = ((Boolean) $ipChange.ipc$dispatch("-1038899756", new Object[]{this})).booleanValue();
            AppMethodBeat.o(81676);
            return booleanValue;
        }
        // Each button with text ORs in its bit, so negative and positive text give 2 | 1 = 3. Only
        // whether the mask is non-zero is returned.
        int BIT_BUTTON_POSITIVE = 1;
        int BIT_BUTTON_NEGATIVE = 2;
        int BIT_BUTTON_NEUTRAL = 4;
        int whichButtons = 0;
        negativeButton = (Button) alertView.findViewById(R.id.button1);
        // All three buttons share one listener, which compares the clicked view with these fields.
        // That is why the fields are assigned before any click can happen.
        negativeButton.setOnClickListener(buttonClickListener);

        if (TextUtils.isEmpty(negativeButtonText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setText(negativeButtonText);
            negativeButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_NEGATIVE;
        }
        neutralButton = (Button) alertView.findViewById(R.id.button3);
        neutralButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(neutralButtonText)) {
            neutralButton.setVisibility(View.GONE);
        } else {
            neutralButton.setText(neutralButtonText);
            neutralButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_NEUTRAL;
        }

        positiveButton = (Button) alertView.findViewById(R.id.button2);
        positiveButton.setOnClickListener(buttonClickListener);

        // Only the negative and positive buttons turn off all-caps; the neutral button keeps its
        // style's setting.
        negativeButton.setAllCaps(false);
        positiveButton.setAllCaps(false);

        if (TextUtils.isEmpty(positiveButtonText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setText(positiveButtonText);
            positiveButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_POSITIVE;
        }
        boolean z = whichButtons != 0;
        AppMethodBeat.o(81676);
        return z;
    }

    public final void adjustPanels(View titleTemplate, View titleDivider, View divideLeft, View divideRight, final View contentPanel, final View customPanel, boolean hasButtons) {
        AppMethodBeat.i(81677);
        if (AndroidInstantRuntime.support($ipChange, "-1527686706")) {
            $ipChange.ipc$dispatch("-1527686706", new Object[]{this, titleTemplate, titleDivider, divideLeft, divideRight, contentPanel, customPanel, Boolean.valueOf(hasButtons)});
            AppMethodBeat.o(81677);
            return;
        }
        // Traced divider results: negative with positive keeps only divideLeft, neutral with
        // positive keeps only divideRight, and all three keep both. Any single button, or negative
        // with neutral, hides both dividers.
        if (hasButtons) {
            ArrayList<Button> buttons = new ArrayList<>();
            boolean showLeftButton;
            boolean showRightButton;

            if (negativeButton.getVisibility() == View.VISIBLE) {
                buttons.add(negativeButton);
            }
            if (neutralButton.getVisibility() == View.VISIBLE) {
                buttons.add(neutralButton);
                showLeftButton = true;
            } else {
                showLeftButton = false;
            }
            if (positiveButton.getVisibility() == View.VISIBLE) {
                buttons.add(positiveButton);
                showRightButton = true;
            } else {
                showRightButton = false;
            }

            if (showRightButton) {
                if (buttons.size() == 1) {
                    divideLeft.setVisibility(View.GONE);
                }
            } else {
                divideLeft.setVisibility(View.GONE);
            }

            if (showLeftButton) {
                if (buttons.size() == 1) {
                    divideRight.setVisibility(View.GONE);
                }
            } else {
                divideRight.setVisibility(View.GONE);
            }

            if (showLeftButton && buttons.size() == 2) {
                if (showRightButton) {
                    divideLeft.setVisibility(View.GONE);
                } else {
                    divideRight.setVisibility(View.GONE);
                }
            }

        }

        // With neither a content panel nor a custom panel visible, the title template gets its
        // bottom padding from the content padding dimension.
        boolean hasTextMsgSetup = contentPanel.getVisibility() == View.VISIBLE;
        boolean hasCustomSetup = customPanel.getVisibility() == View.VISIBLE;
        if (!hasTextMsgSetup && !hasCustomSetup) {
            titleTemplate.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.alert_view_content_padding));
        }

        // The adapter is attached only here, during installContent. These paddings then replace
        // the one set above, because setPadding overwrites rather than adds.
        if (listView != null && listAdapter != null) {
            listView.setAdapter(listAdapter);
            listView.setBackgroundResource(R.color.c_1);
            parentPanel.setBackgroundResource(R.drawable.bg_alert_top_pannel);
            titleTemplate.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.alert_view_top_padding));
            contentPanel.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.alert_view_content_padding));
            titleDivider.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(81677);
    }

    /**
     * Holds the AlertView weakly, so the handler does not keep it alive through this reference. If
     * the view has been collected, get() returns null and that null is passed to the listener.
     */
    public static final class ButtonHandler extends Handler {
        private static transient IpChange $ipChange;

        public WeakReference<AlertView> alertViewRef;

        public ButtonHandler(AlertView alertView) {
            AppMethodBeat.i(42576);
            alertViewRef = new WeakReference<AlertView>(alertView);
            AppMethodBeat.o(42576);
        }

        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(42580);
            if (AndroidInstantRuntime.support($ipChange, "464060894")) {
                $ipChange.ipc$dispatch("464060894", new Object[]{this, msg});
                AppMethodBeat.o(42580);
                return;
            }

            // For the three button codes, msg.obj must be an OnAlertItemClickListener, as the
            // messages built by setButton are.
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((OnAlertItemClickListener) msg.obj).onItemSelected(alertViewRef.get(), msg.what);
                    break;
                case 1:
                    // The click's dismiss: the alert leaves the page that shows it, unless its
                    // button's listener removed it already.
                    PageHost host = ComponentRegistry.getDefaultKey();
                    // If ComponentRegistry.getDefaultKey returns no host, nothing is removed.
                    if (host != null) {
                        host.removeLayer((AlertView) msg.obj);
                    }
                    break;
            }
            AppMethodBeat.o(42580);
        }
    }

    /**
     * Collects the alert's options before the controller is built. apply copies them in, and it
     * must run before the controller's installContent, since most of them are read only at setup.
     */
    public static class AlertParams {
        private static transient IpChange $ipChange;

        public final Context context;
        public final LayoutInflater inflater;

        public int iconId = 0;
        public Drawable icon;

        public boolean cancelable;

        public boolean checkable;

        public CharSequence title;

        public CharSequence message;

        public CharSequence positiveButtonText;
        public OnAlertItemClickListener positiveButtonListener;

        public CharSequence negativeButtonText;
        public OnAlertItemClickListener negativeButtonListener;

        public CharSequence neutralButtonText;
        public OnAlertItemClickListener neutralButtonListener;

        public CharSequence[] items;
        public ListAdapter adapter;
        public OnAlertItemClickListener itemClickListener;

        /**
         * apply passes customView to setCustomTitle, so it serves as the title; the body view is
         * the field named view.
         */
        public View customView;

        public int themeResId = 0;

        /**
         * When true, apply uses setViewWithPadding with these four values; otherwise it uses
         * setView.
         */
        public boolean viewSpacingSpecified = false;
        public int viewPaddingLeft;
        public int viewPaddingTop;
        public int viewPaddingRight;
        public int viewPaddingBottom;
        public AdapterView.OnItemSelectedListener onItemSelectedListener;

        public View view;

        /**
         * Both flags start false. The inflater is taken from the context's system service and is
         * used by createListView.
         */
        public AlertParams(Context context) {
            AppMethodBeat.i(45597);
            this.context = context;
            this.cancelable = false;
            this.checkable = false;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            AppMethodBeat.o(45597);
        }

        public void apply(AlertViewController dialog) {
            AppMethodBeat.i(45609);
            if (AndroidInstantRuntime.support($ipChange, "618981837")) {
                $ipChange.ipc$dispatch("618981837", new Object[]{this, dialog});
                AppMethodBeat.o(45609);
                return;
            }

            // A custom title makes apply skip title, icon, iconId and themeResId entirely.
            if (customView != null) {
                dialog.setCustomTitle(customView);
            } else {
                if (title != null) {
                    dialog.setTitle(title);
                }

                if (icon != null) {
                    dialog.setIcon(icon);
                }
                // With the default iconId of 0 this still runs and stores 0. A themeResId above 0
                // then overrides it with the resolved resource, or with 0 if the attribute doesn't
                // resolve.
                if (iconId >= 0) {
                    dialog.setIcon(iconId);
                }
                if (themeResId > 0) {
                    dialog.setIcon(dialog.resolveResourceId(themeResId));
                }
            }

            if (message != null) {
                dialog.setMessage(message);
            }
            // A null text skips the button. An empty text is still stored and is then hidden by
            // setupButtons.
            if (positiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener, null);
            }
            if (negativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener, null);
            }
            if (neutralButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, neutralButtonListener, null);
            }

            if (items != null || adapter != null) {
                // Stores the list and its adapter on the controller. When an adapter is given,
                // items are ignored.
                createListView(dialog);
            }

            if (view != null) {
                if (viewSpacingSpecified) {
                    dialog.setViewWithPadding(view, viewPaddingLeft, viewPaddingTop,
                            viewPaddingRight, viewPaddingBottom);
                } else {
                    dialog.setView(view);
                }
            }
            AppMethodBeat.o(45609);
        }

        public final void createListView(final AlertViewController dialog) {
            AppMethodBeat.i(45614);
            if (AndroidInstantRuntime.support($ipChange, "1792182460")) {
                $ipChange.ipc$dispatch("1792182460", new Object[]{this, dialog});
                AppMethodBeat.o(45614);
                return;
            }
            // Inflated without a parent. setupContent adds it to contentPanel with its own layout
            // params, and only when the message is null.
            final ListView listView = (ListView) inflater.inflate(getListLayoutRes(dialog), null);
            int listItemLayoutRes = getListItemLayoutRes(dialog);
            ListAdapter adapter = this.adapter;
            if (adapter == null) {
                // R.id.text1 here belongs to the app's own R, so the item layout must contain a
                // TextView with that id.
                adapter = new ArrayAdapter<CharSequence>(context, listItemLayoutRes, R.id.text1, items);
            }
            // The prepare hook sees the list before any adapter or listener is attached. The
            // adapter itself is set on the list only later, in adjustPanels.
            if (listPrepareListener != null) {
                listPrepareListener.onPrepareListView(listView);
            }
            setListAdapter(dialog, adapter);

            if (itemClickListener != null) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        AppMethodBeat.i(74686);
                        if (AndroidInstantRuntime.support($ipChange, "85124322")) {
                            $ipChange.ipc$dispatch("85124322", new Object[]{this, parent, v, Integer.valueOf(position), Long.valueOf(id)});
                            AppMethodBeat.o(74686);
                            return;
                        }
                        // Reports the AlertView and the clicked position. Unlike a button click,
                        // an item click sends no dismiss message.
                        itemClickListener.onItemSelected(getAlertView(dialog), position);
                        AppMethodBeat.o(74686);
                    }
                });
            }
            if (onItemSelectedListener != null) {
                listView.setOnItemSelectedListener(onItemSelectedListener);
            }
            setListView(dialog, listView);
            AppMethodBeat.o(45614);
        }

        public interface OnPrepareListViewListener {
            void onPrepareListView(ListView listView);
        }

        /**
         * Optional; it is called once per createListView run, when non-null.
         */
        public OnPrepareListViewListener listPrepareListener;

    }

    /**
     * Read by the guards in this class's instance methods; the nested and anonymous classes each
     * declare their own.
     */
    private static transient IpChange $ipChange;

    /**
     * Static accessors read or write controller fields directly, with no checks.
     */
    public static Button getPositiveButton(AlertViewController alertViewController) {
        return alertViewController.positiveButton;
    }

    public static Message getPositiveButtonMessage(AlertViewController alertViewController) {
        return alertViewController.positiveButtonMessage;
    }

    /**
     * Each setter returns the value it stores. createListView uses them to hand its list and
     * adapter to the controller.
     */
    public static ListAdapter setListAdapter(AlertViewController alertViewController, ListAdapter listAdapter) {
        alertViewController.listAdapter = listAdapter;
        return listAdapter;
    }

    public static ListView setListView(AlertViewController alertViewController, ListView listView) {
        alertViewController.listView = listView;
        return listView;
    }

    public static Button getNegativeButton(AlertViewController alertViewController) {
        return alertViewController.negativeButton;
    }

    public static Message getNegativeButtonMessage(AlertViewController alertViewController) {
        return alertViewController.negativeButtonMessage;
    }

    public static Button getNeutralButton(AlertViewController alertViewController) {
        return alertViewController.neutralButton;
    }

    public static Message getNeutralButtonMessage(AlertViewController alertViewController) {
        return alertViewController.neutralButtonMessage;
    }

    public static AlertView getAlertView(AlertViewController alertViewController) {
        return alertViewController.alertView;
    }

    public static Handler getHandler(AlertViewController alertViewController) {
        return alertViewController.handler;
    }

    /**
     * createListView reads these two getters to inflate the list and its items; the values come
     * from the controller's constructor.
     */
    public static int getListLayoutRes(AlertViewController alertViewController) {
        return alertViewController.listLayoutRes;
    }

    public static int getListItemLayoutRes(AlertViewController alertViewController) {
        return alertViewController.listItemLayoutRes;
    }
}
