/*
 * Hilt view-model-scoped Dagger subcomponent that installs HiltViewModelModule; Dagger generates
 * its implementation.
 */
package unnamed;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent(modules = HiltViewModelModule.class)
@ViewModelScoped
public abstract class ViewModelSubcomponent implements ViewModelComponent, GeneratedComponent {
}
