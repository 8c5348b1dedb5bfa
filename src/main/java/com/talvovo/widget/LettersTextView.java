package com.talvovo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.AppConfig2;

/**
 * All text set on this view, including text from its layout attributes, passes through the
 * override below.
 */
public class LettersTextView extends TextView {
    private static transient IpChange $ipChange;

    public LettersTextView(Context context) {
        super(context);
    }

    public LettersTextView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public LettersTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        AppMethodBeat.i(73758);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-573142922")) {
            ipChange.ipc$dispatch("-573142922", new Object[]{this, text, type});
            AppMethodBeat.o(73758);
            return;
        }
        // Every "XXXX" becomes the app name. toString() drops spans, so styled text is set as
        // plain. A null text goes through as it is and clears the view.
        super.setText(text == null ? null : text.toString().replace("XXXX", AppConfig2.getAppName()), type);
        AppMethodBeat.o(73758);
    }
}
