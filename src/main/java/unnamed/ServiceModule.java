/*
 * Declares an empty Dagger module that Hilt installs into the activity component.
 */
package unnamed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@dagger.Module
@InstallIn(ActivityComponent.class)
public abstract class ServiceModule {
}
