package unnamed;

import dagger.hilt.InstallIn;

/**
 * Hilt module installed in the activity-scoped component; it declares no bindings.
 */
@dagger.Module
@InstallIn(ActivityScopedComponent.class)
public abstract class ServiceModule {
}
