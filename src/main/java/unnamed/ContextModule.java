package unnamed;

import android.content.Context;

import dagger.hilt.InstallIn;

@dagger.Module
@InstallIn(AppComponent.class)
public final class ContextModule {
    public ContextModule(Context application) {
    }
}
