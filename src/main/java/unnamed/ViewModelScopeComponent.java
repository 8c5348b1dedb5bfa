package unnamed;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.scopes.ViewModelScoped;

/**
 * Hilt component of one view model.
 */
@DefineComponent(parent = RetainedScopeComponent.class)
@ViewModelScoped
public interface ViewModelScopeComponent {
}
