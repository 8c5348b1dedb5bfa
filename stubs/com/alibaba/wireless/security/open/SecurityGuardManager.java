// Stands in for the security SDK's SecurityGuardManager (com.alibaba.wireless.security.open), which
// hands out the app's secret store. This stand-in holds no secrets: see its static data store.
package com.alibaba.wireless.security.open;

import android.content.Context;

import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;

public class SecurityGuardManager {
    private static volatile SecurityGuardManager instance;

    private final IStaticDataStoreComponent staticDataStore = new IStaticDataStoreComponent() {
        @Override
        public String getExtraData(String key, String authCode) throws SecException {
            if (key == null) {
                throw new SecException("key is null", 1);
            }
            return System.getProperty("securityguard." + key);
        }
    };

    /**
     * @throws SecException when no context is given
     */
    public static SecurityGuardManager getInstance(Context context) throws SecException {
        if (context == null) {
            throw new SecException("context is null", 1);
        }
        if (instance == null) {
            synchronized (SecurityGuardManager.class) {
                if (instance == null) {
                    instance = new SecurityGuardManager();
                }
            }
        }
        return instance;
    }

    public IStaticDataStoreComponent getStaticDataStoreComp() {
        return staticDataStore;
    }
}
