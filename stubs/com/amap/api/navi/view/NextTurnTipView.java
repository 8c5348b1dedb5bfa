package com.amap.api.navi.view;

/** Stand-in for the navi SDK's NextTurnTipView (outside code): only the members the app calls. */
public class NextTurnTipView extends android.widget.ImageView {
    /** Icons by turn type (index = the engine's icon type); placeholders: one framework arrow for every type. */
    public static final int[] defaultIconTypes = new int[32];

    static {
        java.util.Arrays.fill(defaultIconTypes, android.R.drawable.arrow_up_float);
    }

    public NextTurnTipView(android.content.Context context) {
        super(context);
    }

    public NextTurnTipView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
