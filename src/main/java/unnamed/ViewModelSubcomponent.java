package unnamed;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.scopes.ViewModelScoped;

/**
 * Bindings from HiltViewModelModule live for one view-model scope.
 */
@Subcomponent(modules = HiltViewModelModule.class)
@ViewModelScoped
public abstract class ViewModelSubcomponent implements ViewModelComponent, ScopeComponent {
}
