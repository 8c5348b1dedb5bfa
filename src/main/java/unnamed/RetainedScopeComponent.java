package unnamed;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;

/**
 * Hilt component whose bindings outlive configuration changes of an activity.
 */
@DefineComponent(parent = AppComponent.class)
@ActivityRetainedScoped
public interface RetainedScopeComponent {
}
