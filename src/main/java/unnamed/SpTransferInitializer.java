/*
 * Start-up task that reports the fixed name "SpEncpytTransfer". On init it clears all shared
 * preferences through a new SharedPreferenceCleaner.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * sp' content transfer initializer
 */
public class SpTransferInitializer extends StartupTask {
	private static transient IpChange $ipChange;

	@Override
	public void onInit(Context context) {
		AppMethodBeat.i(79544);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1656743647")) {
			change.ipc$dispatch("-1656743647", new Object[]{this, context});
			AppMethodBeat.o(79544);
			return;
		}
		// A fresh SharedPreferenceCleaner is created on each onInit call, and the given context is
		// not passed to it.
		new SharedPreferenceCleaner().clearAllPreferences();
		AppMethodBeat.o(79544);
	}

	@NonNull
	@Override
	public String getTaskName() {
		AppMethodBeat.i(79546);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "972448950")) {
			String name = (String) change.ipc$dispatch("972448950", new Object[]{this});
			AppMethodBeat.o(79546);
			return name;
		}
		AppMethodBeat.o(79546);
		// Returns a constant, so every instance of this task reports the same name.
		return "SpEncpytTransfer";
	}
}
