/*
 * Static helpers that read an AJX DOM node tree and the top activity's screen and system bars.
 * findNavBarTitle searches the tree one level at a time for a title node that follows a nav bar
 * node. findRootNode and buildNodePath walk upward through parent links; findRootNode uses
 * getCellParent to reach the list that holds a cell whose parent link is null. The screen and bar
 * helpers query whichever activity is on top when they are called, so results can differ between
 * calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.dom.AjxDomTree;
import com.autonavi.minimap.ajx3.dom.ajxnode.AjxContainerDomNode;
import com.autonavi.minimap.ajx3.dom.ajxnode.AjxListCell;
import com.autonavi.minimap.ajx3.dom.ajxnode.AjxScrollerDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.Container;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.talvovo.widget.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class AjxNodeUtils {

    /**
     * Breadth-first search: each call scans one level, collects all children of that level, and
     * recurses on them. Once a node with id com-nav-bar is seen, navBarStart stays true for the
     * rest of the level and is passed down. So a navbar__title node counts only if it comes at or
     * after the nav bar in scan order. A call with depth 0 scans at most five levels (0 to 4).
     */
    public static String findNavBarTitle(List<AjxDomNode> nodeList, int depth, boolean navBarStart) {
        List<AjxDomNode> childList = new ArrayList<>();
        String title = "";
        if (nodeList != null && nodeList.size() > 0) {
            for (AjxDomNode ajxDomNode : nodeList) {
                if (!navBarStart && ajxDomNode.getAttributeKeys().contains("id") && "com-nav-bar".equals(ajxDomNode.getAttributeValue("id"))) {
                    navBarStart = true;
                }
                if (navBarStart && ajxDomNode.getAttributeKeys().contains("id") && "navbar__title".equals(ajxDomNode.getAttributeValue("id"))) {
                    if (ajxDomNode.getAttributeKeys().contains("text")) {
                        Object text = ajxDomNode.getAttributeValue("text");
                        if (text != null) {

                            return String.valueOf(text);
                        }
                    }
                    // The first matching title node ends the search even when it has no text,
                    // returning the empty string instead of searching further.
                    return title;
                }
                List<AjxDomNode> children = ajxDomNode.getChildren();
                if (children != null && children.size() > 0) {
                    childList.addAll(children);
                }
            }
        }
        // Recursion happens only when the next level has nodes and depth is still below 4.
        if (childList.size() > 0 && depth < 4 && TextUtils.isEmpty(title)) {
            title = findNavBarTitle(childList, depth + 1, navBarStart);
        }
        return title;
    }

    /**
     * Climbs until a node reports isRoot. Returns null for null input, or when the chain breaks
     * before a root is reached.
     */
    public static AjxDomNode findRootNode(AjxDomNode node) {
        if (node == null) {
            return null;
        }
        while (node != null && !node.isRoot()) {
            // 处理列表项
            if (node instanceof AjxListCell) {
                node = getCellParent((AjxListCell) node);
            } else {
                node = node.getParent();
            }
        }
        return node;
    }

    /**
     * Gets pixel size from the current window bounds on API 30 and above, and from the default
     * display's real metrics on older versions. If either value is still 0, for example with no
     * window manager or display, it falls back to the application's resource display metrics.
     */
    public static int[] getScreenSize() {
        int winWidth = 0;
        int winHeight = 0;
        DisplayMetrics dm;
        WindowManager wm = (WindowManager) AMapAppGlobal.getApplication().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        if (null != wm) {
            // 可以用 DisplayMetrics 获取屏幕的物理宽高
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // 最新的
                Rect rect = wm.getCurrentWindowMetrics().getBounds();
                winWidth = rect.right - rect.left;
                winHeight = rect.bottom - rect.top;
            } else {
                // 以前的
                Display d = wm.getDefaultDisplay();
                if (null != d) {
                    dm = new DisplayMetrics();
                    d.getRealMetrics(dm);
                    winWidth = dm.widthPixels;
                    winHeight = dm.heightPixels;
                }
            }
        }

        if (0 == winWidth || 0 == winHeight) {
            dm = AMapAppGlobal.getApplication().getResources().getDisplayMetrics();
            winWidth = dm.widthPixels;
            winHeight = dm.heightPixels;
        }
        // Height comes first, then width, so callers must index it that way.
        return new int[]{winHeight, winWidth};
    }

    /**
     * Prefers the cell's own parent link. Otherwise it goes from the temp view's property to its
     * context and then its DOM tree, asks the tree for the list holding this cell, and maps that
     * list to its DOM node. Returns null if the temp view is not a ViewExtension or any step
     * yields null.
     */
    @Nullable
    public static AjxDomNode getCellParent(AjxListCell cell) {
        AjxDomNode parent = cell.getParent();
        if (parent != null) {
            return parent;
        }
        View view = cell.getTempView();
        if (view instanceof ViewExtension) {
            BaseProperty property = ((ViewExtension) view).getProperty();
            if (property == null) {
                return null;
            }
            IAjxContext context = property.getAjxContext();
            if (context == null) {
                return null;
            }
            AjxDomTree tree = context.getDomTree();
            if (tree == null) {
                return null;
            }
            return AjxViewUtils.getDomNode(tree.findListByCell(cell));
        }
        return parent;
    }

    /**
     * Returns 0 when the top activity has no navigation bar.
     */
    public static int getNavBarHeight() {
        if (hasNavBar()) {
            return ImmersionBar.getNavigationBarHeight(AMapAppGlobal.getTopActivity());
        } else {
            return 0;
        }
    }

    /**
     * Returns the view's top-left corner in screen pixels as {x, y}; targetView must not be null.
     */
    public static int[] getViewLocation(View targetView) {
        int[] outputPoint = new int[2];
        targetView.getLocationOnScreen(outputPoint);
        return new int[]{outputPoint[0], outputPoint[1]};
    }

    public static String buildNodePath(AjxDomNode node) {
        String path = "";
        if (node == null) {
            return path;
        }
        for (String key : node.getAttributeKeys()) {
            if ("id".equals(key)) {
                path = "/@id:" + node.getAttributeValue(key);
                return path;
            }
        }
        if (node.getParent() != null) {
            List<AjxDomNode> children = node.getParent().getChildren();
            // A scroller parent may have no direct children list, so its children are read from
            // its scroller data. The cast relies on the scroller tag meaning an
            // AjxScrollerDomNode.
            if (children == null && !TextUtils.isEmpty(node.getParent().getTagName()) && TextUtils.equals("scroller", node.getParent().getTagName())) {
                children = ((AjxScrollerDomNode) node.getParent()).getScrollerData().getChildren();
            }
            // If the node is not found among the children, the path stays empty.
            if (children != null) {
                int i = 1;
                for (AjxDomNode ajxNode : children) {
                    if (ajxNode.equals(node)) {
                        String tagName = "";
                        if (node.getTagName() != null) {
                            tagName = node.getTagName().toLowerCase();
                        }
                        // Tags are lowercased, except that container nodes keep their tag as given
                        // and list cells with a Container view take the tag from the view's
                        // property.
                        if (node instanceof AjxContainerDomNode) {
                            tagName = node.getTagName();
                        }
                        if (node instanceof AjxListCell) {
                            View view = ((AjxListCell) node).getTempView();
                            if (view instanceof Container) {
                                Container container = (Container) view;
                                tagName = container.getProperty().getTagName();
                            }

                        }
                        path = buildNodePath(node.getParent()) + "/" + tagName + "_" + i;
                        break;
                    }
                    i++;
                }
            }
        } else if (node instanceof AjxListCell) {
            View view = ((AjxListCell) node).getTempView();
            if (view instanceof Container) {
                Container container = (Container) view;
                path = "/" + container.getProperty().getTagName();
            }

        }

        return path;
    }

    public static boolean hasNavBar() {
        return ImmersionBar.hasNavigationBar(AMapAppGlobal.getTopActivity());
    }

    /**
     * 顶部 Activity 的状态栏是否显示（未设置全屏）
     */
    public static boolean isStatusBarShown() {
        android.app.Activity activity = AMapAppGlobal.getTopActivity();
        // With no top activity or no window, the status bar counts as not shown.
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    public static int getStatusBarHeight() {
        // Does not consult isStatusBarShown; callers combine the two when they need to.
        return ImmersionBar.getStatusBarHeight(AMapAppGlobal.getTopActivity());
    }
}
