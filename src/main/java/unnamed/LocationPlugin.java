/*
 * Startup task whose init step does nothing unless a runtime replacement is registered, and whose
 * name is the fixed string "Location".
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class LocationPlugin extends StartupTask
{
  private static transient IpChange $ipChange;

  @Override
  public void onInit(Context context)
  {
    AppMethodBeat.i(41951);
    // Without a replacement, onInit only opens and closes its AppMethodBeat bracket and ignores
    // context.
    if (AndroidInstantRuntime.support($ipChange, "1919350173"))
    {
      $ipChange.ipc$dispatch("1919350173", new Object[] { this, context });
      AppMethodBeat.o(41951);
      return;
    }
    AppMethodBeat.o(41951);
  }

  @Override
  @NonNull
  public String getTaskName()
  {
    AppMethodBeat.i(41955);
    String str;
    if (AndroidInstantRuntime.support($ipChange, "1232767538"))
    {
      str = (String)$ipChange.ipc$dispatch("1232767538", new Object[] { this });
      AppMethodBeat.o(41955);
      return str;
    }
    str = "Location";
    AppMethodBeat.o(41955);
    return str;
  }
}
