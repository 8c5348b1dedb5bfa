package unnamed;

import dagger.Subcomponent;

/**
 * Subcomponent that SubcomponentModule lets its component create.
 */
@Subcomponent
public interface ModuleSubcomponent {

    @Subcomponent.Builder
    interface Builder {
        ModuleSubcomponent build();
    }
}
