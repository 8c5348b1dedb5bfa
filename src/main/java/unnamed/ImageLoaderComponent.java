package unnamed;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt component under SingletonComponent, scoped to activity-retained lifetime.
 */
@DefineComponent(parent = SingletonComponent.class)
@ActivityRetainedScoped
public interface ImageLoaderComponent {
}
