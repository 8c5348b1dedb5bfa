// Stands in for the security SDK's static data store (com.alibaba.wireless.security.open.
// staticdatastore), which keeps the app's keys. Here a key's value is the system property
// "securityguard.<key>", or null when it is not set; no key is built in.
package com.alibaba.wireless.security.open.staticdatastore;

import com.alibaba.wireless.security.open.SecException;

public interface IStaticDataStoreComponent {
    String getExtraData(String key, String authCode) throws SecException;
}
