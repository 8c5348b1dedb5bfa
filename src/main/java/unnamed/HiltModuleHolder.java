package unnamed;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Installs the bindings of OverlayHiltModule.HiltModule into ActivityRetainedComponent.
 */
@OriginatingElement(topLevelClass = OverlayHiltModule.class)
@InstallIn({ActivityRetainedComponent.class})
@Module(includes = {OverlayHiltModule.HiltModule.class})
public final class HiltModuleHolder {
}
