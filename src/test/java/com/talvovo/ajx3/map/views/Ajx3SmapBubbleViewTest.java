package com.talvovo.ajx3.map.views;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.talvovo.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Ajx3SmapBubbleViewTest {

    @Test
    public void tipTextAttributeShowsInTheBubbleAndAnEmptyOneKeepsIt() {
        IAjxContext page = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://test/page.js");
        Ajx3SmapBubbleView view = new Ajx3SmapBubbleView(page);
        TextView text = view.findViewById(R.id.bubble_text);

        view.setAttribute("tipText", "在此上车", false, false, false, false);
        assertEquals("在此上车", text.getText().toString());

        view.setAttribute("tipText", "", false, false, false, false);
        assertEquals("在此上车", text.getText().toString());
    }
}
