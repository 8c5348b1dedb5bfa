/*
 * Mutable holder of layout values that callers write directly through public fields. Getters exist
 * only for width, height and the two offsets. The children list is created in the constructor and
 * is final, so it is never null. colors stays null and the offsets stay zero until they are
 * assigned.
 */
package unnamed;

import androidx.annotation.ColorInt;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class LayoutState {
    public final List<LayoutItem> children;
    /**
     * Not set by the constructor, so it is null until a caller assigns it.
     */
    public LayoutItem current;
    public int width;
    public int height;
    public int gravity;
    public int marginStart;
    public int marginEnd;
    @ColorInt
    public int tint;
    public boolean visible;
    public int maxLines;
    /**
     * Null by default, so readers must check it before indexing.
     */
    @ColorInt
    public int[] colors = null;
    public int offsetX = 0;
    public int offsetY = 0;

    public LayoutState() {
        AppMethodBeat.i(31878);
        children = new ArrayList<LayoutItem>();
        AppMethodBeat.o(31878);
    }

    public int getHeight() {
        return height;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getWidth() {
        return width;
    }
}
