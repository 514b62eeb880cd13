/*
 * Created once per process through get and stored on MyApplication. The constructor restores the
 * saved user, token and base URL from preferences, and opens the chat WebSocket with the token as
 * a query parameter only if a user was saved. Outgoing chat and friendship messages go out as JSON
 * on that socket. Incoming frames are parsed as ChatMessage, and call replies are posted to
 * EventBus.
 */
package com.sydevio.weichat.ui.base;

import android.content.Context;

import com.google.gson.Gson;
import com.kuailian.chat.R;
import com.sydevio.weichat.AppConfig;
import com.sydevio.weichat.MyApplication;
import com.sydevio.weichat.bean.User;
import com.sydevio.weichat.bean.UserStatus;
import com.sydevio.weichat.bean.message.ChatMessage;
import com.sydevio.weichat.bean.message.NewFriendMessage;
import com.sydevio.weichat.call.MessageEventSipEVent;
import com.sydevio.weichat.db.dao.FriendDao;
import com.sydevio.weichat.util.PreferenceUtils;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

// The signed-in user, the server's addresses, and the chat connection (JSON over a WebSocket).
public class CoreManager extends WebSocketListener {
    // Replies to a video call.
    private static final List<Integer> CALL_TYPES = Arrays.asList(102, 112, 142);
    private final Gson gson = new Gson();
    private final User self;
    private final UserStatus selfStatus = new UserStatus();
    private final AppConfig config;
    private WebSocket connection;

    private CoreManager(Context ctx) {
        // self is null when no "self" preference is stored, and then no connection is opened.
        self = gson.fromJson(PreferenceUtils.getString(ctx, "self", null), User.class);
        selfStatus.accessToken = PreferenceUtils.getString(ctx, "access_token", null);
        // A stored api_url takes precedence over the resource default.
        config = new AppConfig(PreferenceUtils.getString(ctx, "api_url", ctx.getString(R.string.api_url)));
        if (self != null) {
            connection = HttpUtils.CLIENT.newWebSocket(new Request.Builder()
                    .url(config.CHAT_URL + "?access_token=" + selfStatus.accessToken).build(), this);
        }
    }

    public static CoreManager get(Context ctx) {
        // Uses the application, so the instance outlives the activity that first asked for it.
        MyApplication app = (MyApplication) ctx.getApplicationContext();
        if (app.coreManager == null) {
            app.coreManager = new CoreManager(app);
        }
        return app.coreManager;
    }

    public User getSelf() {
        return self;
    }

    public UserStatus getSelfStatus() {
        return selfStatus;
    }

    public AppConfig getConfig() {
        return config;
    }

    // Sends the message and keeps it as the friend's last message.
    public void sendChatMessage(String toUserId, ChatMessage message) {
        // send queues the frame and returns at once. The last message is stored locally whether or
        // not delivery later succeeds.
        connection.send(gson.toJson(message));
        FriendDao.getInstance().updateLastMessage(self.getUserId(), toUserId, message.getContent());
    }

    /**
     * Unlike sendChatMessage, this leaves the friend table unchanged.
     */
    public void sendNewFriendMessage(String toUserId, NewFriendMessage message) {
        connection.send(gson.toJson(message));
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // Every frame is parsed, but only the types in CALL_TYPES are forwarded; the rest are
        // dropped.
        ChatMessage message = gson.fromJson(text, ChatMessage.class);
        if (CALL_TYPES.contains(message.getType())) {
            EventBus.getDefault().post(new MessageEventSipEVent(message));
        }
    }
}
