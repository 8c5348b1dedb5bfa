/*
 * Holds a set of typed options keyed by Option, each with an optionally stored value, and serves
 * as a cache key. Lookups fall back to the option's default value. Equality, the hash code and the
 * disk-key digest are all derived from the stored entries alone. Callers fill the map with set or
 * putAll and read it with get, and updateDiskCacheKey feeds every stored pair into a MessageDigest
 * through updateKeyDigest.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.security.MessageDigest;

public final class OptionMap implements CacheKey {
    /**
     * set stores each value under an Option with the same type parameter, and the unchecked casts
     * in get and updateKeyDigest depend on that match.
     */
    public final ArrayMap<Option<?>, Object> values;

    public OptionMap() {
        AppMethodBeat.i(22902);
        values = new CachedHashCodeArrayMap<>();
        AppMethodBeat.o(22902);
    }

    @SuppressWarnings("unchecked")
    public static <T> void updateKeyDigest(@NonNull Option<T> option, @NonNull Object o,
                                            @NonNull MessageDigest messageDigest) {
        AppMethodBeat.i(22932);
        option.update((T) o, messageDigest);
        AppMethodBeat.o(22932);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        AppMethodBeat.i(22926);
        for (int i = 0; i < values.size(); i++) {
            updateKeyDigest(values.keyAt(i), values.valueAt(i), messageDigest);
        }
        AppMethodBeat.o(22926);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(@NonNull Option<T> option) {
        AppMethodBeat.i(22914);
        // containsKey is checked instead of testing the result of get for null, so a stored value
        // always wins over the default. An option that was never set returns getDefaultValue(),
        // which may itself be null.
        Object _t = values.containsKey(option) ? values.get(option) : option.getDefaultValue();
        AppMethodBeat.o(22914);
        return (T) _t;
    }

    public void putAll(@NonNull OptionMap other) {
        AppMethodBeat.i(22905);
        // The cast selects the SimpleArrayMap overload of putAll. Entries from other replace any
        // existing entries with the same key.
        values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
        AppMethodBeat.o(22905);
    }

    @NonNull
    public <T> OptionMap set(@NonNull Option<T> option, @NonNull T value) {
        AppMethodBeat.i(22909);
        values.put(option, value);
        AppMethodBeat.o(22909);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        AppMethodBeat.i(22918);
        if (o instanceof OptionMap) {
            OptionMap other = (OptionMap) o;
            boolean equals = values.equals(other.values);
            AppMethodBeat.o(22918);
            return equals;
        }
        AppMethodBeat.o(22918);
        return false;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(22919);
        int hashCode = values.hashCode();
        AppMethodBeat.o(22919);
        return hashCode;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(22928);
        String str = "Options{values=" + values + '}';
        AppMethodBeat.o(22928);
        return str;
    }
}
