/*
 * Exposes an instant-messaging service to a JavaScript runtime. Each method marked AjxMethod is
 * callable from script under the given name. Most methods check their string or JSON arguments,
 * then either answer at once or pass the request to the IMService singleton with a listener that
 * reports back through a JsFunctionCallback. Many conversation operations first look up the
 * conversation by id and leave the rest of the work to a small listener object such as
 * MessageDeleter or SendTextListener. The module keeps three sets of push callbacks: one service
 * callback held in ImCallbackManager, a per-conversation map fed by the shared mMessageListener,
 * and a group callback list fed by the group listener interfaces this class implements.
 * onModuleDestroy tears down all three.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.exception.JsException;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.server.aos.serverkey;
import com.talvovo.dingTalk.im.IMException;
import com.talvovo.dingTalk.im.auth.IMLoginStatus;
import com.talvovo.dingTalk.im.bean.IMGroupMember;
import com.talvovo.dingTalk.im.message.IMImageCompressType;
import com.talvovo.dingTalk.im.util.ConversationUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMembers;

import unnamed.ChatMsgListener;
import unnamed.ActionDialogConfig;
import unnamed.AccountStore;
import unnamed.AimMsgEventDispatcher;
import unnamed.AudioLoader;
import unnamed.AudioMessageContent;
import unnamed.ConversationCallback;
import unnamed.ConversationListCallback;
import unnamed.ConvProgressCallback;
import unnamed.CustomMessageContent;
import unnamed.DeviceInfo2;
import unnamed.GroupEventListener;
import unnamed.GroupMemberListener3;
import unnamed.IMConversation;
import unnamed.IMMessageModel;
import unnamed.IMService;
import unnamed.ImCallback;
import unnamed.ImCallbackManager;
import unnamed.ImEventListener;
import unnamed.ImageLocationContent;
import unnamed.ImageMessageContent;
import unnamed.JsonUtils2;
import unnamed.Logger3;
import unnamed.MessageContentBuilder;
import unnamed.MessageSendProgress;
import unnamed.MsgDeleteCallback;
import unnamed.TextMessage;

/**
 * 提供IM的服务,如登录登出，创建会话等
 */
@AjxModule(AjxModuleIm.MODULE_NAME)
@KeepName
@KeepPublicClassMembers
public class AjxModuleIm extends AbstractModule implements GroupEventListener,
        GroupMemberListener3 {

    /**
     * Name the module is registered under through the AjxModule annotation on the class.
     */
    public static final String MODULE_NAME = "im";
    private static final String TAG = "AjxModuleIm";

    /**
     * The one service-level script callback this module has registered with ImCallbackManager. It
     * is replaced by registerBiz and setServiceEventListener, and cleared by unregisterBiz and
     * onModuleDestroy.
     */
    private JsFunctionCallback mBizServiceCallback;
    /**
     * Key under which mBizServiceCallback was added to ImCallbackManager. It is kept beside the
     * callback so the old callback can be removed under its own key before a new one replaces it.
     */
    private String mBizType;
    /**
     * Maps a conversation id to the script callback that receives message events for it. It is
     * created lazily by setConversationEventListener and may stay null, which mMessageListener and
     * onModuleDestroy both check before use.
     */
    private HashMap<String, JsFunctionCallback> mConversationCallbackMap;

    /**
     * Lower bound for coordinates in sendGeo. The parse defaults sit one below it, so a missing
     * coordinate fails the check: an absent latitude becomes -361, which is below -360, so the
     * request is rejected.
     */
    private static final double MIN_GEO_VALUE = -360;


    /**
     * Sent as the first callback argument on success. It is always null, which script reads as no
     * error; failures put a JsException in that same first slot.
     */
    final String mCallbackStr = null;

    /**
     * Builds the service configuration and installs it on IMService through a static call. Every
     * new module instance overwrites it with the same values before any script call on this
     * instance reaches the service.
     */
    public AjxModuleIm(IAjxContext context) {
        super(context);
        ActionDialogConfig actionDialogConfig = new ActionDialogConfig();
        actionDialogConfig.appKey = serverkey.getDingTalkIMKey();
        // If the primary device id is empty (null or ""), the backup id is used instead, so the
        // config always gets some identifier when one is available.
        String mDeviceId = DeviceInfo2.getDeviceId();
        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = DeviceInfo2.getBackupDeviceId();
        }
        actionDialogConfig.deviceId = mDeviceId;
        actionDialogConfig.appName = "amap";
        actionDialogConfig.longLink = "tls-amap.dingtalk.com:443";
        actionDialogConfig.downloadHost = "https://down.dingtalk.com";
        actionDialogConfig.shortLink = "lws://lws-short-impaas.dingtalk.com:443";
        IMService.setBizConfig(actionDialogConfig);
        // The log includes this instance's toString, which is also logged in onModuleDestroy, so
        // creation and destruction of one instance can be matched in the logs.
        Logger3.logWarn(TAG, "onCreate: " + toString() + " appKey:" + actionDialogConfig.appKey + " deviceId：" +
                actionDialogConfig.deviceId + " longLink:" + actionDialogConfig.longLink);
    }

    /**
     * Turns an IMException into a JsException with the same code and message and sends it as the
     * error argument. If either the callback or the error is null it does nothing, so listeners
     * can call it without checking first.
     */
    final void failCallback(JsFunctionCallback callback, IMException error) {
        if (callback != null && error != null) {
            callback.callback(new JsException(error.getCode(), error.getMessage()));
        }
    }

    /**
     * Reports success by sending only mCallbackStr (null). A null callback is ignored.
     */
    final void successCallback(JsFunctionCallback callback) {
        if (callback != null) {
            callback.callback(mCallbackStr);
        }
    }

    @AjxMethod("clearConversationUnreadMessageCount")
    public void clearConversationUnreadMessageCount(final String conversationId,
                                                    final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "clearConversationUnreadMessageCount: " + conversationId);
        // Returns at once. UnreadCountClearer receives the resolved conversation, or the lookup
        // error, and reports to the callback.
        IMService.getInstance().getConversation(conversationId, new UnreadCountClearer(this, callback));
    }

    @AjxMethod("createGroupConversation")
    public void createGroupConversation(String param, final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "createGroupConversation(),param:" + param);
        // With no callback there is nobody to report to, so the method returns before creating
        // anything. Every later path here can therefore call the callback directly.
        if (callback == null) {
            Logger3.logDebug(TAG, "createGroupConversation() callback is null.");
            return;
        }
        if (TextUtils.isEmpty(param)) {
            // Both a null and an empty param give error code -2, the code this module uses for bad
            // arguments.
            callback.callback(new JsException(-2, "param is null."));
            Logger3.logDebug(TAG, "createGroupConversation() param is null.");
            return;
        }

        try {
            JSONObject paramJObject = new JSONObject(param);
            // A missing memberIds array leaves the list empty instead of failing. optString turns
            // each entry into a string, so [101,"ab"] becomes ["101","ab"].
            JSONArray memberIdArray = paramJObject.optJSONArray("memberIds");
            List<String> memberIds = new ArrayList<String>();
            if (memberIdArray != null) {
                int length = memberIdArray.length();
                for (int i = 0; i < length; i++) {
                    memberIds.add(memberIdArray.optString(i));
                }
            }

            JSONObject extensionJObj = paramJObject.optJSONObject("extension");
            // Sizes the map from the key count when extension is present, and 0 when it is absent.
            int length = extensionJObj == null ? 0 : extensionJObj.length();
            HashMap<String, String> extension = new HashMap<String, String>(length);
            if (extensionJObj != null) {
                // Every extension value is flattened by optString, so a nested object or number
                // arrives as its JSON text, for example {"n":5} gives "5".
                Iterator<String> iterator = extensionJObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = extensionJObj.optString(key);
                    extension.put(key, value);
                }
            }


            // optString returns "" for an absent title, icon, bizType or creatorNick, so the
            // service gets empty strings, never null, for these fields.
            IMService.getInstance().createGroupConversation(memberIds,
                    paramJObject.optString("title"),
                    paramJObject.optString("icon"),
                    paramJObject.optString("bizType"),
                    paramJObject.optString("creatorNick"),
                    extension,
                    new ConversationCallback() {
                        @Override
                        public void onFailure(IMException error) {
                            failCallback(callback, error);
                            Logger3.logDebug(TAG, "onFailure(),error:" + error.toString());
                        }

                        @Override
                        public void onSuccess(IMConversation conversation) {
                            // Success sends null as the error, then the new conversation
                            // serialized as JSON text as the second argument.
                            if (null != callback)
                                callback.callback(mCallbackStr, conversation.toJSONObject().toString());
                            Logger3.logWarn(TAG, "onSuccess()");
                        }
                    });
        } catch (JSONException e) {
            // Only a malformed param gets here. The callback is known to be non-null because of
            // the earlier guard, so no check is needed.
            callback.callback(new JsException(-2, "exception:" + e.getMessage()));
            Logger3.logDebug(TAG, "createGroupConversation() exception:" + e.getMessage());
        }

    }

    @AjxMethod("createSingleConversation")
    public void createSingleConversation(String conversationId, String param, JsFunctionCallback callback) {
        // conversationId is passed on without checking. Only param is validated: it must be JSON
        // and contain a non-empty bizType.
        Logger3.logWarn(TAG, "createSingleConversation: " + conversationId + "/" + param);
        if (TextUtils.isEmpty(param)) {
            if (callback != null) {
                callback.callback(new JsException(-2, "param is null."));
            }
            return;
        }

        String bizType = null;
        // extension stays null when param has no "extension" object, whereas
        // createGroupConversation always passes a map, possibly empty.
        HashMap<String, String> extension = null;
        try {
            JSONObject paramJObj = new JSONObject(param);
            bizType = paramJObj.optString("bizType", "");
            JSONObject extensionJObj = paramJObj.optJSONObject("extension");
            if (extensionJObj != null) {
                extension = new HashMap<String, String>();
                Iterator<String> iterator = extensionJObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = extensionJObj.optString(key, "");
                    extension.put(key, value);
                }
            }
        } catch (JSONException e) {
            if (callback != null) {
                callback.callback(new JsException(-2, "parse param error: " + e.getMessage()));
            }
            Logger3.logDebug(TAG, "createSingleConversation parse param error: " + e.getMessage());
            return;
        }

        // Because bizType defaults to "", a missing key reaches this check and is rejected with -2
        // rather than failing the JSON parse.
        if (TextUtils.isEmpty(bizType)) {
            if (callback != null) {
                callback.callback(new JsException(-2, "bizType is null."));
            }
            return;
        }

        // The created or found conversation comes back through onConversationUpdated and is sent
        // to script as JSON text. Service errors are forwarded with their own code.
        IMService.getInstance().createSingleConversation(conversationId, bizType, extension, new ImEventListener() {
            @Override
            public void onConversationUpdated(IMConversation conversation) {
                if (callback != null) {
                    String conversationStr = conversation.toJSONObject().toString();
                    callback.callback(mCallbackStr, conversationStr);
                }
            }

            @Override
            public void onError(IMException error) {
                failCallback(callback, error);
            }
        });
    }

    @AjxMethod("deleteMessage")
    public void deleteMessage(String conversationId, final String messageId,
                              final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "deleteMessage: " + conversationId + "/" + messageId);
        // Only messageId is checked. An empty conversationId is left to getConversation to reject
        // through MessageDeleter's error path.
        if (TextUtils.isEmpty(messageId)) {
            if (callback != null) {
                callback.callback(new JsException(-2, "message is null."));
            }
            return;
        }

        // MessageDeleter receives the message id, callback and conversation id, and does the
        // deletion once the conversation is resolved.
        IMService.getInstance().getConversation(conversationId, new MessageDeleter(this, messageId, callback, conversationId));
    }

    @AjxMethod("deleteMessageList")
    public void deleteMessageList(final String conversationId, final String messageIds,
                                  final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "deleteMessageList: " + conversationId + "/" + messageIds);

        // messageIds is forwarded as the raw string with no empty check. MessageListDeleter is
        // left to parse it.
        IMService.getInstance().getConversation(conversationId, new MessageListDeleter(this, messageIds, callback, conversationId));
    }

    @AjxMethod("disbandGroup")
    public void disbandGroup(final String conversationId, JsFunctionCallback callback) {
        // Same guard order as the other group operations: no callback means silent return, and a
        // missing id means -2 before any service call.
        if (callback == null) {
            Logger3.logDebug(TAG, "disbandGroup() callback is null.");
            return;
        }
        if (TextUtils.isEmpty(conversationId)) {
            callback.callback(new JsException(-2, "param is null."));
            Logger3.logDebug(TAG, "disbandGroup() param is null.");
            return;
        }
        // DisbandGroupListener receives the conversation id as well as the callback, so it can
        // report against the requested id.
        IMService.getInstance().getConversation(conversationId, new DisbandGroupListener(this, callback, conversationId));
    }

    @AjxMethod("downloadAudio")
    public void downloadAudio(String url, final JsFunctionCallback resultCallback, final JsFunctionCallback progressCallback) {
        // The url and resultCallback are both required, while progressCallback is optional. When a
        // required one is missing, the call is only logged and script gets no reply.
        if (TextUtils.isEmpty(url) || resultCallback == null) {
            Logger3.logDebug(TAG, "downloadAudio param is error url:" + url +
                    ",resultCallback:" + resultCallback +
                    ",progressCallback:" + progressCallback);
            return;
        }
        Logger3.logWarn(TAG, "downloadAudio-url:" + url);
        AudioLoader.getInstance().load(url, new ConvProgressCallback() {
            @Override
            public void onError(IMException error) {
                // The error's full stack trace becomes the message sent to script, and code -9
                // replaces the error's own code.
                String errStr = Log.getStackTraceString(error);
                if (resultCallback == null) {
                    Logger3.logDebug(TAG, "downloadAudio-onFailure:" + errStr);
                    return;
                }
                failCallback(resultCallback, new IMException(-9, errStr));
                Logger3.logDebug(TAG, "downloadAudio-onFailure:" + Log.getStackTraceString(error));
            }

            @Override
            public void onSuccess(String path) {
                if (resultCallback == null) {
                    Logger3.logDebug(TAG, "downloadAudio jsFunctionCallback is null.");
                    return;
                }
                // A successful load with an empty path is still reported as a -9 failure, so
                // script never receives an unusable path.
                if (TextUtils.isEmpty(path)) {
                    failCallback(resultCallback, new IMException(-9, "downloaded file path is empty!"));
                    return;
                }
                // Success sends null as the error and the local file path as the second argument.
                resultCallback.callback(null, path);
                Logger3.logWarn(TAG, "downloadAudio-onSuccess:" + path);
            }

            @Override
            public void onProgress(long current, long total) {
                if (progressCallback == null) {
                    Logger3.logDebug(TAG, "downloadAudio-onProgress.");
                    return;
                }
                // Progress goes to script as JSON text, for example {"current":512,"total":2048}.
                // If a put fails, the exception is logged and whatever was built so far is still
                // sent.
                JSONObject object = new JSONObject();
                try {
                    object.put("current", current);
                    object.put("total", total);
                } catch (JSONException e) {
                    Logger3.logDebug(TAG, "downloadAudio-onProgress build json error:" + Log.getStackTraceString(e));
                }
                progressCallback.callback(null, object.toString());
            }
        });
    }

    @AjxMethod(value = "getAudioFilePath", invokeMode = "sync")
    public String getAudioFilePath(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger3.logDebug(TAG, "getAudioFilePath() error url is empty!");
            return "";
        }
        return AudioLoader.getInstance().getCachePath(url);
    }

    @AjxMethod("getCachedConversationList")
    public void getCachedConversationList(final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "getCachedConversationList.");
        // Uses getCachedConversations directly instead of a service callback, so the script
        // callback runs before this method returns. The list is serialized by ConversationUtil.
        List<IMConversation> conversationList = IMService.getInstance().getCachedConversations();
        if (callback != null) {
            callback.callback(mCallbackStr, ConversationUtil.conversationsToJson(conversationList).toString());
        }
    }

    @AjxMethod("getConversationById")
    public void getConversationById(String conversationId, final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "getConversationById: " + conversationId);
        // The conversation is returned through onConversationUpdated as JSON text. Lookup errors
        // are forwarded unchanged through failCallback.
        IMService.getInstance().getConversation(conversationId, new ImEventListener() {
            @Override
            public void onConversationUpdated(IMConversation conversation) {
                if (callback != null) {
                    String conversationStr = conversation.toJSONObject().toString();
                    callback.callback(mCallbackStr, conversationStr);
                }
            }

            @Override
            public void onError(IMException error) {
                failCallback(callback, error);
            }
        });
    }

    @AjxMethod("getConversationUnreadMessageCount")
    public void getConversationUnreadMessageCount(String conversationId,
                                                  final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "getConversationUnreadMessageCount: " + conversationId);
        IMService.getInstance().getConversation(conversationId, new ImEventListener() {

            @Override
            public void onConversationUpdated(IMConversation conversation) {
                if (callback != null) {
                    // The unread count is sent as the second argument as a number, not as JSON
                    // text.
                    callback.callback(mCallbackStr, conversation.getUnreadCount());
                }
            }

            @Override
            public void onError(IMException error) {
                Logger3.logDebug(TAG, "getConversationUnreadMessageCount getConversation fail: " + error.toString());
                failCallback(callback, error);
            }
        });
    }

    @AjxMethod("hideConversation")
    public void hideConversation(String conversationId, final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "hideConversation: " + conversationId);
        // Unlike most conversation operations, this goes straight to the service by id with no
        // getConversation lookup first.
        IMService.getInstance().hideConversation(conversationId, new MsgDeleteCallback() {
            @Override
            public void onSuccess() {
                successCallback(callback);
            }

            @Override
            public void onError(IMException error) {
                failCallback(callback, error);
            }
        });
    }

    @AjxMethod(value = "isLogin", invokeMode = "sync")
    public boolean isLogin() {
        // Synchronous: the boolean goes straight back to script as the method's return value.
        boolean login = IMService.getInstance().isLoggedIn();
        Logger3.logWarn(TAG, "isLogin: " + login);
        return login;
    }

    @AjxMethod("loadAllMembers")
    public void loadAllMembers(String conversationId, final JsFunctionCallback callback) {
        // Same pattern as the other group member calls: no callback means silent return, and an
        // empty id means -2.
        if (callback == null) {
            Logger3.logDebug(TAG, "loadAllMembers() callback is null.");
            return;
        }
        if (TextUtils.isEmpty(conversationId)) {
            callback.callback(new JsException(-2, "param is null."));
            Logger3.logDebug(TAG, "loadAllMembers() param is null,convID:" + conversationId);
            return;
        }
        // LoadAllMembersCallback loads the members of the resolved conversation and reports back
        // with the conversation id it was given.
        IMService.getInstance().getConversation(conversationId, new LoadAllMembersCallback(this, callback, conversationId));
    }

    @AjxMethod("loadConversationList")
    public void loadConversationList(String nextCursor, int size,
                                     final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "loadConversationList: " + nextCursor + "/" + size);
        // nextCursor and size are forwarded unchanged. The third callback argument encodes hasNext
        // as 1 or 0 because the callback receives numbers.
        IMService.getInstance().loadConversations(nextCursor, size, new ConversationListCallback() {
            @Override
            public void onSuccess(List<IMConversation> conversationList, boolean hasNext) {
                if (callback != null) {
                    String conversationStr = ConversationUtil.conversationsToJson(conversationList).toString();
                    callback.callback(mCallbackStr, conversationStr, hasNext ? 1 : 0);
                }
            }

            @Override
            public void onError(IMException error) {
                failCallback(callback, error);
            }
        });
    }

    @AjxMethod("loadLocalMembers")
    public void loadLocalMembers(String conversationId, String offset, String count,
                                 JsFunctionCallback callback) {
        if (callback == null) {
            Logger3.logDebug(TAG, "removeMembers() callback is null.");
            return;
        }
        // offset and count arrive as strings and must be non-empty digit strings. isDigitsOnly
        // rejects "-1" and "1.5", so negative or fractional values get -2 with the same "param is
        // null." message.
        if (TextUtils.isEmpty(conversationId)
                || TextUtils.isEmpty(offset)
                || TextUtils.isEmpty(count)
                || !TextUtils.isDigitsOnly(offset)
                || !TextUtils.isDigitsOnly(count)) {
            callback.callback(new JsException(-2, "param is null."));
            Logger3.logDebug(TAG, "loadLocalMembers() param is null,convID:" + conversationId + ",offset:" + offset + ",count:" + count);
            return;
        }
        // The validated strings are passed on as strings; turning them into numbers is left to
        // LoadLocalMembersCallback.
        IMService.getInstance().getConversation(conversationId, new LoadLocalMembersCallback(this, callback, conversationId, offset, count));
    }

    @AjxMethod("loadMessageList")
    public void loadMessageList(String conversationId, long timestamp, int size,
                                final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "loadMessageList: " + conversationId + "/" + timestamp + "/" + size);
        // timestamp and size are forwarded to MessageListLoader without checking. The loaded page
        // is reported by that listener.
        IMService.getInstance().getConversation(conversationId, new MessageListLoader(this, timestamp, size, callback));
    }

    @AjxMethod("login")
    public void login(String userId, final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "login.");
        // userId is passed on without checking. Success sends a single null argument, and failure
        // sends the service's error code.
        IMService.getInstance().login(userId, new ImCallback() {
            @Override
            public void onSuccess() {
                successCallback(callback);
            }

            @Override
            public void onError(IMException error) {
                failCallback(callback, error);
            }
        });
    }

    @AjxMethod(value = "loginStatus", invokeMode = "sync")
    public int loginStatus() {
        // Synchronous. It returns the numeric value of the current IMLoginStatus, the same number
        // registerBiz puts first in its status array.
        IMLoginStatus loginStatus = IMService.getInstance().getLoginStatus();
        return loginStatus.getValue();
    }

    @AjxMethod("logout")
    public void logout(final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "logout.");
        IMService.getInstance().logout(new ImCallback() {
            @Override
            public void onSuccess() {
                successCallback(callback);
            }

            @Override
            public void onError(IMException error) {
                failCallback(callback, error);
            }
        });
    }

    @Override
    public void onModuleDestroy() {
        // Reads the fields into locals before clearing them. Removal needs both a callback and a
        // non-empty type, because ImCallbackManager stores callbacks under their type key.
        JsFunctionCallback callback = mBizServiceCallback;
        String type = mBizType;
        if (callback != null && !TextUtils.isEmpty(type)) {
            ImCallbackManager.getInstance().removeCallback(type, callback);
        }
        mBizServiceCallback = null;
        mBizType = null;
        if (mConversationCallbackMap != null) {
            // Detaches mMessageListener from every conversation id this module subscribed to. The
            // map is then cleared, so any late event finds no callback.
            for (String conversationId : mConversationCallbackMap.keySet()) {
                AimMsgEventDispatcher.getInstance().removeCidListenerIfMatch(conversationId, mMessageListener);
            }
            mConversationCallbackMap.clear();
        }
        // Also empties the group callback list and unregisters this instance from both group
        // listener interfaces, so no group event reaches a destroyed module.
        removeGroupConversationEventListener();
        // The superclass teardown runs only after all of this module's listeners are released.
        super.onModuleDestroy();
        Logger3.logWarn(TAG, "onDestroy: " + toString());
    }

    @AjxMethod("quitGroup")
    public void quitGroup(String conversationId, String operatorNick, JsFunctionCallback callback) {
        if (callback == null) {
            Logger3.logDebug(TAG, "quitGroup() callback is null.");
            return;
        }
        if (TextUtils.isEmpty(conversationId)) {
            callback.callback(new JsException(-2, "param is null."));
            Logger3.logDebug(TAG, "quitGroup() param is null.");
            return;
        }
        // operatorNick is not checked and may be null or empty. QuitGroupListener receives it
        // along with the conversation id.
        IMService.getInstance().getConversation(conversationId, new QuitGroupListener(this, callback, operatorNick, conversationId));
    }

    @AjxMethod("readMessage")
    public void readMessage(String conversationId, final String messageId, JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "readMessage: " + conversationId + "/" + messageId);
        if (TextUtils.isEmpty(messageId)) {
            if (callback != null) {
                callback.callback(new JsException(-2, "message is null."));
            }
            return;
        }

        IMService.getInstance().getConversation(conversationId, new ImEventListener() {

            @Override
            public void onConversationUpdated(IMConversation conversation) {
                // The single id is wrapped in a list because readMessages takes a list. Success is
                // reported without waiting for any result from readMessages.
                ArrayList<String> ids = new ArrayList<String>();
                ids.add(messageId);
                conversation.readMessages(ids);
                successCallback(callback);
            }

            @Override
            public void onError(IMException error) {
                failCallback(callback, error);
                Logger3.logDebug(TAG, "readMessage getConversation fail: " + error.getMessage());
            }

        });
    }

    @AjxMethod("readMessageList")
    public void readMessageList(final String conversationId, final String messageIds, final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "readMessageList: " + conversationId + "/" + messageIds);
        IMService.getInstance().getConversation(conversationId, new ImEventListener() {
            @Override
            public void onConversationUpdated(IMConversation conversation) {
                // MessageContentBuilder.parseMessageIdList turns the raw messageIds string into
                // the id list. Here, unlike readMessage, no empty check is done first.
                conversation.readMessages(MessageContentBuilder.parseMessageIdList(messageIds));
                successCallback(callback);
            }

            @Override
            public void onError(IMException error) {
                failCallback(callback, error);
                Logger3.logDebug(TAG, "readMessageList getConversation fail: " + error.getMessage());
            }

        });
    }

    @AjxMethod("recallMessage")
    public void recallMessage(String conversationId, final String messageId,
                              final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "recallMessage: " + conversationId + "/" + messageId);
        // No argument checks here. MessageRecaller receives the message id and conversation id and
        // reports the outcome.
        IMService.getInstance().getConversation(conversationId, new MessageRecaller(this, messageId, callback, conversationId));
    }

    @AjxMethod(value = "registerBiz", invokeMode = "sync")
    public boolean registerBiz(String bizType, final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "registerBiz, bizType: " + bizType + ", callback: " + callback
                + ", is cover: " + (mBizServiceCallback != null));
        if (TextUtils.isEmpty(bizType)) {
            return false;
        }

        // The previous callback is removed under its own old key before the fields are
        // overwritten. Switching from type "a" to "b" therefore leaves nothing registered under
        // "a".
        if (mBizServiceCallback != null) {
            ImCallbackManager.getInstance().removeCallback(mBizType, mBizServiceCallback);
        }

        mBizServiceCallback = callback;
        mBizType = bizType;
        if (callback != null) {
            // The new callback is added to ImCallbackManager under bizType before the service
            // registration call.
            ImCallbackManager.getInstance().addCallback(bizType, callback);
            boolean modulerEnable = IMService.getInstance().registerBiz(bizType);
            IMLoginStatus loginStatus = IMService.getInstance().getLoginStatus();
            // Right after registering, the current state is pushed as an "onLoginStatusChanged"
            // event. Its data is a JSON array of the status value and the uid, with "" when there
            // is no uid, for example [status,"uid"].
            JSONArray finalJsonArr = new JSONArray();
            finalJsonArr.put(loginStatus.getValue());
            String uid = AccountStore.getUid();
            finalJsonArr.put(TextUtils.isEmpty(uid) ? "" : uid);

            callback.callback("onLoginStatusChanged", finalJsonArr.toString());
            return modulerEnable;
        }
        return false;
    }

    @AjxMethod("removeGroupConversationEventListener")
    public void removeGroupConversationEventListener() {
        Logger3.logWarn(TAG, "removeGroupConversationEventListener()");
        // This lock is also held by addGroupConversationEventListener and the notify methods.
        // Clearing therefore cannot interleave with a notification or with the size check that
        // decides when to register.
        synchronized (LOCK_GROUP) {
            mGroupListenerList.clear();
        }
        IMService.getInstance().removeGroupChangeListener(this);
        IMService.getInstance().removeGroupMemberChangeListener(this);
    }

    @AjxMethod("removeMembers")
    public void removeMembers(String conversationId, String opUserId, String uUserId,
                              JsFunctionCallback callback) {
        if (callback == null) {
            Logger3.logDebug(TAG, "removeMembers() callback is null.");
            return;
        }
        // uUserId is required and opUserId is optional. RemoveMembersCallback is left to interpret
        // uUserId once the conversation is resolved.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(uUserId)) {
            callback.callback(new JsException(-2, "param is null."));
            Logger3.logDebug(TAG, "removeMembers() param is null,convID:" + conversationId + ",memberIds:" + uUserId + ",operatorNick:" + opUserId);
            return;
        }
        IMService.getInstance().getConversation(conversationId, new RemoveMembersCallback(this, callback, conversationId, uUserId, opUserId));
    }

    @AjxMethod("resendMessage")
    public void resendMessage(String conversationId, String messageId,
                              final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "resendMessage: " + conversationId + "/" + messageId);
        // No checks here. ResendMessageListener receives both ids and resends the message in the
        // resolved conversation.
        IMService.getInstance().getConversation(conversationId, new ResendMessageListener(this, conversationId, messageId, callback));
    }

    @AjxMethod("saveConversationDraft")
    public void saveConversationDraft(String conversationId, String draft,
                                      final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "saveConversationDraft: " + conversationId);
        // The draft is passed to SaveDraftCallback unchanged and may be null or empty.
        IMService.getInstance().getConversation(conversationId, new SaveDraftCallback(this, draft, callback));
    }

    @AjxMethod("sendAudio")
    public void sendAudio(String conversationId, String data, final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "sendAudio: " + conversationId + "/" + data);
        String localPath = null;
        long duration = -1;
        HashMap<String, String> extension = null;
        try {
            JSONObject dataJson = new JSONObject(data);
            // localPath defaults to "" and duration to -1, so missing keys fail the check below
            // rather than the parse.
            localPath = dataJson.optString("localPath", "");
            duration = dataJson.optInt("duration", -1);
            extension = JsonUtils2.jsonToMap(dataJson.optJSONObject("extension"));
        } catch (JSONException e) {
            if (callback != null) {
                callback.callback(new JsException(-2, "content parse error: " + e.getMessage()));
            }
            return;
        }
        // A duration of 0 is rejected as well as -1, so only positive durations are sent.
        if (TextUtils.isEmpty(localPath) || duration <= 0) {
            if (callback != null) {
                callback.callback(new JsException(-2, "localPath is null or duration is -1."));
            }
            return;
        }

        // The content is built now, but it is sent only after the conversation lookup, by
        // SendAudioListener, which also keeps the raw data string.
        final AudioMessageContent content = new AudioMessageContent();
        content.setLocalPath(localPath);
        content.setDuration(duration);
        IMService.getInstance().getConversation(conversationId, new SendAudioListener(this, content, extension, callback, conversationId, data));
    }

    @AjxMethod("sendData")
    public void sendData(String conversationId, String data, final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "sendData: " + conversationId + "/" + data);
        String stringData = null;
        int subType = -1;
        HashMap<String, String> extension = null;
        try {
            JSONObject dataJson = new JSONObject(data);
            stringData = dataJson.optString("stringData", "");
            // subType -1 is both the default and the rejection marker, so a caller cannot send a
            // subType of -1.
            subType = dataJson.optInt("subType", -1);
            extension = JsonUtils2.jsonToMap(dataJson.optJSONObject("extension"));
        } catch (JSONException e) {
            if (callback != null) {
                callback.callback(new JsException(-2, "content parse error: " + e.getMessage()));
            }
            return;
        }

        if (TextUtils.isEmpty(stringData) || subType == -1) {
            if (callback != null) {
                callback.callback(new JsException(-2, "stringData is null or subType is -1."));
            }
            return;
        }

        final CustomMessageContent content = new CustomMessageContent();
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        content.setBinaryData(stringData.getBytes());
        content.setSubType(subType);

        // SendDataListener receives the built content, the extension map, the callback and the raw
        // data, and sends once the conversation is resolved.
        IMService.getInstance().getConversation(conversationId, new SendDataListener(this, content, extension, callback, conversationId, data));

    }

    @AjxMethod("sendGeo")
    public void sendGeo(String conversationId, String data, final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "sendGeo: " + conversationId + "/" + data);
        String localPath = null;
        // Both coordinates start below MIN_GEO_VALUE, so even unparsed values fail the range
        // check.
        double latitude = MIN_GEO_VALUE - 1;
        double longitude = MIN_GEO_VALUE - 1;
        String locationName = null;
        HashMap<String, String> extension = null;
        try {
            JSONObject dataJson = new JSONObject(data);
            localPath = dataJson.optString("imageLocalPath", "");
            latitude = dataJson.optDouble("latitude", MIN_GEO_VALUE - 1);
            longitude = dataJson.optDouble("longitude", MIN_GEO_VALUE - 1);
            locationName = dataJson.optString("locationName", "");
            extension = JsonUtils2.jsonToMap(dataJson.optJSONObject("extension"));
        } catch (JSONException e) {
            if (callback != null) {
                callback.callback(new JsException(-2, "content parse error: " + e.getMessage()));
            }
            return;
        }


        // imageLocalPath is required and locationName may be empty. Only the lower bound is
        // tested, so any coordinate of -360 or more passes.
        if (TextUtils.isEmpty(localPath) || latitude < MIN_GEO_VALUE || longitude < MIN_GEO_VALUE) {
            if (callback != null) {
                callback.callback(new JsException(-2, "invalid param."));
            }
            return;
        }

        final ImageLocationContent content = new ImageLocationContent();
        content.setLocalPath(localPath);
        content.setLatitude(latitude);
        content.setLongitude(longitude);
        content.setLocationName(locationName);

        // SendGeoListener sends the built location content after the conversation lookup and
        // reports the result.
        IMService.getInstance().getConversation(conversationId, new SendGeoListener(this, content, extension, callback, conversationId, data));
    }

    @AjxMethod("sendImage")
    public void sendImage(String conversationId, String data, final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "sendImage: " + conversationId + "/" + data);
        String localPath = null;
        String mimeType = null;
        int width = -1;
        int height = -1;
        int compressType = -1;
        HashMap<String, String> extension = null;
        try {
            JSONObject dataJson = new JSONObject(data);
            // Only localPath is required. mimeType defaults to "", and width, height and
            // compressType default to -1 when absent.
            localPath = dataJson.optString("localPath", "");
            mimeType = dataJson.optString("mimeType", "");
            width = dataJson.optInt("width", -1);
            height = dataJson.optInt("height", -1);
            compressType = dataJson.optInt("compressType", -1);
            extension = JsonUtils2.jsonToMap(dataJson.optJSONObject("extension"));
        } catch (JSONException e) {
            if (callback != null) {
                callback.callback(new JsException(-2, "content parse error: " + e.getMessage()));
            }
            return;
        }

        if (TextUtils.isEmpty(localPath)) {
            if (callback != null) {
                callback.callback(new JsException(-2, "localPath is null."));
            }
            return;
        }

        final ImageMessageContent content = new ImageMessageContent();
        content.setLocalPath(localPath);
        content.setMimeType(mimeType);
        content.setWidth(width);
        content.setHeight(height);
        // compressType is mapped by IMImageCompressType.forValue, and that includes the -1
        // default.
        content.setCompressType(IMImageCompressType.forValue(compressType));

        // SendImageListener performs the send once the conversation resolves and reports through
        // the callback.
        IMService.getInstance().getConversation(conversationId, new SendImageListener(this, content, extension, callback, conversationId, data));
    }

    @AjxMethod("sendText")
    public void sendText(String conversationId, String data, final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "sendText: " + conversationId + "/" + data);
        String text = null;
        HashMap<String, String> extension = null;
        try {
            JSONObject dataJson = new JSONObject(data);
            // The text defaults to "", so a missing "text" key and an empty string are both
            // rejected with -2.
            text = dataJson.optString("text", "");
            extension = JsonUtils2.jsonToMap(dataJson.optJSONObject("extension"));
        } catch (JSONException e) {
            if (callback != null) {
                callback.callback(new JsException(-2, "content parse error: " + e.getMessage()));
            }
            return;
        }

        if (TextUtils.isEmpty(text)) {
            if (callback != null) {
                callback.callback(new JsException(-2, "text is null."));
            }
            return;
        }


        final TextMessage content = new TextMessage();
        content.setText(text);

        // SendTextListener sends the text content and extension once the conversation is resolved.
        IMService.getInstance().getConversation(conversationId, new SendTextListener(this, content, extension, callback, conversationId, data));
    }

    @AjxMethod("setConversationActive")
    public void setConversationActive(String conversationId, final int active, final JsFunctionCallback callback) {
        // A null conversation id is logged as "" because TextUtils.isEmpty also covers null.
        Logger3.logWarn(TAG, "setActiveConversation: " + (TextUtils.isEmpty(conversationId) ? "" : conversationId));
        IMService.getInstance().getConversation(conversationId, new ImEventListener() {
            @Override
            public void onError(IMException error) {
                Logger3.logDebug(TAG, "setConversationActive getConversation fail: " + error.toString());
                failCallback(callback, error);
            }

            @Override
            public void onConversationUpdated(IMConversation conversation) {
                // Login is checked only after a successful lookup, inside the callback. When not
                // logged in, the reply is code -4 with "setConversationActive fail, you are not
                // login.".
                if (!IMService.getInstance().isLoggedIn()) {
                    failCallback(callback, new IMException(-4, String.format("%s, you are not login.", "setConversationActive fail")));
                    return;
                }

                // Only active == 1 activates. Every other value, such as 0 or 2, deactivates.
                conversation.setActive(active == 1);

                successCallback(callback);
            }
        });
    }

    @AjxMethod("setConversationEventListener")
    public void setConversationEventListener(String conversationId, JsFunctionCallback callback) {
        // Keeps one callback per conversation id: a new callback replaces the old map entry, and
        // mMessageListener is added for the id again. A null callback removes both the map entry
        // and the dispatcher listener for that id.
        Logger3.logWarn(TAG, "setConversationEventListener: " + conversationId + "/" + callback);
        if (mConversationCallbackMap == null) {
            mConversationCallbackMap = new HashMap<String, JsFunctionCallback>();
        }
        if (callback != null) {
            mConversationCallbackMap.put(conversationId, callback);
            AimMsgEventDispatcher.getInstance().addCidListener(conversationId, mMessageListener);
        } else {
            mConversationCallbackMap.remove(conversationId);
            AimMsgEventDispatcher.getInstance().removeCidListener(conversationId);
        }
    }

    @AjxMethod(value = "setServiceEventListener", invokeMode = "sync")
    public void setServiceEventListener(final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "setServiceEventListener: " + (callback == null ? "null" : callback.toString()));
        if (mBizServiceCallback != null) {
            ImCallbackManager.getInstance().removeCallback(mBizType, mBizServiceCallback);
        }

        mBizServiceCallback = callback;
        mBizType = "setServiceEventListener";
        if (callback != null) {
            ImCallbackManager.getInstance().addCallback("setServiceEventListener", callback);
        }
    }

    @AjxMethod(value = "unregisterBiz", invokeMode = "sync")
    public void unregisterBiz(String bizType) {
        // Synchronous. It removes the current service callback under the bizType passed in and
        // clears mBizServiceCallback. mBizType keeps its value, and because the callback is now
        // null, onModuleDestroy skips its removal step.
        Logger3.logWarn(TAG, "unregisterBiz, bizType: " + bizType);
        if (TextUtils.isEmpty(bizType)) {
            return;
        }

        if (mBizServiceCallback != null) {
            ImCallbackManager.getInstance().removeCallback(bizType, mBizServiceCallback);
        }

        mBizServiceCallback = null;
        // The service-side unregister runs whenever bizType is non-empty, even if no callback was
        // held.
        IMService.getInstance().unregisterBiz(bizType);
    }

    @AjxMethod("updateGroupIcon")
    public void updateGroupIcon(String conversationId, String icon, String operatorNick,
                                JsFunctionCallback callback) {
        if (callback == null) {
            Logger3.logDebug(TAG, "updateGroupIcon() callback is null.");
            return;
        }
        // icon is a local file path and must name an existing file. A SecurityException from the
        // existence check is reported the same way as a missing file.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(icon)) {
            callback.callback(new JsException(-2, "param is null."));
            Logger3.logDebug(TAG, "updateGroupIcon() param is null,convID:" + conversationId + ",icon:" + icon);
            return;
        }
        try {
            if (!new File(icon).exists()) {
                callback.callback(new JsException(-2, "icon file is not exist."));
                Logger3.logDebug(TAG, "updateGroupIcon() icon file is not exist,conversationId:" + conversationId + ",icon:" + icon);
                return;
            }
        } catch (SecurityException e) {
            callback.callback(new JsException(-2, "icon file is not exist."));
            Logger3.logDebug(TAG, "updateGroupIcon() icon file is not exist,conversationId:" + conversationId + ",icon:" + icon);
            return;
        }

        // UpdateGroupIconListener receives the path, the conversation id and operatorNick, which
        // may be empty, and applies the change after the lookup.
        IMService.getInstance().getConversation(conversationId,
                new UpdateGroupIconListener(this, callback, operatorNick, conversationId, icon));
    }

    @AjxMethod("updateGroupTitle")
    public void updateGroupTitle(String conversationId, String title, String operatorNick,
                                 JsFunctionCallback callback) {
        if (callback == null) {
            Logger3.logDebug(TAG, "quitGroup() callback is null.");
            return;
        }
        // Both conversationId and title must be non-empty. operatorNick is passed on unchecked.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(title)) {
            callback.callback(new JsException(-2, "param is null."));
            Logger3.logDebug(TAG, "quitGroup() param is null,convID:" + conversationId + ",title:" + title);
            return;
        }
        IMService.getInstance().getConversation(conversationId,
                new UpdateGroupTitleListener(this, callback, operatorNick, conversationId, title));
    }

    @AjxMethod("updateMessageLocalExtension")
    public void updateMessageLocalExtension(String conversationId, String messageId, String extension, final JsFunctionCallback callback) {
        Logger3.logWarn(TAG, "updateMessageLocalExtension: " + conversationId + "/" + messageId);

        // An empty or null extension gives an empty map and the update still goes ahead. Values
        // are flattened by optString with "" as the fallback.
        HashMap<String, String> extMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(extension)) {
            try {
                JSONObject extObj = new JSONObject(extension);
                Iterator<String> iterator = extObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = extObj.optString(key, "");
                    extMap.put(key, value);
                }
            } catch (JSONException e) {
                if (callback != null) {
                    callback.callback(new JsException(-2, "parse local extension error: " + e.getMessage()));
                }
                return;
            }
        }
        // MessageExtensionUpdater applies extMap to the message once the conversation is resolved,
        // then reports.
        IMService.getInstance().getConversation(conversationId, new MessageExtensionUpdater(this, messageId, extMap, callback));
    }

    @AjxMethod("addGroupConversationEventListener")
    public void addGroupConversationEventListener(JsFunctionCallback callback) {
        // The first callback added to an empty list registers this module with IMService for group
        // changes and member changes. Later callbacks only join the list, and a callback already
        // present is not added twice.
        synchronized (LOCK_GROUP) {
            if (mGroupListenerList.size() == 0) {
                IMService.getInstance().addGroupChangeListener(this);
                IMService.getInstance().addGroupMemberChangeListener(this);
            }
            if (!mGroupListenerList.contains(callback)) {
                mGroupListenerList.add(callback);
            }
        }
    }

    @AjxMethod("addMembers")
    public void addMembers(String conversationId, String opUserId, String UUserId, JsFunctionCallback callback) {
        if (callback == null) {
            Logger3.logDebug(TAG, "addMembers() callback is null.");
            return;
        }
        // UUserId is required and opUserId is optional. AddMembersCallback interprets UUserId
        // after the lookup.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(UUserId)) {
            callback.callback(new JsException(-2, "param is null."));
            Logger3.logDebug(TAG, "addMembers() param is null,convID:" + conversationId + ",memberIds:" + UUserId + ",operatorNick:" + opUserId);
            return;
        }
        IMService.getInstance().getConversation(conversationId, new AddMembersCallback(this, callback, conversationId, UUserId, opUserId));
    }

    /**
     * A copy-on-write list, so each notify loop walks a snapshot of the callbacks.
     */
    private CopyOnWriteArrayList<JsFunctionCallback> mGroupListenerList = new CopyOnWriteArrayList<JsFunctionCallback>();
    /**
     * Static, so one lock is shared by all module instances: group notifications and listener
     * changes across every instance run one at a time.
     */
    private final static byte[] LOCK_GROUP = new byte[0];

    /**
     * Each group change is forwarded to every group callback under an event name, with the
     * conversations serialized by ConversationUtil.conversationsToJson.
     */
    @Override
    public void OnOwnerChanged(List<IMConversation> list) {
        notifyGroupEvent("onGroupOwnerChanged", list);
    }

    @Override
    public void OnMemberCountChanged(List<IMConversation> list) {
        notifyGroupEvent("onGroupMemberCountChanged", list);
    }


    @Override
    public void OnTitleChanged(List<IMConversation> list) {
        notifyGroupEvent("onGroupTitleChanged", list);
    }

    @Override
    public void OnIconChanged(List<IMConversation> list) {
        notifyGroupEvent("onGroupIconChanged", list);
    }

    /**
     * These three silence events are received but not forwarded to script.
     */
    @Override
    public void OnGroupSilenceAllChanged(List<IMConversation> list) {
    }

    @Override
    public void OnGroupSilencedStatusChanged(List<IMConversation> list) {
    }

    @Override
    public void OnGroupSilencedEndtimeChanged(List<IMConversation> list) {
    }

    /**
     * Admin changes are forwarded under the same "onGroupOwnerChanged" event name as owner
     * changes.
     */
    @Override
    public void OnGroupAdminChanged(List<IMConversation> list) {
        notifyGroupEvent("onGroupOwnerChanged", list);
    }

    /**
     * Dismissal and kick events carry group ids rather than conversations, so they go through
     * notifyGroupConversationChange as a JSON array of strings.
     */
    @Override
    public void OnDismissed(List<String> list) {
        notifyGroupConversationChange("onGroupDispand", list);
    }

    @Override
    public void OnKicked(List<String> list) {
        notifyGroupConversationChange("onGroupKicked", list);
    }

    /**
     * Sends a JSON array of the ids to every group callback. A null or empty list still sends
     * "[]", for example ["g1","g2"] when two ids are given.
     */
    private void notifyGroupConversationChange(String action, List<String> groupIds) {
        synchronized (LOCK_GROUP) {
            JSONArray array = new JSONArray();
            if (groupIds != null && groupIds.size() > 0) {
                for (String id : groupIds) {
                    array.put(id);
                }
            }
            String data = array.toString();
            for (JsFunctionCallback callback : mGroupListenerList) {
                callback.callback(action, data);
            }

            Logger3.logWarn(TAG, "actionName:" + action + " data:" + data);
        }
    }

    private void notifyGroupMemberEvent(String action, List<IMGroupMember> listMembers) {
        synchronized (LOCK_GROUP) {
            // Members are serialized once, and the same JSON text goes to every registered group
            // callback.
            String data = ConversationUtil.membersToJson(listMembers).toString();
            for (JsFunctionCallback callback : mGroupListenerList) {
                callback.callback(action, data);
            }

            Logger3.logWarn(TAG, "actionName:" + action + " data:"+data);
        }
    }

    private void notifyGroupEvent(String action, List<IMConversation> list) {
        synchronized (LOCK_GROUP) {
            // The list is serialized once and the same (action, data) pair goes to every group
            // callback while LOCK_GROUP is held.
            String data = ConversationUtil.conversationsToJson(list).toString();
            for (JsFunctionCallback callback : mGroupListenerList) {
                callback.callback(action, data);
            }

            Logger3.logWarn(TAG, "actionName:" + action + ",data:" + data);
        }
    }

    /**
     * Member additions, removals and updates are forwarded under their own event names, with the
     * members serialized by ConversationUtil.membersToJson.
     */
    @Override
    public void OnAdded(List<IMGroupMember> list) {
        notifyGroupMemberEvent("onAddedGroupMembers", list);
    }

    @Override
    public void OnRemoved(List<IMGroupMember> list) {
        notifyGroupMemberEvent("onRemovedGroupMembers", list);
    }

    @Override
    public void OnUpdated(List<IMGroupMember> list) {
        notifyGroupMemberEvent("onUpdatedGroupMembers", list);
    }

    /**
     * One listener shared by all conversations this module subscribes to. It routes each batch to
     * a callback using the conversation id of the first message, so the whole batch goes to that
     * conversation's callback.
     */
    private ChatMsgListener mMessageListener = new ChatMsgListener() {
        @Override
        public void onMessagesAdded(List<IMMessageModel> messages) {
            // A null or empty batch, or a module with no subscription map yet, sends nothing.
            if (messages != null && !messages.isEmpty() && mConversationCallbackMap != null) {
                IMMessageModel message = messages.get(0);
                // If the first message is null, the id is treated as null and the whole batch is
                // dropped.
                String conversationId = message == null ? null : message.getConversationId();
                if (!TextUtils.isEmpty(conversationId)) {
                    JsFunctionCallback callback = mConversationCallbackMap.get(conversationId);
                    if (callback != null) {
                        // The whole batch is serialized as one JSON array by MessageContentBuilder
                        // and sent under the event name "onMessagesAdded".
                        String messageStr = MessageContentBuilder.toJsonArray(messages).toString();
                        callback.callback("onMessagesAdded", messageStr);
                    }
                }
            }
        }

        @Override
        public void onMessagesRemoved(List<IMMessageModel> messages) {
            // Same routing as onMessagesAdded: only the first message's conversation id picks the
            // callback.
            if (messages != null && !messages.isEmpty() && mConversationCallbackMap != null) {
                IMMessageModel message = messages.get(0);
                String conversationId = message == null ? null : message.getConversationId();
                if (!TextUtils.isEmpty(conversationId)) {
                    JsFunctionCallback callback = mConversationCallbackMap.get(conversationId);
                    if (callback != null) {
                        String messageStr = MessageContentBuilder.toJsonArray(messages).toString();
                        callback.callback("onMessagesRemoved", messageStr);
                    }
                }
            }
        }

        @Override
        public void onMessagesChanged(List<IMMessageModel> messages) {
            // Same routing again; the batch is sent under "onMessagesChanged".
            if (messages != null && !messages.isEmpty() && mConversationCallbackMap != null) {
                IMMessageModel message = messages.get(0);
                String conversationId = message == null ? null : message.getConversationId();
                if (!TextUtils.isEmpty(conversationId)) {
                    JsFunctionCallback callback = mConversationCallbackMap.get(conversationId);
                    if (callback != null) {
                        String messageStr = MessageContentBuilder.toJsonArray(messages).toString();
                        callback.callback("onMessagesChanged", messageStr);
                    }
                }
            }
        }

        @Override
        public void onMessageSentProgressChanged(MessageSendProgress progress) {
            // Progress carries its own conversation id, so it is routed by that id rather than by
            // a message, and serialized with toJson.
            if (mConversationCallbackMap != null) {
                if (progress != null) {
                    String conversationId = progress.getConversationId();
                    if (!TextUtils.isEmpty(conversationId)) {
                        JsFunctionCallback callback = mConversationCallbackMap.get(conversationId);
                        if (callback != null) {
                            String messageStr = progress.toJson().toString();
                            callback.callback("onMessageSentProgressChanged", messageStr);
                        }
                    }
                }
            }
        }
    };
}
