package unnamed;

/**
 * One child of a LayoutState: its place and size.
 */
public class LayoutItem {
    public int x;
    public int y;
    public int width;
    public int height;
}
