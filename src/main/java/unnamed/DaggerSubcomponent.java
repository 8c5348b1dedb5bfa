package unnamed;

import dagger.Subcomponent;

/**
 * Subcomponent that MigrationModule declares.
 */
@Subcomponent
public interface DaggerSubcomponent {

    @Subcomponent.Builder
    interface Builder {
        DaggerSubcomponent build();
    }
}
