/*
 * Describes one registered page: its class, flag bits, the registry it belongs to, and values
 * taken from an optional ComponentConfig. The constructor derives parentType and pageCount from
 * that config, and hasFlag tests the stored flag bits.
 */
package unnamed;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

public final class PageEntry extends ConfigHolder {
  private static transient IpChange $ipChange;

  public final int flags;

  public final PluginRegistry host;

  public final Class<? extends Page2> pageType;
  public final Class<?> parentType;
  public final int pageCount;
  public final IndexedEntry pageSpec;

  public final ComponentConfig pageInfo;
  public View view;

  public PageEntry(PluginRegistry host, Class<? extends Page2> type, int flags, ComponentConfig pageInfo, IndexedEntry pageSpec, ComponentCallback callback) {
    super(callback);
    AppMethodBeat.i(90072);
    this.host = host;
    this.pageType = type;
    this.flags = flags;
    // Without a pageInfo the parent type is null.
    parentType = pageInfo != null ? pageInfo.type : null;
    this.pageInfo = pageInfo;
    this.pageSpec = pageSpec;
    HashMap<String, Object> params;
    // pageCount falls back to 0 when pageInfo, its params map or the PAGE_COUNT entry is missing;
    // for example, params holding PAGE_COUNT=3 give a pageCount of 3.
    if (pageInfo != null && (params = pageInfo.params) != null) {
      Integer count = (Integer) params.get("PAGE_COUNT");
      pageCount = count != null ? count : 0;
    } else {
      pageCount = 0;
    }
    AppMethodBeat.o(90072);
  }

  public final boolean hasFlag(int val) {
    AppMethodBeat.i(90076);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-772561311")) {
      boolean patched = (Boolean) change.ipc$dispatch("-772561311", new Object[]{this, val});
      AppMethodBeat.o(90076);
      return patched;
    }
    // Every bit of val must be set. With flags 0b0110, hasFlag(0b0010) is true but hasFlag(0b0011)
    // is false, and val 0 is always true.
    boolean result = (flags & val) == val;
    AppMethodBeat.o(90076);
    return result;
  }
}
