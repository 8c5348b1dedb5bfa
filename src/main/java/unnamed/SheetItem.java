/*
 * Holds an ActionSheet.Item built from a title and a color, together with a checked flag and an
 * integer index.
 */
package unnamed;

import com.talvovo.widget.ui.ActionSheet;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SheetItem {
    public boolean checked;
    public int index;
    public ActionSheet.Item item;

    public SheetItem(String title, int color, boolean isCancel, boolean checked, int index) {
        AppMethodBeat.i(92254);
        this.checked = checked;
        this.index = index;
        this.item = new ActionSheet.Item(title, color);
        AppMethodBeat.o(92254);
    }
}
