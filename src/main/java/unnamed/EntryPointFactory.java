package unnamed;

import android.content.Context;

import dagger.hilt.EntryPoints;

/**
 * Fetches a Hilt entry point from the application's component.
 */
public class EntryPointFactory {

    public static <T> T get(Context context, Class<T> entryPoint) {
        return EntryPoints.get(context.getApplicationContext(), entryPoint);
    }
}
