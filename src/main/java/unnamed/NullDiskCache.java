/*
 * Disk cache that stores nothing: getFile always returns null and save never invokes its writer.
 */
package unnamed;

import java.io.File;

public class NullDiskCache implements DiskCache {
    @Override
    public File getFile(CacheKey cacheKey) {
        return null;
    }

    @Override
    public void save(CacheKey cacheKey, DiskCache.Writer writer) {
    }
}
