// Stands in for the IM SDK's AIMUserId (com.alibaba.android.ark): a user id within a domain.
package com.alibaba.android.ark;

public class AIMUserId {
    public String uid;
    public String domain;

    public AIMUserId() {
    }

    public AIMUserId(String uid, String domain) {
        this.uid = uid;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "AIMUserId{uid=" + uid + ",domain=" + domain + "}";
    }
}
