/*
 * Hilt module installed in the singleton component; its constructor ignores the Context it is
 * given.
 */
package unnamed;

import android.content.Context;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn(SingletonComponent.class)
public final class ContextModule {
    public ContextModule(Context application) {
    }
}
