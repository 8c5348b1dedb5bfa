// Stands in for the IM SDK's AIMMsgService (com.alibaba.android.ark): messages, kept in memory for
// one user. A sent message is stored at once and reported as sent.
package com.alibaba.android.ark;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

public class AIMMsgService {
    private static final AtomicLong NEXT_MID = new AtomicLong(1);
    private final AIMUserId self;
    private final AIMConvService convService;
    AIMGroupService members;
    private final HashMap<String, ArrayList<AIMMessage>> messages = new HashMap<>();
    private final CopyOnWriteArraySet<AIMMsgListener> msgListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<AIMMsgChangeListener> changeListeners = new CopyOnWriteArraySet<>();

    public AIMMsgService(AIMUserId self, AIMConvService convService) {
        this.self = self;
        this.convService = convService;
    }

    private static ArrayList<AIMMessage> one(AIMMessage m) {
        ArrayList<AIMMessage> list = new ArrayList<>();
        list.add(m);
        return list;
    }

    private synchronized ArrayList<AIMMessage> list(String cid) {
        ArrayList<AIMMessage> list = messages.get(cid);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(cid, list);
        }
        return list;
    }

    private synchronized AIMMessage find(String cid, String id) {
        for (AIMMessage m : list(cid)) {
            if (id != null && (id.equals(m.localid) || id.equals(m.mid))) {
                return m;
            }
        }
        return null;
    }

    public void AddMsgListener(AIMMsgListener listener) {
        if (listener != null) {
            msgListeners.add(listener);
        }
    }

    public void RemoveMsgListener(AIMMsgListener listener) {
        msgListeners.remove(listener);
    }

    public void RemoveAllMsgListener() {
        msgListeners.clear();
    }

    public void AddMsgChangeListener(AIMMsgChangeListener listener) {
        if (listener != null) {
            changeListeners.add(listener);
        }
    }

    public void RemoveMsgChangeListener(AIMMsgChangeListener listener) {
        changeListeners.remove(listener);
    }

    public void RemoveAllMsgChangeListener() {
        changeListeners.clear();
    }

    private void store(AIMConversation conv, AIMMessage msg) {
        synchronized (this) {
            list(msg.cid).add(msg);
        }
        ArrayList<AIMNewMessage> added = new ArrayList<>();
        added.add(new AIMNewMessage(msg));
        for (AIMMsgListener l : msgListeners) {
            l.OnAddedMessages(added);
        }
        convService.onLastMessage(conv, msg, msg.sender == null || self == null
                || msg.sender.uid == null || !msg.sender.uid.equals(self.uid));
    }

    public void SendMessage(AIMMsgSendMessage message, AIMMsgSendMsgListener listener, HashMap<String, String> userData) {
        AIMConversation conv = message == null ? null : convService.get(message.cid);
        if (conv == null) {
            if (listener != null) {
                listener.OnFailure(new AIMError(-1, "conversation not found: " + (message == null ? null : message.cid)));
            }
            return;
        }
        AIMMessage msg = new AIMMessage();
        msg.cid = message.cid;
        msg.localid = UUID.randomUUID().toString();
        msg.mid = String.valueOf(NEXT_MID.getAndIncrement());
        msg.sender = self;
        if (message.receivers != null) {
            msg.receivers = new ArrayList<>(message.receivers);
        }
        msg.content = message.content;
        upload(msg.content);
        if (msg.content != null && (msg.content.imageContent != null || msg.content.audioContent != null)) {
            for (AIMMsgChangeListener l : changeListeners) {
                l.OnMsgSendMediaProgressChanged(new AIMMsgSendMediaProgress(msg.cid, msg.localid, 1.0));
            }
        }
        msg.createdAt = System.currentTimeMillis();
        msg.isRead = true;
        msg.status = AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS;
        if (message.extension != null) {
            msg.extension = new HashMap<>(message.extension);
        }
        if (message.localExtension != null) {
            msg.localExtension = new HashMap<>(message.localExtension);
        }
        store(conv, msg);
        if (listener != null) {
            listener.OnProgress(1.0);
            listener.OnSuccess(msg);
        }
        AIMEngine.GetInstance().deliver(self, conv, members.members(conv), msg);
    }

    /**
     * A media file stays where it is on this machine; its URL is the file's file:// URL.
     */
    private static void upload(AIMMsgContent content) {
        if (content == null) {
            return;
        }
        AIMMsgAudioContent audio = content.audioContent;
        if (audio != null && audio.url == null && audio.localPath != null) {
            audio.url = new File(audio.localPath).toURI().toString();
        }
        AIMMsgImageContent image = content.imageContent;
        if (image != null && image.originalUrl == null && image.localPath != null) {
            image.originalUrl = new File(image.localPath).toURI().toString();
            image.thumbnailUrl = image.originalUrl;
        }
        AIMMsgGeoContent geo = content.geoContent;
        if (geo != null && geo.picUrl == null && geo.picLocalPath != null) {
            geo.picUrl = new File(geo.picLocalPath).toURI().toString();
        }
    }

    /**
     * Takes a message another user of this machine sent into a conversation this user belongs to;
     * the conversation is set up from the sender's record when this user has none yet.
     */
    void receive(AIMConversation template, AIMMessage sent) {
        AIMConversation conv = convService.get(template.cid);
        if (conv == null) {
            conv = new AIMConversation();
            conv.cid = template.cid;
            conv.type = template.type;
            conv.bizType = template.bizType;
            conv.userids = new ArrayList<>(template.userids);
            conv.ownerUid = template.ownerUid;
            conv.title = template.title;
            conv.icon = template.icon;
            conv.memberCount = template.memberCount;
            conv.extension.putAll(template.extension);
            conv.createdAt = template.createdAt;
            conv.modifyTime = template.modifyTime;
            convService.put(conv);
        }
        AIMMessage msg = new AIMMessage();
        msg.cid = sent.cid;
        msg.mid = sent.mid;
        msg.localid = sent.localid;
        msg.sender = sent.sender;
        msg.receivers = new ArrayList<>(sent.receivers);
        msg.content = sent.content;
        msg.createdAt = sent.createdAt;
        msg.status = AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS;
        msg.extension = new HashMap<>(sent.extension);
        store(conv, msg);
    }

    public void ResendMessage(AIMMsgReSendMessage message, AIMMsgReSendMsgListener listener, HashMap<String, String> userData) {
        AIMMessage msg = message == null ? null : find(message.cid, message.localid);
        if (msg == null) {
            if (listener != null) {
                listener.OnFailure(new AIMError(-1, "message not found"));
            }
            return;
        }
        msg.status = AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS;
        for (AIMMsgChangeListener l : changeListeners) {
            l.OnMsgStatusChanged(one(msg));
        }
        if (listener != null) {
            listener.OnProgress(1.0);
            listener.OnSuccess(msg);
        }
    }

    /**
     * Up to count messages created before cursor (-1: the newest), oldest first; isLast is true
     * when no earlier message is left.
     */
    public void ListPreviousMsgs(String cid, long cursor, int count, AIMMsgListPreviousMsgsListener listener) {
        ArrayList<AIMMessage> page = new ArrayList<>();
        boolean isLast;
        synchronized (this) {
            ArrayList<AIMMessage> before = new ArrayList<>();
            for (AIMMessage m : list(cid)) {
                if (cursor < 0 || m.createdAt < cursor) {
                    before.add(m);
                }
            }
            int from = Math.max(0, before.size() - count);
            page.addAll(before.subList(from, before.size()));
            isLast = from == 0;
        }
        if (listener != null) {
            listener.OnSuccess(page, isLast);
        }
    }

    public void UpdateMessageToRead(String cid, ArrayList<String> mids) {
        ArrayList<AIMMessage> changed = new ArrayList<>();
        if (mids != null) {
            for (String mid : mids) {
                AIMMessage m = find(cid, mid);
                if (m != null && !m.isRead) {
                    m.isRead = true;
                    changed.add(m);
                }
            }
        }
        if (!changed.isEmpty()) {
            for (AIMMsgChangeListener l : changeListeners) {
                l.OnMsgReadStatusChanged(changed);
            }
        }
    }

    private ArrayList<AIMMessage> remove(String cid, ArrayList<String> ids) {
        ArrayList<AIMMessage> removed = new ArrayList<>();
        synchronized (this) {
            Iterator<AIMMessage> it = list(cid).iterator();
            while (it.hasNext()) {
                AIMMessage m = it.next();
                if (ids != null && (ids.contains(m.localid) || ids.contains(m.mid))) {
                    it.remove();
                    removed.add(m);
                }
            }
        }
        if (!removed.isEmpty()) {
            for (AIMMsgListener l : msgListeners) {
                l.OnRemovedMessages(removed);
            }
        }
        return removed;
    }

    public void DeleteMessage(String cid, ArrayList<String> mids, AIMMsgDeleteMsgListener listener) {
        remove(cid, mids);
        if (listener != null) {
            listener.OnSuccess();
        }
    }

    public void DeleteLocalMessage(String cid, ArrayList<String> localIds, AIMMsgDeleteLocalMsgListener listener) {
        remove(cid, localIds);
        if (listener != null) {
            listener.OnSuccess();
        }
    }

    public void RecallMessage(String cid, String mid, AIMMsgRecallMsgListener listener) {
        AIMMessage m = find(cid, mid);
        if (m == null) {
            if (listener != null) {
                listener.OnFailure(new AIMError(-1, "message not found: " + mid));
            }
            return;
        }
        m.isRecall = true;
        m.recallFeature = new AIMMsgRecallFeature();
        m.recallFeature.operatorType = AIMMsgRecallType.RECALL_TYPE_SENDER;
        for (AIMMsgChangeListener l : changeListeners) {
            l.OnMsgRecalled(one(m));
        }
        if (listener != null) {
            listener.OnSuccess();
        }
    }

    public void UpdateLocalExtension(ArrayList<AIMMsgLocalExtensionUpdateInfo> infos, AIMMsgUpdateLocalExtensionListener listener) {
        ArrayList<AIMMessage> changed = new ArrayList<>();
        if (infos != null) {
            for (AIMMsgLocalExtensionUpdateInfo info : infos) {
                AIMMessage m = find(info.cid, info.localid);
                if (m == null) {
                    if (listener != null) {
                        listener.OnFailure(new AIMError(-1, "message not found: " + info.localid));
                    }
                    return;
                }
                m.localExtension = info.extension == null ? new HashMap<String, String>() : new HashMap<>(info.extension);
                changed.add(m);
            }
        }
        if (!changed.isEmpty()) {
            for (AIMMsgChangeListener l : changeListeners) {
                l.OnMsgLocalExtensionChanged(changed);
            }
        }
        if (listener != null) {
            listener.OnSuccess();
        }
    }
}
