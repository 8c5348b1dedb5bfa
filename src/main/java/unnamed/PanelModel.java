package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * 面板数据：标题（"title"）和选项列表（"items"，SheetItem 列表），取自 ParamCallback 收到的结果。
 * 选中一项时只有该项 checked，选项列表与结果中的是同一个，调用方从中读出选中的一项。
 */
public class PanelModel {
    private static transient IpChange $ipChange;
    public String title;
    public List<SheetItem> items;
    public boolean showing;

    @SuppressWarnings("unchecked")
    public PanelModel(ValueStore result) {
        AppMethodBeat.i(74311);
        this.title = result.getString("title");
        Object list = result.getObject("items");
        this.items = list instanceof List ? (List<SheetItem>) list : new ArrayList<SheetItem>();
        AppMethodBeat.o(74311);
    }

    public String getTitle() {
        return this.title;
    }

    public List<SheetItem> getItems() {
        return this.items;
    }

    public void handleSelection(PanelView panel, SheetItem sheet) {
        AppMethodBeat.i(74312);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1630934521")) {
            ipChange.ipc$dispatch("1630934521", new Object[]{this, panel, sheet});
            AppMethodBeat.o(74312);
            return;
        }
        for (SheetItem item : this.items) {
            item.checked = item == sheet;
        }
        AppMethodBeat.o(74312);
    }

    public void onShow() {
        this.showing = true;
    }

    public void onDismiss() {
        this.showing = false;
    }
}
