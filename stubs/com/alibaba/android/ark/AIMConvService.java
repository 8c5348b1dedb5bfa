// Stands in for the IM SDK's AIMConvService (com.alibaba.android.ark): conversations, kept in
// memory for one user.
package com.alibaba.android.ark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class AIMConvService {
    final AIMUserId self;
    final LinkedHashMap<String, AIMConversation> conversations = new LinkedHashMap<>();
    final CopyOnWriteArraySet<AIMConvListListener> listListeners = new CopyOnWriteArraySet<>();
    final CopyOnWriteArraySet<AIMConvChangeListener> changeListeners = new CopyOnWriteArraySet<>();
    private String activeCid = "";

    public AIMConvService(AIMUserId self) {
        this.self = self;
    }

    static ArrayList<AIMConversation> one(AIMConversation c) {
        ArrayList<AIMConversation> list = new ArrayList<>();
        list.add(c);
        return list;
    }

    synchronized AIMConversation get(String cid) {
        return cid == null ? null : conversations.get(cid);
    }

    void put(AIMConversation conv) {
        synchronized (this) {
            conversations.put(conv.cid, conv);
        }
        for (AIMConvListListener l : listListeners) {
            l.OnAddedConversations(one(conv));
        }
    }

    public void AddConvListListener(AIMConvListListener listener) {
        if (listener != null) {
            listListeners.add(listener);
        }
    }

    public void RemoveConvListListener(AIMConvListListener listener) {
        listListeners.remove(listener);
    }

    public void RemoveAllConvListListener() {
        listListeners.clear();
    }

    public void AddConvChangeListener(AIMConvChangeListener listener) {
        if (listener != null) {
            changeListeners.add(listener);
        }
    }

    public void RemoveConvChangeListener(AIMConvChangeListener listener) {
        changeListeners.remove(listener);
    }

    public void RemoveAllConvChangeListener() {
        changeListeners.clear();
    }

    public void CreateSingleConversation(AIMConvCreateSingleConvParam param, AIMConvCreateSingleConvListener listener,
                                         Object userData) {
        if (param == null || param.uids == null || param.uids.size() < 2) {
            if (listener != null) {
                listener.OnFailure(new AIMError(-2, "single conversation needs two users"));
            }
            return;
        }
        ArrayList<String> uids = new ArrayList<>();
        for (AIMUserId id : param.uids) {
            uids.add(id == null ? "" : id.uid);
        }
        Collections.sort(uids);
        String cid = uids.get(0) + ":" + uids.get(1);
        AIMConversation conv = get(cid);
        if (conv == null) {
            conv = new AIMConversation();
            conv.cid = cid;
            conv.type = AIMConvType.CONV_TYPE_SINGLE;
            conv.bizType = param.bizType;
            conv.userids = new ArrayList<>(param.uids);
            conv.createdAt = System.currentTimeMillis();
            conv.modifyTime = conv.createdAt;
            if (param.ext != null) {
                conv.extension.putAll(param.ext);
            }
            put(conv);
        }
        if (listener != null) {
            listener.OnSuccess(conv);
        }
    }

    public void GetConversation(String cid, AIMConvGetSingleConvListener listener) {
        AIMConversation conv = get(cid);
        if (listener == null) {
            return;
        }
        if (conv == null) {
            listener.OnFailure(new AIMError(-1, "conversation not found: " + cid));
        } else {
            listener.OnSuccess(conv);
        }
    }

    public void GetConversations(ArrayList<String> cids, AIMConvGetConvListener listener) {
        ArrayList<AIMConversation> list = new ArrayList<>();
        if (cids != null) {
            for (String cid : cids) {
                AIMConversation conv = get(cid);
                if (conv != null) {
                    list.add(conv);
                }
            }
        }
        if (listener != null) {
            listener.OnSuccess(list);
        }
    }

    /**
     * Visible conversations, newest first; with an anchor, the ones after it.
     */
    public void ListLocalConversationsWithCid(String anchorCid, int count, AIMConvGetConvListener listener) {
        ArrayList<AIMConversation> all = new ArrayList<>();
        synchronized (this) {
            for (AIMConversation c : conversations.values()) {
                if (c.status != AIMConvStatus.CONV_STATUS_HIDE) {
                    all.add(c);
                }
            }
        }
        Collections.sort(all, new Comparator<AIMConversation>() {
            @Override
            public int compare(AIMConversation a, AIMConversation b) {
                int c = Long.compare(b.topRank, a.topRank);
                return c != 0 ? c : Long.compare(b.modifyTime, a.modifyTime);
            }
        });
        int start = 0;
        if (anchorCid != null && anchorCid.length() > 0) {
            for (int i = 0; i < all.size(); i++) {
                if (anchorCid.equals(all.get(i).cid)) {
                    start = i + 1;
                    break;
                }
            }
        }
        ArrayList<AIMConversation> page = new ArrayList<>(all.subList(Math.min(start, all.size()),
                Math.min(all.size(), start + Math.max(count, 0))));
        if (listener != null) {
            listener.OnSuccess(page);
        }
    }

    public void Hide(String cid, AIMConvServiceCompleteListener listener) {
        AIMConversation conv = get(cid);
        if (conv == null) {
            if (listener != null) {
                listener.OnFailure(new AIMError(-1, "conversation not found: " + cid));
            }
            return;
        }
        conv.status = AIMConvStatus.CONV_STATUS_HIDE;
        for (AIMConvChangeListener l : changeListeners) {
            l.OnConvStatusChanged(one(conv));
        }
        ArrayList<String> cids = new ArrayList<>();
        cids.add(cid);
        for (AIMConvListListener l : listListeners) {
            l.OnRemovedConversations(cids);
        }
        if (listener != null) {
            listener.OnSuccess();
        }
    }

    public void UpdateDraftMessage(String cid, String draft, AIMConvServiceCompleteListener listener) {
        AIMConversation conv = get(cid);
        if (conv == null) {
            if (listener != null) {
                listener.OnFailure(new AIMError(-1, "conversation not found: " + cid));
            }
            return;
        }
        conv.draft = draft;
        for (AIMConvChangeListener l : changeListeners) {
            l.OnConvDraftChanged(one(conv));
        }
        if (listener != null) {
            listener.OnSuccess();
        }
    }

    public void ClearRedPoint(String cid, String mid, AIMConvServiceCompleteListener listener) {
        AIMConversation conv = get(cid);
        if (conv == null) {
            if (listener != null) {
                listener.OnFailure(new AIMError(-1, "conversation not found: " + cid));
            }
            return;
        }
        conv.redPoint = 0;
        for (AIMConvChangeListener l : changeListeners) {
            l.OnConvUnreadCountChanged(one(conv));
        }
        if (listener != null) {
            listener.OnSuccess();
        }
    }

    public synchronized void SetActiveCid(String cid) {
        activeCid = cid == null ? "" : cid;
    }

    public synchronized String GetActiveCid() {
        return activeCid;
    }

    void onLastMessage(AIMConversation conv, AIMMessage msg, boolean unread) {
        conv.lastMsg = msg;
        conv.modifyTime = msg.createdAt;
        if (conv.status == AIMConvStatus.CONV_STATUS_HIDE) {
            conv.status = AIMConvStatus.CONV_STATUS_NORMAL;
        }
        if (unread && !conv.cid.equals(GetActiveCid())) {
            conv.redPoint++;
            for (AIMConvChangeListener l : changeListeners) {
                l.OnConvUnreadCountChanged(one(conv));
            }
        }
        for (AIMConvChangeListener l : changeListeners) {
            l.OnConvLastMessageChanged(one(conv));
        }
    }
}
