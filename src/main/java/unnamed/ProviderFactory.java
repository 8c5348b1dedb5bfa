/*
 * Static factory for DeviceInfoProvider. Every call to provide builds a new instance with the
 * no-argument constructor, so nothing is cached here.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProviderFactory {
    private static transient IpChange $ipChange;

    public static DeviceInfoProvider provide() {
        AppMethodBeat.i(75505);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "429329231")) {
            DeviceInfoProvider patched = (DeviceInfoProvider) change.ipc$dispatch("429329231", new Object[0]);
            AppMethodBeat.o(75505);
            return patched;
        }

        DeviceInfoProvider provider = new DeviceInfoProvider();
        AppMethodBeat.o(75505);
        return provider;
    }
}
