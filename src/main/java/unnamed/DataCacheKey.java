/*
 * Combines two keys into one cache key: the digest is fed the source key and then the signature,
 * and equality and hashing both use both parts, so two instances match only when each part
 * matches.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.security.MessageDigest;

/**
 * Cache key made of a source key and a signature.
 */
public final class DataCacheKey implements CacheKey {

  public final CacheKey sourceKey;
  public final CacheKey signature;

  public DataCacheKey(CacheKey sourceKey, CacheKey signature) {
    this.sourceKey = sourceKey;
    this.signature = signature;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
      AppMethodBeat.i(23496);
    // Order is part of the key: swapping these calls feeds the same bytes in another order and
    // gives a different digest.
    sourceKey.updateDiskCacheKey(messageDigest);
    signature.updateDiskCacheKey(messageDigest);
      AppMethodBeat.o(23496);
  }

  @Override
  public boolean equals(Object o) {
      AppMethodBeat.i(23493);
    if (o instanceof DataCacheKey) {
      DataCacheKey other = (DataCacheKey) o;
      boolean b = sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        AppMethodBeat.o(23493);
        return b;
    }
    AppMethodBeat.o(23493);
    return false;
  }

  @Override
  public int hashCode() {
      AppMethodBeat.i(23494);
    int result = sourceKey.hashCode();
    // The 31 multiplier keeps the order of the parts in the hash, so swapping sourceKey and
    // signature usually changes it.
    result = 31 * result + signature.hashCode();
      AppMethodBeat.o(23494);
      return result;
  }

  @Override
  public String toString() {
      AppMethodBeat.i(23495);
    String s = "DataCacheKey{" +
        "sourceKey=" + sourceKey +
        ", signature=" + signature +
        '}';
      AppMethodBeat.o(23495);
      return s;
  }
}
