package unnamed;

import dagger.hilt.InstallIn;

public final class OverlayHiltModule {

    @dagger.Module
    @InstallIn(ImageLoaderComponent.class)
    public abstract static class HiltModule {}
}
