/*
 * Contract for a view that exposes its Android Context and receives configuration changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public interface ConfigAwareView<Presenter extends PageLifecycleListener> {
  Context getContext();

  void onConfigurationChanged(Configuration newConfig);
}
