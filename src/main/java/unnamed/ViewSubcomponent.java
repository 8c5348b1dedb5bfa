/*
 * Hilt Dagger subcomponent scoped to a view's lifetime, with no members of its own.
 */
package unnamed;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
public abstract class ViewSubcomponent
implements GeneratedComponent {
}
