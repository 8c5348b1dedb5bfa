/*
 * Builds the content of an AlertViewNew from stored title, message, icon, button, list and
 * custom-view settings. AlertParams gathers builder values and apply() pushes them through the
 * controller's setters, which mostly just store fields and touch a view only if it already exists.
 * inflateLayout then inflates the layout into alertView, and setupView reads the stored fields in
 * one pass to fill the content, buttons, title and custom panels. On a button click,
 * buttonClickListener copies the stored Message for that button and sends it to ButtonHandler,
 * which calls the AlertClickListener with the weakly held alert view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.autonavi.server.aos.serverkey;
import com.talvovo.widget.ui.AlertViewNew;
import com.talvovo.widget.ui.MaxHeightScrollView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

public class AlertController {
    /**
     * When AndroidInstantRuntime.support reports a handler here for a method's key, that method
     * forwards its arguments through ipc$dispatch and skips its own body; each exit path closes
     * its AppMethodBeat.i call with the matching AppMethodBeat.o number.
     */
    private static transient IpChange $ipChange;

    public final Context context;
    /**
     * Host view: the layout is inflated into it, views are looked up from it, and it is the view
     * passed to every AlertClickListener.
     */
    public AlertViewNew alertView;
    public CharSequence title;
    public CharSequence message;
    public ListView listView;
    public View customView;
    public View customTitleView;

    /**
     * Label and click message for the -1 (positive) button; setupButtons shows them on
     * R.id.button2.
     */
    public CharSequence secondButtonText;
    public Message secondButtonMessage;
    public Button secondButton;

    /**
     * Label and click message for the -2 (negative) button; setupButtons shows them on
     * R.id.button1.
     */
    public CharSequence firstButtonText;
    public Message firstButtonMessage;
    public Button firstButton;

    /**
     * Only a message is kept for -3; setButton discards its text.
     */
    public Message thirdButtonMessage;
    public Button thirdButton;

    public Drawable icon;
    /**
     * Last resource id given to setIconResource; 0 means the icon is to be hidden.
     */
    public int iconId;

    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public View parentPanel;
    public LinearLayout topPanel;
    public ListAdapter listAdapter;

    /**
     * A ButtonHandler; messages obtained from it name it as their target, so sendToTarget delivers
     * them to its handleMessage.
     */
    public Handler handler;

    public ScrollView scrollView;
    /**
     * Set in the constructor; createListView reads listLayoutId and listItemLayoutId when it
     * builds the list.
     */
    public int layoutId;
    public int listLayoutId;
    public int listItemLayoutId;

    /**
     * The handler is built here with Handler's no-argument constructor, which binds it to the
     * calling thread's Looper, so the controller has to be created on a thread that has one.
     */
    public AlertController(Context context, AlertViewNew alertView) {
        AppMethodBeat.i(63772);
        this.iconId = 0;
        this.context = context;
        this.alertView = alertView;
        handler = new ButtonHandler(alertView);
        layoutId = R.layout.view_alert_new;
        listLayoutId = R.layout.alert_select_list;
        listItemLayoutId = R.layout.alert_select_item;
        AppMethodBeat.o(63772);
    }

    /**
     * Resolves a theme attribute, following references, to its resource id; if the theme does not
     * define the attribute the fresh TypedValue keeps resourceId 0.
     */
    public int resolveAttrResourceId(int attr) {
        AppMethodBeat.i(63839);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-793193074")) {
            int result = (Integer) change.ipc$dispatch("-793193074", new Object[]{this, attr});
            AppMethodBeat.o(63839);
            return result;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        int resourceId = value.resourceId;
        AppMethodBeat.o(63839);
        return resourceId;
    }

    /**
     * setupView reads the stored title, message, buttons, list, custom title and custom view once.
     * Anything that only stores state must therefore be set before this call.
     */
    public void inflateLayout() {
        AppMethodBeat.i(63776);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1259411882")) {
            change.ipc$dispatch("-1259411882", new Object[]{this});
            AppMethodBeat.o(63776);
            return;
        }
        // attachToRoot is true, so the layout's views become children of alertView and the
        // findViewById calls in setupView can find them.
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(layoutId, alertView, true);
        parentPanel = alertView.findViewById(R.id.parentPanel);
        setupView();
        AppMethodBeat.o(63776);
    }

    /**
     * Stores a button's label and click message for setupButtons and buttonClickListener.
     */
    public void setButton(int whichButton, CharSequence text, AlertClickListener listener, Message msg) {
        AppMethodBeat.i(63824);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1294629720")) {
            change.ipc$dispatch("1294629720", new Object[]{this, whichButton, text, listener, msg});
            AppMethodBeat.o(63824);
            return;
        }
        // With no explicit message, one is built with what = whichButton and obj = listener, which
        // is the shape ButtonHandler expects; e.g. setButton(-1, "OK", l, null) stores a message
        // with what -1 and obj l as secondButtonMessage.
        if (msg == null && listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }
        switch (whichButton) {
            case -1:
                secondButtonText = text;
                secondButtonMessage = msg;
                break;

            case -2:
                firstButtonText = text;
                firstButtonMessage = msg;
                break;
            case -3:
                thirdButtonMessage = msg;
                break;

            // Any id other than -1, -2 or -3 closes the trace and throws, so nothing is stored.
            default:
                AppMethodBeat.o(63824);
                throw new IllegalArgumentException("Button does not exist");
        }
        AppMethodBeat.o(63824);
    }

    public void setCustomTitle(View customTitleView) {
        AppMethodBeat.i(63803);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1202619587")) {
            change.ipc$dispatch("1202619587", new Object[]{this, customTitleView});
            AppMethodBeat.o(63803);
            return;
        }
        this.customTitleView = customTitleView;
        AppMethodBeat.o(63803);
    }

    /**
     * Stores the id; a view is updated only if iconView is set.
     */
    public void setIconResource(int resId) {
        AppMethodBeat.i(63829);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1942776296")) {
            change.ipc$dispatch("1942776296", new Object[]{this, resId});
            AppMethodBeat.o(63829);
            return;
        }
        iconId = resId;
        if (iconView != null) {
            // A positive id shows that image and 0 hides the icon view; a negative id is only
            // stored.
            if (resId > 0) {
                iconView.setImageResource(iconId);
            } else if (resId == 0) {
                iconView.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(63829);
    }

    /**
     * @param icon the Drawable to set as the icon; null leaves the current image unchanged
     */
    public void setIconDrawable(Drawable icon) {
        AppMethodBeat.i(63834);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1899813407")) {
            change.ipc$dispatch("1899813407", new Object[]{this, icon});
            AppMethodBeat.o(63834);
            return;
        }
        this.icon = icon;
        if (iconView != null && icon != null) {
            iconView.setImageDrawable(icon);
        }
        AppMethodBeat.o(63834);
    }

    /**
     * Before inflation this only stores the text that setupContent will read; afterwards it
     * changes just the text, not the visibility or layout choices setupContent already made.
     */
    public void setMessage(CharSequence message) {
        AppMethodBeat.i(63807);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1542033715")) {
            change.ipc$dispatch("1542033715", new Object[]{this, message});
            AppMethodBeat.o(63807);
            return;
        }
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
        AppMethodBeat.o(63807);
    }

    /**
     * @param title the title to be set
     */
    public void setTitle(CharSequence title) {
        AppMethodBeat.i(63782);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1070706818")) {
            change.ipc$dispatch("1070706818", new Object[]{this, title});
            AppMethodBeat.o(63782);
            return;
        }
        // The title is always stored; titleView exists only after setupTitle has found a non-empty
        // title.
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
        AppMethodBeat.o(63782);
    }

    /**
     * @param view the custom view
     */
    public void setView(View view) {
        AppMethodBeat.i(63812);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-922978909")) {
            change.ipc$dispatch("-922978909", new Object[]{this, view});
            AppMethodBeat.o(63812);
            return;
        }
        // setupView adds this view to customPanel only if it is set before inflateLayout.
        customView = view;
        AppMethodBeat.o(63812);
    }

    /**
     * Stores the custom view; the padding arguments are not applied.
     *
     * @param view the custom view
     */
    public void setViewWithPadding(View view, int paddingLeft, int paddingTop, int paddingRight,
                                   int paddingBottom) {
        AppMethodBeat.i(63816);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1699146525")) {
            change.ipc$dispatch("-1699146525", new Object[]{this, view, paddingLeft, paddingTop, paddingRight, paddingBottom});
            AppMethodBeat.o(63816);
            return;
        }
        customView = view;
        AppMethodBeat.o(63816);
    }

    /**
     * Shared click listener for the dialog buttons; it matches the clicked view by identity
     * against the Button fields that setupButtons assigns.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onClick(View v) {
            AppMethodBeat.i(90223);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1161048392")) {
                change.ipc$dispatch("-1161048392", new Object[]{this, v});
                AppMethodBeat.o(90223);
                return;
            }
            Message m = null;
            if (v == secondButton && secondButtonMessage != null) {
                // Message.obtain(orig) sends a copy, so the stored message stays usable for later
                // clicks after the sent one is dispatched and recycled.
                m = Message.obtain(secondButtonMessage);
            } else if (v == firstButton && firstButtonMessage != null) {
                m = Message.obtain(firstButtonMessage);
            } else if (v == thirdButton && thirdButtonMessage != null) {
                m = Message.obtain(thirdButtonMessage);
            }
            if (m != null) {
                m.sendToTarget();
            }
            // Sent on every click, whether or not a button message was sent, with what 1 and the
            // alert view as obj.
            handler.obtainMessage(1, alertView).sendToTarget();
            AppMethodBeat.o(90223);
        }
    };

    /**
     * Static, and it holds the alert view only through a WeakReference, so queued messages do not
     * keep the view reachable; if the view has been collected, listeners receive null.
     */
    public static final class ButtonHandler extends Handler {
        private static transient IpChange $ipChange;

        public WeakReference<AlertViewNew> alertRef;

        public ButtonHandler(AlertViewNew alertView) {
            AppMethodBeat.i(92062);
            alertRef = new WeakReference<>(alertView);
            AppMethodBeat.o(92062);
        }

        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(92063);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2001514302")) {
                change.ipc$dispatch("2001514302", new Object[]{this, msg});
                AppMethodBeat.o(92063);
                return;
            }
            // Only -1, -2 and -3 carry an AlertClickListener in obj (as built by setButton), and
            // the button id is passed on as the "which" value; any other what value, such as 1,
            // does nothing here.
            switch (msg.what) {
                case -1:
                case -2:
                case -3:
                    ((AlertClickListener) msg.obj).onAlertClick(alertRef.get(), msg.what);
                    break;
            }
            AppMethodBeat.o(92063);
        }
    }

    /**
     * Builder-side values that apply() copies into an AlertController before its layout is
     * inflated.
     */
    public static class AlertParams {
        private static transient IpChange $ipChange;

        public final Context context;
        public final LayoutInflater inflater;
        public boolean cancelable;
        public boolean cancelOnTouchOutside;
        public CharSequence title;
        public CharSequence message;
        public AdapterView.OnItemSelectedListener itemSelectedListener;
        public View customView;
        public Drawable icon;
        public int iconId = 0;
        public AlertClickListener itemClickListener;
        public ListAdapter adapter;
        public int themeResId = 0;
        public CharSequence[] items;
        public int paddingLeft;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        public View customViewParam;
        public boolean viewSpacingSpecified = false;
        public AlertClickListener negativeListener;
        public CharSequence negativeButtonText;
        public CharSequence positiveButtonText;
        public OnPrepareListViewListener prepareListViewListener;
        public AlertClickListener positiveListener;

        /**
         * The inflater is used by createListView to inflate the list layout.
         */
        public AlertParams(Context context) {
            AppMethodBeat.i(93826);
            this.context = context;
            this.cancelable = false;
            this.cancelOnTouchOutside = false;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            AppMethodBeat.o(93826);
        }

        /**
         * Copies the stored values into the controller through its setters, in a fixed order.
         */
        public void apply(AlertController dialog) {
            AppMethodBeat.i(93828);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1243997571")) {
                change.ipc$dispatch("1243997571", new Object[]{this, dialog});
                AppMethodBeat.o(93828);
                return;
            }
            // A custom title view takes the place of the plain title and all icon settings.
            if (customView != null) {
                dialog.setCustomTitle(customView);
            } else {
                if (title != null) {
                    dialog.setTitle(title);
                }
                if (icon != null) {
                    dialog.setIconDrawable(icon);
                }
                // iconId defaults to 0, so by default setIconResource(0) is called, which hides
                // the icon if iconView exists.
                if (iconId >= 0) {
                    dialog.setIconResource(iconId);
                }
                // A theme attribute overrides iconId: it is resolved to a resource id and applied
                // as the icon resource.
                if (themeResId > 0) {
                    dialog.setIconResource(dialog.resolveAttrResourceId(themeResId));
                }
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            // Positive maps to -1 (shown on button2) and negative to -2 (shown on button1).
            if (positiveButtonText != null) {
                dialog.setButton(-1, positiveButtonText, positiveListener, null);
            }
            if (negativeButtonText != null) {
                dialog.setButton(-2, negativeButtonText, negativeListener, null);
            }
            // The list is built here so that dialog.listView is already set when setupContent
            // decides whether to show it.
            if (items != null || adapter != null) {
                createListView(dialog);
            }
            if (customViewParam != null) {
                if (viewSpacingSpecified) {
                    dialog.setViewWithPadding(customViewParam, paddingLeft, paddingTop,
                            paddingRight, paddingBottom);
                } else {
                    dialog.setView(customViewParam);
                }
            }
            AppMethodBeat.o(93828);
        }

        /**
         * Builds the list, its adapter and its listeners, then stores the list and adapter on the
         * controller.
         */
        public final void createListView(final AlertController dialog) {
            AppMethodBeat.i(93829);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-117527180")) {
                change.ipc$dispatch("-117527180", new Object[]{this, dialog});
                AppMethodBeat.o(93829);
                return;
            }
            // Inflated with no parent; setupContent later adds it to the content panel with its
            // own layout params.
            final ListView listView = (ListView) inflater.inflate(dialog.listLayoutId, null);
            int layout = dialog.listItemLayoutId;

            // An explicit adapter takes priority; otherwise items are shown through an
            // ArrayAdapter that puts each entry into R.id.text1 of the list-item layout.
            ListAdapter listAdapter = adapter != null ? adapter : new ArrayAdapter<CharSequence>(context, layout, R.id.text1, items);
            // Called before setAdapter, so the callback can configure the list before it has an
            // adapter.
            if (prepareListViewListener != null) {
                prepareListViewListener.onPrepareListView(listView);
            }
            dialog.listAdapter = listAdapter;
            listView.setAdapter(listAdapter);

            if (itemClickListener != null) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position,
                                            long id) {
                        AppMethodBeat.i(85058);
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "200137602")) {
                            change.ipc$dispatch("200137602", new Object[]{this, parent, v, position, id});
                            AppMethodBeat.o(85058);
                            return;
                        }
                        // The clicked position is passed as the "which" value, together with the
                        // controller's alert view.
                        itemClickListener.onAlertClick(dialog.alertView, position);
                        AppMethodBeat.o(85058);
                    }
                });
            }
            if (itemSelectedListener != null) {
                listView.setOnItemSelectedListener(itemSelectedListener);
            }
            dialog.listView = listView;
            AppMethodBeat.o(93829);
        }

        public interface OnPrepareListViewListener {
            void onPrepareListView(ListView listView);
        }
    }

    /**
     * Fills the inflated layout in this order: content, buttons, title, custom panel, then the
     * button panel's visibility.
     */
    public final void setupView() {
        AppMethodBeat.i(63929);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1738562540")) {
            change.ipc$dispatch("-1738562540", new Object[]{this});
            AppMethodBeat.o(63929);
            return;
        }
        LinearLayout contentPanel = (LinearLayout) alertView.findViewById(R.id.contentPanel);
        setupContent(contentPanel);
        boolean hasButtons = setupButtons();
        topPanel = (LinearLayout) alertView.findViewById(R.id.topPanel);
        setupTitle(topPanel);
        if (customView != null) {
            FrameLayout customPanel = (FrameLayout) alertView.findViewById(R.id.customPanel);
            // The custom view fills the panel's width and takes its own height; the panel is made
            // visible only when a custom view exists.
            customPanel.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            customPanel.setVisibility(View.VISIBLE);
        }
        View buttonPanel = alertView.findViewById(R.id.buttonPanel);
        // With neither button label set, the whole button panel is removed from the layout.
        if (!hasButtons) {
            buttonPanel.setVisibility(View.GONE);
        }
        AppMethodBeat.o(63929);
    }

    /**
     * Shows and styles the two buttons that have labels and reports whether any are visible.
     */
    public final boolean setupButtons() {
        AppMethodBeat.i(63963);
        // bit 2: first button shown, bit 1: second button shown
        int shownButtons = 0;
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1278184332")) {
            boolean result = (Boolean) change.ipc$dispatch("-1278184332", new Object[]{this});
            AppMethodBeat.o(63963);
            return result;
        }
        firstButton = (Button) alertView.findViewById(R.id.button1);
        // The listener is attached even when the button ends up hidden.
        firstButton.setOnClickListener(buttonClickListener);
        if (!TextUtils.isEmpty(firstButtonText)) {
            final GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(ResourceUtil.getResources().getColor(R.color.v3_font_white));// 空心效果就是背景色 偏白色
            // The color comes from a string that Color.parseColor parses; it throws
            // IllegalArgumentException if the string is not a valid color.
            drawable.setStroke(1, Color.parseColor(serverkey.getDialogBtnColor()));//边框色
            // A radius of 80 px gives typical button heights fully rounded ends.
            drawable.setCornerRadius(80);
            firstButton.setBackground(drawable);
            firstButton.setTextColor(Color.parseColor(serverkey.getDialogBtnColor()));
            firstButton.setText(firstButtonText);
            firstButton.setVisibility(View.VISIBLE);
            // Example: both labels set gives 2 then 2 | 1 = 3, so true; with only the second label
            // set the value is 1; with neither it stays 0, so false.
            shownButtons = 2;
        } else {
            firstButton.setVisibility(View.GONE);
        }
        secondButton = (Button) alertView.findViewById(R.id.button2);
        secondButton.setOnClickListener(buttonClickListener);
        // Turns off the theme's automatic upper-casing so labels keep their given case.
        firstButton.setAllCaps(false);
        secondButton.setAllCaps(false);
        if (!TextUtils.isEmpty(secondButtonText)) {
            GradientDrawable drawable = new GradientDrawable();
            // The second button is filled with the button color, while the first is only outlined
            // in it.
            drawable.setColor(Color.parseColor(serverkey.getDialogBtnColor()));//背景色
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(80);
            secondButton.setBackground(drawable);
            secondButton.setTextColor(Color
                    .parseColor(serverkey.getDialogBtnTextColor()));
            secondButton.setText(secondButtonText);
            secondButton.setVisibility(View.VISIBLE);
            shownButtons |= 1;
        } else {
            secondButton.setVisibility(View.GONE);
        }
        boolean hasButtons = shownButtons != 0;
        AppMethodBeat.o(63963);
        return hasButtons;
    }

    /**
     * Sets up the scrollable message area, or replaces it with the list or hides the panel,
     * depending on message and listView.
     */
    public final void setupContent(LinearLayout contentPanel) {
        AppMethodBeat.i(63952);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1653588113")) {
            change.ipc$dispatch("-1653588113", new Object[]{this, contentPanel});
            AppMethodBeat.o(63952);
            return;
        }
        scrollView = (ScrollView) alertView.findViewById(R.id.scrollView);
        LinearLayout perchLayout = (LinearLayout) alertView.findViewById(R.id.perch_layout);
        // The cap is applied only when the layout's scroll view is a MaxHeightScrollView.
        if (scrollView instanceof MaxHeightScrollView) {
            ((MaxHeightScrollView) scrollView).setMaxHeight(context.getResources().getDimensionPixelOffset(R.dimen.alert_view_content_max_height));
        }
        scrollView.setFocusable(false);
        messageView = (TextView) alertView.findViewById(R.id.message);
        // A non-empty message hides the perch_layout spacer and is padded by 40 px on the sides
        // and 15 dp above, 25 dp below, converted against the top activity.
        if (!TextUtils.isEmpty(message) && message != null) {
            perchLayout.setVisibility(View.GONE);
            messageView.setPadding(40, DisplayUtils2.dpToPx(AMapAppGlobal.getTopActivity(), 15), 40
                    , DisplayUtils2.dpToPx(AMapAppGlobal.getTopActivity(), 25));
        } else {
            perchLayout.setVisibility(View.VISIBLE);
        }
        if (messageView == null) {
            AppMethodBeat.o(63952);
            return;
        }
        // An empty but non-null message ("") still takes this branch: its text is set to "" and
        // the perch spacer stays visible.
        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
            scrollView.removeView(messageView);
            if (listView != null) {
                // The scroll view is looked up again by id so that it can be removed from
                // contentPanel and the list can take its place.
                View scrollIndicators = alertView.findViewById(R.id.scrollView);
                contentPanel.removeView(scrollIndicators);
                contentPanel.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Height 0 with weight 1 makes the content panel take the space left over in its
                // LinearLayout parent, so a long list scrolls inside the dialog.
                contentPanel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
            } else {
                // With no message and no list, the content panel takes no space.
                contentPanel.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(63952);
    }

    /**
     * Shows the custom title or the text title, or hides the title area, and returns whether a
     * title is shown.
     */
    public final boolean setupTitle(LinearLayout topPanel) {
        AppMethodBeat.i(63938);
        boolean hasTitle = false;
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-598017454")) {
            boolean result = (Boolean) change.ipc$dispatch("-598017454", new Object[]{this, topPanel});
            AppMethodBeat.o(63938);
            return result;
        }
        if (customTitleView != null) {
            // Add the custom title view directly(without padding) to the Dialog's title panel
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Index 0 puts the custom title before any existing children of topPanel.
            topPanel.addView(customTitleView, 0, lp);

            // Hide the title template
            View titleTemplate = alertView.findViewById(R.id.title_template);
            titleTemplate.setVisibility(View.GONE);
            hasTitle = true;
        } else {
            // This is TextUtils.isEmpty(title): a null or "" title hides both the title template
            // and topPanel.
            if (!(!TextUtils.isEmpty(title))) {
                View titleTemplate = alertView.findViewById(R.id.title_template);
                titleTemplate.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
            } else {
                // titleView is assigned only here, so later setTitle calls update a view only when
                // a text title was shown.
                titleView = (TextView) alertView.findViewById(R.id.alertTitle);
                titleView.setText(title);
                hasTitle = true;
            }
        }
        AppMethodBeat.o(63938);
        return hasTitle;
    }
}
