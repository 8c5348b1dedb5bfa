package unnamed;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * An empty module that only installs ServiceModule's bindings into ActivityScopedComponent.
 */
@dagger.Module(includes = ServiceModule.class)
@InstallIn(ActivityScopedComponent.class)
@OriginatingElement(topLevelClass = ServiceModule.class)
public final class NextTurnTipHiltModule {
}
