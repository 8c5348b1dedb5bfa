/*
 * Shows a line of text in a balloon layout provided by the parent class, with colours, size, text
 * and arrow placement taken from resources and XML attributes. loadDefaults fills the parent's
 * geometry and colour fields. readAttributes reads the BalloonText attributes, applies the style
 * colours, maps the type to an arrow position through setType and then passes control to the
 * parent. init builds the TextView from the fields as they stand and sets the minimum height and
 * padding. The public setters change a field and update the view or the parent's stroke and fill.
 * Each method except the constructors first defers to the static $ipChange handler when it
 * supports that method's key.
 */
package com.talvovo.widget.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 气泡修饰布局
 *
 */
public class BalloonText extends BalloonLayout {
    private static transient IpChange $ipChange;
    /**
     * Created by createTextView during init; setText, setTextColor and setTextSize dereference it
     * without a check, while setStyle tolerates null.
     */
    public TextView textView;

    /**
     * Set in pixels by readAttributes; setTextSize stores its argument here unchanged.
     */
    public int textSize;
    public int textColor;
    /**
     * Arrow type code handled by setType; 0 and unknown codes give no arrow.
     */
    public int type = 0;
    public CharSequence text;
    /**
     * readAttributes and setStyle change colours only for the values 0 and 1.
     */
    @BalloonStyle
    public int style = 0;

    public BalloonText(Context context) {
        this(context, null);
    }

    public BalloonText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalloonText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null before init has created the view.
     */
    public TextView getTextView() {
        AppMethodBeat.i(91129);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "632559334")) {
            TextView view = (TextView) change.ipc$dispatch("632559334", new Object[]{this});
            AppMethodBeat.o(91129);
            return view;
        }
        TextView view = textView;
        AppMethodBeat.o(91129);
        return view;
    }

    @Override
    public void init(Context context) {
        AppMethodBeat.i(91124);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1636896936")) {
            change.ipc$dispatch("1636896936", new Object[]{this, context});
            AppMethodBeat.o(91124);
            return;
        }
        super.init(context);
        // createTextView reads text, textSize and textColor at this point, so attribute values
        // reach the view only if readAttributes has already run.
        createTextView(context);
        setMinimumHeight(context.getResources().
                getDimensionPixelOffset(R.dimen.balloon_min_height));
        int paddingHorizontal = context.getResources().
                getDimensionPixelOffset(R.dimen.balloon_padding_hor);
        int paddingVertical = context.getResources().
                getDimensionPixelOffset(R.dimen.balloon_padding_ver);
        // setPadding replaces all four paddings, so any padding applied before init is overwritten
        // by the resource values.
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        AppMethodBeat.o(91124);
    }

    @Override
    public void loadDefaults() {
        AppMethodBeat.i(91126);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "713868327")) {
            change.ipc$dispatch("713868327", new Object[]{this});
            AppMethodBeat.o(91126);
            return;
        }
        maxWidth = getResources().getDimensionPixelOffset(R.dimen.balloon_max_width);
        arrowWidth = getResources().getDimensionPixelOffset(R.dimen.balloon_arrow_width);
        arrowHeight = getResources().getDimensionPixelOffset(R.dimen.balloon_arrow_height);
        strokeWidth = getResources().getDimension(R.dimen.balloon_stroke_width);
        cornerRadius = getResources().getDimension(R.dimen.balloon_conner_radius);
        // These stroke and fill literals are repeated in setStyle for style 0, so changing them
        // here alone makes setStyle(0) restore different colours.
        strokeColor = 0xffb4d9e0;
        fillColor = 0xffebfcff;
        shadowRadius = getResources().getDimension(R.dimen.balloon_shadow_radius);
        shadowDy = getResources().getDimension(R.dimen.balloon_shadow_y);
        shadowColor = 0x08000000;
        AppMethodBeat.o(91126);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
        AppMethodBeat.i(91127);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1779240261")) {
            change.ipc$dispatch("1779240261", new Object[]{this, context, attrs});
            AppMethodBeat.o(91127);
            return;
        }
        // Resource defaults are loaded first so that each attribute read below falls back to them
        // when the XML leaves it out.
        textSize = getResources().getDimensionPixelSize(R.dimen.f_s_13);
        textColor = getResources().getColor(R.color.f_c_2);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.BalloonText);

        style = arr.getInt(R.styleable.BalloonText_balloon_style, 0);
        // Style 1 swaps in its colours before the textColor attribute is read, so an explicit
        // balloon_textColor still wins. For example, style 1 plus a text colour attribute gives
        // the style 1 fill and stroke with the given text colour.
        if (style == 1) {
            textColor = getResources().getColor(R.color.f_c_17);
            fillColor = getResources().getColor(R.color.c_16);
            strokeColor = getResources().getColor(R.color.c_16_b);
        }
        textColor = arr.getColor(R.styleable.BalloonText_balloon_textColor, textColor);

        textSize = arr.getDimensionPixelSize(R.styleable.BalloonText_balloon_textSize, textSize);
        text = arr.getString(R.styleable.BalloonText_balloon_text);
        type = arr.getInt(R.styleable.BalloonText_balloon_type, 0);
        // setType runs while the array is still open, updating the arrow fields before the parent
        // reads its own attributes.
        setType(type);
        arr.recycle();

        super.readAttributes(context, attrs);
        AppMethodBeat.o(91127);
    }

    public final void createTextView(Context context) {
        AppMethodBeat.i(91128);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-644134047")) {
            change.ipc$dispatch("-644134047", new Object[]{this, context});
            AppMethodBeat.o(91128);
            return;
        }
        textView = new TextView(context);
        textView.setText(text);
        // textSize holds pixels from getDimensionPixelSize, so it is applied with COMPLEX_UNIT_PX
        // and no further scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        addView(textView);
        AppMethodBeat.o(91128);
    }

    public void setStyle(@BalloonStyle int style) {
        AppMethodBeat.i(91134);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35811138")) {
            change.ipc$dispatch("35811138", new Object[]{this, style});
            AppMethodBeat.o(91134);
            return;
        }
        // The style is stored for every value, but only 0 and 1 change colours; any other value
        // leaves the view, stroke and fill as they were.
        this.style = style;
        if (style == 0) {
            if (textView != null) {
                textView.setTextColor(getResources().getColor(R.color.f_c_2));
            }
            // The current strokeWidth is kept and only the stroke colour changes; the literals
            // match those in loadDefaults.
            setStroke(strokeWidth, 0xffb4d9e0);
            setFillColor(0xffebfcff);
        } else if (style == 1) {
            if (textView != null) {
                textView.setTextColor(getResources().getColor(R.color.f_c_17));
            }
            setStroke(strokeWidth, getResources().getColor(R.color.c_16_b));
            setFillColor(getResources().getColor(R.color.c_16));
        }
        AppMethodBeat.o(91134);
    }


    public void setText(CharSequence text) {
        AppMethodBeat.i(91133);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2080147311")) {
            change.ipc$dispatch("2080147311", new Object[]{this, text});
            AppMethodBeat.o(91133);
            return;
        }
        // The field is updated alongside the view because createTextView builds its TextView from
        // this field.
        this.text = text;
        textView.setText(text);
        AppMethodBeat.o(91133);
    }

    public void setTextColor(int textColor) {
        AppMethodBeat.i(91132);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1671558201")) {
            change.ipc$dispatch("-1671558201", new Object[]{this, textColor});
            AppMethodBeat.o(91132);
            return;
        }
        this.textColor = textColor;
        textView.setTextColor(textColor);
        AppMethodBeat.o(91132);
    }

    public void setTextSize(int textSize) {
        AppMethodBeat.i(91130);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-657625287")) {
            change.ipc$dispatch("-657625287", new Object[]{this, textSize});
            AppMethodBeat.o(91130);
            return;
        }
        // Here the size is applied in dp, so with a density factor of 3, setTextSize(13) gives the
        // view a 39 px text size.
        this.textSize = textSize;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        AppMethodBeat.o(91130);
    }

    public void setType(int type) {
        AppMethodBeat.i(91135);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1843080155")) {
            change.ipc$dispatch("-1843080155", new Object[]{this, type});
            AppMethodBeat.o(91135);
            return;
        }
        this.type = type;
        // Types map to arrowDirection as follows: 1–3 give ARROW_TOP, 4–5 ARROW_RIGHT, 6–8
        // ARROW_BOTTOM, and 9–10 ARROW_LEFT. Within each group the offset counts from the start,
        // or from the end where arrowOffsetFromEnd is true.
        switch (type) {
            case 1:
                arrowDirection = ARROW_TOP;
                arrowOffset = getResources().getDimension(R.dimen.balloon_arrow_offset);
                arrowOffsetFromEnd = false;
                break;
            // Type 2 sets the offset to -1 and, unlike type 7, leaves arrowOffsetFromEnd as the
            // previous type set it.
            case 2:
                arrowDirection = ARROW_TOP;
                arrowOffset = -1;
                break;
            case 3:
                arrowDirection = ARROW_TOP;
                arrowOffset = getResources().getDimension(R.dimen.balloon_arrow_offset);
                arrowOffsetFromEnd = true;
                break;
            // Side arrows use the separate top and bottom offset dimensions rather than
            // balloon_arrow_offset.
            case 4:
                arrowDirection = ARROW_RIGHT;
                arrowOffset = getResources().getDimension(R.dimen.balloon_arrow_offset_top);
                arrowOffsetFromEnd = false;
                break;
            case 5:
                arrowDirection = ARROW_RIGHT;
                arrowOffset = getResources().getDimension(R.dimen.balloon_arrow_offset_bottom);
                arrowOffsetFromEnd = true;
                break;
            case 6:
                arrowDirection = ARROW_BOTTOM;
                arrowOffset = getResources().getDimension(R.dimen.balloon_arrow_offset);
                arrowOffsetFromEnd = false;
                break;
            case 7:
                arrowDirection = ARROW_BOTTOM;
                arrowOffset = -1;
                arrowOffsetFromEnd = false;
                break;
            case 8:
                arrowDirection = ARROW_BOTTOM;
                arrowOffset = getResources().getDimension(R.dimen.balloon_arrow_offset);
                arrowOffsetFromEnd = true;
                break;
            case 9:
                arrowDirection = ARROW_LEFT;
                arrowOffset = getResources().getDimension(R.dimen.balloon_arrow_offset_top);
                arrowOffsetFromEnd = false;
                break;
            case 10:
                arrowDirection = ARROW_LEFT;
                arrowOffset = getResources().getDimension(R.dimen.balloon_arrow_offset_bottom);
                arrowOffsetFromEnd = true;
                break;
            // Type 0 and any unknown value set arrowDirection to ARROW_NONE and leave the offset
            // fields as they were.
            default:
                arrowDirection = ARROW_NONE;
                break;
        }
        // Runs after every branch, including the default, so the next measure and layout pass sees
        // the new arrow fields.
        requestLayout();
        AppMethodBeat.o(91135);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BalloonType {
    }

    /**
     * SOURCE retention keeps this marker out of the class files, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BalloonStyle {
    }
}
