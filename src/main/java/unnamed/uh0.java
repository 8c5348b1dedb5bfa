package unnamed;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.scopes.FragmentScoped;

/**
 * Hilt component of one fragment.
 */
@DefineComponent(parent = ActivityScopedComponent.class)
@FragmentScoped
public interface uh0 {
}
