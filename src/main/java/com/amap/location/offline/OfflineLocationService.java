/*
 * Keeps one lazily created instance that gates offline cache lookups and learning behind
 * CacheConfig.enabled and forwards both to a single OfflineLocator built on first use. Both entry
 * points are synchronized on the instance, so creating the locator and every call into it are
 * serialized.
 */
package com.amap.location.offline;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;

public class OfflineLocationService {

    private static volatile OfflineLocationService instance = null;
    private OfflineLocator locator;
 
    private OfflineLocationService() {
       
    }
 
    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists.
     */
    public static OfflineLocationService getInstance() {
        if (instance == null) {
            synchronized (OfflineLocationService.class) {
                if (instance == null) {
                    instance = new OfflineLocationService();
                }
            }
        }
        
        return instance;
    }
    
    private void initLocator() {
        locator = new OfflineLocator();
    }
    
    /**
     * Returns null while the cache is disabled, without creating the locator.
     */
    public synchronized AmapLocationNetwork locate(AmapFps fps, int reqAccuracy) {
        if (!CacheConfig.enabled) return null;
        if (locator == null) {
            initLocator();
        }
            
        return locator.locate(fps, reqAccuracy);
    }
    
    public synchronized void feed(AmapFps fps, AmapLocationNetwork network) {
        if (!CacheConfig.enabled) return;
        if (locator == null) {
            initLocator();
        }
        locator.feed(fps, network);
    }
}
