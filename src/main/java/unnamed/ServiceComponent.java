/*
 * Declares an empty Dagger subcomponent carrying Hilt's service scope annotation, with no bindings
 * of its own.
 */
package unnamed;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ServiceScoped
public abstract class ServiceComponent implements GeneratedComponent {
}
