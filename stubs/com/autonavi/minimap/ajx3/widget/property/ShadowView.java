// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.widget.property.ShadowView): the view that
// draws a node's box shadow beside the node's own view; it takes no touches of its own.
package com.autonavi.minimap.ajx3.widget.property;

import android.content.Context;
import android.view.View;

public class ShadowView extends View {
    public ShadowView(Context context) {
        super(context);
    }
}
