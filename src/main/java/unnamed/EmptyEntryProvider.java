package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

/** An EntryProvider that always returns the empty set. */
public final class EmptyEntryProvider implements EntryProvider {

  @NonNull
  @Override
  public Set<ResourceKey> getEntries() {
    // The shared set is immutable, so callers adding to it get UnsupportedOperationException.
    return Collections.emptySet();
  }
}
