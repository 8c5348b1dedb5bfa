/*
 * Bridges the AIM SDK's conversation, group and group-member callbacks to the app's own listener
 * sets. Conversation callbacks convert SDK conversations to IMConversation and update the shared
 * ConvStore first. Only then do they pass the resulting list to each non-null MessageListListener
 * in convListeners, and each kind of event maps to a fixed listener method. Group and group-member
 * callbacks skip the store and go through two static dispatcher objects to static listener sets,
 * so every instance of this class shares them. Nothing reaches app listeners until the register
 * methods hook these bridges into the SDK services and the add methods fill the sets.
 */
package unnamed;

import com.alibaba.android.ark.AIMConvChangeListener;
import com.alibaba.android.ark.AIMConvListListener;
import com.alibaba.android.ark.AIMConvService;
import com.alibaba.android.ark.AIMConvTypingCommand;
import com.alibaba.android.ark.AIMConvTypingMessageContent;
import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMGroupChangeListener;
import com.alibaba.android.ark.AIMGroupMember;
import com.alibaba.android.ark.AIMGroupMemberChangeListener;
import com.alibaba.android.ark.AIMGroupRoleChangedNotify;
import com.alibaba.android.ark.AIMGroupService;
import com.talvovo.dingTalk.im.bean.IMGroupMember;
import com.talvovo.dingTalk.im.conversion.ConversationChangeEvent;
import com.talvovo.dingTalk.im.util.ConversationUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/*
ConversationEventDispatcher 是会话事件分发器

核心流程：
  1. convListListener (AIMConvListListener) 承接新增会话/刷新会话/删除会话三个回调
  2. convChangeListener (AIMConvChangeListener) 承接 OnConv* 回调，其中部分为空实现
  3. registerConvListeners 将两个 listener 注册到 AIMConvService
  4. 当 SDK 发生会话变更时：
     a. OnAddedConversations     -> 写入 ConvStore，通知 onRecalled
     b. OnRefreshedConversations -> 清空 ConvStore 后重建，通知 onSent
     c. OnRemovedConversations   -> 从 ConvStore 移除，通知 onDelivered
     d. OnConv*Changed           -> 经 dispatchConversationChange 更新 ConvStore，按事件类型通知
  5. 群组与群成员变更由 GroupChangeDispatcher / GroupMemberChangeDispatcher 分发给静态监听器集合
 */
public class ConversationEventDispatcher {

    /**
     * Set once by the constructor, and read by every conversation callback, which writes to it
     * before notifying anyone. Listeners therefore always run after the store already holds the
     * new state.
     */
    public ConvStore conversationManager; // 本地会话缓存

    /**
     * Only read and written inside the synchronized register/unregister methods. It is one flag
     * per instance, not per service, so after a successful register a second call with any service
     * does nothing until unregister clears it.
     */
    public boolean convListenersRegistered; // 标记是否已调用 AddConvListListener/AddConvChangeListener，防止重复注册

    /**
     * CopyOnWriteArraySet lets SDK callbacks iterate while other threads add or remove listeners:
     * each loop walks a snapshot, and a listener added twice is held once.
     */
    public CopyOnWriteArraySet<MessageListListener> convListeners = new CopyOnWriteArraySet<>();
    // 会话事件监听器集合（Observer 模式），状态变化时遍历所有监听器并回调

    public static CopyOnWriteArraySet<GroupEventListener> groupListeners = new CopyOnWriteArraySet<>();
    // 群组事件监听器集合

    public static CopyOnWriteArraySet<GroupMemberListener3> groupMemberListeners = new CopyOnWriteArraySet<>();
    // 群成员事件监听器集合

    public AIMConvListListener convListListener = new AIMConvListListener() {
        // SDK 会话列表回调桥接器，承接 AIM SDK 的原始会话变更事件。

        @Override
        public void OnAddedConversations(ArrayList<AIMConversation> arrayList) {
            // The SeparatedStringBuilder is created inline and never kept, so only the returned
            // list matters here; that same list goes to the store and to every listener.
            ArrayList<IMConversation> convs = ConversationUtil.toConversationListRecordingCids(arrayList, new SeparatedStringBuilder());
            // 将 SDK 会话列表转为 IMConversation 列表

            ConversationEventDispatcher.this.conversationManager.updateConversations(convs);

            // Listeners get the converted list itself, whereas notifyConversationsAdded passes on
            // what updateConversations returns.
            Iterator iterator = ConversationEventDispatcher.this.convListeners.iterator();
            while(iterator.hasNext()) {
                MessageListListener listener = (MessageListListener)iterator.next();
                if (listener != null) {
                    listener.onRecalled(convs);
                    // 通知所有监听器：会话新增
                }
            }

        }

        // The store is cleared before the update so that conversations missing from the refreshed
        // list drop out. For example, the store holds A and B and a refresh delivers B and C:
        // after clear and update it holds B and C, and each listener receives [B, C] through
        // onSent. Swapping the two store calls would wipe the fresh data.
        @Override
        public void OnRefreshedConversations(ArrayList<AIMConversation> convTypes) {
            // SDK 全量刷新回调

            ArrayList<IMConversation> convs = ConversationUtil.toConversationArrayList(convTypes);
            ConversationEventDispatcher.this.conversationManager.clear();
            // 会话刷新后，本地缓存清空

            ConversationEventDispatcher.this.conversationManager.updateConversations(convs);

            Iterator iterator = ConversationEventDispatcher.this.convListeners.iterator();
            while(iterator.hasNext()) {
                MessageListListener listener = (MessageListListener)iterator.next();
                if (listener != null) {
                    listener.onSent(convs);
                    // 通知所有监听器：全量会话刷新完成
                }
            }

        }

        // The store decides which of the given cids it actually held. Listeners are called only
        // when it returns a non-empty list, so removing cids the store never had produces no
        // onDelivered call at all.
        @Override
        public void OnRemovedConversations(ArrayList<String> cids) {
            // SDK 会话删除回调

            SeparatedStringBuilder cidsBuilder = new SeparatedStringBuilder();
            // The builder is handed to the store and not read again in this method.
            List<IMConversation> removedConvs = ConversationEventDispatcher.this.conversationManager.removeConversations(cids, cidsBuilder);
            // 从 ConvStore 本地缓存中移除，并返回被移除会话的 IMConversation 列表
            if (removedConvs != null && !removedConvs.isEmpty()) {
                Iterator iterator = ConversationEventDispatcher.this.convListeners.iterator();
                while(iterator.hasNext()) {
                    MessageListListener listener = (MessageListListener)iterator.next();
                    if (listener != null) {
                        listener.onDelivered(removedConvs);
                        // 通知所有监听器：某些会话被删除
                    }
                }
            }

        }
    };

    /**
     * Handlers that do something forward their list to dispatchConversationChange with one
     * ConversationChangeEvent constant, which updates the store and picks the listener method.
     * Empty handlers leave both the store and the listeners untouched for that SDK event.
     */
    public AIMConvChangeListener convChangeListener = new AIMConvChangeListener() {
        // SDK 单会话属性变更回调桥接器，承接细粒度会话状态变更事件。

        @Override
        public void OnConvBizTypeChanged(ArrayList<AIMConversation> arrayList) {
            // 会话业务类型变更
            ConversationEventDispatcher.this.dispatchConversationChange(arrayList, ConversationChangeEvent.TYPE_BIZ_TYPE_CHANGED);
        }

        // Status changes are dropped: the store is not updated and no listener fires.
        @Override
        public void OnConvStatusChanged(ArrayList<AIMConversation> arrayList) {
        }

        // 下述回调按事件类型交由 dispatchConversationChange 分发，其余回调为空实现。

        @Override
        public void OnConvUnreadCountChanged(ArrayList<AIMConversation> arrayList) {
            // Unread-count changes reach listeners through onRead.
            ConversationEventDispatcher.this.dispatchConversationChange(arrayList, ConversationChangeEvent.TYPE_UNREAD_COUNT_CHANGED);
        }

        @Override
        public void OnConvUTagsChanged(ArrayList<AIMConversation> arrayList) {

        }

        @Override
        public void OnConvNotificationChanged(ArrayList<AIMConversation> arrayList) {
            // Notification-setting changes reach listeners through onPinned.
            ConversationEventDispatcher.this.dispatchConversationChange(arrayList, ConversationChangeEvent.TYPE_NOTIFICATION_CHANGED);
        }

        @Override
        public void OnConvDraftChanged(ArrayList<AIMConversation> arrayList) {
            // Draft changes reach listeners through onFailed.
            ConversationEventDispatcher.this.dispatchConversationChange(arrayList, ConversationChangeEvent.TYPE_DRAFT_CHANGED);
        }

        // Typing events carry a single cid string and a command rather than a conversation list,
        // and are ignored.
        @Override
        public void OnConvTypingEvent(String s, AIMConvTypingCommand aimConvTypingCommand, AIMConvTypingMessageContent aimConvTypingMessageContent) {

        }

        @Override
        public void OnConvLastMessageChanged(ArrayList<AIMConversation> arrayList) {
            // Last-message changes reach listeners through onMuted.
            ConversationEventDispatcher.this.dispatchConversationChange(arrayList, ConversationChangeEvent.TYPE_LAST_MESSAGE_CHANGED);
        }

        @Override
        public void OnConvExtensionChanged(ArrayList<AIMConversation> arrayList) {
            // Extension changes reach listeners through onDeleted; user and local extension
            // changes below are dropped.
            ConversationEventDispatcher.this.dispatchConversationChange(arrayList, ConversationChangeEvent.TYPE_EXTENSION_CHANGED);
        }

        @Override
        public void OnConvUserExtensionChanged(ArrayList<AIMConversation> arrayList) {

        }

        @Override
        public void OnConvLocalExtensionChanged(ArrayList<AIMConversation> arrayList) {

        }

        @Override
        public void OnConvTopChanged(ArrayList<AIMConversation> arrayList) {
            // Top changes reach listeners through onPending.
            ConversationEventDispatcher.this.dispatchConversationChange(arrayList, ConversationChangeEvent.TYPE_TOP_CHANGED);
        }

        @Override
        public void OnConvClearMessage(ArrayList<AIMConversation> arrayList) {

        }
    };

    /**
     * Static, so every instance passes this same object to both AddGroupChangeListener and
     * RemoveGroupChangeListener.
     */
    public static ConversationEventDispatcher.GroupChangeDispatcher groupChangeDispatcher = new ConversationEventDispatcher.GroupChangeDispatcher();
    // 群组信息变更分发器静态单例

    public static ConversationEventDispatcher.GroupMemberChangeDispatcher groupMemberChangeDispatcher = new ConversationEventDispatcher.GroupMemberChangeDispatcher();
    // 群成员变更分发器静态单例

    public ConversationEventDispatcher(ConvStore conversationManager) {
        // Every conversation callback dereferences this store, so it must be non-null before
        // registerConvListeners hooks the bridges into the SDK.
        this.conversationManager = conversationManager;
    }

    /**
     * Adds the list bridge and then the change bridge, at most once per registered period. A null
     * service is ignored without logging, unlike the group variants below.
     */
    public synchronized void registerConvListeners(AIMConvService aimConvService) {
        if (aimConvService != null && !this.convListenersRegistered) {
            this.convListenersRegistered = true;
            aimConvService.AddConvListListener(this.convListListener);
            aimConvService.AddConvChangeListener(this.convChangeListener);
        }
    }

    /**
     * Acts only when the flag is set, so calling unregister without a prior register, or calling
     * it twice, removes nothing.
     */
    public synchronized void unregisterConvListeners(AIMConvService aimConvService) {
        if (aimConvService != null && this.convListenersRegistered) {
            this.convListenersRegistered = false;
            aimConvService.RemoveConvListListener(this.convListListener);
            aimConvService.RemoveConvChangeListener(this.convChangeListener);
        }
    }

    /**
     * Unlike the conversation registration, there is no flag here: each call hands the shared
     * static dispatcher to the service, and a null service only produces a debug log.
     */
    public synchronized void registerGroupChangeListener(AIMGroupService aimGroupService) {
        if (aimGroupService == null) {
            Logger3.logDebug("AIMConvEventDispatcher", "registerAIMGroupChangeListener() aIMGroupService is null");
        } else {
            aimGroupService.AddGroupChangeListener(groupChangeDispatcher);
        }
    }

    /**
     * Removes the same static dispatcher object that registerGroupChangeListener added; a null
     * service is only logged.
     */
    public synchronized void unregisterGroupChangeListener(AIMGroupService aimGroupService) {
        if (aimGroupService == null) {
            Logger3.logDebug("AIMConvEventDispatcher", "unregisterAIMGroupChangeListener() aimGroupService is null");
        } else {
            aimGroupService.RemoveGroupChangeListener(groupChangeDispatcher);
        }
    }

    /**
     * Registers the shared static member dispatcher; like the group variant, it keeps no flag and
     * only logs a null service.
     */
    public synchronized void registerGroupMemberChangeListener(AIMGroupService aimGroupService) {
        if (aimGroupService == null) {
            Logger3.logDebug("AIMConvEventDispatcher", "registerGroupMemberChangeListener() aIMGroupService is null");
        } else {
            aimGroupService.AddGroupMemberChangeListener(groupMemberChangeDispatcher);
        }
    }

    /**
     * Mirrors registerGroupMemberChangeListener with the same static object.
     */
    public synchronized void unregisterGroupMemberChangeListener(AIMGroupService aimGroupService) {
        if (aimGroupService == null) {
            Logger3.logDebug("AIMConvEventDispatcher", "unregisterGroupMemberChangeListener() aIMGroupService is null");
        } else {
            aimGroupService.RemoveGroupMemberChangeListener(groupMemberChangeDispatcher);
        }
    }

    /**
     * applyChanges receives an empty newConvs list to fill, along with the event type. Entries it
     * returns go to listeners through the switch below. Whatever it leaves in newConvs is then
     * sent through notifyConversationsAdded. A single SDK event can therefore give one listener a
     * change callback followed by onRecalled within the same call.
     */
    public final void dispatchConversationChange(ArrayList<AIMConversation> aimConversations, ConversationChangeEvent conversationChangeType) {
        ArrayList<AIMConversation> newConvs = new ArrayList<>();
        SeparatedStringBuilder separatedStringBuilder = new SeparatedStringBuilder();
        List<IMConversation> changedConvs = this.conversationManager.applyChanges(aimConversations, newConvs, conversationChangeType, separatedStringBuilder);

        // A null or empty result skips the change callbacks only; the newConvs step after this
        // block still runs.
        if (changedConvs != null && !changedConvs.isEmpty()) {
            Iterator iterator = this.convListeners.iterator();

            while(iterator.hasNext()) {
                MessageListListener listener = (MessageListListener)iterator.next();
                if (listener != null) {
                    // Each listener gets at most one callback per event. An event type not listed
                    // here falls to default and notifies nobody, even though the store was already
                    // updated by applyChanges.
                    switch (conversationChangeType) {
                        case TYPE_UNREAD_COUNT_CHANGED:
                            listener.onRead(changedConvs);
                            break;
                        case TYPE_EXTENSION_CHANGED:
                            listener.onDeleted(changedConvs);
                            break;
                        case TYPE_BIZ_TYPE_CHANGED:
                            listener.onSending(changedConvs);
                            break;
                        case TYPE_LAST_MESSAGE_CHANGED:
                            listener.onMuted(changedConvs);
                            break;
                        case TYPE_DRAFT_CHANGED:
                            listener.onFailed(changedConvs);
                            break;
                        case TYPE_TOP_CHANGED:
                            listener.onPending(changedConvs);
                            break;
                        case TYPE_NOTIFICATION_CHANGED:
                            listener.onPinned(changedConvs);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // 本地缓存中尚不存在的会话按新增会话处理
        if (!newConvs.isEmpty()) {
            // Runs after all change callbacks have finished, so listeners see updates to known
            // conversations before additions from the same batch.
            this.notifyConversationsAdded(newConvs);
        }
    }

    /**
     * Converts the SDK conversations, stores them, and broadcasts the store's returned list
     * through onRecalled. It does not check for empty input itself; dispatchConversationChange
     * calls it only when newConvs is non-empty.
     */
    public final void notifyConversationsAdded(ArrayList<AIMConversation> convTypes) {
        SeparatedStringBuilder convs = new SeparatedStringBuilder();
        ArrayList<IMConversation> cids = ConversationUtil.toConversationListRecordingCids(convTypes, convs);
        // Listeners receive the list returned by updateConversations, not the converted list.
        List<IMConversation> addedConversations = this.conversationManager.updateConversations(cids);
        Iterator iterator = this.convListeners.iterator();

        while(iterator.hasNext()) {
            MessageListListener listener = (MessageListListener)iterator.next();
            if (listener != null) {
                listener.onRecalled(addedConversations);
            }
        }

    }

    /**
     * Null is ignored, and adding an already present listener leaves the set unchanged.
     */
    public void addConvListener(MessageListListener l) {
        if (l != null) {
            this.convListeners.add(l);
        }

    }

    /**
     * Null is ignored; removing a listener that is not present has no effect.
     */
    public void removeConvListener(MessageListListener l) {
        if (l != null) {
            this.convListeners.remove(l);
        }

    }

    /**
     * The set is static, so a listener added through any instance receives group events from the
     * shared dispatcher, no matter which instance registered it with the SDK.
     */
    public void addGroupListener(GroupEventListener l) {
        if (l != null) {
            groupListeners.add(l);
        }
    }

    /**
     * Removal also affects all instances, since the set is static.
     */
    public void removeGroupListener(GroupEventListener l) {
        if (l != null) {
            groupListeners.remove(l);
        }
    }

    /**
     * Static set: a listener added here hears member events through every registration of the
     * shared member dispatcher.
     */
    public void addGroupMemberListener(GroupMemberListener3 l) {
        if (l != null) {
            groupMemberListeners.add(l);
        }
    }

    public void removeGroupMemberListener(GroupMemberListener3 l) {
        if (l != null) {
            groupMemberListeners.remove(l);
        }
    }

    /**
     * The nested static dispatchers have no outer instance, so they reach the listener sets only
     * through these static getters.
     */
    public static CopyOnWriteArraySet<GroupEventListener> getGroupListeners() {
        return groupListeners;
    }

    public static CopyOnWriteArraySet<GroupMemberListener3> getGroupMemberListeners() {
        return groupMemberListeners;
    }

    /**
     * Two handlers pass the SDK's group id strings straight through. Eight convert SDK
     * conversations with ConversationUtil.toConversationList before fanning out. Role and
     * permission changes are dropped. The ConvStore is never touched here, so group events do not
     * change cached conversations.
     */
    public static class GroupChangeDispatcher extends AIMGroupChangeListener {
        public GroupChangeDispatcher() {
        }

        /**
         * Dismissed group ids go to each listener unchanged as the same ArrayList object.
         */
        @Override
        public void OnGroupDismissed(ArrayList<String> groupIds) {
            Iterator iterator = ConversationEventDispatcher.getGroupListeners().iterator();

            while(iterator.hasNext()) {
                GroupEventListener listener = (GroupEventListener)iterator.next();
                listener.OnDismissed(groupIds);
            }

        }

        /**
         * Kicked group ids are passed through unchanged, just as dismissals are.
         */
        @Override
        public void OnGroupKicked(ArrayList<String> groupIds) {
            Iterator iterator = ConversationEventDispatcher.getGroupListeners().iterator();

            while(iterator.hasNext()) {
                GroupEventListener listener = (GroupEventListener)iterator.next();
                listener.OnKicked(groupIds);
            }

        }

        @Override
        public void OnGroupMemberCountChanged(ArrayList<AIMConversation> arrayList) {
            // The conversion happens once per event, and every listener receives the same
            // converted list object.
            List<IMConversation> imConvs = ConversationUtil.toConversationList(arrayList);
            Iterator iterator = ConversationEventDispatcher.getGroupListeners().iterator();

            while(iterator.hasNext()) {
                GroupEventListener listener = (GroupEventListener)iterator.next();
                listener.OnMemberCountChanged(imConvs);
            }

        }

        @Override
        public void OnGroupOwnerChanged(ArrayList<AIMConversation> arrayList) {
            List<IMConversation> imConvs = ConversationUtil.toConversationList(arrayList);
            Iterator iterator = ConversationEventDispatcher.getGroupListeners().iterator();

            while(iterator.hasNext()) {
                GroupEventListener listener = (GroupEventListener)iterator.next();
                listener.OnOwnerChanged(imConvs);
            }

        }

        @Override
        public void OnGroupSilenceAllChanged(ArrayList<AIMConversation> arrayList) {
            List<IMConversation> imConvs = ConversationUtil.toConversationList(arrayList);
            Iterator iterator = ConversationEventDispatcher.getGroupListeners().iterator();

            while(iterator.hasNext()) {
                GroupEventListener listener = (GroupEventListener)iterator.next();
                listener.OnGroupSilenceAllChanged(imConvs);
            }

        }

        @Override
        public void OnGroupSilencedStatusChanged(ArrayList<AIMConversation> arrayList) {
            List<IMConversation> imConvs = ConversationUtil.toConversationList(arrayList);
            Iterator iterator = ConversationEventDispatcher.getGroupListeners().iterator();

            while(iterator.hasNext()) {
                GroupEventListener listener = (GroupEventListener)iterator.next();
                listener.OnGroupSilencedStatusChanged(imConvs);
            }

        }

        @Override
        public void OnGroupSilencedEndtimeChanged(ArrayList<AIMConversation> arrayList) {
            List<IMConversation> imConvs = ConversationUtil.toConversationList(arrayList);
            Iterator iterator = ConversationEventDispatcher.getGroupListeners().iterator();

            while(iterator.hasNext()) {
                GroupEventListener listener = (GroupEventListener)iterator.next();
                listener.OnGroupSilencedEndtimeChanged(imConvs);
            }

        }

        @Override
        public void OnGroupAdminChanged(ArrayList<AIMConversation> arrayList) {
            List<IMConversation> imConvs = ConversationUtil.toConversationList(arrayList);
            Iterator iterator = ConversationEventDispatcher.getGroupListeners().iterator();

            while(iterator.hasNext()) {
                GroupEventListener listener = (GroupEventListener)iterator.next();
                listener.OnGroupAdminChanged(imConvs);
            }

        }

        @Override
        public void OnGroupTitleChanged(ArrayList<AIMConversation> arrayList) {
            List<IMConversation> imConvs = ConversationUtil.toConversationList(arrayList);
            Iterator iterator = ConversationEventDispatcher.getGroupListeners().iterator();

            while(iterator.hasNext()) {
                GroupEventListener listener = (GroupEventListener)iterator.next();
                listener.OnTitleChanged(imConvs);
            }

        }

        @Override
        public void OnGroupIconChanged(ArrayList<AIMConversation> arrayList) {
            List<IMConversation> imConvs = ConversationUtil.toConversationList(arrayList);
            Iterator iterator = ConversationEventDispatcher.getGroupListeners().iterator();

            while(iterator.hasNext()) {
                GroupEventListener listener = (GroupEventListener)iterator.next();
                listener.OnIconChanged(imConvs);
            }

        }

        /**
         * Role change notifications are not forwarded to any listener.
         */
        @Override
        public void OnGroupMemberRoleChanged(AIMGroupRoleChangedNotify aimGroupRoleChangedNotify) {
        }

        /**
         * Permission changes are likewise dropped.
         */
        @Override
        public void OnGroupMemberPermissionsChanged(ArrayList<AIMConversation> arrayList) {
        }
    }

    /**
     * Each of the three handlers converts the SDK member list once with
     * ConversationUtil.toGroupMemberList. It then hands that single list to every listener in the
     * static member set, calling OnAdded, OnRemoved or OnUpdated to match the SDK callback.
     */
    public static class GroupMemberChangeDispatcher extends AIMGroupMemberChangeListener {
        public GroupMemberChangeDispatcher() {
        }

        @Override
        public void OnAddedMembers(ArrayList<AIMGroupMember> convTypes) {
            // The parameter holds AIMGroupMember entries despite its name; the converted list is
            // shared by all listeners.
            List<IMGroupMember> members = ConversationUtil.toGroupMemberList(convTypes);
            Iterator iterator = ConversationEventDispatcher.getGroupMemberListeners().iterator();

            while(iterator.hasNext()) {
                GroupMemberListener3 listener = (GroupMemberListener3)iterator.next();
                listener.OnAdded(members);
            }

        }

        @Override
        public void OnRemovedMembers(ArrayList<AIMGroupMember> convTypes) {
            // Removed members are converted and delivered the same way as additions, through
            // OnRemoved.
            List<IMGroupMember> members = ConversationUtil.toGroupMemberList(convTypes);
            Iterator iterator = ConversationEventDispatcher.getGroupMemberListeners().iterator();

            while(iterator.hasNext()) {
                GroupMemberListener3 listener = (GroupMemberListener3)iterator.next();
                listener.OnRemoved(members);
            }

        }

        @Override
        public void OnUpdatedMembers(ArrayList<AIMGroupMember> convTypes) {
            // Updated members go through OnUpdated with one shared converted list.
            List<IMGroupMember> members = ConversationUtil.toGroupMemberList(convTypes);
            Iterator iterator = ConversationEventDispatcher.getGroupMemberListeners().iterator();

            while(iterator.hasNext()) {
                GroupMemberListener3 listener = (GroupMemberListener3)iterator.next();
                listener.OnUpdated(members);
            }

        }
    }
}
