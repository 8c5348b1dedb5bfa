package unnamed;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.scopes.ActivityScoped;

/**
 * Hilt component for activity-scoped bindings, with ActivityRetainedComponent as its parent.
 */
@DefineComponent(parent = ActivityRetainedComponent.class)
@ActivityScoped
public interface ActivityScopedComponent {
}
