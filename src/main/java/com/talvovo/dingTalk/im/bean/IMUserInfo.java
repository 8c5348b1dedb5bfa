/*
 * Carries a user id and nickname as input for group join and kick requests, and renders both into
 * a log string in which null fields show as the text null. Both fields are public and can be
 * changed after construction.
 */
package com.talvovo.dingTalk.im.bean;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

/**
 * @description: 群用户信息(适配层)
 */
public class IMUserInfo implements Serializable {
    private static transient IpChange $ipChange;
    public String mUid;
    public String mNickName;

    /**
     * ConversationUtil pairs mUid with AccountStore.getCorpId() when it builds join and kick
     * requests.
     */
    public IMUserInfo(String uid, String nickName) {
        this.mUid = uid;
        this.mNickName = nickName;
    }

    public String toString() {
        AppMethodBeat.i(95224);
        if (AndroidInstantRuntime.support($ipChange, "1809801829")) {
            String str = (String) $ipChange.ipc$dispatch("1809801829", new Object[]{this});
            AppMethodBeat.o(95224);
            return str;
        }
        String str2 = "【IMUserInfo】uid:" + this.mUid + ",nickName:" + this.mNickName;
        AppMethodBeat.o(95224);
        return str2;
    }

}
