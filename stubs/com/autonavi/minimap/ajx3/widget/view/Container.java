// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.widget.view.Container): the native view of
// a container node (div).
package com.autonavi.minimap.ajx3.widget.view;

import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;

public class Container extends FrameLayout {
    private final BaseProperty<Container> property;

    public Container(IAjxContext context) {
        super(context.getNativeContext());
        property = new BaseProperty<>(this, context);
    }

    public BaseProperty<Container> getProperty() {
        return property;
    }
}
