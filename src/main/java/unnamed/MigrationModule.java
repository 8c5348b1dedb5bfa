package unnamed;

import dagger.hilt.migration.DisableInstallInCheck;

/**
 * Dagger module that declares {@link DaggerSubcomponent} as a subcomponent.
 */
@dagger.Module(subcomponents = DaggerSubcomponent.class)
@DisableInstallInCheck
public interface MigrationModule {
}
