/*
 * Single-method callback that receives a new width and height as ints.
 */
package unnamed;

public interface SizeListener {
    //当size修改的时候
    void onSizeChanged(int w, int h);
}
