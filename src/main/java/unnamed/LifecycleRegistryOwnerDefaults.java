/*
 * Static helper that returns the owner's lifecycle by calling getLifecycle on it; a null owner
 * throws.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

public final class LifecycleRegistryOwnerDefaults {
    @NonNull
    public static Lifecycle $default$getLifecycle(LifecycleRegistryOwner owner) {
        return owner.getLifecycle();
    }
}
