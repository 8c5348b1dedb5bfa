package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.annotation.VirtualApp;

import java.util.Comparator;

/**
 * Orders virtual app classes by the priority of their {@link VirtualApp} annotation, the lower
 * value first. A class without the annotation counts as {@link VirtualApp#PRIORITY_LOW}.
 */
public final class VAppOrder implements Comparator<Class> {
  private static transient IpChange $ipChange;

  @Override
  public int compare(Class lhs, Class rhs) {
    IpChange $ipChange = VAppOrder.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "-1925440817")) {
      return (Integer) $ipChange.ipc$dispatch("-1925440817", new Object[]{this, lhs, rhs});
    }
    return Integer.compare(priorityOf(lhs), priorityOf(rhs));
  }

  private static int priorityOf(Class cls) {
    VirtualApp app = (VirtualApp) cls.getAnnotation(VirtualApp.class);
    return app == null ? VirtualApp.PRIORITY_LOW : app.priority();
  }
}
