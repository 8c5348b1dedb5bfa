/*
 * A Dagger module that registers ModuleSubcomponent and is exempt from Hilt's InstallIn check.
 */
package unnamed;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module(subcomponents = {ModuleSubcomponent.class})
@DisableInstallInCheck
public interface SubcomponentModule {
}
