package unnamed;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Installs the bindings of OverlayHiltModule.HiltModule into ImageLoaderComponent.
 */
@OriginatingElement(topLevelClass = OverlayHiltModule.class)
@InstallIn({ImageLoaderComponent.class})
@Module(includes = {OverlayHiltModule.HiltModule.class})
public final class HiltModuleHolder {
}
