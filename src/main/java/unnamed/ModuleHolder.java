package unnamed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

public final class ModuleHolder {

    /**
     * Empty Hilt module installed in ActivityComponent. It declares no bindings.
     */
    @dagger.Module
    @InstallIn({ActivityComponent.class})
    public interface InstallModule {
    }
}
