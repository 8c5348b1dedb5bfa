/*
 * Dagger module, installed in Hilt's ViewModelComponent, that only includes
 * HiltViewModelFactory.ViewModelModule; it declares no bindings of its own.
 */
package unnamed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.codegen.OriginatingElement;

@dagger.Module(includes = HiltViewModelFactory.ViewModelModule.class)
@InstallIn(ViewModelComponent.class)
@OriginatingElement(topLevelClass = HiltViewModelFactory.class)
public final class HiltViewModelModule {
}
