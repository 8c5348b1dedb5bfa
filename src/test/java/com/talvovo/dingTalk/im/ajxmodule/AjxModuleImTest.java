package com.talvovo.dingTalk.im.ajxmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.ark.AIMConvCreateSingleConvListener;
import com.alibaba.android.ark.AIMConvCreateSingleConvParam;
import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMEngine;
import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMManager;
import com.alibaba.android.ark.AIMMsgContent;
import com.alibaba.android.ark.AIMMsgContentType;
import com.alibaba.android.ark.AIMMsgSendMessage;
import com.alibaba.android.ark.AIMMsgTextContent;
import com.alibaba.android.ark.AIMUserId;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.exception.JsException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.AosTestServer;
import unnamed.PerformanceReporter;

@RunWith(RobolectricTestRunner.class)
public class AjxModuleImTest {
    /** Records what the module hands back to the page. */
    static class Recorder implements JsFunctionCallback {
        final List<Object[]> calls = new ArrayList<>();

        @Override
        public Object callback(Object... args) {
            calls.add(args);
            return null;
        }

        Object[] last() {
            return calls.get(calls.size() - 1);
        }
    }

    private IAjxContext page;

    @BeforeClass
    public static void startTokenServer() throws Exception {
        // The app server that hands out IM tokens runs on this machine.
        AosTestServer.start();
        AosTestServer.handlers.put("/", exchange -> {
            byte[] body = "{\"code\":1,\"data\":{\"accessToken\":\"a1\",\"refreshToken\":\"r1\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @Before
    public void setUp() {
        // The app's start (WingApplication) does this before any request is built.
        PerformanceReporter.getInstance().initPreferences();
        Ajx.getInstance().registerModule(AjxModuleIm.class);
        page = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://im.page.js");
    }

    @After
    public void logOut() {
        call("logout", new Recorder());
    }

    private Object call(String method, Object... args) {
        return Ajx.getInstance().invokeMethod(page, "im", method, args);
    }

    /** Signs in; the token comes from the app server, so the answer may come later. */
    private void login(String uid) throws InterruptedException {
        Recorder login = new Recorder();
        call("login", uid, login);
        for (int i = 0; i < 100 && login.calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, login.calls.size());
        assertNull(login.last()[0]);
    }

    @Test
    public void sentTextIsReadBackFromTheConversation() throws Exception {
        login("driver1");
        assertTrue((Boolean) call("isLogin"));

        Recorder created = new Recorder();
        call("createSingleConversation", "passenger1", "{\"bizType\":\"order\"}", created);
        assertNull(created.last()[0]);
        String cid = new JSONObject((String) created.last()[1]).getString("conversationId");

        Recorder sent = new Recorder();
        call("sendText", cid, "{\"text\":\"on my way\"}", sent);
        assertNull(sent.last()[0]);

        Recorder loaded = new Recorder();
        call("loadMessageList", cid, -1d, 20d, loaded);
        assertNull(loaded.last()[0]);
        JSONArray messages = new JSONArray((String) loaded.last()[1]);
        assertEquals(1, messages.length());
        JSONObject message = messages.getJSONObject(0);
        assertEquals("on my way", message.getJSONObject("content").getString("text"));
        assertEquals("driver1", message.getString("senderUid"));
        assertEquals("passenger1", message.getString("receiverUid"));
    }

    @Test
    public void aSentPictureReportsItsUploadProgressToTheConversation() throws Exception {
        login("driver1");
        String cid = conversationWithPassenger();
        Recorder events = new Recorder();
        call("setConversationEventListener", cid, events);

        Recorder sent = new Recorder();
        call("sendImage", cid, "{\"localPath\":\"/sdcard/photo.jpg\",\"mimeType\":\"image/jpeg\"}", sent);
        assertNull(sent.last()[0]);
        JSONObject progress = null;
        for (Object[] args : events.calls) {
            if ("onMessageSentProgressChanged".equals(args[0])) {
                progress = new JSONObject((String) args[1]);
            }
        }
        assertEquals(cid, progress.getString("conversationId"));
        assertEquals(1.0, progress.getDouble("progress"), 0);
    }

    @Test
    public void sendingIntoAConversationThatIsNotThereFails() throws Exception {
        login("driver1");
        Recorder sent = new Recorder();
        call("sendText", "nobody:there", "{\"text\":\"hi\"}", sent);
        assertTrue(sent.last()[0] instanceof JsException);

        Recorder empty = new Recorder();
        call("sendText", "nobody:there", "{\"text\":\"\"}", empty);
        assertEquals(-2, ((JsException) empty.last()[0]).getCode());
    }

    @Test
    public void aGroupListsItsMembersAndTellsListenersOfItsTitleAndCount() throws Exception {
        login("driver1");
        Recorder groupEvents = new Recorder();
        call("addGroupConversationEventListener", groupEvents);

        Recorder created = new Recorder();
        call("createGroupConversation", "{\"memberIds\":[\"passenger1\",\"passenger2\"],\"title\":\"trip\","
                + "\"bizType\":\"order\",\"creatorNick\":\"Wang\"}", created);
        assertNull(created.last()[0]);
        JSONObject group = new JSONObject((String) created.last()[1]);
        assertEquals("trip", group.getString("title"));
        assertEquals(3, group.getInt("memberCount"));
        String cid = group.getString("conversationId");

        Recorder members = new Recorder();
        call("loadAllMembers", cid, members);
        JSONArray list = new JSONArray((String) members.last()[1]);
        assertEquals(3, list.length());

        Recorder renamed = new Recorder();
        call("updateGroupTitle", cid, "trip 2", "Wang", renamed);
        assertNull(renamed.last()[0]);
        assertEquals("onGroupTitleChanged", groupEvents.last()[0]);
        assertEquals("trip 2", new JSONArray((String) groupEvents.last()[1]).getJSONObject(0).getString("title"));

        Recorder removed = new Recorder();
        call("removeMembers", cid, "Wang", "[{\"uid\":\"passenger2\",\"nick\":\"Li\"}]", removed);
        assertNull(removed.last()[0]);
        assertEquals("onGroupMemberCountChanged", groupEvents.last()[0]);
        assertEquals(2, new JSONArray((String) groupEvents.last()[1]).getJSONObject(0).getInt("memberCount"));
    }

    @Test
    public void aHiddenConversationLeavesTheList() throws Exception {
        login("driver3");
        String cid = conversationWithPassenger();

        Recorder hidden = new Recorder();
        call("hideConversation", cid, hidden);
        assertNull(hidden.last()[0]);
        Recorder loaded = new Recorder();
        call("loadConversationList", "", 20, loaded);
        assertEquals(0, new JSONArray((String) loaded.last()[1]).length());
    }

    @Test
    public void aPeersMessageReachesTheConversationAndServiceListeners() throws Exception {
        login("driver2");
        Recorder service = new Recorder();
        call("setServiceEventListener", service);
        Recorder created = new Recorder();
        call("createSingleConversation", "passenger9", "{\"bizType\":\"order\"}", created);
        String cid = new JSONObject((String) created.last()[1]).getString("conversationId");
        Recorder events = new Recorder();
        call("setConversationEventListener", cid, events);

        // The passenger, signed in on another device of this machine's IM service, writes back.
        AIMUserId passenger = new AIMUserId("passenger9", "amap");
        AIMManager other = AIMEngine.GetInstance().GetIMManager(passenger);
        AIMConvCreateSingleConvParam param = new AIMConvCreateSingleConvParam();
        param.bizType = "order";
        param.uids = new ArrayList<>();
        param.uids.add(passenger);
        param.uids.add(new AIMUserId("driver2", "amap"));
        other.GetConvService().CreateSingleConversation(param, new AIMConvCreateSingleConvListener() {
            @Override
            public void OnSuccess(AIMConversation conversation) {
                AIMMsgContent content = new AIMMsgContent();
                content.contentType = AIMMsgContentType.CONTENT_TYPE_TEXT;
                content.textContent = new AIMMsgTextContent("two minutes", "", null);
                other.GetMsgService().SendMessage(new AIMMsgSendMessage(conversation.cid, content,
                        new ArrayList<>(param.uids), null, null, null, null), null, null);
            }

            @Override
            public void OnFailure(AIMError error) {
                throw new AssertionError(error.toString());
            }
        }, null);

        assertEquals("onMessagesAdded", events.last()[0]);
        JSONObject message = new JSONArray((String) events.last()[1]).getJSONObject(0);
        assertEquals("two minutes", message.getJSONObject("content").getString("text"));
        assertEquals("passenger9", message.getString("senderUid"));
        boolean arrived = false;
        for (Object[] args : service.calls) {
            arrived |= "onNewMessageListArrived".equals(args[0]);
        }
        assertTrue(arrived);

        Recorder unread = new Recorder();
        call("getConversationUnreadMessageCount", cid, unread);
        assertEquals(1, unread.last()[1]);
        Recorder cleared = new Recorder();
        call("clearConversationUnreadMessageCount", cid, cleared);
        assertNull(cleared.last()[0]);
        call("getConversationUnreadMessageCount", cid, unread);
        assertEquals(0, unread.last()[1]);
    }

    /** The signed-in driver's single conversation with passenger1, as the page creates it. */
    private String conversationWithPassenger() throws Exception {
        Recorder created = new Recorder();
        call("createSingleConversation", "passenger1", "{\"bizType\":\"order\"}", created);
        return new JSONObject((String) created.last()[1]).getString("conversationId");
    }
}
