/*
 * Supplies a fixed list of classes through ClassListService.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.account.AccountVApp;
import com.talvovo.ajx3.Ajx3Application;
import com.talvovo.pages.webivew.WebViewVApp;
import com.talvovo.share.ShareVApp;

import aldelor.com.mitezo.business.cro.CroVApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VAppRegistry implements ClassListService {

  private static transient IpChange $ipChange;

  /**
   * Filled once in the static block; getClasses returns this same mutable list rather than a copy.
   */
  public static final List<Class> vApps = new ArrayList<>();

  public static final VAppOrder order = new VAppOrder();
  static {
    vApps.add(BaseActivity.class);
    vApps.add(AccountVApp.class);
    vApps.add(WebViewVApp.class);
    vApps.add(ShareVApp.class);
    vApps.add(Ajx3Application.class);
    vApps.add(CroVApp.class);
    // Final order is decided by the VAppOrder comparator, not by insertion order, so adding a
    // class only requires adding it above.
    Collections.sort(vApps, order);
  }

  @Override
  public List<Class> getClasses() {
    IpChange $ipChange = VAppRegistry.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "80317358")) {
      return (List) $ipChange.ipc$dispatch("80317358", new Object[]{this});
    }
    return vApps;
  }
}
