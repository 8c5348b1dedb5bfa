package unnamed;

import dagger.Module;
import dagger.hilt.InstallIn;

@Module
@InstallIn(AppComponent.class)
public interface ComponentModule {
}
