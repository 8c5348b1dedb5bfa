/*
 * Converts between com.alibaba.android.ark types (AIMConversation, AIMGroupMember, AIMUserId and
 * the SDK enums) and the app's own wrappers. It also builds the SDK request objects for creating,
 * joining and kicking from groups and for creating a single conversation. The list and JSON
 * conversions return a new empty list or array on null or empty input instead of null, and they
 * keep input order. User ids in requests get their domain from AccountStore, through either
 * getCorpId or createUserId. Every method is static, and each exit path pairs AppMethodBeat.i with
 * AppMethodBeat.o under the same id.
 */
package com.talvovo.dingTalk.im.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.ark.AIMConvCreateSingleConvParam;
import com.alibaba.android.ark.AIMConvType;
import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMGroupCreateGroupConvParam;
import com.alibaba.android.ark.AIMGroupJoin;
import com.alibaba.android.ark.AIMGroupKick;
import com.alibaba.android.ark.AIMGroupMember;
import com.alibaba.android.ark.AIMGroupSilencedStatus;
import com.alibaba.android.ark.AIMGroupUserInfo;
import com.alibaba.android.ark.AIMUserId;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.bean.IMGroupMember;
import com.talvovo.dingTalk.im.bean.IMUserInfo;
import com.talvovo.dingTalk.im.conversion.IMConvType;
import com.talvovo.dingTalk.im.conversion.IMGroupSilencedStatus;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import unnamed.AccountStore;
import unnamed.IMConversation;
import unnamed.Logger3;
import unnamed.SeparatedStringBuilder;

/**
 * @description: 封装IM 会话工具类
 */
public class ConversationUtil {
    private static transient IpChange $ipChange;

    /**
     * Orders conversations for sortConversations. The private constructor means only code inside
     * ConversationUtil can create one.
     */
    public static class ConversationComparator implements Comparator<IMConversation>,
            Serializable {
        private static transient IpChange $ipChange;
        private static final long serialVersionUID = 1;

        private ConversationComparator() {
        }

        // 按置顶排序降序,相同时按修改时间降序
        public int compare(IMConversation conversation, IMConversation conversation2) {
            AppMethodBeat.i(84984);
            if (AndroidInstantRuntime.support($ipChange, "-819082050")) {
                int intValue = ((Integer) $ipChange.ipc$dispatch("-819082050", new Object[]{this,
                        conversation, conversation2})).intValue();
                AppMethodBeat.o(84984);
                return intValue;
            }
            // The arguments are swapped so that larger values come first. For example, topRank 5
            // against 0 gives a negative result, which places the topRank-5 conversation ahead.
            // With equal topRank, modifyTs 200 sorts before 100.
            int compare = Long.compare(conversation2.getTopRank(), conversation.getTopRank());
            if (compare == 0) {
                int compare2 = Long.compare(conversation2.getModifyTs(),
                        conversation.getModifyTs());
                AppMethodBeat.o(84984);
                return compare2;
            }
            AppMethodBeat.o(84984);
            return compare;
        }
    }

    /**
     * Matches by enum identity. Null and any SDK value other than single or group map to
     * CONV_TYPE_UNKNOW rather than throwing.
     */
    public static IMConvType convertConvType(AIMConvType convType) {
        AppMethodBeat.i(58322);
        if (AndroidInstantRuntime.support($ipChange, "1123720924")) {
            IMConvType iMConvType = (IMConvType) $ipChange.ipc$dispatch("1123720924", new Object[]{convType});
            AppMethodBeat.o(58322);
            return iMConvType;
        } else if (AIMConvType.CONV_TYPE_SINGLE == convType) {
            IMConvType iMConvType2 = IMConvType.CONV_TYPE_SINGLE;
            AppMethodBeat.o(58322);
            return iMConvType2;
        } else if (AIMConvType.CONV_TYPE_GROUP == convType) {
            IMConvType iMConvType3 = IMConvType.CONV_TYPE_GROUP;
            AppMethodBeat.o(58322);
            return iMConvType3;
        } else {
            IMConvType iMConvType4 = IMConvType.CONV_TYPE_UNKNOW;
            AppMethodBeat.o(58322);
            return iMConvType4;
        }
    }

    /**
     * Wraps each AIMConversation in a new IMConversation in input order. Null or empty input
     * yields a new empty list, never null.
     */
    public static List<IMConversation> toConversationList(List<AIMConversation> list) {
        AppMethodBeat.i(58324);
        if (AndroidInstantRuntime.support($ipChange, "-1077018474")) {
            List<IMConversation> list2 = (List) $ipChange.ipc$dispatch("-1077018474",
                    new Object[]{list});
            AppMethodBeat.o(58324);
            return list2;
        }
        ArrayList arrayList = new ArrayList();
        if (list == null || list.isEmpty()) {
            AppMethodBeat.o(58324);
        } else {
            for (AIMConversation aIMConversation : list) {
                arrayList.add(new IMConversation(aIMConversation));
            }
            AppMethodBeat.o(58324);
        }
        return arrayList;
    }

    public static List<IMGroupMember> toGroupMemberList(List<AIMGroupMember> list) {
        String uid;
        AppMethodBeat.i(58321);
        if (AndroidInstantRuntime.support($ipChange, "-1932004042")) {
            List<IMGroupMember> list2 = (List) $ipChange.ipc$dispatch("-1932004042",
                    new Object[]{list});
            AppMethodBeat.o(58321);
            return list2;
        }
        ArrayList arrayList = new ArrayList();
        if (list == null || list.size() <= 0) {
            AppMethodBeat.o(58321);
        } else {
            for (AIMGroupMember aIMGroupMember : list) {
                AIMUserId aIMUserId = aIMGroupMember.uid;
                // A member without an AIMUserId gets an empty uid instead of null, so
                // IMGroupMember.toJSONObject still writes a uid key for it. Only the uid string is
                // kept, and the domain is dropped.
                if (aIMUserId == null) {
                    uid = "";
                } else {
                    uid = aIMUserId.uid;
                }
                IMGroupMember iMGroupMember = new IMGroupMember(aIMGroupMember.cid, uid,
                        aIMGroupMember.role, aIMGroupMember.createdAt, aIMGroupMember.groupNick);
                // Every converted member is logged at warn level through toString, so a list of n
                // members produces n log lines.
                Logger3.logWarn("ConversationUtil", "Member:" + iMGroupMember.toString());
                arrayList.add(iMGroupMember);
            }
            AppMethodBeat.o(58321);
        }
        return arrayList;
    }

    /**
     * Only the whitelist and blacklist values are mapped, by identity. Null and every other value
     * become GROUP_SILENCE_STATUS_NORMAL.
     */
    public static IMGroupSilencedStatus convertSilencedStatus(AIMGroupSilencedStatus aIMGroupSilencedStatus) {
        AppMethodBeat.i(58327);
        if (AndroidInstantRuntime.support($ipChange, "933855311")) {
            IMGroupSilencedStatus iMGroupSilencedStatus = (IMGroupSilencedStatus) $ipChange.ipc$dispatch("933855311", new Object[]{aIMGroupSilencedStatus});
            AppMethodBeat.o(58327);
            return iMGroupSilencedStatus;
        } else if (AIMGroupSilencedStatus.GROUP_SILENCE_STATUS_IN_WHITELIST == aIMGroupSilencedStatus) {
            IMGroupSilencedStatus iMGroupSilencedStatus2 = IMGroupSilencedStatus.GROUP_SILENCE_STATUS_IN_WHITELIST;
            AppMethodBeat.o(58327);
            return iMGroupSilencedStatus2;
        } else if (AIMGroupSilencedStatus.GROUP_SILENCE_STATUS_IN_BLACKLIST == aIMGroupSilencedStatus) {
            IMGroupSilencedStatus iMGroupSilencedStatus3 = IMGroupSilencedStatus.GROUP_SILENCE_STATUS_IN_BLACKLIST;
            AppMethodBeat.o(58327);
            return iMGroupSilencedStatus3;
        } else {
            IMGroupSilencedStatus iMGroupSilencedStatus4 = IMGroupSilencedStatus.GROUP_SILENCE_STATUS_NORMAL;
            AppMethodBeat.o(58327);
            return iMGroupSilencedStatus4;
        }
    }

    /**
     * Keeps only the uid string of each AIMUserId and drops its domain. Null or empty input gives
     * an empty list.
     */
    public static List<String> toUidList(ArrayList<AIMUserId> arrayList) {
        AppMethodBeat.i(58332);
        if (AndroidInstantRuntime.support($ipChange, "469569713")) {
            List<String> list = (List) $ipChange.ipc$dispatch("469569713", new Object[]{arrayList});
            AppMethodBeat.o(58332);
            return list;
        }
        ArrayList arrayList2 = new ArrayList();
        if (arrayList == null || arrayList.size() <= 0) {
            AppMethodBeat.o(58332);
        } else {
            Iterator<AIMUserId> it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(it.next().uid);
            }
            AppMethodBeat.o(58332);
        }
        return arrayList2;
    }

    /**
     * Does the same conversion as toConversationList, but takes and returns the concrete ArrayList
     * type.
     */
    public static ArrayList<IMConversation> toConversationArrayList(ArrayList<AIMConversation> arrayList) {
        AppMethodBeat.i(58278);
        if (AndroidInstantRuntime.support($ipChange, "-573119681")) {
            ArrayList<IMConversation> arrayList2 = (ArrayList) $ipChange.ipc$dispatch("-573119681"
                    , new Object[]{arrayList});
            AppMethodBeat.o(58278);
            return arrayList2;
        }
        ArrayList<IMConversation> arrayList3 = new ArrayList<>();
        if (arrayList == null || arrayList.isEmpty()) {
            AppMethodBeat.o(58278);
        } else {
            Iterator<AIMConversation> it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList3.add(new IMConversation(it.next()));
            }
            AppMethodBeat.o(58278);
        }
        return arrayList3;
    }

    /**
     * Wraps each conversation and, in the same pass and order, appends its cid to the caller's
     * builder, so the returned list and the builder's entries line up one to one. On null or empty
     * input the builder is not touched.
     */
    public static ArrayList<IMConversation> toConversationListRecordingCids(ArrayList<AIMConversation> arrayList, @NonNull SeparatedStringBuilder separatedStringBuilder) {
        AppMethodBeat.i(58281);
        if (AndroidInstantRuntime.support($ipChange, "-1659909984")) {
            ArrayList<IMConversation> arrayList2 = (ArrayList) $ipChange.ipc$dispatch("-1659909984"
                    , new Object[]{arrayList, separatedStringBuilder});
            AppMethodBeat.o(58281);
            return arrayList2;
        }
        ArrayList<IMConversation> arrayList3 = new ArrayList<>();
        if (arrayList == null || arrayList.isEmpty()) {
            AppMethodBeat.o(58281);
        } else {
            Iterator<AIMConversation> it = arrayList.iterator();
            while (it.hasNext()) {
                AIMConversation next = it.next();
                arrayList3.add(new IMConversation(next));
                separatedStringBuilder.append(next.cid);
            }
            AppMethodBeat.o(58281);
        }
        return arrayList3;
    }

    public static AIMGroupJoin buildGroupJoin(String str, String str2, List<IMUserInfo> list) {
        AppMethodBeat.i(58309);
        if (AndroidInstantRuntime.support($ipChange, "880837391")) {
            AIMGroupJoin aIMGroupJoin = (AIMGroupJoin) $ipChange.ipc$dispatch("880837391",
                    new Object[]{str, str2, list});
            AppMethodBeat.o(58309);
            return aIMGroupJoin;
        }
        // The list must be non-null, because list.size() is called without a check. Every member
        // receives the domain from AccountStore.getCorpId().
        ArrayList arrayList = new ArrayList(list.size());
        for (IMUserInfo iMUserInfo : list) {
            AIMUserId aIMUserId = new AIMUserId();
            aIMUserId.uid = iMUserInfo.mUid;
            aIMUserId.domain = AccountStore.getCorpId();
            AIMGroupUserInfo aIMGroupUserInfo = new AIMGroupUserInfo();
            aIMGroupUserInfo.uid = aIMUserId;
            aIMGroupUserInfo.nickName = iMUserInfo.mNickName;
            arrayList.add(aIMGroupUserInfo);
        }
        // str and str2 pass straight to the AIMGroupJoin constructor in the order received. Each
        // nickname is copied from mNickName as given.
        AIMGroupJoin aIMGroupJoin2 = new AIMGroupJoin(str, str2, arrayList);
        AppMethodBeat.o(58309);
        return aIMGroupJoin2;
    }

    /**
     * Logs an error and returns null when the uid list is null or empty, so callers must check the
     * result before using it.
     */
    @Nullable
    public static AIMGroupCreateGroupConvParam buildGroupCreateParam(List<String> list,
                                                                     String str, String str2, String str3, String str4,
                                                                     HashMap<String, String> hashMap) {
        AppMethodBeat.i(58298);
        if (AndroidInstantRuntime.support($ipChange, "210516239")) {
            AIMGroupCreateGroupConvParam aIMGroupCreateGroupConvParam = (AIMGroupCreateGroupConvParam) $ipChange.ipc$dispatch("210516239", new Object[]{list, str, str2, str3, str4, hashMap});
            AppMethodBeat.o(58298);
            return aIMGroupCreateGroupConvParam;
        } else if (list == null || list.size() == 0) {
            Logger3.logError("ConversationUtil", "uidList is empty!");
            AppMethodBeat.o(58298);
            return null;
        } else {
            int size = list.size();
            ArrayList arrayList = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                // Each uid string is converted through AccountStore.createUserId, keeping the input
                // order.
                arrayList.add(AccountStore.createUserId(list.get(i)));
            }
            // The constructor receives the converted ids, str, str2, str3, the map, a null, and
            // only then str4. str4 therefore lands after the map rather than in parameter order,
            // and this order must be kept when arguments change.
            AIMGroupCreateGroupConvParam aIMGroupCreateGroupConvParam2 = new AIMGroupCreateGroupConvParam(arrayList, str, str2, str3, hashMap, null, str4);
            AppMethodBeat.o(58298);
            return aIMGroupCreateGroupConvParam2;
        }
    }

    /**
     * Builds the same per-member AIMGroupUserInfo as buildGroupJoin, but through the two-argument
     * constructors: each uid is paired with AccountStore.getCorpId(), plus the nickname. As there,
     * list must be non-null because list.size() is read first. An empty list yields a kick request
     * with no members.
     */
    public static AIMGroupKick buildGroupKick(String str, String str2, List<IMUserInfo> list) {
        AppMethodBeat.i(58314);
        if (AndroidInstantRuntime.support($ipChange, "-1912042576")) {
            AIMGroupKick aIMGroupKick = (AIMGroupKick) $ipChange.ipc$dispatch("-1912042576",
                    new Object[]{str, str2, list});
            AppMethodBeat.o(58314);
            return aIMGroupKick;
        }
        ArrayList arrayList = new ArrayList(list.size());
        for (IMUserInfo iMUserInfo : list) {
            arrayList.add(new AIMGroupUserInfo(new AIMUserId(iMUserInfo.mUid, AccountStore.getCorpId()),
                    iMUserInfo.mNickName));
        }
        AIMGroupKick aIMGroupKick2 = new AIMGroupKick(str, str2, arrayList);
        AppMethodBeat.o(58314);
        return aIMGroupKick2;
    }

    /**
     * Builds a two-id list with the current account's id from AccountStore.getUserId() first and
     * the id made from str by createUserId second. str2 becomes bizType.
     */
    public static AIMConvCreateSingleConvParam buildSingleConvParam(String str, String str2) {
        AppMethodBeat.i(58273);
        if (AndroidInstantRuntime.support($ipChange, "166039052")) {
            AIMConvCreateSingleConvParam aIMConvCreateSingleConvParam = (AIMConvCreateSingleConvParam)
                    $ipChange.ipc$dispatch("166039052", new Object[]{str, str2});
            AppMethodBeat.o(58273);
            return aIMConvCreateSingleConvParam;
        }
        AIMConvCreateSingleConvParam aIMConvCreateSingleConvParam2 = new AIMConvCreateSingleConvParam();
        aIMConvCreateSingleConvParam2.bizType = str2;
        ArrayList arrayList = new ArrayList();
        arrayList.add(AccountStore.getUserId());
        arrayList.add(AccountStore.createUserId(str));
        aIMConvCreateSingleConvParam2.uids = arrayList;
        AppMethodBeat.o(58273);
        return aIMConvCreateSingleConvParam2;
    }

    /**
     * Serializes each IMConversation with its own toJSONObject in list order. Null or empty input
     * gives an empty JSONArray.
     */
    public static JSONArray conversationsToJson(List<IMConversation> list) {
        AppMethodBeat.i(58284);
        if (AndroidInstantRuntime.support($ipChange, "-1936335669")) {
            JSONArray jSONArray = (JSONArray) $ipChange.ipc$dispatch("-1936335669",
                    new Object[]{list});
            AppMethodBeat.o(58284);
            return jSONArray;
        }
        JSONArray jSONArray2 = new JSONArray();
        if (list == null || list.isEmpty()) {
            AppMethodBeat.o(58284);
        } else {
            for (IMConversation iMConversation : list) {
                jSONArray2.put(iMConversation.toJSONObject());
            }
            AppMethodBeat.o(58284);
        }
        return jSONArray2;
    }

    /**
     * Works like conversationsToJson but for members: each entry carries the keys written by
     * IMGroupMember.toJSONObject, so two members give a two-element array.
     */
    public static JSONArray membersToJson(List<IMGroupMember> list) {
        AppMethodBeat.i(58288);
        if (AndroidInstantRuntime.support($ipChange, "-1526290144")) {
            JSONArray jSONArray = (JSONArray) $ipChange.ipc$dispatch("-1526290144",
                    new Object[]{list});
            AppMethodBeat.o(58288);
            return jSONArray;
        }
        JSONArray jSONArray2 = new JSONArray();
        if (list == null || list.isEmpty()) {
            AppMethodBeat.o(58288);
        } else {
            for (IMGroupMember iMGroupMember : list) {
                jSONArray2.put(iMGroupMember.toJSONObject());
            }
            AppMethodBeat.o(58288);
        }
        return jSONArray2;
    }

    /**
     * Sorts the caller's list in place, so the list must be non-null and modifiable.
     * Collections.sort is stable, so conversations equal on both topRank and modifyTs keep their
     * incoming order.
     */
    public static void sortConversations(List<IMConversation> list) {
        AppMethodBeat.i(58291);
        if (AndroidInstantRuntime.support($ipChange, "523361368")) {
            $ipChange.ipc$dispatch("523361368", new Object[]{list});
            AppMethodBeat.o(58291);
            return;
        }
        Collections.sort(list, new ConversationComparator());
        AppMethodBeat.o(58291);
    }
}
