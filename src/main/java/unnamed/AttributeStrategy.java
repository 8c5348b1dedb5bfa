/*
 * Pools Bitmaps under a key made of the exact width, height and Bitmap.Config, so get returns only
 * a bitmap that matches all three. Lookup keys come from KeyPool, which reuses Key objects through
 * ObjectPool; each Key gets its values from init and returns itself to its pool through offer.
 * Storage, retrieval and eviction order come from groupedMap, and sizes come from BitmapUtils2.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * A strategy that uses the attributes of a {@link Bitmap} (dimensions and
 * {@link Bitmap.Config}) to group {@link Bitmap}s of similar values into buckets.
 */
public class AttributeStrategy implements BitmapPoolStrategy {
  /**
   * Source of reusable Key objects for both put and get lookups.
   */
  public final KeyPool keyPool;
  public final GroupedLinkedMap<Key, Bitmap> groupedMap;

  public AttributeStrategy() {
    AppMethodBeat.i(25719);
    keyPool = new KeyPool();
    groupedMap = new GroupedLinkedMap<>();
    AppMethodBeat.o(25719);
  }

  @Override
  public void put(Bitmap bmp) {
    AppMethodBeat.i(25721);

    // Example: a 100x100 ARGB_8888 bitmap is stored under a different key from 100x100 RGB_565 or
    // 100x101 ARGB_8888.
    Key k = keyPool.getKey(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
    groupedMap.put(k, bmp);
    AppMethodBeat.o(25721);
  }

  @Override
  public Bitmap get(int w, int h, Bitmap.Config config) {
    AppMethodBeat.i(25724);

    // The result is whatever groupedMap holds for the exact width, height and config.
    Key k = keyPool.getKey(w, h, config);
    Bitmap result = groupedMap.get(k);
    AppMethodBeat.o(25724);

    return result;
  }

  @Override
  public int getSize(Bitmap bitmap) {
    AppMethodBeat.i(25734);

    int size = BitmapUtils2.getBitmapByteSize(bitmap);
    AppMethodBeat.o(25734);
    return size;
  }

  @Override
  public Bitmap removeLast() {
    AppMethodBeat.i(25727);

    // Which bitmap is evicted depends entirely on groupedMap's ordering.
    Bitmap result = groupedMap.removeLast();
    AppMethodBeat.o(25727);

    return result;
  }

  @Override
  public String getDescription(Bitmap bitmap) {
    AppMethodBeat.i(25729);

    String  desc = describeBitmap(bitmap);
    AppMethodBeat.o(25729);

    return desc;
  }

  @Override
  public String getDescriptionFor(int width, int height, Bitmap.Config config) {
    AppMethodBeat.i(25731);

    String desc = describeDimensions(width, height, config);
    AppMethodBeat.o(25731);

    return desc;
  }

  @Override
  public String toString() {
    AppMethodBeat.i(25738);
    String  str = "AttributeStrategy:\n  " + groupedMap;
    AppMethodBeat.o(25738);

    return str;
  }

  public static String describeBitmap(Bitmap bitmap) {
    AppMethodBeat.i(25740);
    String  str = describeDimensions(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    AppMethodBeat.o(25740);

    return str;
  }

  public static String describeDimensions(int width, int height, Bitmap.Config config) {
    AppMethodBeat.i(25742);
    // Example: (100, 50, ARGB_8888) gives "[100x50], ARGB_8888"; a null config prints as "null".
    String  dimensions = "[" + width + "x" + height + "], " + config;
    AppMethodBeat.o(25742);

    return dimensions;
  }

  @VisibleForTesting
  public static class KeyPool extends ObjectPool {
    /**
     * The object from acquire is cast to Key, which holds because create() makes only Keys; init
     * then overwrites all three fields, so values left from earlier use do not carry over.
     */
    public Key getKey(int width, int height, Bitmap.Config config) {
      AppMethodBeat.i(25714);
      Key result = (Key) acquire();
      result.init(width, height, config);
      AppMethodBeat.o(25714);

      return result;
    }

    @Override
    public Poolable create() {
      AppMethodBeat.i(25716);
      Key key = createKey();
      AppMethodBeat.o(25716);

      return key;
    }

    public Key createKey() {
      AppMethodBeat.i(25715);
      Key  key = new Key(this);
      AppMethodBeat.o(25715);

      return key;
    }
  }

  @VisibleForTesting
  public static class Key implements Poolable {
    public final KeyPool pool;
    public int width;
    public int height;
    public Bitmap.Config config;

    /**
     * Keeps its owning pool so that offer can return the key to it.
     */
    public Key(KeyPool pool) {
      this.pool = pool;
    }

    public void init(int width, int height, Bitmap.Config config) {
      this.width = width;
      this.height = height;
      this.config = config;
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof Key) {
        Key other = (Key) o;

        // Config is compared by reference, which is correct for enum constants and also matches
        // two null configs.
        boolean result = width == other.width && height == other.height && config == other.config;
        return  result;

      }

      return false;
    }

    @Override
    public int hashCode() {
      AppMethodBeat.i(25707);

      // Uses the same three fields as equals, so equal keys hash alike; e.g. width 2, height 3,
      // null config gives (2*31 + 3)*31 = 2015.
      int result = width;
      result = 31 * result + height;
      result = 31 * result + (config != null ? config.hashCode() : 0);
      AppMethodBeat.o(25707);

      return result;
    }

    @Override
    public String toString() {
      AppMethodBeat.i(25708);
      String desc = describeDimensions(width, height, config);
      AppMethodBeat.o(25708);

      return desc;
    }

    @Override
    public void offer() {
      AppMethodBeat.i(25709);
      pool.release(this);
      AppMethodBeat.o(25709);
    }
  }
}
