// Stands in for the IM SDK's AIMGroupRoleChangedNotify (com.alibaba.android.ark): a change of
// member roles.
package com.alibaba.android.ark;

import java.util.ArrayList;

public class AIMGroupRoleChangedNotify {
    public String cid;
    public String role;
    public ArrayList<AIMUserId> uids = new ArrayList<>();
}
