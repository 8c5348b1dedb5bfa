package unnamed;

import dagger.hilt.InstallIn;

public final class OverlayHiltModule implements ComponentHolder<ImageLoaderComponent> {

    @dagger.Module
    @InstallIn(ImageLoaderComponent.class)
    public abstract static class InstallModule {}
}
