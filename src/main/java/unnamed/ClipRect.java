/*
 * Plain mutable holder of four int edges; nothing checks that left ≤ right or top ≤ bottom.
 */
package unnamed;

public class ClipRect {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
