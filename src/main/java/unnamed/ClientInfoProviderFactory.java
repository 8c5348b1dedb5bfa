/*
 * Provides a ClientInfoProvider for dependency injection: each call constructs a new instance, so
 * nothing is cached or shared, unless the patch runtime has a replacement registered for the
 * method, in which case that result is returned instead.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ClientInfoProviderFactory {
  private static transient IpChange $ipChange;

  public static ClientInfoProvider provideClientInfoProvider() {
    AppMethodBeat.i(87417);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1191927631")) {
      ClientInfoProvider clientInfoProvider = (ClientInfoProvider) ipChange.ipc$dispatch("1191927631", new Object[0]);
      AppMethodBeat.o(87417);
      return clientInfoProvider;
    }
    ClientInfoProvider clientInfoProvider2 = new ClientInfoProvider();
    AppMethodBeat.o(87417);
    return clientInfoProvider2;
  }
}
