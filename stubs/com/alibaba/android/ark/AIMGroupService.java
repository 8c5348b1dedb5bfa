// Stands in for the IM SDK's AIMGroupService (com.alibaba.android.ark): groups and their members,
// kept in memory for one user.
package com.alibaba.android.ark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

public class AIMGroupService {
    public static final int ROLE_OWNER = 1;
    public static final int ROLE_NORMAL = 3;
    private static final AtomicLong NEXT_GROUP = new AtomicLong(1);
    private final AIMUserId self;
    private final AIMConvService convService;
    private final HashMap<String, ArrayList<AIMGroupMember>> members = new HashMap<>();
    private final CopyOnWriteArraySet<AIMGroupChangeListener> changeListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<AIMGroupMemberChangeListener> memberListeners = new CopyOnWriteArraySet<>();

    public AIMGroupService(AIMUserId self, AIMConvService convService) {
        this.self = self;
        this.convService = convService;
    }

    public void AddGroupChangeListener(AIMGroupChangeListener listener) {
        if (listener != null) {
            changeListeners.add(listener);
        }
    }

    public void RemoveGroupChangeListener(AIMGroupChangeListener listener) {
        changeListeners.remove(listener);
    }

    public void RemoveAllGroupChangeListener() {
        changeListeners.clear();
    }

    public void AddGroupMemberChangeListener(AIMGroupMemberChangeListener listener) {
        if (listener != null) {
            memberListeners.add(listener);
        }
    }

    public void RemoveGroupMemberChangeListener(AIMGroupMemberChangeListener listener) {
        memberListeners.remove(listener);
    }

    public void RemoveAllGroupMemberChangeListener() {
        memberListeners.clear();
    }

    /**
     * The users of a conversation: a group's members, or the two users of a single chat.
     */
    synchronized ArrayList<AIMUserId> members(AIMConversation conv) {
        if (conv.type != AIMConvType.CONV_TYPE_GROUP) {
            return new ArrayList<>(conv.userids);
        }
        ArrayList<AIMUserId> uids = new ArrayList<>();
        for (AIMGroupMember m : list(conv.cid)) {
            uids.add(m.uid);
        }
        return uids;
    }

    private synchronized ArrayList<AIMGroupMember> list(String cid) {
        ArrayList<AIMGroupMember> list = members.get(cid);
        if (list == null) {
            list = new ArrayList<>();
            members.put(cid, list);
        }
        return list;
    }

    private AIMGroupMember member(String cid, AIMUserId uid, String nick, int role) {
        AIMGroupMember m = new AIMGroupMember();
        m.cid = cid;
        m.uid = uid;
        m.groupNick = nick;
        m.role = role;
        m.createdAt = System.currentTimeMillis();
        return m;
    }

    private AIMConversation group(String cid, AIMError[] error) {
        AIMConversation conv = convService.get(cid);
        if (conv == null || conv.type != AIMConvType.CONV_TYPE_GROUP) {
            error[0] = new AIMError(-1, "group not found: " + cid);
            return null;
        }
        return conv;
    }

    public void CreateGroupConversation(AIMGroupCreateGroupConvParam param, AIMGroupCreateGroupConvListener listener) {
        if (param == null || param.uids == null || param.uids.isEmpty()) {
            if (listener != null) {
                listener.OnFailure(new AIMError(-2, "no members"));
            }
            return;
        }
        AIMConversation conv = new AIMConversation();
        conv.cid = "group_" + NEXT_GROUP.getAndIncrement();
        conv.type = AIMConvType.CONV_TYPE_GROUP;
        conv.bizType = param.bizType;
        conv.title = param.title;
        conv.icon = param.icon;
        conv.ownerUid = self;
        conv.createdAt = System.currentTimeMillis();
        conv.modifyTime = conv.createdAt;
        conv.joinTime = conv.createdAt;
        if (param.ext != null) {
            conv.extension.putAll(param.ext);
        }
        ArrayList<AIMGroupMember> list = list(conv.cid);
        list.add(member(conv.cid, self, param.creatorNick, ROLE_OWNER));
        for (AIMUserId uid : param.uids) {
            if (uid != null && (self == null || !String.valueOf(uid.uid).equals(self.uid))) {
                list.add(member(conv.cid, uid, "", ROLE_NORMAL));
            }
        }
        conv.memberCount = list.size();
        convService.put(conv);
        if (listener != null) {
            listener.OnSuccess(conv);
        }
    }

    public void ListLocalMembers(String cid, long startPos, long count, AIMGroupListLocalMemberListener listener) {
        ArrayList<AIMGroupMember> page = new ArrayList<>();
        synchronized (this) {
            ArrayList<AIMGroupMember> all = list(cid);
            for (long i = startPos; i < all.size() && i < startPos + count; i++) {
                page.add(all.get((int) i));
            }
        }
        if (listener != null) {
            listener.OnSuccess(page);
        }
    }

    public void ListAllMembers(String cid, AIMGroupListAllMemberListener listener) {
        ArrayList<AIMGroupMember> all;
        synchronized (this) {
            all = new ArrayList<>(list(cid));
        }
        if (listener != null) {
            listener.OnLocal(all);
            listener.OnRefresh(new ArrayList<AIMGroupMember>(all));
        }
    }

    public void AddMembers(AIMGroupJoin join, AIMGroupAddMembersListener listener) {
        AIMError[] error = new AIMError[1];
        AIMConversation conv = group(join.cid, error);
        if (conv == null) {
            listener.OnFailure(error[0]);
            return;
        }
        ArrayList<AIMGroupMember> added = new ArrayList<>();
        for (AIMGroupUserInfo info : join.users) {
            AIMGroupMember m = member(join.cid, info.uid, info.nickName, ROLE_NORMAL);
            list(join.cid).add(m);
            added.add(m);
        }
        conv.memberCount = list(join.cid).size();
        for (AIMGroupMemberChangeListener l : memberListeners) {
            l.OnAddedMembers(added);
        }
        for (AIMGroupChangeListener l : changeListeners) {
            l.OnGroupMemberCountChanged(AIMConvService.one(conv));
        }
        listener.OnSuccess(added);
    }

    public void RemoveMembers(AIMGroupKick kick, AIMGroupUpdateListener listener) {
        AIMError[] error = new AIMError[1];
        AIMConversation conv = group(kick.cid, error);
        if (conv == null) {
            listener.OnFailure(error[0]);
            return;
        }
        ArrayList<AIMGroupMember> removed = new ArrayList<>();
        synchronized (this) {
            Iterator<AIMGroupMember> it = list(kick.cid).iterator();
            while (it.hasNext()) {
                AIMGroupMember m = it.next();
                for (AIMGroupUserInfo info : kick.users) {
                    if (m.uid != null && info.uid != null && String.valueOf(m.uid.uid).equals(info.uid.uid)) {
                        it.remove();
                        removed.add(m);
                        break;
                    }
                }
            }
        }
        conv.memberCount = list(kick.cid).size();
        for (AIMGroupMemberChangeListener l : memberListeners) {
            l.OnRemovedMembers(removed);
        }
        for (AIMGroupChangeListener l : changeListeners) {
            l.OnGroupMemberCountChanged(AIMConvService.one(conv));
        }
        listener.OnSuccess();
    }

    private void update(String cid, AIMGroupUpdateListener listener, String title, String icon) {
        AIMError[] error = new AIMError[1];
        AIMConversation conv = group(cid, error);
        if (conv == null) {
            listener.OnFailure(error[0]);
            return;
        }
        if (title != null) {
            conv.title = title;
            for (AIMGroupChangeListener l : changeListeners) {
                l.OnGroupTitleChanged(AIMConvService.one(conv));
            }
        }
        if (icon != null) {
            conv.icon = icon;
            for (AIMGroupChangeListener l : changeListeners) {
                l.OnGroupIconChanged(AIMConvService.one(conv));
            }
        }
        listener.OnSuccess();
    }

    public void UpdateDefaultTitle(AIMGroupUpdateTitle title, AIMGroupUpdateListener listener) {
        update(title.cid, listener, title.title, null);
    }

    public void UpdateIcon(AIMGroupUpdateIcon icon, AIMGroupUpdateListener listener) {
        update(icon.cid, listener, null, icon.icon);
    }

    private void drop(String cid, AIMGroupUpdateListener listener, boolean dismiss) {
        AIMError[] error = new AIMError[1];
        AIMConversation conv = group(cid, error);
        if (conv == null) {
            listener.OnFailure(error[0]);
            return;
        }
        conv.status = dismiss ? AIMConvStatus.CONV_STATUS_DISMISSED : AIMConvStatus.CONV_STATUS_KICKED;
        ArrayList<String> cids = new ArrayList<>();
        cids.add(cid);
        if (dismiss) {
            for (AIMGroupChangeListener l : changeListeners) {
                l.OnGroupDismissed(cids);
            }
        }
        for (AIMConvListListener l : convService.listListeners) {
            l.OnRemovedConversations(cids);
        }
        listener.OnSuccess();
    }

    public void Leave(AIMGroupLeave leave, AIMGroupUpdateListener listener) {
        drop(leave.cid, listener, false);
    }

    public void Dismiss(String cid, AIMGroupUpdateListener listener) {
        drop(cid, listener, true);
    }
}
