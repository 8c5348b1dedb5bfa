// Stand-in for the AJX engine's date/time picker element
// (com.autonavi.minimap.ajx3.widget.view.timepicker.TimePickerView): a plain view the app
// registers under the "datepicker" tag.
package com.autonavi.minimap.ajx3.widget.view.timepicker;

import android.annotation.SuppressLint;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;

@SuppressLint("ViewConstructor")
public class TimePickerView extends View {
    public TimePickerView(IAjxContext context) {
        super(context.getNativeContext());
    }
}
