package unnamed;

import dagger.hilt.InstallIn;

public final class ModuleHolder {

    /**
     * Empty Hilt module installed in ActivityScopedComponent. It declares no bindings.
     */
    @dagger.Module
    @InstallIn({ActivityScopedComponent.class})
    public interface InstallModule {
    }
}
