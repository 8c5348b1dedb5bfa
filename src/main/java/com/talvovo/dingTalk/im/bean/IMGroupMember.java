/*
 * Holds one group member's conversation id, user id, role, creation time and group nickname in
 * public fields filled by the constructor, and renders them as a JSON object or a log line.
 * ConversationUtil.toGroupMemberList creates these from AIMGroupMember values, and membersToJson
 * serializes lists of them through toJSONObject.
 */
package com.talvovo.dingTalk.im.bean;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger3;

/**
 * @description: 群成员信息(适配层)
 */
public class IMGroupMember implements Serializable {
    private static transient IpChange $ipChange;
    private static final String TAG = "IMGroupMember";
    public String mCID;
    public String mUID;
    public int mRole;
    /**
     * Copied from AIMGroupMember.createdAt by ConversationUtil, and written under the key
     * createTime in JSON.
     */
    public long mCreatedTime;
    public String mGroupNick;

    public IMGroupMember(String cid, String uid, int role, long createTime, String groupNick) {
        this.mCID = cid;
        this.mUID = uid;
        this.mRole = role;
        this.mCreatedTime = createTime;
        this.mGroupNick = groupNick;
    }

    /**
     * Keys are cid, uid, role, createTime and groupNick. A null string field leaves its key out,
     * because JSONObject.put removes the mapping for a null value. A JSONException is only logged
     * at debug level, so the caller still gets an object holding the keys put before the failure.
     */
    public JSONObject toJSONObject() {
        AppMethodBeat.i(84136);
        // When the runtime reports support for this method key, $ipChange computes the result and
        // it is returned unchanged. AppMethodBeat.o still runs on that path to close the i call.
        if (AndroidInstantRuntime.support($ipChange, "-1715726181")) {
            JSONObject jSONObject = (JSONObject) $ipChange.ipc$dispatch("-1715726181", new Object[]{this});
            AppMethodBeat.o(84136);
            return jSONObject;
        }
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("cid", this.mCID);
            jSONObject2.put("uid", this.mUID);
            jSONObject2.put("role", this.mRole);
            jSONObject2.put("createTime", this.mCreatedTime);
            jSONObject2.put("groupNick", this.mGroupNick);
        } catch (JSONException e) {
            Logger3.logDebug(TAG, "toJSONObject,msg:" + e.getMessage());
        }
        AppMethodBeat.o(84136);
        return jSONObject2;
    }

    @NonNull
    @Override
    public String toString() {
        AppMethodBeat.i(84137);
        if (AndroidInstantRuntime.support($ipChange, "1994533245")) {
            String str = (String) $ipChange.ipc$dispatch("1994533245", new Object[]{this});
            AppMethodBeat.o(84137);
            return str;
        }
        String str2 = "【IMGroupMember】cid:" + this.mCID + ",uid:" + this.mUID + ",role:" + this.mRole + ",createTime:" + this.mCreatedTime + ",groupNick:" + this.mGroupNick;
        AppMethodBeat.o(84137);
        return str2;
    }

}
