/*
 * Dagger module that only declares ServiceComponent as a subcomponent, with Hilt's install check
 * turned off.
 */
package unnamed;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = ServiceComponent.class)
@DisableInstallInCheck
public interface SetupModule {
}
