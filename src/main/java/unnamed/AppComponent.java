/*
 * Defines a custom Hilt component in the Singleton scope, declaring no methods.
 */
package unnamed;

import dagger.hilt.DefineComponent;

import javax.inject.Singleton;

@Singleton
@DefineComponent
public interface AppComponent {
}
