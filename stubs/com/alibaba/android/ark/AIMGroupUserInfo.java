// Stands in for the IM SDK's AIMGroupUserInfo (com.alibaba.android.ark): a user added to or removed
// from a group.
package com.alibaba.android.ark;

public class AIMGroupUserInfo {
    public AIMUserId uid;
    public String nickName;

    public AIMGroupUserInfo() {
    }

    public AIMGroupUserInfo(AIMUserId uid, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
    }
}
