// Stand-in for the AJX engine's splash view (com.autonavi.minimap.ajx3.widget.AjxSplashView): what
// covers an xml-built page until it has drawn. Here a plain empty view.
package com.autonavi.minimap.ajx3.widget;

import android.content.Context;
import android.view.View;

public class AjxSplashView extends View {
    public AjxSplashView(Context context) {
        super(context);
    }
}
