package unnamed;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewScoped;

/**
 * Hilt subcomponent whose bindings share one view's scope.
 */
@Subcomponent
@ViewScoped
public abstract class ViewSubcomponent
implements ScopeComponent {
}
