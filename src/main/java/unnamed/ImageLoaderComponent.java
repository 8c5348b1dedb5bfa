package unnamed;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;

/**
 * Hilt component under AppComponent, scoped to activity-retained lifetime.
 */
@DefineComponent(parent = AppComponent.class)
@ActivityRetainedScoped
public interface ImageLoaderComponent {
}
