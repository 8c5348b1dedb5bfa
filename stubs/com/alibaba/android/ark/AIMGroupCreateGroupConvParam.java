// Stands in for the IM SDK's AIMGroupCreateGroupConvParam (com.alibaba.android.ark): what a new
// group starts with.
package com.alibaba.android.ark;

import java.util.ArrayList;

import java.util.HashMap;

public class AIMGroupCreateGroupConvParam {
    public ArrayList<AIMUserId> uids;
    public String title;
    public String icon;
    public String bizType;
    public HashMap<String, String> ext;
    public HashMap<String, String> ctx;
    public String creatorNick;

    public AIMGroupCreateGroupConvParam(ArrayList<AIMUserId> uids, String title, String icon, String bizType,
                                        HashMap<String, String> ext, HashMap<String, String> ctx, String creatorNick) {
        this.uids = uids;
        this.title = title;
        this.icon = icon;
        this.bizType = bizType;
        this.ext = ext;
        this.ctx = ctx;
        this.creatorNick = creatorNick;
    }
}
