package unnamed;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt module with no bindings of its own. It only includes FragmentGetContextFixModule for FragmentComponent.
 */
@Module(includes = FragmentGetContextFix.FragmentGetContextFixModule.class)
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FragmentGetContextFix.class)
public final class FragmentContextModule {
}
