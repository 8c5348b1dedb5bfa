/*
 * Caches conversations in two views that each method keeps in step: a list that is re-sorted
 * through ConversationUtil.sortConversations after bulk updates, and a map keyed by conversation
 * id for lookup. updateConversations inserts or replaces whole objects and reports which ids were
 * new. removeConversations drops entries by id. applyChanges copies one kind of field change from
 * engine conversations onto the cached objects in place. The removal and change methods also
 * append each affected id to a caller-supplied SeparatedStringBuilder.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.ark.AIMConversation;
import com.talvovo.dingTalk.im.conversion.ConversationChangeEvent;
import com.talvovo.dingTalk.im.util.ConversationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ConvStore {
    /**
     * getConversations hands out this live list itself, not a copy, so callers see later updates
     * and sorts.
     */
    public List<IMConversation> conversations;
    /**
     * Only conversations with a non-empty id are put here by updateConversations.
     */
    public ConcurrentHashMap<String, IMConversation> conversationMap;

    public ConvStore() {
        // The synchronized wrapper makes single list calls atomic, but iterating it still needs a
        // lock on the list.
        conversations = Collections.synchronizedList(new ArrayList<>());
        conversationMap = new ConcurrentHashMap<>();
    }

    /**
     * @return conversations that were not cached before
     */
    public List<IMConversation> updateConversations(List<IMConversation> conversations) {
        // Null conversations and empty ids are skipped. A cached id has its old object removed
        // from both views and the new one appended. Example: with a cached, input [a', b] leaves
        // {a', b} and returns [b]. If b appears twice in the input, the first is reported as new
        // and the second replaces it.
        List<IMConversation> newConvs = new ArrayList<>();
        if (conversations != null) {
            for (IMConversation conv : conversations) {
                if (conv != null) {
                    String cid = conv.getConversationId();
                    if (!TextUtils.isEmpty(cid)) {
                        if (conversationMap.containsKey(cid)) {
                            IMConversation oldConv = conversationMap.remove(cid);
                            this.conversations.remove(oldConv);
                        } else {
                            newConvs.add(conv);
                        }
                        conversationMap.put(cid, conv);
                        this.conversations.add(conv);
                    }
                }
            }
            // Sorting runs once after the loop, and also for an empty but non-null input.
            ConversationUtil.sortConversations(this.conversations);
        }
        // Never null; null input gives an empty list.
        return newConvs;
    }

    public void clear() {
        conversations.clear();
        conversationMap.clear();
    }

    public IMConversation getConversation(String cid) {
        return conversationMap.get(cid);
    }

    public List<IMConversation> getConversations() {
        return conversations;
    }


    /**
     * Empty or uncached ids are skipped, so a repeated id is removed and appended to cids only
     * once.
     */
    public List<IMConversation> removeConversations(List<String> conversationIds, @NonNull SeparatedStringBuilder cids) {
        List<IMConversation> removedConvs = new ArrayList<>();
        if (conversationIds != null) {
            Iterator<String> iterator = conversationIds.iterator();
            while (iterator.hasNext()) {
                String conversationId = iterator.next();
                if (!TextUtils.isEmpty(conversationId)
                        && conversationMap.containsKey(conversationId)) {
                    IMConversation removeConv = conversationMap.remove(conversationId);
                    // Another thread may remove the entry between containsKey and remove, which
                    // leaves null here.
                    if (removeConv != null) {
                        conversations.remove(removeConv);
                        removedConvs.add(removeConv);
                        cids.append(removeConv.getConversationId());
                    }
                }
            }
        }
        return removedConvs;
    }

    /**
     *
     * @param newConversations  collects the conversations that are not cached
     * @param type              the changing type
     * @return changed conversations.
     */
    public List<IMConversation> applyChanges(List<AIMConversation> aimConversations, List<AIMConversation> newConversations,
                                        ConversationChangeEvent type, @NonNull SeparatedStringBuilder cids) {
        // Returns null, not an empty list, for null or empty input, unlike the other methods.
        if (aimConversations == null || aimConversations.isEmpty()) {
            return null;
        }
        List<IMConversation> changedConvs = new ArrayList<>();
        for (AIMConversation conversation : aimConversations) {
            String cid = conversation.cid;
            // cid must not be null, since ConcurrentHashMap.get rejects null keys.
            IMConversation cachedConv = conversationMap.get(cid);
            if (cachedConv != null) {
                cids.append(cid);
            } else {
                // Uncached conversations are only collected for the caller, not added to the
                // cache, so newConversations must be non-null.
                newConversations.add(conversation);
                continue;
            }
            // Each listed type updates modifyTs plus one field. A type with no case leaves the
            // object unchanged, yet it is still returned and its id appended.
            switch (type) {
                case TYPE_DRAFT_CHANGED: {
                    cachedConv.setModifyTs(conversation.modifyTime);
                    cachedConv.setDraft(conversation.draft);
                    break;
                }
                case TYPE_TOP_CHANGED: {
                    cachedConv.setModifyTs(conversation.modifyTime);
                    cachedConv.setTopRank(conversation.topRank);
                    break;
                }
                case TYPE_NOTIFICATION_CHANGED: {
                    cachedConv.setModifyTs(conversation.modifyTime);
                    cachedConv.setMute(conversation.muteNotification);
                    break;
                }
                case TYPE_EXTENSION_CHANGED: {
                    cachedConv.setModifyTs(conversation.modifyTime);
                    cachedConv.setExtension(conversation.extension);
                    break;
                }
                case TYPE_UNREAD_COUNT_CHANGED: {
                    cachedConv.setModifyTs(conversation.modifyTime);
                    cachedConv.setUnreadCount(conversation.redPoint);
                    break;
                }
                case TYPE_BIZ_TYPE_CHANGED: {
                    cachedConv.setModifyTs(conversation.modifyTime);
                    cachedConv.setBizType(conversation.bizType);
                    break;
                }
                case TYPE_LAST_MESSAGE_CHANGED: {
                    cachedConv.setModifyTs(conversation.modifyTime);
                    // A missing last message or one with an empty localid clears the cached last
                    // message.
                    if (conversation.lastMsg == null
                            || TextUtils.isEmpty(conversation.lastMsg.localid)) {
                        cachedConv.setLastMessage(null);
                    } else {
                        cachedConv.setLastMessage(new IMMessageModel(conversation.lastMsg));
                    }
                    break;
                }
            }
            changedConvs.add(cachedConv);
        }
        // Re-sorts even when no cached entry changed.
        ConversationUtil.sortConversations(conversations);
        return changedConvs;
    }
}
