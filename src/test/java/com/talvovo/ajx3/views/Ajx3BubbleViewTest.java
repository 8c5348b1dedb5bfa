package com.talvovo.ajx3.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.AjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Ajx3BubbleViewTest {

    @Test
    public void aBoundTipTellsItsPageOfAClick() {
        AjxContext page = (AjxContext) Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://test/bubble.js");
        Ajx3BubbleView view = new Ajx3BubbleView(page);
        View container = view.findViewById(R.id.tip_status_container);
        assertEquals(View.GONE, container.getVisibility());

        // not bound to a node yet: no event
        container.performClick();
        assertTrue(page.events.isEmpty());

        view.bind(new AjxDomNode(7, "bubble"));
        container.performClick();
        assertEquals(1, page.events.size());
        assertEquals("tipclick", page.events.get(0).eventName);
        assertEquals(7, page.events.get(0).nodeId);
    }

    @Test
    public void thePagesAttributesFillTheTip() {
        AjxContext page = (AjxContext) Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://test/bubble.js");
        Ajx3BubbleView view = new Ajx3BubbleView(page);
        AjxDomNode node = new AjxDomNode(8, "bubbleview");
        node.setAttribute("type", 2d);
        node.setAttribute("time", "3");
        node.setAttribute("content", "Board here");
        view.bind(node);

        assertEquals(View.VISIBLE, view.findViewById(R.id.tip_status_container).getVisibility());
        assertEquals("Board here", ((TextView) view.findViewById(R.id.tip_status_info)).getText().toString());
        TextView time = view.findViewById(R.id.tip_status_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals("3", time.getText().toString());
    }
}
