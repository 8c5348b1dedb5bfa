/*
 * Declares an empty Dagger module installed in Hilt's activity-retained component, so it
 * contributes no bindings.
 */
package unnamed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

public final class OverlayHiltModule {

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public abstract static class HiltModule {}
}
