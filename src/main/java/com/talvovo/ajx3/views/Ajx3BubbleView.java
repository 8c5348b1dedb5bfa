/*
 * Shows a tip bubble made of a status container (info text, plus an optional time, unit and
 * divider) above a marker image with a shadow image beneath it. All ViewExtension calls (bind,
 * style, size, attribute, layout and draw hooks) are forwarded to a BubbleTipProperty that is
 * created in the constructor before the layout is inflated. The public update methods share three
 * pieces of state: mType decides whether the time field is used, mContent holds the last info
 * text, and mshowArrow decides whether that text gets a trailing arrow drawable. While no time
 * value is known, TipDotsHandler cycles waiting dots in the time field until updateTipTime or
 * clear removes its pending message. Three lazily built AnimatorSets run the pin drop, the tip
 * fade-in and the tip fade-out, and the show and hide sets cancel each other.
 */
package com.talvovo.ajx3.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.autonavi.minimap.common.R;

import java.lang.ref.WeakReference;

import unnamed.BubbleTipProperty;

public class Ajx3BubbleView extends RelativeLayout implements ViewExtension {
    /**
     * Shared by every method below: each one first asks AndroidInstantRuntime.support with this
     * field and a string key, and if that returns true it passes its receiver and arguments to
     * ipc$dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Child views looked up in initView from the inflated layout; none of them is null-checked
     * afterwards, so initView must have found every id.
     */
    private View mTipStatusContainer;
    private TextView mTipStatusInfo;
    private TextView mTipStatusUnit;
    private TextView mTipStatusTime;
    private View mTipDivider;
    /**
     * Marker and its shadow, animated only by playTipPinDownAnimator.
     */
    private ImageView mTipPointBelowView;
    private ImageView mTipPointShadowScale;

    /**
     * Drawable used as the arrow to the right of the info text; updateTheme switches it between
     * the light and dark variants so that later updateTipText calls pick the matching one.
     */
    private int arrowId = R.drawable.taxi_start_point_select_tip_call_taxi;
    /**
     * When true, updateTipText left-aligns the info text and appends the arrowId drawable; when
     * false it centres the text with no drawable.
     */
    private boolean mshowArrow = false;

    /**
     * Created on first use and then reused, so their listeners are only attached once.
     */
    private AnimatorSet mTipShowAnimator;
    private AnimatorSet mTipHideAnimator;
    private AnimatorSet mTipEndMoveAnimator;

    /**
     * Drives the waiting-dots animation; only one pending message of what 16 is expected at a
     * time, because updateTipTime removes any pending one before the handler posts the next.
     */
    private TipDotsHandler mHandler = new TipDotsHandler(this);
    /**
     * Time of the last started or skipped show animation from SystemClock.elapsedRealtime();
     * hideTipWithAnimation resets it to 0, and showTipWithAnimation only checks whether it is
     * above zero.
     */
    private long mLastShowTipsAnimator = 0L;

    /**
     * Values for mType; only TYPE_HAS_TIME enables the time, unit and divider views and the dots
     * animation.
     */
    public static int TYPE_NO_TIME = 1;
    public static int TYPE_HAS_TIME = 2;
    private int mType = TYPE_NO_TIME;
    /**
     * Last text passed to updateContent; showArrow and prepareMoveEndAnimatorState reuse it, and
     * it starts empty so showArrow does nothing before content arrives.
     */
    private String mContent = "";
    // 布局相关
    private IAjxContext mAjxContext;
    /**
     * Target of every ViewExtension call; it is built with this view and mAjxContext.
     */
    private final BaseProperty mProperty;

    public Ajx3BubbleView(@NonNull IAjxContext context) {
        super(context.getNativeContext());
        mAjxContext = context;
        // mAjxContext has to be assigned first because createProperty passes it on, and mProperty
        // has to exist before initView because the tip click listener reads it.
        mProperty = createProperty();
        initView(context.getNativeContext());
    }

    private BubbleTipProperty createProperty() {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1808760095")) {
            return (BubbleTipProperty) $ipChange.ipc$dispatch("-1808760095", new Object[]{this});
        } else {
            // Returned as the declared BubbleTipProperty so the click listener in initView can
            // call its tip-specific methods.
            return new BubbleTipProperty(this, mAjxContext);
        }
    }

    @Override
    public void bind(AjxDomNode o) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1592095352")) {
            $ipChange.ipc$dispatch("1592095352", new Object[]{this, o});
        } else {
            // bind and the other ViewExtension methods below hold no logic of their own; each
            // hands its arguments unchanged to the matching mProperty method.
            this.mProperty.bind(o);
        }
    }

    @Override
    public void bindStrictly(long o) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1309070310")) {
            $ipChange.ipc$dispatch("-1309070310", new Object[]{this, o});
        } else {
            this.mProperty.bindStrictly(o);
        }
    }

    @Override
    public float getSize(String key) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "248614928")) {
            return (float) ((Float) $ipChange.ipc$dispatch("248614928", new Object[]{this, key}));
        } else {
            return this.mProperty.getSize(key);
        }
    }

    @Override
    public Object getStyle(int key) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1018997361")) {
            return $ipChange.ipc$dispatch("1018997361", new Object[]{this, key});
        } else {
            return this.mProperty.getStyle(key);
        }
    }

    @Override
    public void setStyle(int key, int type, Object value, boolean hasAnimation, boolean isDefault, boolean needRequestLayout, boolean alphaChanged) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-207971670")) {
            $ipChange.ipc$dispatch("-207971670", new Object[]{this, key, type, value, hasAnimation, isDefault, needRequestLayout, alphaChanged});
        } else {
            // The interface name setStyle maps to updateStyle here, just as setSize and
            // setAttribute below map to updateSize and updateAttribute.
            this.mProperty.updateStyle(key, type, value, hasAnimation, isDefault, needRequestLayout, alphaChanged);
        }
    }

    @Override
    public void setSize(String key, float value, boolean hasAnimation, boolean isDefault, boolean needRequestLayout, boolean alphaChanged) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1818685612")) {
            $ipChange.ipc$dispatch("1818685612", new Object[]{this, key, value, hasAnimation, isDefault, needRequestLayout, alphaChanged});
        } else {
            this.mProperty.updateSize(key, value, hasAnimation, isDefault, needRequestLayout, alphaChanged);
        }
    }

    @Override
    public void setAttribute(String key, Object value, boolean hasAnimation, boolean isDefault, boolean needRequestLayout, boolean alphaChanged) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1135512119")) {
            $ipChange.ipc$dispatch("-1135512119", new Object[]{this, key, value, hasAnimation, isDefault, needRequestLayout, alphaChanged});
        } else {
            this.mProperty.updateAttribute(key, value, hasAnimation, isDefault, needRequestLayout, alphaChanged);
        }
    }

    @Override
    public Object getAttribute(String key) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "112733873")) {
            return $ipChange.ipc$dispatch("112733873", new Object[]{this, key});
        } else {
            return this.mProperty.getAttribute(key);
        }
    }

    @Override
    public void updateDiffProperty() {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1780622586")) {
            $ipChange.ipc$dispatch("1780622586", new Object[]{this});
        } else {
            this.mProperty.updateDiffProperty();
        }
    }

    @Override
    public BaseProperty getProperty() {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        return (BaseProperty) (AndroidInstantRuntime.support($ipChange, "1484447353") ? $ipChange.ipc$dispatch("1484447353", new Object[]{this}) : this.mProperty);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "97151584")) {
            $ipChange.ipc$dispatch("97151584", new Object[]{this, changed, l, t, r, b});
        } else {
            // RelativeLayout positions the children first, so mProperty sees the final child
            // bounds in its own onLayout.
            super.onLayout(changed, l, t, r, b);
            this.mProperty.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "576949515")) {
            $ipChange.ipc$dispatch("576949515", new Object[]{this, canvas});
        } else {
            super.onDraw(canvas);
            this.mProperty.onDraw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {

        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-429103860")) {
            $ipChange.ipc$dispatch("-429103860", new Object[]{this, canvas});
            return;
        }

        // beforeDraw runs before and afterDraw after the whole view, background and children
        // included, is drawn by super.draw, which lets the property prepare and then finish the
        // canvas around it.
        this.mProperty.beforeDraw(canvas);
        super.draw(canvas);
        this.mProperty.afterDraw(canvas);
    }


    // Cycles the "waiting" dots shown in the time field every 300 ms.
    public static class TipDotsHandler extends Handler {
        private static transient IpChange $ipChange;
        /**
         * Holds the view only weakly, so a delayed message still in the queue does not keep a
         * detached view alive; the no-argument Handler constructor binds this handler to the
         * Looper of the thread that builds the view.
         */
        public WeakReference<Ajx3BubbleView> viewRef;
        /**
         * Tick counter for the dots; it is never reset, so a new dots run continues the cycle from
         * wherever the previous one stopped.
         */
        public int frame = 0;

        public TipDotsHandler(Ajx3BubbleView view) {
            viewRef = new WeakReference<Ajx3BubbleView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            IpChange $ipChange = TipDotsHandler.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-1754936283")) {
                $ipChange.ipc$dispatch("-1754936283", new Object[]{this, msg});
                return;
            }

            super.handleMessage(msg);

            // If the view has been collected, the method returns before reposting, which ends the
            // dot cycle.
            if (viewRef == null) {
                return;
            }

            Ajx3BubbleView view = viewRef.get();

            if (view == null) {
                return;
            }

            // Any message reaching this handler advances one step. For example, right after
            // preUpdateTipTime shows ".  " and posts with frame 0: at 300 ms frame 0 shows ".  "
            // again, at 600 ms frame 1 shows "..", at 900 ms frame 2 shows "...", and then the
            // pattern repeats.
            switch (frame % 3) {
                case 0:
                    view.updateTipTime(".  ");
                    break;
                case 1:
                    view.updateTipTime(".. ");
                    break;
                case 2:
                    view.updateTipTime("...");
                    break;
                default:
                    break;

            }
            frame++;
            // Reposted after updateTipTime has already removed any pending message 16, so the
            // queue keeps at most one tick.
            sendEmptyMessageDelayed(16, 300);
        }
    }

    private void initView(Context context) {

        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1343202944")) {
            $ipChange.ipc$dispatch("1343202944", new Object[]{this, context});
        } else {

            // Attaches the point_select_tip layout directly to this RelativeLayout (attachToRoot
            // is true), so the returned view is this view and the ids are looked up among its new
            // children.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.point_select_tip, this, true);

            mTipStatusContainer = view.findViewById(R.id.tip_status_container);
            mTipStatusInfo = view.findViewById(R.id.tip_status_info);
            mTipStatusContainer.setOnClickListener(new OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1022428609")) {
                        change.ipc$dispatch("1022428609", new Object[]{this, v});
                    } else {
                        // A tap on the status container reaches the property only when it is a
                        // BubbleTipProperty that reports itself clickable; otherwise the tap is
                        // consumed and nothing happens.
                        if (Ajx3BubbleView.this.mProperty instanceof BubbleTipProperty && ((BubbleTipProperty) Ajx3BubbleView.this.mProperty).isTipClickable()) {
                            ((BubbleTipProperty) Ajx3BubbleView.this.mProperty).onTipClick();
                        }
                    }

                }
            });
            mTipStatusTime = view.findViewById(R.id.tip_status_time);
            mTipStatusUnit = view.findViewById(R.id.tip_status_unit);

            mTipDivider = view.findViewById(R.id.tip_divider);

            mTipPointBelowView = view.findViewById(R.id.tip_marker_below);
            mTipPointShadowScale = view.findViewById(R.id.tip_shadow_scale);

            // The tip starts GONE with the time views hidden; passing false also keeps
            // setTipTimeVisible from reading the property's node during construction.
            setTipVisible(false);
            setTipTimeVisible(false);
        }
    }

    /**
     * Sets the time field text, used both for the dots frames and for real time values; it does
     * something only when mType is TYPE_HAS_TIME.
     */
    public void updateTipTime(String timeStr) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1786276200")) {
            $ipChange.ipc$dispatch("-1786276200", new Object[]{this, timeStr});
        } else {
            // In the no-time mode it stops the dots and hides the time, unit and divider instead
            // of writing anything.
            if (mType != TYPE_HAS_TIME) {
                clear();
                setTipTimeVisible(false);
                return;
            }
            // Removing the pending tick here means an outside call with a real time stops the
            // dots, while the handler's own call is immediately followed by a new post.
            mHandler.removeMessages(16);
            // An empty or null string still stops the dots but leaves the old text in place and
            // the visibility unchanged.
            if (!TextUtils.isEmpty(timeStr)) {
                mTipStatusTime.setText(timeStr);
                setTipVisible(true);
            }
        }
    }

    /**
     * Writes the info text and applies the arrow layout; an empty or null string changes nothing,
     * not even the visibility.
     */
    private void updateTipText(String contentInfo) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1216815048")) {
            $ipChange.ipc$dispatch("-1216815048", new Object[]{this, contentInfo});
        } else {
            if (!TextUtils.isEmpty(contentInfo)) {
                mTipStatusInfo.setText(contentInfo);
                if (mshowArrow) {
                    mTipStatusInfo.setGravity(Gravity.LEFT);
                    // The 8 dp gap separates the text from the arrow drawable, which uses its
                    // intrinsic bounds and is placed at the right (end) position.
                    mTipStatusInfo.setCompoundDrawablePadding(DimensionUtils.dipToPixel(8));
                    mTipStatusInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(arrowId), null);
                } else {
                    mTipStatusInfo.setGravity(Gravity.CENTER);
                    mTipStatusInfo.setCompoundDrawablePadding(DimensionUtils.dipToPixel(0));
                    mTipStatusInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                setTipVisible(true);
            }
        }
    }

    public void updateTheme(Object theme) {

        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1791086647")) {
            $ipChange.ipc$dispatch("-1791086647", new Object[]{this, theme});
        } else {
            Drawable drawable;
            // Only the exact String "dark" selects the dark palette; null, other strings and
            // non-String values all fall through to the light one.
            if (theme instanceof String && TextUtils.equals("dark", (String) theme)) {

                mTipStatusUnit.setTextColor(getResources().getColor(R.color.f_c_1));
                mTipStatusInfo.setTextColor(getResources().getColor(R.color.f_c_1));
                mTipStatusTime.setTextColor(getResources().getColor(R.color.f_c_1));
                this.mTipDivider.setBackgroundColor(getResources().getColor(R.color.c_1_g));
                this.mTipStatusContainer.setBackgroundResource(R.drawable.taxi_start_point_tip_circle_bg_drak);

                drawable = getResources().getDrawable(R.drawable.taxi_start_point_select_tip_call_taxi_dark);
                // Stored even when the arrow is hidden, so a later showArrow(true) uses the dark
                // drawable.
                arrowId = R.drawable.taxi_start_point_select_tip_call_taxi_dark;
                // The drawable is only applied when the arrow is already shown; gravity and
                // padding are left to updateTipText.
                if (mshowArrow) {
                    mTipStatusInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            } else {

                mTipStatusUnit.setTextColor(getResources().getColor(R.color.f_c_6));
                mTipStatusInfo.setTextColor(getResources().getColor(R.color.f_c_2));
                mTipStatusTime.setTextColor(getResources().getColor(R.color.f_c_6));
                this.mTipDivider.setBackgroundColor(getResources().getColor(R.color.c_26));
                this.mTipStatusContainer.setBackgroundResource(R.drawable.taxi_start_point_tip_circle_bg);

                drawable = getResources().getDrawable(R.drawable.taxi_start_point_select_tip_call_taxi);

                arrowId = R.drawable.taxi_start_point_select_tip_call_taxi;
                if (mshowArrow) {
                    mTipStatusInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            }
        }
    }


    /**
     * Switches the whole status container between VISIBLE and GONE without animation; the animated
     * methods change only its alpha and scale.
     */
    public void setTipVisible(boolean b) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "547780512")) {
            $ipChange.ipc$dispatch("547780512", new Object[]{this, b});
        } else {
            String text = "setTipVisible " + b;
            mTipStatusContainer.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    public void setTipTimeVisible(boolean b) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1217743635")) {
            $ipChange.ipc$dispatch("1217743635", new Object[]{this, b});
        } else {

            // The time, unit and divider always share one visibility.
            int visibility = b
                    ? View.VISIBLE
                    : View.GONE;
            this.mTipStatusTime.setVisibility(visibility);
            this.mTipStatusUnit.setVisibility(visibility);
            this.mTipDivider.setVisibility(visibility);
            if (b) {
                // A non-empty String "time" attribute on the bound node is shown as-is; a missing,
                // non-String or empty value clears the field and starts the waiting dots, which
                // needs mProperty to be bound to a node whenever b is true.
                Object timeAttr = this.mProperty.getNode().getAttributeValue("time");
                if (timeAttr instanceof String) {
                    String timeStr = (String) timeAttr;
                    if (!TextUtils.isEmpty(timeStr)) {
                        this.mTipStatusTime.setText(timeStr);
                    } else {
                        this.mTipStatusTime.setText("");
                        preUpdateTipTime();
                    }
                } else {
                    this.mTipStatusTime.setText("");
                    preUpdateTipTime();
                }
            }
        }
    }


    /**
     * Starts the waiting dots: shows the first frame at once and schedules the handler's first
     * tick 300 ms later.
     */
    public void preUpdateTipTime() {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "695154081")) {
            $ipChange.ipc$dispatch("695154081", new Object[]{this});
        } else {
            // With no time field it stops any running dots and hides the time views;
            // setTipTimeVisible(false) does not call back here, so the calls do not loop.
            if (mType != TYPE_HAS_TIME) {
                clear();
                setTipTimeVisible(false);
                return;
            }
            // updateTipTime removes any pending tick first, so calling this repeatedly still
            // leaves a single scheduled message.
            updateTipTime(".  ");
            mHandler.sendEmptyMessageDelayed(16, 300);
        }
    }

    /**
     * Stops the dots by removing the pending tick; the text that is currently shown stays.
     */
    public void clear() {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1070737344")) {
            $ipChange.ipc$dispatch("-1070737344", new Object[]{this});
        } else {
            mHandler.removeMessages(16);
        }
    }

    /**
     * Changing the type immediately shows or hides the time views; switching to TYPE_HAS_TIME with
     * no usable "time" attribute starts the dots right away.
     */
    public void setType(int type) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "289327538")) {
            $ipChange.ipc$dispatch("289327538", new Object[]{this, type});
        } else {
            mType = type;
            setTipTimeVisible(mType == TYPE_HAS_TIME);
        }
    }

    public void showArrow(boolean show) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-578416685")) {
            $ipChange.ipc$dispatch("-578416685", new Object[]{this, show});
        } else {
            // Repeated calls with true return early, while calls with false re-run updateTipText
            // every time.
            if (mshowArrow && show) {
                return;
            }
            mshowArrow = show;
            // With no content yet, the flag is only stored and takes effect on the next
            // updateContent.
            if (!TextUtils.isEmpty(mContent)) {
                updateTipText(mContent);
            }
        }
    }

    /**
     * Content is stored even when empty, though updateTipText then leaves the view unchanged.
     */
    public void updateContent(String content) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1377516345")) {
            $ipChange.ipc$dispatch("-1377516345", new Object[]{this, content});
        } else {
            mContent = content;
            updateTipText(mContent);
        }
    }

    /**
     * Plays the marker drop: a bounce of the marker followed by a spreading, fading shadow, and
     * leaves the tip container visible but fully transparent.
     */
    public void playTipPinDownAnimator(boolean forceAnimate) {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "299771598")) {
            $ipChange.ipc$dispatch("299771598", new Object[]{this, forceAnimate});
        } else {

            // Cancelling a running drop fires its cancel listener, which resets the marker and
            // shadow before the new run prepares them again.
            if (mTipEndMoveAnimator != null && mTipEndMoveAnimator.isRunning()) {
                mTipEndMoveAnimator.cancel();
            }
            // Unless forced, the drop only plays while the tip is fully transparent; for example,
            // after showTipWithAnimation has ended (alpha 1) a call with false does nothing.
            if (!forceAnimate && mTipStatusContainer.getAlpha() != 0) {
                return;
            }
            // Makes the container VISIBLE at alpha 0 and the shadow VISIBLE at alpha 0, so a later
            // showTipWithAnimation can fade the tip in without first changing its visibility.
            prepareMoveEndAnimatorState();

            if (mTipEndMoveAnimator == null) {
                // Five keyframes spread evenly over the interpolated 800 ms: the marker dips 5 px
                // while squashing to scaleY 0.9, rises 20 px above rest, lands at scale 1.1, then
                // settles at 1.
                PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, 5, -20, 0, 0);
                PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1, 1, 1, 1.1f, 1);
                PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 0.9f, 1, 1.1f, 1);
                AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mTipPointBelowView, holderY, holderScaleX, holderScaleY).setDuration(800);
                animator.setInterpolator(accelerateInterpolator);

                // After the marker lands, the shadow grows from 0.1 to full scale and fades from 1
                // to 0 in 600 ms, with an overshoot tension of 1.2 past full size.
                OvershootInterpolator overshootInterpolator = new OvershootInterpolator(1.2f);
                PropertyValuesHolder holderColor = PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0);
                holderScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.1f, 1);
                holderScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.1f, 1);
                ObjectAnimator shadowAnimator = ObjectAnimator.ofPropertyValuesHolder(mTipPointShadowScale, holderScaleX, holderScaleY, holderColor).setDuration(600);
                shadowAnimator.setInterpolator(overshootInterpolator);
                // The shadow is hidden when its own animation ends; a cancel instead leaves it
                // VISIBLE with alpha 0.
                shadowAnimator.addListener(new AnimatorListenerAdapter() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-1490764524")) {
                            change.ipc$dispatch("-1490764524", new Object[]{this, animation});
                        } else {
                            mTipPointShadowScale.setVisibility(View.GONE);
                        }
                    }
                });

                mTipEndMoveAnimator = new AnimatorSet();
                // The shadow starts only after the 800 ms marker animation finishes, so one full
                // run lasts about 1400 ms.
                mTipEndMoveAnimator.play(animator).before(shadowAnimator);
                mTipEndMoveAnimator.play(shadowAnimator);

                // On cancel everything snaps back to the resting pose: the marker in place at full
                // size and opacity, and the shadow at scale 1 but invisible.
                mTipEndMoveAnimator.addListener(new AnimatorListenerAdapter() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "797709756")) {
                            change.ipc$dispatch("797709756", new Object[]{this, animation});
                        } else {
                            mTipPointBelowView.setTranslationY(0);
                            mTipPointBelowView.setScaleX(1);
                            mTipPointBelowView.setScaleY(1);
                            mTipPointBelowView.setAlpha(1f);

                            mTipPointShadowScale.setAlpha(0f);
                            mTipPointShadowScale.setScaleX(1f);
                            mTipPointShadowScale.setScaleY(1f);
                        }
                    }
                });
            }
            mTipEndMoveAnimator.start();
        }
    }

    /**
     * Sets the starting state for the drop; it also copies mContent into the info text directly,
     * without the arrow and gravity handling of updateTipText.
     */
    private void prepareMoveEndAnimatorState() {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1514525722")) {
            $ipChange.ipc$dispatch("-1514525722", new Object[]{this});
        } else {

            mTipStatusContainer.setVisibility(View.VISIBLE);
            mTipStatusInfo.setText(mContent);
            mTipStatusContainer.setAlpha(0);

            mTipPointShadowScale.setVisibility(View.VISIBLE);
            mTipPointShadowScale.setAlpha(0f);
            mTipPointBelowView.setAlpha(1f);
        }
    }

    /**
     * Fades and scales the tip in and starts the waiting dots; calls that come while the tip is
     * already shown only refresh the timestamp.
     */
    public void showTipWithAnimation() {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "520109213")) {
            $ipChange.ipc$dispatch("520109213", new Object[]{this});
        } else {
            // The skip needs all three: some opacity, a show animator built earlier, and no hide
            // since the last show; after hideTipWithAnimation sets the timestamp to 0, the next
            // call always animates.
            if (mTipStatusContainer.getAlpha() > 0 && mTipShowAnimator != null & mLastShowTipsAnimator > 0) {
                mLastShowTipsAnimator = SystemClock.elapsedRealtime();
                return;
            }

            // Runs before the animation so the time field already shows the first dot frame while
            // fading in; in the no-time mode it hides the time views instead.
            preUpdateTipTime();
            // Cancelling the hide fires its cancel listener, which sets alpha to 0, so the show
            // always starts from fully transparent.
            if (mTipHideAnimator != null && mTipHideAnimator.isRunning()) {
                mTipHideAnimator.cancel();
            }
            if (mTipShowAnimator == null) {
                PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.6f, 1f);
                PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.6f, 1f);
                PropertyValuesHolder holderColor = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f);
                // Grows from 60% to full size while alpha goes from 0 to 1 over 300 ms.
                ObjectAnimator tipAnimator = ObjectAnimator.ofPropertyValuesHolder(mTipStatusContainer, holderScaleX, holderScaleY, holderColor).setDuration(300);
                mTipShowAnimator = new AnimatorSet();
                mTipShowAnimator.play(tipAnimator);
                // Both ending and cancelling leave the tip fully opaque at full scale, so an
                // interrupted show never stays half-visible.
                mTipShowAnimator.addListener(new AnimatorListenerAdapter() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "1834621749")) {
                            change.ipc$dispatch("1834621749", new Object[]{this, animation});
                        } else {
                            mTipStatusContainer.setAlpha(1f);
                            mTipStatusContainer.setScaleX(1f);
                            mTipStatusContainer.setScaleY(1f);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-1468671430")) {
                            change.ipc$dispatch("-1468671430", new Object[]{this, animation});
                        } else {
                            mTipStatusContainer.setAlpha(1f);
                            mTipStatusContainer.setScaleX(1f);
                            mTipStatusContainer.setScaleY(1f);
                        }
                    }
                });
            }
            mTipShowAnimator.start();
            // Marks the tip as shown, which lets the next call take the early return above.
            mLastShowTipsAnimator = SystemClock.elapsedRealtime();
        }

    }


    /**
     * Fades and shrinks the tip out over 300 ms; the container keeps its visibility and only its
     * alpha reaches 0, which playTipPinDownAnimator then reads as hidden.
     */
    public void hideTipWithAnimation() {
        IpChange $ipChange = Ajx3BubbleView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1586445768")) {
            $ipChange.ipc$dispatch("-1586445768", new Object[]{this});
        } else {
            // The show set's cancel listener first snaps the tip to alpha 1, and the hide
            // animation then runs from its fixed start of 1f.
            if (mTipShowAnimator != null && mTipShowAnimator.isRunning()) {
                mTipShowAnimator.cancel();
            }
            if (mTipHideAnimator == null) {
                PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.6f);
                PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.6f);
                PropertyValuesHolder holderColor = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(mTipStatusContainer, holderScaleX, holderScaleY, holderColor).setDuration(300);
                mTipHideAnimator = new AnimatorSet();
                mTipHideAnimator.play(alphaAnimator);
                // Ending and cancelling both force alpha 0; after a normal end the scale stays at
                // 0.6, which matches the show animation's starting value.
                mTipHideAnimator.addListener(new AnimatorListenerAdapter() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "865040726")) {
                            change.ipc$dispatch("865040726", new Object[]{this, animation});
                        } else {
                            mTipStatusContainer.setAlpha(0f);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "1693105273")) {
                            change.ipc$dispatch("1693105273", new Object[]{this, animation});
                        } else {
                            mTipStatusContainer.setAlpha(0f);
                        }
                    }
                });
            }
            mTipHideAnimator.start();
            // Resetting the timestamp guarantees that the next showTipWithAnimation plays the full
            // fade-in.
            mLastShowTipsAnimator = 0L;
        }

    }

}
