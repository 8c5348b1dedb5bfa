/*
 * Receives AIM message events and passes them on to two kinds of subscribers: per-conversation
 * ChatMsgListener objects held weakly by cid, and a set of ResultListCallback list listeners. The
 * two AIM listener objects below are attached to the message service only while at least one
 * subscriber exists, because the add methods call registerAimListeners and the remove and clear
 * methods call unregisterAimListeners, with isRegistered preventing a double attach. Added
 * messages go first to cid listeners grouped by conversation; then messages not sent by the
 * current user are tagged with their conversation's biz type and sent to list listeners.
 * Conversations missing from the cache are fetched asynchronously before their messages are
 * delivered. Change events reach only cid listeners, except recalls, which also reach list
 * listeners as type 11.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.ark.AIMConvGetConvListener;
import com.alibaba.android.ark.AIMConvService;
import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMMessage;
import com.alibaba.android.ark.AIMMsgChangeListener;
import com.alibaba.android.ark.AIMMsgListener;
import com.alibaba.android.ark.AIMMsgSendMediaProgress;
import com.alibaba.android.ark.AIMMsgService;
import com.alibaba.android.ark.AIMNewMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 消息监听分发类
 */
public class AimMsgEventDispatcher {
    /**
     * Volatile is what makes the double-checked locking in getInstance work: without it another
     * thread could see a non-null reference to an object that is not yet fully built.
     */
    public static volatile AimMsgEventDispatcher instance = null;
    // 消息状态监听 key: cid
    public HashMap<String, WeakReference<ChatMsgListener>> cidListeners = new HashMap<>();
    //消息拉取监听列表
    public CopyOnWriteArraySet<ResultListCallback> msgListeners = new CopyOnWriteArraySet<>();
    // 是否已注册aim监听
    public boolean isRegistered = false;
    //本地ID到远端ID的映射表
    public ConcurrentHashMap<String, String> localToMsgIds = new ConcurrentHashMap<>();
    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static AimMsgEventDispatcher getInstance() {
        if (null == instance) {
            synchronized (AimMsgEventDispatcher.class) {
                if (null == instance) {
                    instance = new AimMsgEventDispatcher();
                }
            }
        }
        return instance;
    }


    public AimMsgEventDispatcher() {
    }

    /**
     * 添加消息拉取列表监听
     * @param listener
     */
    public synchronized void addListener(ResultListCallback listener) {
        // A null listener is ignored. Because the set holds each listener once, adding the same
        // callback twice leaves a single entry.
        if (null != listener) {
            msgListeners.add(listener);
            // Registration must come after the add, since registerAimListeners returns early while
            // both collections are empty.
            registerAimListeners();
        }
    }

    /**
     * 添加会话消息监听
     * @param cid
     * @param listener
     */
    public synchronized void addCidListener(String cid, ChatMsgListener listener) {
        if (null != listener) {
            // Each cid holds one listener, so a later call for the same cid replaces the earlier
            // one. The weak reference lets the listener be collected; the emptied entry is pruned
            // on the next event for that cid.
            cidListeners.put(cid, new WeakReference<>(listener));
            registerAimListeners();
        }
    }

    /**
     * 清空所有回调
     */
    public synchronized void clearAll() {
        localToMsgIds.clear();
        cidListeners.clear();
        msgListeners.clear();
        // The collections are emptied first so that the emptiness check in unregisterAimListeners
        // passes and the AIM listeners are really detached.
        unregisterAimListeners();
    }

    /**
     * Groups messages by cid and records each localid-to-mid pair. It then makes one callback per
     * conversation: opType 1 calls onMessagesAdded, 2 calls onMessagesRemoved and 3 calls
     * onMessagesChanged, and any other opType only records ids. Example: messages A(x), B(y), C(x)
     * give listener x one call with [A, C] and listener y one call with [B].
     */
    public final void dispatchToCidListeners(ArrayList<AIMMessage> msgs, int opType) {
        if (null == msgs) {
            return;
        }
        SeparatedStringBuilder builder = new SeparatedStringBuilder();
        HashMap<String,List<AIMMessage>> cid2msgs = new HashMap<>(1);
        //本地消息构建
        for (AIMMessage item : msgs) {
            //按照cid分类，之后分别通知handler
            String key = item.getCid();
            List<AIMMessage> ms = cid2msgs.get(key);
            if (ms == null) {
                ms = new ArrayList<>();
                cid2msgs.put(key, ms);
            }
            ms.add(item);
            //记录本地消息id到远端消息id的映射表
            localToMsgIds.put(item.localid,item.mid);
            builder.append(item.localid);
        }
        // 通知 cid 会话监听
        if (!cidListeners.isEmpty()) {
            for (Map.Entry<String, List<AIMMessage>> entry : cid2msgs.entrySet()) {
                String cid = entry.getKey();
                WeakReference<ChatMsgListener> ref;
                // The HashMap is not thread-safe and is changed under this same lock. Only the
                // lookup is locked, so listener callbacks run without holding it.
                synchronized (this) {
                    ref = cidListeners.get(cid);
                }
                ChatMsgListener listener = ref == null ? null : ref.get();
                if (listener != null) {
                    List<AIMMessage> msgList = entry.getValue();
                    if (null != msgList && !msgList.isEmpty()) {
                        List<IMMessageModel> models = MessageContentBuilder.wrapMessages(msgList);
                        switch (opType) {
                            case 1:
                                listener.onMessagesAdded(models);
                                break;
                            case 2:
                                listener.onMessagesRemoved(models);
                                break;
                            case 3:
                                listener.onMessagesChanged(models);
                                break;
                        }
                    }
                } else {
                    synchronized (this) {
                        // The entry is removed only if it is still the reference read above, so a
                        // listener registered for this cid in the meantime is kept. When there was
                        // no entry, both sides are null and the removal does nothing.
                        if (cidListeners.get(cid) == ref) {
                            cidListeners.remove(cid);
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理不同的消息事件
     * @param opType
     * @param models
     */
    public final void notifyBizListeners(int opType, List<IMMessageModel> models) {
        // 通知消息列表监听
        if (msgListeners != null && models != null && !models.isEmpty()) {
            // Iteration runs over a copy-on-write snapshot, so callbacks that add or remove
            // listeners do not disturb the loop. opType 1 maps to onSuccess and 11 to onFailure;
            // other values reach no callback.
            for (ResultListCallback listener : msgListeners) {
                if (null != listener) {
                    switch (opType) {
                        case 1:
                            listener.onSuccess(models);
                            break;
                        case 11:
                            listener.onFailure(models);
                            break;
                    }
                }
            }
        }
    }


    /**
     * 获取本地消息id到远端消息id的映射表
     * @return
     */
    public Map<String, String> getLocalToMsgIds() {
        // The live map is returned, not a copy, so callers see later updates and can change it.
        return localToMsgIds;
    }

    /**
     * 添加到消息列表，并统计ID
     *
     * @param opType 操作类型
     * @param datas  添加的消息列表
     */
    public final void dispatchByBizTypeList(int opType, ArrayList<AIMMessage> datas) {
        if (null == datas || datas.isEmpty()) {
            return;
        }

        SeparatedStringBuilder builder = new SeparatedStringBuilder();
        List<IMMessageModel> hasBizType = null;
        List<AIMMessage> withoutBizType = null;
        Set<String> bizTypeConvSet = null;

        // Each message is checked against the conversation cache. On a hit, it becomes a model
        // with that conversation's biz type. On a miss, the raw message is kept and its cid is
        // queued for lookup. The lists are created lazily and may stay null, which both calls
        // below accept. Example: with cid x cached and y not, x's messages are delivered at once
        // and y's only after the asynchronous fetch.
        for (AIMMessage item : datas) {
            IMConversation conv = IMService.getInstance().getCacheConversation(item.cid);
            if (null != conv) {
                if (hasBizType == null) {
                    hasBizType = new ArrayList<>();
                }
                IMMessageModel msg = new IMMessageModel(item);
                msg.setBizType(conv.getBizType());
                hasBizType.add(msg);
                builder.append(msg.getMessageId());
            } else {
                if (withoutBizType == null) {
                    withoutBizType = new ArrayList<>();
                }
                withoutBizType.add(item);
                // 按需加载cid
                if (bizTypeConvSet == null) {
                    bizTypeConvSet = new HashSet<>();
                }
                // The set removes duplicate cids, so each uncached conversation is requested once.
                bizTypeConvSet.add(item.cid);
            }
        }

        notifyBizListeners(opType, hasBizType);
        // 无会话的消息特殊处理
        handleWithoutBizType(opType, withoutBizType, bizTypeConvSet);
    }

    /**
     * 过滤掉自己发送的消息后分发
     * @param datas 添加的消息列表
     */
    public final void filterAndDispatch(ArrayList<AIMMessage> datas) {
        if (null == datas || datas.isEmpty()) {
            return;
        }
        // Filtering can leave an empty list, in which case dispatchByBizTypeList returns without
        // notifying anyone.
        ArrayList<AIMMessage> filterDatas = new ArrayList<>();

        for (AIMMessage item : datas) {
            if (!MessageContentBuilder.isSentByMe(item)) {
                filterDatas.add(item);
            }
        }

        // 只分发不是自己发送的消息
        dispatchByBizTypeList(1, filterDatas);
    }

    // 处理msg的conv不在本地缓存的情况
    public final void handleWithoutBizType(final int type, List<AIMMessage> msgs, Set<String> extraConvIds) {
        if (msgs == null || msgs.isEmpty()) {
            return;
        }
        // Both inputs come from the same loop in dispatchByBizTypeList, so they are empty or
        // filled together.
        if (null == extraConvIds || extraConvIds.isEmpty()) {
            return;
        }
        IMService services = IMService.getInstance();
        AIMConvService svc = services.getAimServices().convService;
        if (svc != null) {
            // The fetch is asynchronous, so these messages reach list listeners in a later,
            // separate notifyBizListeners call than the cached ones. A message whose conversation
            // is not in the returned list is not delivered, and nothing is delivered when the
            // conversation service is null.
            svc.GetConversations(new ArrayList<>(extraConvIds), new AIMConvGetConvListener() {

                @Override
                public void OnSuccess(ArrayList<AIMConversation> arrayList) {
                    List<IMMessageModel> models = new ArrayList<>();
                    SeparatedStringBuilder builder = new SeparatedStringBuilder();
                    for (AIMMessage msg : msgs) {
                        for (AIMConversation conv : arrayList) {
                            if (msg.cid.equals(conv.cid)) {
                                IMMessageModel model = new IMMessageModel(msg);
                                model.setBizType(conv.getBizType());
                                models.add(model);
                                builder.append(model.getMessageId());
                            }
                        }
                    }
                    notifyBizListeners(type, models);
                }

                @Override
                public void OnFailure(AIMError aimError) {
                    // On failure the messages are only logged as failed and are dropped.
                    Logger3.logDebug("AIMMsgEventDispatcher", "handleWithoutBizTypeMessageList fail: " + aimError.toString());
                }

            });
        }
    }


    /**
     * Retries registration. This matters when an earlier attempt found msgService null, since
     * isRegistered then stayed false.
     */
    public synchronized void refreshRegistration(){
        registerAimListeners();
    }


    /**
     * 注册收消息的 AIM 监听，同步方法
     */
    public final synchronized void registerAimListeners() {
        // 没有任何监听时无需注册
        if (cidListeners.isEmpty() && msgListeners.isEmpty()) {
            return;
        }
        // 注册新的
        if (!isRegistered) {
            // isRegistered is set only when the service exists, so a failed attempt can be
            // repeated by any later add or refreshRegistration call.
            AIMMsgService svc = IMService.getInstance().getAimServices().msgService;
            if (svc != null) {
                Logger3.logWarn("AIMMsgEventDispatcher","registerAIMListener");
                isRegistered = true;
                svc.AddMsgListener(msgListener);
                svc.AddMsgChangeListener(msgChangeListener);
            } else {
                Logger3.logDebug("AIMMsgEventDispatcher","registerAIMListener error: aimMsgService is null.");
            }
        }
    }

    /**
     * 移除消息拉取监听
     * @param listener
     */
    public synchronized void removeListener(ResultListCallback listener) {
        if (null != listener) {
            msgListeners.remove(listener);
            // The AIM listeners are detached only if no cid or list listener remains.
            unregisterAimListeners();
        }
    }

    /**
     * Removes the cid's entry whatever listener it holds, unlike removeCidListenerIfMatch.
     */
    public synchronized void removeCidListener(String cid) {
        cidListeners.remove(cid);
        unregisterAimListeners();
    }

    /**
     * 移除会话监听，仅在当前监听实例和 listener 一致时可以
     *
     * @param listener 需要移除的监听
     */
    public synchronized void removeCidListenerIfMatch(String cid, ChatMsgListener listener) {
        if (listener != null) {
            // cid 会话下原有的监听
            WeakReference<ChatMsgListener> ref = cidListeners.get(cid);
            // The comparison is by identity, so an older listener cannot remove a newer one
            // registered for the same cid. An entry whose listener has been collected does not
            // match a non-null argument and stays until the next dispatch prunes it.
            if ((ref == null ? null : ref.get()) == listener) {
                cidListeners.remove(cid);
                unregisterAimListeners();
            }
        }
    }



    /**
     * 注销 AIM 监听，同步方法
     */
    public final synchronized void unregisterAimListeners() {
        // 仍有监听时不注销
        if (!cidListeners.isEmpty() || !msgListeners.isEmpty()) {
            return;
        }
        // 注销已有的
        if (isRegistered) {
            isRegistered = false;
            AIMMsgService svc = IMService.getInstance().getAimServices().msgService;
            if (svc != null) {
                Logger3.logWarn("AIMMsgEventDispatcher","unregisterAIMListener");
                svc.RemoveMsgListener(msgListener);
                svc.RemoveMsgChangeListener(msgChangeListener);
            } else {
                Logger3.logError("AIMMsgEventDispatcher","unregisterAIMListener error: aimMsgService is null.");
            }
        }
    }

    /**
     * Added messages are unwrapped from AIMNewMessage and sent to cid listeners before list
     * listeners. A null or empty batch becomes an empty list, which neither path acts on.
     * Stored-message events are ignored.
     */
    public AIMMsgListener msgListener = new AIMMsgListener() {
        @Override
        public void OnAddedMessages(ArrayList<AIMNewMessage> arrayList) {
            ArrayList<AIMMessage> messages = new ArrayList<>();
            if (arrayList != null && !arrayList.isEmpty()) {
                for (AIMNewMessage item : arrayList) {
                    messages.add(item.msg);
                }
            }
            dispatchToCidListeners(messages, 1);
            filterAndDispatch(messages);
        }

        @Override
        public void OnRemovedMessages(ArrayList<AIMMessage> arrayList) {
            // Removals reach only cid listeners; list listeners have no removal callback here.
            dispatchToCidListeners(arrayList, 2);
        }

        @Override
        public void OnStoredMessages(ArrayList<AIMMessage> arrayList) {

        }
    };


    /**
     * Read status, unread count, status and extension changes are all reported to cid listeners as
     * opType 3 (onMessagesChanged).
     */
    public AIMMsgChangeListener msgChangeListener = new AIMMsgChangeListener() {
        @Override
        public void OnMsgReadStatusChanged(ArrayList<AIMMessage> arrayList) {
            dispatchToCidListeners(arrayList, 3);
        }

        @Override
        public void OnMsgUnreadCountChanged(ArrayList<AIMMessage> arrayList) {
            dispatchToCidListeners(arrayList, 3);
        }

        @Override
        public void OnMsgStatusChanged(ArrayList<AIMMessage> arrayList) {
            dispatchToCidListeners(arrayList, 3);
        }

        @Override
        public void OnMsgRecalled(ArrayList<AIMMessage> arrayList) {
            dispatchToCidListeners(arrayList, 3);
            // Recalls also go to list listeners through onFailure (type 11). Unlike added
            // messages, they are not filtered by sender first.
            dispatchByBizTypeList(11, arrayList);
        }

        @Override
        public void OnMsgExtensionChanged(ArrayList<AIMMessage> arrayList) {
            dispatchToCidListeners(arrayList, 3);
        }

        @Override
        public void OnMsgUserExtensionChanged(ArrayList<AIMMessage> arrayList) {
            dispatchToCidListeners(arrayList, 3);
        }

        @Override
        public void OnMsgLocalExtensionChanged(ArrayList<AIMMessage> arrayList) {
            dispatchToCidListeners(arrayList, 3);
        }

        @Override
        public void OnMsgSendMediaProgressChanged(AIMMsgSendMediaProgress aimMsgSendMediaProgress) {
            // A progress event goes only to the listener for its cid. A null event or empty cid is
            // ignored, and a collected listener's entry is pruned with the same reference check
            // used in dispatchToCidListeners.
            if (aimMsgSendMediaProgress != null && !TextUtils.isEmpty(aimMsgSendMediaProgress.cid)) {
                WeakReference<ChatMsgListener> ref;
                synchronized (AimMsgEventDispatcher.this) {
                    ref = cidListeners.get(aimMsgSendMediaProgress.cid);
                }
                ChatMsgListener listener = ref == null ? null : ref.get();
                if (listener != null) {
                    listener.onMessageSentProgressChanged(new MessageSendProgress(aimMsgSendMediaProgress));
                } else {
                    synchronized (AimMsgEventDispatcher.this) {
                        if (cidListeners.get(aimMsgSendMediaProgress.cid) == ref) {
                            cidListeners.remove(aimMsgSendMediaProgress.cid);
                        }
                    }
                }
            }
        }
    };

}
