// Stands in for the IM SDK's AIMConvCreateSingleConvParam (com.alibaba.android.ark): what a new
// single conversation starts with.
package com.alibaba.android.ark;

import java.util.ArrayList;

import java.util.HashMap;

public class AIMConvCreateSingleConvParam {
    public String bizType;
    public ArrayList<AIMUserId> uids;
    public HashMap<String, String> ext;
}
