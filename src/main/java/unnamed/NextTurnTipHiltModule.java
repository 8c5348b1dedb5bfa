package unnamed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * An empty module that only installs ServiceModule's bindings into ActivityComponent.
 */
@dagger.Module(includes = ServiceModule.class)
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ServiceModule.class)
public final class NextTurnTipHiltModule {
}
