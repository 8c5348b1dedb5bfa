/*
 * Empty Dagger module that only registers ViewModelSubcomponent as a subcomponent.
 */
package unnamed;

import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
@dagger.Module(subcomponents = {ViewModelSubcomponent.class})
public interface WebViewModule {
}
