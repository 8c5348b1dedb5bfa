package unnamed;

import static org.junit.Assert.assertEquals;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.dom.ajxnode.AjxContainerDomNode;
import com.autonavi.minimap.ajx3.dom.ajxnode.AjxScrollerDomNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AjxNodeUtilsTest {

    @Test
    public void nodePathCountsSiblingsAndStopsAtAnId() {
        AjxDomNode root = new AjxDomNode(1, "div");
        AjxDomNode title = new AjxDomNode(2, "TEXT");
        AjxContainerDomNode box = new AjxContainerDomNode(3, "Div");
        root.addChild(title);
        root.addChild(box);
        AjxDomNode button = new AjxDomNode(4, "Button");
        button.setAttribute("id", "ok");
        box.addChild(button);
        AjxDomNode label = new AjxDomNode(5, "Label");
        button.addChild(label);
        AjxScrollerDomNode scroller = new AjxScrollerDomNode(6, "scroller");
        root.addChild(scroller);
        AjxDomNode item = new AjxDomNode(7, "Item");
        scroller.addChild(item);

        assertEquals("/text_1", AjxNodeUtils.buildNodePath(title));
        // container tags keep their case
        assertEquals("/Div_2", AjxNodeUtils.buildNodePath(box));
        assertEquals("/@id:ok", AjxNodeUtils.buildNodePath(button));
        assertEquals("/@id:ok/label_1", AjxNodeUtils.buildNodePath(label));
        // children of a scroller are counted in its scroll content
        assertEquals("/scroller_3/item_1", AjxNodeUtils.buildNodePath(item));
    }
}
