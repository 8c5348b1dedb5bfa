/*
 * Shows an alert dialog as a transparent full-screen page. On attach it reads a DialogBuilder from
 * the page arguments, wraps the inflated layout in a dimmed frame, and sets gravity and
 * orientation-dependent padding. It then copies the builder settings into page fields, which the
 * setup methods turn into title, message, custom view and button widgets. Button clicks become
 * Messages handled by DialogHandler, which calls the builder's listeners and, with autoDismiss,
 * finishes the page. Configuration changes recompute the side padding and tell the builder's
 * OrientationListener.
 */
package com.talvovo.pages.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.autonavi.minimap.common.R;
import com.autonavi.utils.device.ScreenUtil;
import com.talvovo.common.Page;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;
import com.talvovo.pages.fragmentcontainer.page.PageTheme;

import java.lang.ref.WeakReference;

import unnamed.NodeAlertDialogController;
import unnamed.PageLifecycleListener;
import unnamed.ValueStore;

/**
 * {@link NodeAlertDialogPage}
 * 自定义的弹窗页面。继承自{@link AbstractBasePage}
 */
public class NodeAlertDialogPage extends AbstractBasePage implements PageTheme.Transparent {

    /**
     * Read from the page arguments in initBuilder. It is null when no arguments were given;
     * applyBuilder then does nothing and the page keeps its field defaults.
     */
    public DialogBuilder builder;
    /**
     * Created in onAttach before initBuilder, because setButton builds button messages on it while
     * applyBuilder runs.
     */
    public Handler handler;

    /**
     * Set in setupContentView before updatePadding, which pads this view.
     */
    public View rootView;

    public CharSequence title;
    public View customTitleView;
    public CharSequence message;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence neutralText;

    public Drawable icon;

    /**
     * -1 means no icon id was set, so setupTitle leaves the layout's icon unless a drawable is
     * given. 0 hides the icon and a positive value is a drawable resource.
     */
    public int iconId = -1;

    public View customView;

    public int viewSpacingLeft;
    public int viewSpacingTop;
    public int viewSpacingRight;
    public int viewSpacingBottom;

    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;

    public boolean hasViewSpacing = false;

    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public ScrollView scrollView;

    public ListView listView;

    /**
     * Template messages from setButton, with what set to the button constant and obj to its
     * listener. Clicks send copies, so the templates stay reusable.
     */
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;

    /**
     * The default true matters only without a builder. applyBuilder replaces it with the builder's
     * flag, which is false unless the builder sets it.
     */
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside;

    /**
     * Orientation the current padding was computed for. -1 matches no Configuration orientation
     * value, so resetting it forces the next updatePadding to recompute.
     */
    public int lastOrientation = -1;

    @Override
    public PageLifecycleListener createDelegate() {
        return newDelegate();
    }

    public NodeAlertDialogController newDelegate() {
        return new NodeAlertDialogController(this);
    }

    public final void refreshOrientationListener() {
        notifyOrientationListener();
    }

    /**
     * Hides the keyboard only when the activity has a focused view with a window token. Any
     * exception from the lookup or the InputMethodManager call is swallowed, so view setup
     * continues.
     */
    public void hideSoftKeyboard() {
        try {
            Activity activity = getActivity();
            View view = activity != null ? activity.getCurrentFocus() : null;
            IBinder iBinder = view != null ? view.getWindowToken() : null;
            if (iBinder != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(iBinder, 0);
            }
        } catch (Exception e) {
        }
    }

    public int getLayoutId() {
        return R.layout.node_alert_dialog_fragment;
    }

    /**
     * Copies builder settings into page fields, which setupContent later turns into views, so this
     * must run before setupContent. A custom title view replaces the text title and both icon
     * settings. The builder's iconId defaults to 0, so an untouched builder passes 0 to setIconId
     * and the icon is hidden unless a drawable was set.
     */
    public final void applyBuilder() {
        if (builder == null) {
            return;
        }
        setCancelable(DialogBuilder.isCancelable(builder));
        setCanceledOnTouchOutside(DialogBuilder.isCanceledOnTouchOutside(builder));
        if (DialogBuilder.getCustomTitleView(builder) != null) {
            setCustomTitleView(DialogBuilder.getCustomTitleView(builder));
        } else {
            if (DialogBuilder.getTitle(builder) != null) {
                setTitle(DialogBuilder.getTitle(builder));
            }
            if (DialogBuilder.getIcon(builder) != null) {
                setIcon(DialogBuilder.getIcon(builder));
            }
            if (DialogBuilder.getIconId(builder) >= 0) {
                setIconId(DialogBuilder.getIconId(builder));
            }
        }
        if (DialogBuilder.getMessage(builder) != null) {
            // With no builder title and no custom title view, the message is shown as the title
            // and the message area stays empty.
            if (DialogBuilder.getTitle(builder) == null && DialogBuilder.getCustomTitleView(builder) == null) {
                setTitle(DialogBuilder.getMessage(builder));
            } else {
                setMessage(DialogBuilder.getMessage(builder));
            }
        }
        // Only non-null texts create buttons. Passing a null message makes setButton wrap each
        // listener in a message on the page handler.
        if (DialogBuilder.getPositiveText(builder) != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, DialogBuilder.getPositiveText(builder), DialogBuilder.getPositiveListener(builder), null);
        }
        if (DialogBuilder.getNegativeText(builder) != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, DialogBuilder.getNegativeText(builder), DialogBuilder.getNegativeListener(builder), null);
        }
        if (DialogBuilder.getNeutralText(builder) != null) {
            setButton(DialogInterface.BUTTON_NEUTRAL, DialogBuilder.getNeutralText(builder), DialogBuilder.getNeutralListener(builder), null);
        }
        // Builder spacing is used only when hasViewSpacing is set; otherwise setView drops any
        // earlier spacing.
        if (DialogBuilder.getCustomView(builder) != null) {
            if (DialogBuilder.hasViewSpacing(builder)) {
                setViewWithSpacing(DialogBuilder.getCustomView(builder), DialogBuilder.getViewSpacingLeft(builder),
                        DialogBuilder.getViewSpacingTop(builder), DialogBuilder.getViewSpacingRight(builder),
                        DialogBuilder.getViewSpacingBottom(builder));
            } else {
                setView(DialogBuilder.getCustomView(builder));
            }
        }
        // This listener consumes every touch on the dialog container. It finishes the page only
        // when canceledOnTouchOutside was set above.
        if (getDialog() != null && getDialog().getContainerView() != null) {
            getDialog().getContainerView().setOnTouchListener(new DismissOnTouchListener(this, canceledOnTouchOutside));
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (getResources() == null) {
            return;
        }
        // Resetting lastOrientation forces updatePadding to recompute even when the orientation
        // value is unchanged, since a configuration change can alter sizes without a rotation.
        lastOrientation = -1;
        updatePadding();
        // In full-screen mode updatePadding returns before notifying, so notify here.
        if (DialogBuilder.isFullScreen(builder)) {
            refreshOrientationListener();
        }
    }

    /**
     * Pads rootView for the current orientation. It needs rootView set, and it returns without
     * change when resources are unavailable.
     */
    public final void updatePadding() {
        Resources resources = getResources();
        if (resources == null) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        // lastOrientation keeps padding from being recomputed for an unchanged orientation.
        // Full-screen dialogs keep whatever padding they have.
        if (!DialogBuilder.isFullScreen(builder) && orientation != lastOrientation) {
            lastOrientation = orientation;
            // Any other orientation value leaves the padding unchanged.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the content band is as wide as the screen height minus the portrait
                // side paddings, centred by equal side padding. For a reported size of 1920 by
                // 1080 with side paddings of 40: 1080 - 80 = 1000, then (1920 - 1000) / 2 = 460 on
                // each side, with no top or bottom padding.
                int width = (ScreenUtil.getScreenSize(getActivity()).height() - (resources.getDimensionPixelSize(R.dimen.node_alert_dialog_padding_left) + resources.getDimensionPixelSize(R.dimen.node_alert_dialog_padding_right)));
                width = (ScreenUtil.getScreenSize(getActivity()).width() - width) / 2;
                rootView.setPadding(width, 0, width, 0);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                rootView.setPadding(resources.getDimensionPixelSize(R.dimen.node_alert_dialog_padding_left), resources.getDimensionPixelSize(R.dimen.node_alert_dialog_padding_top), resources.getDimensionPixelSize(R.dimen.node_alert_dialog_padding_right), resources.getDimensionPixelSize(R.dimen.node_alert_dialog_padding_bottom));
            }
            // The listener is notified only when padding was recomputed, so repeated calls at the
            // same orientation stay silent.
            notifyOrientationListener();
        }
    }

    /**
     * Calls onLandscape or onPortrait from the current configuration. Any other orientation value,
     * or a missing builder or listener, calls nothing.
     */
    public final void notifyOrientationListener() {
        Resources resources = getResources();
        if (DialogBuilder.getOrientationListener(builder) != null) {
            if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                DialogBuilder.getOrientationListener(builder).onLandscape(this);
            } else if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                DialogBuilder.getOrientationListener(builder).onPortrait(this);
            }
        }
    }

    /**
     * When the dialog is not cancelable, the back press is ignored and the cancel listener is not
     * called. Otherwise the cancel listener runs before TYPE_NORMAL is returned.
     */
    public Page.ON_BACK_TYPE handleBackPress() {
        if (!cancelable) {
            return Page.ON_BACK_TYPE.TYPE_IGNORE;
        }
        if(builder != null && DialogBuilder.getCancelListener(builder) != null){
            DialogBuilder.getCancelListener(builder).onClick(this);
        }
        return Page.ON_BACK_TYPE.TYPE_NORMAL;
    }

    /**
     * Wraps the inflated layout in a frame: full width, wrapped height, centred over a translucent
     * black background.
     */
    public void createContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(
                getLayoutId(), null);
        FrameLayout parentView = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        parentView.addView(contentView, params);
        parentView.setBackgroundColor(0xA0000000);
        // Consuming every touch that reaches the frame keeps taps on the backdrop from falling
        // through to views beneath it.
        parentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        setContentView(parentView);
    }

    /**
     * Runs after createContentView with the frame from getContentView. rootView is stored first
     * because updatePadding pads it.
     */
    public void setupContentView(View rootView) {
        this.rootView = rootView;
        // When rootView is the frame built in createContentView, child 0 is the inflated layout
        // and its params are FrameLayout params. A builder that never sets gravity puts 0 here,
        // which the FrameLayout branch ignores so CENTER is kept.
        if (((ViewGroup) rootView).getChildAt(0) != null && builder != null) {
            ViewGroup.LayoutParams layoutParams = ((ViewGroup) this.rootView).getChildAt(0).getLayoutParams();
            // Linear params take the builder gravity even when it is NO_GRAVITY, unlike the frame
            // branch below.
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).gravity = DialogBuilder.getGravity(builder);
                ((LinearLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, 0);
                ((ViewGroup) this.rootView).getChildAt(0).setPadding(0, 0, 0, 0);
                ((ViewGroup) this.rootView).getChildAt(0).setLayoutParams(layoutParams);
            } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                if (DialogBuilder.getGravity(builder) != Gravity.NO_GRAVITY) {
                    ((FrameLayout.LayoutParams) layoutParams).gravity = DialogBuilder.getGravity(builder);
                }
                ((FrameLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, 0);
                ((ViewGroup) this.rootView).getChildAt(0).setPadding(0, 0, 0, 0);
                ((ViewGroup) this.rootView).getChildAt(0).setLayoutParams(layoutParams);
            }
        }
        // Forces the first padding pass for the current orientation, which also notifies the
        // listener for a non-full-screen dialog.
        lastOrientation = -1;
        updatePadding();
        if (DialogBuilder.isFullScreen(builder)) {
            refreshOrientationListener();
        }
    }

    /**
     * Recomputes only if the orientation changed since the last pass, because lastOrientation is
     * not reset here.
     */
    public void reapplyPadding() {
        updatePadding();
    }

    /**
     * Order matters: applyBuilder fills the fields that setupContent reads, and the keyboard is
     * hidden once the views exist.
     */
    public void setupViews(View rootView) {
        applyBuilder();
        setupContent(rootView);
        hideSoftKeyboard();
    }

    /**
     * Takes the builder stored under the "builder" argument key. With no arguments, builder stays
     * null and the page defaults apply.
     */
    public void initBuilder() {
        ValueStore valueStore = getArguments();
        if (valueStore != null) {
            builder = (DialogBuilder) valueStore.getObject("builder");
            builder.apply(this);
        }
    }

    /**
     * Binds all three buttons to the shared click listener and shows each one only when its text
     * is non-empty, so null and an empty string both hide it. The mask uses bits 1, 2 and 4:
     * positive plus negative gives 3. A true result, meaning any bit is set, keeps the button
     * panel visible.
     */
    public final boolean setupButtons(View rootView) {
        int BIT_BUTTON_POSITIVE = 1;
        int BIT_BUTTON_NEGATIVE = 2;
        int BIT_BUTTON_NEUTRAL = 4;
        int whichButtons = 0;
        // button2 holds the positive action, button1 the negative and button3 the neutral.
        positiveButton = (Button) rootView.findViewById(R.id.button2);
        View btLeftDriver = rootView.findViewById(R.id.btDriver_left);
        View btRightDriver = rootView.findViewById(R.id.btDriver_right);
        positiveButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setText(positiveText);
            positiveButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_POSITIVE;
        }
        negativeButton = (Button) rootView.findViewById(R.id.button1);
        negativeButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setText(negativeText);
            negativeButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_NEGATIVE;
        }
        neutralButton = (Button) rootView.findViewById(R.id.button3);
        neutralButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(neutralText)) {
            neutralButton.setVisibility(View.GONE);
            // Without a neutral button the right divider leaves the layout, though the
            // single-button checks below can switch it back to INVISIBLE.
            btRightDriver.setVisibility(View.GONE);
        } else {
            neutralButton.setText(neutralText);
            neutralButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_NEUTRAL;
        }
        // These three flags come from the positive, negative and neutral texts, in that order.
        // When exactly one is set, both dividers become INVISIBLE and keep their space. With only
        // a positive button, the right divider goes from GONE to INVISIBLE here.
        boolean hasTitle = !(TextUtils.isEmpty(positiveText));
        boolean hasMessage = !(TextUtils.isEmpty(negativeText));
        boolean hasCustomView = !(TextUtils.isEmpty(neutralText));
        if (hasTitle && !hasMessage && !hasCustomView){
            btLeftDriver.setVisibility(View.INVISIBLE);
            btRightDriver.setVisibility(View.INVISIBLE);
        }
        if (hasMessage && !hasTitle && !hasCustomView) {
            btLeftDriver.setVisibility(View.INVISIBLE);
            btRightDriver.setVisibility(View.INVISIBLE);
        }
        if (hasCustomView && !hasTitle && !hasMessage) {
            btLeftDriver.setVisibility(View.INVISIBLE);
            btRightDriver.setVisibility(View.INVISIBLE);
        }
        return whichButtons != 0;
    }

    /**
     * Shared by all three buttons. The matching template is copied with Message.obtain and sent to
     * its target. With autoDismiss, a dismiss message is then posted to the page handler. Builder
     * buttons target that same handler, so the listener runs before the page finishes.
     * isAutoDismiss reads the builder directly, so a click needs a non-null builder.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Message msg = null;
            if (v == positiveButton && positiveMessage != null) {
                msg = Message.obtain(positiveMessage);
            } else if (v == negativeButton && negativeMessage != null) {
                msg = Message.obtain(negativeMessage);
            } else if (v == neutralButton && neutralMessage != null) {
                msg = Message.obtain(neutralMessage);
            }
            if (msg != null) {
                msg.sendToTarget();
            }
            if (DialogBuilder.isAutoDismiss(builder)) {
                handler.obtainMessage(DialogHandler.MSG_DISMISS, NodeAlertDialogPage.this).sendToTarget();
            }
        }
    };

    /**
     * Builds the message area first, because setupMessage can swap the scroll view for listView or
     * hide the content panel; buttons and title follow. With no buttons, both the button panel and
     * the message divider are hidden.
     */
    public void setupContent(final View rootView) {
        ViewGroup contentParent = (ViewGroup) rootView.findViewById(R.id.contentPanel);
        setupMessage(rootView, (LinearLayout) contentParent);
        boolean findButtonPanel = setupButtons(rootView);
        boolean hasTitle = setupTitle(rootView, (LinearLayout) rootView.findViewById(R.id.topPanel));
        View buttonPanel = rootView.findViewById(R.id.buttonPanel);
        View messageDivider = rootView.findViewById(R.id.messageDivider);
        if (!findButtonPanel) {
            buttonPanel.setVisibility(View.GONE);
            messageDivider.setVisibility(View.GONE);
        }
        // The custom view fills the custom frame, and builder spacing becomes that frame's pixel
        // padding. With a list present, the custom panel's weight drops to 0, so the list
        // (weighted 1 in setupMessage) takes the remaining height.
        if (customView != null) {
            ViewGroup customPanel = (FrameLayout) rootView.findViewById(R.id.customPanel);
            customPanel.setVisibility(View.VISIBLE);
            FrameLayout customLayout = (FrameLayout) rootView.findViewById(R.id.custom);
            customLayout.addView(customView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (hasViewSpacing) {
                customLayout.setPadding(viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);
            }
            if (listView != null) {
                LinearLayout.LayoutParams customPanelParams = (LinearLayout.LayoutParams) customPanel.getLayoutParams();
                customPanelParams.weight = 0;
            }
        } else {
            rootView.findViewById(R.id.customPanel).setVisibility(View.GONE);
        }
        if (hasTitle && message == null) {
            View divider = customView;
        }
    }

    /**
     * Detaches the shared click listener from each bound button; buttons never bound are skipped.
     */
    public void clearButtonListeners() {
        if (positiveButton != null) {
            positiveButton.setOnClickListener(null);
        }
        if (negativeButton != null) {
            negativeButton.setOnClickListener(null);
        }
        if (neutralButton != null) {
            neutralButton.setOnClickListener(null);
        }
    }

    /**
     * The whole dialog is built on attach. The handler comes first because applyBuilder's
     * setButton calls use it. The builder is read before the content view, since gravity, padding
     * and all widget content depend on it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        handler = new DialogHandler(this);
        initBuilder();
        createContentView();
        setupContentView(getContentView());
        setupViews(getContentView());
    }

    /**
     * The scroll view is made unfocusable, but dispatchScrollKeyEvent can still scroll it by key.
     * A present message is trimmed before display.
     */
    public final void setupMessage(View rootView, LinearLayout contentParent) {
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        scrollView.setFocusable(false);
        messageView = (TextView) rootView.findViewById(R.id.message);
        if (messageView == null) {
            return;
        }
        if (message != null) {
            messageView.setText(message.toString().trim());
        } else {
            // With neither a message nor a custom view, the message divider's margins are zeroed.
            if (customView == null) {
                View messageDivider = rootView.findViewById(R.id.messageDivider);
                LinearLayout.LayoutParams messageDividerParams = (LinearLayout.LayoutParams) messageDivider.getLayoutParams();
                messageDividerParams.setMargins(0, 0, 0, 0);
                messageDivider.setLayoutParams(messageDividerParams);
            }
            // Without a message, the message view is hidden and detached. A listView then replaces
            // the whole scroll view and takes the remaining height through weight 1; with no list,
            // the content panel is hidden.
            messageView.setVisibility(View.GONE);
            scrollView.removeView(messageView);
            if (listView != null) {
                contentParent.removeView(rootView.findViewById(R.id.scrollView));
                contentParent.addView(listView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                contentParent.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
            } else {
                contentParent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns false only when there is no custom title view and the title text is empty; the whole
     * top panel is then hidden. A custom title view goes in at index 0 and hides the standard
     * template. For the icon, a positive iconId wins, then a drawable. iconId 0 hides the icon and
     * gives the title the icon's padding. A negative iconId with no drawable leaves the layout
     * icon as is.
     */
    public final boolean setupTitle(View rootView, LinearLayout topPanel) {
        boolean hasTitle = true;
        if (customTitleView != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            topPanel.addView(customTitleView, 0, lp);
            View titleTemplate = rootView.findViewById(R.id.title_template);
            titleTemplate.setVisibility(View.GONE);
        } else {
            final boolean hasTextTitle = !TextUtils.isEmpty(title);
            iconView = (ImageView) rootView.findViewById(R.id.icon);
            if (!hasTextTitle) {
                View titleTemplate = rootView.findViewById(R.id.title_template);
                titleTemplate.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
                hasTitle = false;
            } else {
                titleView = (TextView) rootView.findViewById(R.id.alertTitle);
                titleView.setText(title.toString().trim());
                if (iconId > 0) {
                    iconView.setImageResource(iconId);
                } else if (icon != null) {
                    iconView.setImageDrawable(icon);
                } else if (iconId == 0) {
                    titleView.setPadding(iconView.getPaddingLeft(),
                            iconView.getPaddingTop(),
                            iconView.getPaddingRight(),
                            iconView.getPaddingBottom());
                    iconView.setVisibility(View.GONE);
                }
            }
        }
        return hasTitle;
    }

    public void setCustomTitleView(View customTitleView) {
        this.customTitleView = customTitleView;
    }

    /**
     * Before setupTitle binds titleView, only the field is stored. After that, the bound view also
     * gets the trimmed text.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title.toString().trim());
        }
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        if (iconView != null && icon != null) {
            iconView.setImageDrawable(icon);
        }
    }

    /**
     * The live update mirrors setupTitle: a positive id loads a resource, 0 hides the icon, and a
     * negative id changes nothing on screen.
     */
    public void setIconId(int iconId) {
        this.iconId = iconId;
        if (iconView != null) {
            if (iconId > 0) {
                iconView.setImageResource(iconId);
            } else if (iconId == 0) {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike setupMessage, the live update shows the text untrimmed.
     */
    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * Clears any earlier spacing so it is not applied to this view.
     */
    public void setView(View view) {
        customView = view;
        hasViewSpacing = false;
    }

    public void setViewWithSpacing(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight,
                                   int viewSpacingBottom) {
        customView = view;
        hasViewSpacing = true;
        this.viewSpacingLeft = viewSpacingLeft;
        this.viewSpacingTop = viewSpacingTop;
        this.viewSpacingRight = viewSpacingRight;
        this.viewSpacingBottom = viewSpacingBottom;
    }

    /**
     * With no message but a listener, a handler message is built with what set to the button
     * constant and obj to the listener; DialogHandler later unpacks both. A null listener with a
     * null message stores no message, so a click only triggers auto dismiss. Any constant other
     * than the three buttons throws IllegalArgumentException.
     */
    public void setButton(int whichButton, CharSequence text, ButtonClickListener listener, Message msg) {
        if (msg == null && listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveText = text;
                positiveMessage = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeText = text;
                negativeMessage = msg;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                neutralText = text;
                neutralMessage = msg;
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Returns false when no scroll view is bound; otherwise, whether the scroll view consumed the
     * key event.
     */
    public boolean dispatchScrollKeyEvent(int keyCode, KeyEvent event) {
        return scrollView != null && scrollView.executeKeyEvent(event);
    }

    /**
     * Calls the builder's dismiss listener with this page when both the builder and the listener
     * exist.
     */
    public void notifyDismissListener() {
        if (builder != null && DialogBuilder.getDismissListener(builder) != null) {
            DialogBuilder.getDismissListener(builder).onClick(this);
        }
    }

    /**
     * Button cases take the listener from obj and pass the page through a weak reference, which is
     * null once the page has been collected. MSG_DISMISS carries the page itself in obj. The
     * DialogInterface button constants are negative, so they cannot collide with MSG_DISMISS.
     */
    public final static class DialogHandler extends Handler {

        private final static int MSG_DISMISS = 1;

        public WeakReference<NodeAlertDialogPage> pageRef;

        public DialogHandler(NodeAlertDialogPage page) {
            pageRef = new WeakReference<NodeAlertDialogPage>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((ButtonClickListener) msg.obj).onClick(pageRef.get());
                    break;
                case MSG_DISMISS:
                    ((NodeAlertDialogPage) msg.obj).finish();
                    break;
            }
        }
    }

    /**
     * Holds the dialog settings passed in the page arguments and copied into the page by
     * applyBuilder. Unset fields keep Java defaults: gravity 0 equals Gravity.NO_GRAVITY, iconId 0
     * hides the icon, and cancelable is false. Only the orientation listener and full-screen
     * accessors accept a null builder; the others need a non-null one.
     */
    public static class DialogBuilder {

        public OrientationListener orientationListener;
        public boolean fullScreen;
        public int gravity;
        public boolean cancelable;
        public boolean canceledOnTouchOutside;
        public CharSequence title;
        public View customTitleView;
        public CharSequence message;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public CharSequence neutralText;
        public Drawable icon;
        public int iconId;
        public View customView;
        public boolean hasViewSpacing;
        public int viewSpacingLeft;
        public int viewSpacingTop;
        public int viewSpacingRight;
        public int viewSpacingBottom;

        public ButtonClickListener positiveListener;
        public ButtonClickListener negativeListener;
        public ButtonClickListener neutralListener;
        public ButtonClickListener cancelListener;
        public ButtonClickListener dismissListener;
        public boolean autoDismiss;

        public DialogBuilder() {
        }

        // A page opened without a builder has no orientation listener and is not full-screen.
        public static OrientationListener getOrientationListener(DialogBuilder builder) {
            return builder == null ? null : builder.orientationListener;
        }

        public static boolean isFullScreen(DialogBuilder builder) {
            return builder != null && builder.fullScreen;
        }

        public static int getGravity(DialogBuilder builder) {
            return builder.gravity;
        }

        public static boolean isCancelable(DialogBuilder builder) {
            return builder.cancelable;
        }

        public static boolean isCanceledOnTouchOutside(DialogBuilder builder) {
            return builder.canceledOnTouchOutside;
        }

        public static View getCustomTitleView(DialogBuilder builder) {
            return builder.customTitleView;
        }

        public static CharSequence getTitle(DialogBuilder builder) {
            return builder.title;
        }

        public static Drawable getIcon(DialogBuilder builder) {
            return builder.icon;
        }

        public static int getIconId(DialogBuilder builder) {
            return builder.iconId;
        }

        public static CharSequence getMessage(DialogBuilder builder) {
            return builder.message;
        }

        public static CharSequence getPositiveText(DialogBuilder builder) {
            return builder.positiveText;
        }

        public static ButtonClickListener getPositiveListener(DialogBuilder builder) {
            return builder.positiveListener;
        }

        public static CharSequence getNegativeText(DialogBuilder builder) {
            return builder.negativeText;
        }

        public static ButtonClickListener getNegativeListener(DialogBuilder builder) {
            return builder.negativeListener;
        }

        public static CharSequence getNeutralText(DialogBuilder builder) {
            return builder.neutralText;
        }

        public static ButtonClickListener getNeutralListener(DialogBuilder builder) {
            return builder.neutralListener;
        }

        public static View getCustomView(DialogBuilder builder) {
            return builder.customView;
        }

        public static boolean hasViewSpacing(DialogBuilder builder) {
            return builder.hasViewSpacing;
        }

        public static int getViewSpacingLeft(DialogBuilder builder) {
            return builder.viewSpacingLeft;
        }

        public static int getViewSpacingTop(DialogBuilder builder) {
            return builder.viewSpacingTop;
        }

        public static int getViewSpacingRight(DialogBuilder builder) {
            return builder.viewSpacingRight;
        }

        public static int getViewSpacingBottom(DialogBuilder builder) {
            return builder.viewSpacingBottom;
        }

        public static ButtonClickListener getCancelListener(DialogBuilder builder) {
            return builder.cancelListener;
        }

        public static ButtonClickListener getDismissListener(DialogBuilder builder) {
            return builder.dismissListener;
        }

        public static boolean isAutoDismiss(DialogBuilder builder) {
            return builder.autoDismiss;
        }

        public void apply(Object page) {
        }

    }

    /**
     * Receives the page for button, cancel and dismiss events. Through DialogHandler it receives
     * null if the page is no longer reachable.
     */
    public static interface ButtonClickListener {

        void onClick(NodeAlertDialogPage page);

    }

    /**
     * Notified after padding is recomputed for a new orientation. For a full-screen dialog it is
     * notified on each setup and on each configuration change.
     */
    public static interface OrientationListener {

        void onLandscape(NodeAlertDialogPage page);

        void onPortrait(NodeAlertDialogPage page);

    }

    /**
     * Consumes every touch on the view it is set on. When built with canceledOnTouchOutside true,
     * it finishes the page on any delivered touch event. Holding the page weakly means the view's
     * listener does not keep the page alive.
     */
    public static class DismissOnTouchListener implements View.OnTouchListener {

        public WeakReference<NodeAlertDialogPage> pageRef;
        public boolean cancelOnTouch = false;

        public DismissOnTouchListener(NodeAlertDialogPage page, boolean canceledOnTouchOutside) {
            this.pageRef = new WeakReference<NodeAlertDialogPage>(page);
            cancelOnTouch = canceledOnTouchOutside;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (cancelOnTouch && pageRef != null && pageRef.get() != null) {
                pageRef.get().finish();
            }
            return true;
        }
    }
}
