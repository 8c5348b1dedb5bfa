/*
 * Helpers that read the DOM node or script path attached to a view, and walk a node's ancestors to
 * find the nearest scroller.
 */
package unnamed;

import android.view.View;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

public class AjxViewUtils {

    public static AjxDomNode getDomNode(View view) {
        if (null == view) {
            return null;
        }
        if (view instanceof ViewExtension) {
            if (((ViewExtension) view).getProperty() != null) {
                return ((ViewExtension) view).getProperty().getNode();
            }
        }
        return null;
    }

    public static String getJsPath(View view) {
        // A null view fails the instanceof test, so null returns null here without a separate
        // check.
        if (view instanceof ViewExtension) {
            if (((ViewExtension) view).getProperty() != null) {
                return ((ViewExtension) view).getProperty().getAjxContext().getJsPath();
            }
        }
        return null;
    }

    public static AjxDomNode findScroller(AjxDomNode node) {
        AjxDomNode scroller = null;
        // The starting node is checked first, then each parent in turn; if no node up to the root
        // has the scroller tag, null is returned.
        while (node != null) {
            if ("scroller".equals(node.getTagName())) {
                scroller = node;
                break;
            }
            node = node.getParent();
        }
        return scroller;
    }

}
