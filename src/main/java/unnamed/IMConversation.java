/*
 * Wraps one chat conversation: the constructor copies an AIMConversation's fields into public
 * fields, and most methods forward an operation to one of the AIM message, conversation or group
 * services held in `services`. Each forwarding method first checks its arguments and whether the
 * service it needs is null. On failure it reports an IMException through the listener and returns;
 * on success it passes the request on with the listener wrapped in a proxy. `midMap` and
 * AimMsgEventDispatcher's mapping are the two lookups used to turn local message ids into server
 * ids before reading, deleting or recalling. toJSONObject flattens the fields into JSON, choosing
 * single-chat or group fields by convType.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.ark.AIMConvService;
import com.alibaba.android.ark.AIMConvServiceCompleteListener;
import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMGroupLeave;
import com.alibaba.android.ark.AIMGroupService;
import com.alibaba.android.ark.AIMGroupUpdateIcon;
import com.alibaba.android.ark.AIMGroupUpdateTitle;
import com.alibaba.android.ark.AIMMsgDeleteLocalMsgListener;
import com.alibaba.android.ark.AIMMsgLocalExtensionUpdateInfo;
import com.alibaba.android.ark.AIMMsgReSendMessage;
import com.alibaba.android.ark.AIMMsgSendMessage;
import com.alibaba.android.ark.AIMMsgService;
import com.talvovo.dingTalk.im.IMException;
import com.talvovo.dingTalk.im.bean.IMUserInfo;
import com.talvovo.dingTalk.im.conversion.IMConvType;
import com.talvovo.dingTalk.im.conversion.IMConversationStatus;
import com.talvovo.dingTalk.im.conversion.IMGroupSilencedStatus;
import com.talvovo.dingTalk.im.message.IMMessageContentType;
import com.talvovo.dingTalk.im.util.ConversationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话
 */
public class IMConversation {
    // type
    public IMConvType convType = IMConvType.CONV_TYPE_UNKNOW;
    // conversation id
    public String conversationId;
    // biz type
    public String bizType;
    // 单聊uid
    public String peerUid;
    // 草稿
    public String draft;
    // 未读消息数量
    public int unreadCount;
    // 创建时间
    public long createTs;
    // 修改时间
    public long modifyTs;
    // 会话置顶排序
    public long topRank;
    // 消息免打扰
    public boolean mute;
    // 会话状态
    public IMConversationStatus status = IMConversationStatus.CONV_STATUS_UNKNOWN;
    // 用户加入时间
    public long joinTime = 0;
    // 群主uid
    public String ownerUid;
    // 群名称
    public String title;
    // 群头像地址
    public String icon;
    // 群成员数量
    public int memberCount = 0;
    // 群成员数量上限
    public int memberLimit = 0;
    // 群是否设置了全员禁言
    public boolean silenceAll = false;
    // 禁言状态
    public IMGroupSilencedStatus silencedStatus = IMGroupSilencedStatus.GROUP_SILENCE_STATUS_NORMAL;
    // 禁言结束时间
    public long silencedEndTime = 0;
    // 管理员uid列表
    public List<String> admins;
    // 最后一条消息
    public IMMessageModel lastMessage;
    // extension
    public HashMap<String, String> extension;

    /**
     * Handed to every LocalMsgsListenerProxy that loadMessages creates; this class only reads it,
     * as a local-id-to-server-id lookup in resolveMids and recallMessage, consulted before the
     * dispatcher's mapping. As a ConcurrentHashMap it cannot look up a null key, which is why
     * resolveMids skips null ids and recallMessage rejects an empty id first.
     */
    public ConcurrentHashMap<String, String> midMap = new ConcurrentHashMap<>();
    /**
     * Assigned in both constructors from the IMService singleton; each operation reads msgService,
     * convService or groupService from it at call time and treats a null one as not logged in.
     */
    public AIMEngineHolder services;


    /**
     * Leaves every data field at its declared default, so only `services` is set.
     */
    public IMConversation() {
        this.services = IMService.getInstance().getAimServices();
    }

    /**
     * Copies an AIMConversation field by field; group-only fields are copied for every
     * conversation type, and toJSONObject decides which ones to emit.
     */
    public IMConversation(AIMConversation cv) {
        conversationId = cv.cid;
        convType = ConversationUtil.convertConvType(cv.type);
        bizType = cv.bizType;
        // peerUid is set only when at least two user ids are present, and is chosen from the first
        // two; with fewer it stays null and is later passed unchanged to AccountStore.createUserId
        // when sending.
        if (cv.userids != null && cv.userids.size() >= 2) {
            this.peerUid = AccountStore.getValidUid(cv.userids.get(0), cv.userids.get(1));
        }
        this.draft = cv.draft;
        this.unreadCount = cv.redPoint;
        this.createTs = cv.createdAt;
        this.modifyTs = cv.modifyTime;
        this.topRank = cv.topRank;
        this.mute = cv.muteNotification;
        // The SDK status enum is converted through its numeric value rather than by name.
        this.status = IMConversationStatus.map(cv.status.getValue());
        // A last message without a local id is not wrapped, so lastMessage stays null and
        // clearUnreadMessageCount then reports success without contacting the service.
        if (cv.lastMsg != null && !TextUtils.isEmpty(cv.lastMsg.localid)) {
            this.lastMessage = new IMMessageModel(cv.lastMsg);
        }
        // fields for group conversation
        this.joinTime = cv.joinTime;
        // A missing owner becomes an empty string rather than null, so toJSONObject still writes
        // an "ownerUid" key for groups.
        this.ownerUid = cv.ownerUid == null ? "" : cv.ownerUid.uid;
        this.title = cv.title;
        this.icon = cv.icon;
        this.memberCount = cv.memberCount;
        this.memberLimit = cv.memberLimit;
        this.silenceAll = cv.silenceAll;
        this.silencedStatus = ConversationUtil.convertSilencedStatus(cv.silencedStatus);
        this.silencedEndTime = cv.silencedEndtime;
        this.admins = ConversationUtil.toUidList(cv.admins);
        this.extension = cv.extension;
        // Fetched after the other fields are copied; the copying itself uses no service.
        this.services = IMService.getInstance().getAimServices();
    }

    /**
     * 发送一条文本消息
     */
    public void sendText(TextMessage content, HashMap<String, String> extension, ImSendListener listener) {
        // Null content or empty text is rejected with code -2 before any service lookup, so this
        // error comes first even when not logged in.
        if (content == null || TextUtils.isEmpty(content.getText())) {
            if (listener != null) {
                listener.onError(new IMException(-2, "text is null."));
            }
            return;
        }
        // Stamps the content type onto the caller's object before it is built, overwriting any
        // type it already carried.
        content.setContentType(IMMessageContentType.CONTENT_TYPE_TEXT);
        sendMessage(content, extension, listener, "sendText");
    }

    /**
     * 发送一条图片消息
     */
    public void sendImage(ImageMessageContent mediaContent, HashMap<String, String> extension, ImSendListener listener) {
        // An image is accepted only with a non-empty local path; other image fields are not
        // checked here.
        if (mediaContent == null || TextUtils.isEmpty(mediaContent.getLocalPath())) {
            if (listener != null) {
                listener.onError(new IMException(-2, "image local path is null."));
            }
            return;
        }
        mediaContent.setContentType(IMMessageContentType.CONTENT_TYPE_IMAGE);
        sendMessage(mediaContent, extension, listener, "sendImage");
    }


    /**
     * 发送自定义消息
     */
    public void sendCustom(CustomMessageContent content, HashMap<String, String> extension, ImSendListener listener) {
        // A custom message needs at least one byte of binary data; a zero-length array is rejected
        // like null.
        if (content == null || content.getBinaryData() == null || content.getBinaryData().length == 0) {
            if (listener != null) {
                listener.onError(new IMException(-2, "binary data is null."));
            }
            return;
        }
        content.setContentType(IMMessageContentType.CONTENT_TYPE_CUSTOM);
        sendMessage(content, extension, listener, "sendCustom");
    }


    /**
     * 发送一条地理位置信息
     */
    public void sendGeo(ImageLocationContent content, HashMap<String, String> extension, ImSendListener listener) {
        // Location messages are validated by their image path, so a location without a local image
        // file path cannot be sent.
        if (content == null || TextUtils.isEmpty(content.getLocalPath())) {
            if (listener != null) {
                listener.onError(new IMException(-2, "local image path is null."));
            }
            return;
        }
        content.setContentType(IMMessageContentType.CONTENT_TYPE_GEO);
        sendMessage(content, extension, listener, "sendGeo");
    }

    /**
     * 发送语音
     */
    public void sendAudio(AudioMessageContent content, HashMap<String, String> extension, ImSendListener listener) {
        // Only the local path is checked; duration or other audio fields pass through unchecked.
        if (content == null || TextUtils.isEmpty(content.getLocalPath())) {
            if (listener != null) {
                listener.onError(new IMException(-2, "local path is null."));
            }
            return;
        }
        content.setContentType(IMMessageContentType.CONTENT_TYPE_AUDIO);
        sendMessage(content, extension, listener, "sendAudio");
    }

    /**
     * Shared tail of all send methods: builds the SDK message addressed by the conversation id and
     * a user id derived from peerUid, attaches the extension map (possibly null), and hands the
     * listener to SendListenerProxy; `tag` only labels the log line.
     */
    private void sendMessage(@NonNull MessageContent msg, HashMap<String, String> extension, ImSendListener listener, String tag) {
        AIMMsgService msgService = services.msgService;
        if (msgService != null) {
            AIMMsgSendMessage message = MessageContentBuilder.buildSendMessage(msg, AccountStore.createUserId(peerUid), conversationId);
            message.extension = extension;
            msgService.SendMessage(message, new SendListenerProxy(listener), null);
        } else {
            if (listener != null) {
                listener.onError(new IMException(-4, "you are not login."));
            }
            Logger3.logError(TAG, String.format("%s, you are not login.", tag + " fail"));
        }
    }

    /**
     * 加载会话消息
     *
     * @param createTs 为了翻页，加载小于createTs的消息，传 -1 表示加载最新消息
     * @param count    加载的消息数量。[1,99]
     * @param listener 加载回调
     */
    public void loadMessages(long createTs, int count, MessageLoadCallback listener) {
        // Accepted range is 1 to 99 inclusive; for example count 100 is rejected with code -2 and
        // nothing is loaded.
        if (count < 1 || count > 99) {
            if (listener != null) {
                listener.onError(new IMException(-2, "count must between 1 and 100."));
            }
            return;
        }
        // Any timestamp of zero or below is normalised to -1, the value the doc comment gives for
        // loading the newest messages; for example 0 becomes -1.
        if (createTs <= 0) {
            Logger3.logWarn(TAG, "loadMessages: fix createTs to -1.");
            createTs = -1;
        }
        AIMMsgService msgService = services.msgService;
        if (msgService != null) {
            // The proxy receives this conversation's midMap and the cursor the page was requested
            // from, so results are delivered through it rather than through the listener directly.
            LocalMsgsListenerProxy proxy = new LocalMsgsListenerProxy(midMap, listener);
            proxy.setCursor(createTs);
            msgService.ListPreviousMsgs(conversationId, createTs, count, proxy);
        } else {
            if (listener != null) {
                listener.onError(new IMException(-4, "you are not login."));
            }
            Logger3.logError(TAG, String.format("%s, you are not login.", "loadMessages fail"));
        }
    }


    /**
     * 草稿支持
     */
    public void setDraft(String text, MsgDeleteCallback listener) {
        // Null is turned into an empty draft, so passing null clears the draft on the service.
        if (text == null) {
            text = "";
        }
        AIMConvService convService = services.convService;
        if (convService != null) {
            // The local draft field is changed only when the service reports success, inside
            // DraftListener.OnSuccess.
            convService.UpdateDraftMessage(conversationId, text, new DraftListener(listener, text));
        } else {
            String error = String.format("%s, you are not login.", "setDraft fail");
            if (listener != null) {
                listener.onError(new IMException(-3, error));
            }
            Logger3.logError(TAG, error);
        }
    }

    /**
     * Changes only the local field; the service is not told.
     */
    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getModifyTs() {
        return modifyTs;
    }

    public void setModifyTs(long modifyTs) {
        this.modifyTs = modifyTs;
    }

    public long getTopRank() {
        return topRank;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setLastMessage(IMMessageModel lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * No callback is given, and a missing conversation service is logged only at debug level.
     */
    public void setActive(boolean active) {
        AIMConvService convService = services.convService;
        if (convService != null) {
            // Passes this conversation's id when activating and an empty id when deactivating.
            convService.SetActiveCid(active ? conversationId : "");
        } else {
            Logger3.logDebug(TAG, String.format("%s, you are not login.", "setActive fail: " + conversationId + "/" + active));
        }
    }

    /**
     * 设置会话 Extension
     */
    public void setExtension(HashMap<String, String> extension) {
        this.extension = extension;
    }

    /**
     * 读多个消息, 全空的时候会出错。
     */
    public void readMessages(List<String> mids) {
        // Gives no callback: null or empty input returns silently.
        if (mids == null || mids.isEmpty()) {
            return;
        }

        AIMMsgService msgService = services.msgService;
        if (msgService != null) {
            // Passing null as the unresolved-id list means ids without a known server id are
            // dropped rather than collected; for example [a, b] where only a maps to "m1" marks
            // just "m1" as read.
            ArrayList<String> realIds = resolveMids(mids, AimMsgEventDispatcher.getInstance().getLocalToMsgIds(), "readMessages", null);
            // Logged as an error only when not one of the given ids could be resolved.
            if (realIds.isEmpty()) {
                Logger3.logError(TAG, "readMessages fail, mid list is empty.");
                return;
            }
            msgService.UpdateMessageToRead(conversationId, realIds);
        } else {
            Logger3.logError(TAG, String.format("%s, you are not login.", "updateMessageToRead fail"));
        }
    }

    /**
     * 清除未读数
     */
    public void clearUnreadMessageCount(MsgDeleteCallback callback) {
        // Without a last message there is nothing to clear against, so success is reported
        // immediately and no service call is made.
        if (lastMessage == null) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        String mid = lastMessage.getServerMessageId();
        // The red point is cleared up to a server message id; a last message that has only a local
        // id forces the fallback search below.
        if (!TextUtils.isEmpty(mid)) {
            // 直接清除
            clearRedPoint(mid, callback);
        } else {
            // 加载消息，查找最近一条带 mid 的消息
            loadMessages(-1, 99, new MessageLoadCallback() {
                @Override
                public void onMessagesLoaded(ArrayList<IMMessageModel> messages, boolean isLast) {
                    if (messages == null || messages.isEmpty()) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        return;
                    }
                    int size = messages.size();
                    // Scans from the highest index down and stops at the first message with a
                    // server id; for example with ids at indices 0 and 1 but not 2, index 1 is
                    // used.
                    for (int i = size - 1; i >= 0; i--) {
                        IMMessageModel message = messages.get(i);
                        String mid = message.getServerMessageId();
                        if (!TextUtils.isEmpty(mid)) {
                            clearRedPoint(mid, callback);
                            return;
                        }
                    }

                    // 没有找到 mid
                    IMException e = new IMException(-3, "clearUnreadMessageCount fail, can not find mid, msgs size: " + size);
                    if (callback != null) {
                        callback.onError(e);
                    }
                    Logger3.logDebug(TAG, e.toString());
                }

                @Override
                public void onError(IMException e) {
                    // Load failures are re-wrapped with code -3 so the caller sees them as a
                    // failure to clear the unread count.
                    e = new IMException(-3, "clearUnreadMessageCount fail, load messages fail:" + e.toString());
                    if (callback != null) {
                        callback.onError(e);
                    }
                    Logger3.logDebug(TAG, e.toString());
                }
            });
        }
    }

    /**
     * Completes clearUnreadMessageCount once a server id is known; the listener tag prefixes its
     * log output.
     */
    private void clearRedPoint(@NonNull String mid, MsgDeleteCallback callback) {
        AIMConvService convService = services.convService;
        if (convService != null) {
            ConvCompleteListener listener = new ConvCompleteListener(callback);
            listener.setTag("clearUnreadMessageCount: ");
            convService.ClearRedPoint(conversationId, mid, listener);
        } else {
            if (callback != null) {
                callback.onError(new IMException(-4, "you are not login."));
            }
            Logger3.logError(TAG, String.format("%s, you are not login.", "updateAllMessagesToRead fail"));
        }
    }

    /**
     * 设置会话置顶排序
     */
    public void setTopRank(long topRank) {
        this.topRank = topRank;
    }

    /**
     * Builds a new JSONObject each call; a JSONException is only logged, so the caller may get a
     * partly filled object.
     */
    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("conversationId", conversationId);
            object.put("bizType", bizType);
            // Only single and group conversations add type-specific keys; any other type gets just
            // the common keys below.
            if (IMConvType.CONV_TYPE_SINGLE == convType) {
                object.put("peerUid", peerUid);
            } else if (IMConvType.CONV_TYPE_GROUP == convType) {
                object.put("joinTime", joinTime);
                object.put("ownerUid", ownerUid);
                object.put("title", title);
                object.put("icon", icon);
                object.put("memberCount", memberCount);
                object.put("memberLimit", memberLimit);
                object.put("silenceAll", silenceAll);
                object.put("silencedStatus", silencedStatus.getValue());
                object.put("silencedEndTime", silencedEndTime);
                // An empty or null admin list leaves out the "admins" key instead of writing an
                // empty array.
                if (admins != null && admins.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (String admin : admins) {
                        array.put(admin);
                    }
                    object.put("admins", array);
                }
            } else {
                Logger3.logDebug(TAG, "toJSONObject() convType:" + convType);
            }
            // Written for every type. With org.json, putting a null value removes the key, so a
            // null draft or bizType is left out rather than written as null.
            object.put("createTs", createTs);
            object.put("modifyTs", modifyTs);
            object.put("topRank", topRank);
            object.put("draft", draft);
            object.put("unreadCount", unreadCount);
            object.put("isMute", mute);
            object.put("status", status.getValue());
            // The extension map goes through JsonUtils2 rather than being put directly.
            object.put("extension", JsonUtils2.mapToJson(extension));
            // The last message is nested as its own JSON object and is absent when there is none.
            if (lastMessage != null) {
                object.put("lastMessage", lastMessage.toJsonObject());
            }
        } catch (JSONException e) {
            Logger3.logDebug(TAG, e.getMessage());
        }
        return object;
    }

    /**
     * Lists members of the conversation given by the parameter, not of this object's
     * conversationId; startPos and count pass through unchecked.
     */
    public void listLocalMembers(String conversationId, long startPos, long count, GroupMemberCallback listener) {
        AIMGroupService aimGroupService = services.groupService;
        // A missing group service and an empty id both produce the same -2 parameter error.
        if (aimGroupService == null || TextUtils.isEmpty(conversationId)) {
            if (listener != null) {
                listener.onError(new IMException(-2, "list group members param error."));
            }
            Logger3.logDebug(TAG, "list group members param error.," + "cid:" + conversationId + ",startPos:" + startPos + ",count:" + count);
        } else {
            aimGroupService.ListLocalMembers(conversationId, startPos, count, new GroupMemberListProxy(listener));
        }
    }

    /**
     * 获取群成员
     *
     * @param cid      conversation id
     * @param listener 回调
     */
    public void listGroupMembers(String cid, GroupMemberListener2 listener) {
        // Like listLocalMembers, works on the passed cid rather than this conversation's id, and
        // asks the service for all members.
        AIMGroupService aimGroupService = services.groupService;
        if (aimGroupService == null || TextUtils.isEmpty(cid)) {
            if (listener != null) {
                listener.onError(new IMException(-2, "list group members param error."));
            }
            Logger3.logDebug(TAG, "list group members param error.," + "cid:" + cid);
        } else {
            aimGroupService.ListAllMembers(cid, new GroupMembersListener(listener));
        }
    }

    /**
     * Only cid and title are required; nick is passed to the request even when empty or null.
     */
    public void updateGroupTitle(String nick, String cid, String title, ConversationCallback listener) {
        AIMGroupService aimGroupService = services.groupService;
        if (aimGroupService == null || TextUtils.isEmpty(cid) || TextUtils.isEmpty(title)) {
            if (listener != null) {
                listener.onError(new IMException(-2, "update group title param error."));
            }
            Logger3.logDebug(TAG, "update group title param error.," + "aimGroupService:" + aimGroupService + ",nick:" + nick + ",cid:" + cid + ",title:" + title);
        } else {
            aimGroupService.UpdateDefaultTitle(new AIMGroupUpdateTitle(nick, cid, title), new GroupUpdateListenerProxy(listener));
        }
    }

    /**
     * The icon string is passed as given, with no check that it is a valid path or address.
     */
    public void updateGroupIcon(String nick, String cid, String icon, ConversationCallback listener) {
        AIMGroupService aimGroupService = services.groupService;
        if (aimGroupService == null || TextUtils.isEmpty(cid) || TextUtils.isEmpty(icon)) {
            if (listener != null) {
                listener.onError(new IMException(-2, "update group icon param error."));
            }
            Logger3.logDebug(TAG, "update group icon param error.," + "nick:" + nick + ",cid:" + cid + ",iconPath:" + icon);
        } else {
            aimGroupService.UpdateIcon(new AIMGroupUpdateIcon(nick, cid, icon), new GroupUpdateListenerProxy(listener));
        }
    }


    // 踢人
    public void removeMembers(String nick, String cid, List<IMUserInfo> users, ConversationCallback listener) {
        AIMGroupService aimGroupService = services.groupService;
        // An empty or null user list is treated as a parameter error; the log records the list
        // size, 0 when null.
        if (aimGroupService == null || TextUtils.isEmpty(cid) || users == null || users.size() == 0) {
            if (listener != null) {
                listener.onError(new IMException(-2, "remove members param error."));
            }
            int memberSize = 0;
            if (users != null) {
                memberSize = users.size();
            }
            Logger3.logDebug(TAG, "remove members param error.," + "aimGroupService:" + aimGroupService + ",cid:" + cid + ",memberSize:" + memberSize);
        } else {
            // ConversationUtil builds the kick request from the user list; the result arrives
            // through GroupUpdateListenerProxy like the other group changes.
            aimGroupService.RemoveMembers(ConversationUtil.buildGroupKick(nick, cid, users), new GroupUpdateListenerProxy(listener));
        }
    }

    // quit group
    public void quitGroup(String nick, String cid, ConversationCallback listener) {
        AIMGroupService aimGroupService = services.groupService;
        // Leaving needs only a non-empty cid; nick is forwarded unchecked.
        if (aimGroupService == null || TextUtils.isEmpty(cid)) {
            if (listener != null) {
                listener.onError(new IMException(-2, "quit group param error."));
            }
            Logger3.logDebug(TAG, "quit group param error.," + "aimGroupService:" + aimGroupService + ",cid:" + cid);
        } else {
            aimGroupService.Leave(new AIMGroupLeave(nick, cid), new GroupUpdateListenerProxy(listener));
        }
    }

    // disband group
    public void disbandGroup(String cid, ConversationCallback listener) {
        AIMGroupService aimGroupService = services.groupService;
        // Dismisses the group named by cid, which need not equal this conversation's id.
        if (aimGroupService == null || TextUtils.isEmpty(cid)) {
            if (listener != null) {
                listener.onError(new IMException(-2, "disband group param is null."));
            }
            Logger3.logDebug(TAG, "disband group param is null.," + "aimGroupService:" + aimGroupService + ",cid:" + cid);
        } else {
            aimGroupService.Dismiss(cid, new GroupUpdateListenerProxy(listener));
        }
    }

    // 添加群成员
    public void addMembers(String nick, String cid, List<IMUserInfo> users, GroupMemberListener listener) {
        AIMGroupService aimGroupService = services.groupService;
        // Uses a GroupMemberListener, not a ConversationCallback, and AddMembersListener to report
        // the result.
        if (aimGroupService == null || TextUtils.isEmpty(cid) || users == null || users.size() == 0) {
            if (listener != null) {
                listener.onError(new IMException(-2, "add members param is error"));
            }
            Logger3.logDebug(TAG, "add members param is error,aimGroupService:" + aimGroupService + ",cid:" + cid + ",members:" + users);
        } else {
            aimGroupService.AddMembers(ConversationUtil.buildGroupJoin(nick, cid, users), new AddMembersListener(listener));
        }
    }

    /**
     * 重发消息
     */
    public void resendMessage(String cid, String mid, ImSendListener listener) {
        // Both ids are taken from the arguments; mid is sent as given, without the local-to-server
        // id lookup used by delete and recall.
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(mid)) {
            if (listener != null) {
                listener.onError(new IMException(-2, "conversation or message id is null."));
            }
            return;
        }
        AIMMsgService msgService = services.msgService;
        if (msgService != null) {
            AIMMsgReSendMessage message = new AIMMsgReSendMessage(cid, mid, null);
            msgService.ResendMessage(message, new ResendMessageListenerProxy(listener), null);
        } else {
            if (listener != null) {
                listener.onError(new IMException(-4, "you are not login."));
            }
            Logger3.logError(TAG, String.format("%s, you are not login.", "resendMessage fail"));
        }
    }


    /**
     * 删除消息
     */
    public void deleteMessages(List<String> mids, MsgDeleteCallback listener) {
        // Unlike readMessages, empty input is reported to the listener with code -2.
        if (mids == null || mids.isEmpty()) {
            if (listener != null) {
                listener.onError(new IMException(-2, "messageIdList is null."));
            }
            return;
        }
        AIMMsgService msgService = services.msgService;
        if (msgService != null) {
            ArrayList<String> localIdList = new ArrayList<>();
            // Splits the ids: those with a known server id go into resolveMids, the rest into
            // localIdList. For example [a, b] with only a mapped to "m1" gives resolveMids [m1]
            // and localIdList [b].
            ArrayList<String> resolveMids = resolveMids(mids, AimMsgEventDispatcher.getInstance().getLocalToMsgIds(), "deleteMessage", localIdList);
            // Both lists can be empty only when every given id was null, since resolveMids skips
            // nulls.
            if (resolveMids.isEmpty() && localIdList.isEmpty()) {
                if (listener != null) {
                    listener.onError(new IMException(-2, "mid List is null."));
                }
                return;
            }

            // One DeleteMsgListener serves both the local and the server delete, so the caller
            // receives its result through this single object.
            DeleteMsgListener deleteListener = new DeleteMsgListener(listener);
            // 如果服务器mid为空，就不去删除
            deleteListener.setDeleteFinished(resolveMids.isEmpty());
            // 找不到服务器mid的只删除本地消息
            if (!localIdList.isEmpty()) {
                // Ids with no server id are deleted only from local storage, through the
                // listener's local-delete callback.
                AIMMsgDeleteLocalMsgListener callback = deleteListener.getLocalListener();
                msgService.DeleteLocalMessage(conversationId, localIdList, callback);
            }
            // 有服务器mid时才删除服务器的消息
            if (!resolveMids.isEmpty()) {
                // Issued after the local delete request; with the example above this deletes "m1"
                // on the server.
                msgService.DeleteMessage(conversationId, resolveMids, deleteListener);
            }
        } else {
            if (listener != null) {
                listener.onError(new IMException(-3, "you are not login."));
            }
            Logger3.logDebug(TAG, String.format("%s, you are not login.", "deleteMessage fail"));
        }
    }

    /**
     * 撤回一条消息
     */
    public void recallMessage(String mid, MsgDeleteCallback listener) {
        if (TextUtils.isEmpty(mid)) {
            if (listener != null) {
                listener.onError(new IMException(-2, "messageId is null."));
            }
            return;
        }

        // Recall requires a server id: midMap is tried first, then the dispatcher's mapping, and a
        // null mapping from the dispatcher is tolerated.
        String remoteMessageId = midMap.get(mid);   // mid 是 local id，要转成 remote id
        if (TextUtils.isEmpty(remoteMessageId)) {
            Map<String, String> localMsgId = AimMsgEventDispatcher.getInstance().getLocalToMsgIds();
            if (localMsgId != null) {
                remoteMessageId = localMsgId.get(mid);
            }
        }
        // With no server id found, nothing is recalled and the caller gets a -2 error, even if the
        // message exists locally.
        if (TextUtils.isEmpty(remoteMessageId)) {
            if (listener != null) {
                listener.onError(new IMException(-2, "remote message id is null."));
            }
            return;
        }

        AIMMsgService msgService = services.msgService;
        if (msgService != null) {
            msgService.RecallMessage(conversationId, remoteMessageId, new RecallListenerProxy(listener));
        } else {
            if (listener != null) {
                listener.onError(new IMException(-4, "you are not login."));
            }
            Logger3.logDebug(TAG, String.format("%s, you are not login.", "recallMessage fail"));
        }
    }

    /**
     * 更新消息的本地 extension
     */
    public void updateMessageLocalExtension(String mid, HashMap<String, String> extension, MsgDeleteCallback listener) {
        // The id is used as given, without translation to a server id, and a null extension is
        // passed through.
        if (TextUtils.isEmpty(mid)) {
            if (listener != null) {
                listener.onError(new IMException(-2, "message is null."));
            }
            return;
        }

        AIMMsgService msgService = services.msgService;
        if (msgService != null) {
            // The service takes a batch, so a single-item list is built for this one message in
            // this conversation.
            ArrayList<AIMMsgLocalExtensionUpdateInfo> list = new ArrayList<>();
            AIMMsgLocalExtensionUpdateInfo item = new AIMMsgLocalExtensionUpdateInfo(conversationId, mid, extension);
            list.add(item);
            msgService.UpdateLocalExtension(list, new MsgExtensionListenerProxy(listener));
        } else {
            if (listener != null) {
                listener.onError(new IMException(-4, "you are not login."));
            }
            Logger3.logDebug(TAG, String.format("%s, you are not login.", "updateMessageLocalExtension fail"));
        }
    }


    /**
     * 把 local id 转成服务端 mid，找不到的 id 放入 idList
     */
    private ArrayList<String> resolveMids(List<String> mIds, Map<String, String> cachedMapping, String what, ArrayList<String> idList) {
        // Returns the server ids in input order, with duplicates kept. For each non-null id,
        // midMap is tried first and the cached mapping second; an empty result from either counts
        // as missing.
        ArrayList<String> realIds = new ArrayList<>();
        if (mIds != null) {
            for (String item : mIds) {
                // Null ids are skipped entirely: neither resolved nor added to idList.
                if (item == null) {
                    continue;
                }

                String messageId = midMap.get(item);
                if (TextUtils.isEmpty(messageId) && cachedMapping != null) {
                    String mappedId = cachedMapping.get(item);
                    if (!TextUtils.isEmpty(mappedId)) {
                        messageId = mappedId;
                    }
                }

                // Unresolved ids go to idList when one is given; the warning is logged only when
                // neither map held a value, not when a map held an empty string.
                if (TextUtils.isEmpty(messageId)) {
                    if (messageId == null) {
                        Logger3.logDebug(TAG, what + " warning, can't find mid for" + item);
                    }
                    if (idList != null) {
                        idList.add(item);
                    }
                } else {
                    realIds.add(messageId);
                }
            }
        }
        return realIds;
    }


    /**
     * A non-static inner class, so OnSuccess can write the enclosing conversation's draft after
     * the service accepts it.
     */
    public class DraftListener extends AIMConvServiceCompleteListener {
        public MsgDeleteCallback callback;
        public String draftText;

        public DraftListener(MsgDeleteCallback callback, String draftText) {
            this.callback = callback;
            this.draftText = draftText;
        }

        @Override
        public void OnFailure(AIMError aimError) {
            if (callback != null) {
                callback.onError(new IMException(aimError));
            }
            Logger3.logDebug(TAG, "SetDraft fail, " + aimError.toString());
        }

        @Override
        public void OnSuccess() {
            // Set before the callback runs, so code in onSuccess already sees the new draft.
            IMConversation.this.draft = draftText;
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }


    /**
     * Log tag shared by all methods and by DraftListener.
     */
    private static final String TAG = "IMConversation";
}
