package unnamed;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.scopes.ActivityScoped;

/**
 * Hilt component for activity-scoped bindings, with RetainedScopeComponent as its parent.
 */
@DefineComponent(parent = RetainedScopeComponent.class)
@ActivityScoped
public interface ActivityScopedComponent {
}
