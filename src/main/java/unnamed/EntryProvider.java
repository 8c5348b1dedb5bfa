package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

/**
 * Offers a set of resources by their keys.
 */
public interface EntryProvider {
    @NonNull
    Set<ResourceKey> getEntries();
}
