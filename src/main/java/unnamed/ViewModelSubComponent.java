/*
 * Declares a Hilt component that is a child of ActivityRetainedComponent and carries the
 * ViewModelScoped scope.
 */
package unnamed;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.scopes.ViewModelScoped;

@DefineComponent(parent = ActivityRetainedComponent.class)
@ViewModelScoped
public interface ViewModelSubComponent {}
