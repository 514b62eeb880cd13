/*
 * All requests read and change one JSON object held in memory, so tests inspect its users,
 * reports, follows and comments directly after acting, and a new instance reloads the file.
 * dispatch is synchronized, so requests arriving on the server's threads change balances and lists
 * one at a time. Apart from avatar downloads, each path first maps access_token to a user through
 * the tokens table. chat upgrades to a WebSocket that forwards each message to the open socket of
 * its toUserId and drops the message when that user has none.
 */
package com.sydevio.weichat.server;

import android.content.Context;

import com.google.gson.*;
import com.sydevio.weichat.util.PreferenceUtils;

import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.*;
import okhttp3.mockwebserver.*;
import okhttp3.mockwebserver.Dispatcher;
import okio.Buffer;

/**
 * Replacement for the app's HTTP API and chat relay, on this machine; its state comes from
 * server-data.json and changes with the requests. signIn stands in for the app's sign-in.
 */
public class ChatServer extends Dispatcher {
    public final JsonObject data;
    public final MockWebServer web = new MockWebServer();
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();

    public ChatServer() throws Exception {
        data = JsonParser.parseString(Files.readString(Paths.get("stubs/server-data.json"))).getAsJsonObject();
        web.setDispatcher(this);
        web.start();
    }

    public String url() {
        return web.url("/").toString();
    }

    public JsonObject user(String userId) {
        return data.getAsJsonObject("users").getAsJsonObject(userId);
    }

    // Saves the account as signed in, with the app pointed at this server.
    public void signIn(Context ctx, String userId) {
        PreferenceUtils.putString(ctx, "api_url", url());
        PreferenceUtils.putString(ctx, "self", user(userId).toString());
        for (Map.Entry<String, JsonElement> token : data.getAsJsonObject("tokens").entrySet()) {
            if (token.getValue().getAsString().equals(userId)) {
                PreferenceUtils.putString(ctx, "access_token", token.getKey());
            }
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().substring(1);
        try {
            if (path.startsWith("avatar/")) {
                return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(
                        Paths.get("stubs", user(path.substring(7)).get("avatar").getAsString()))));
            }
            JsonElement selfId = data.getAsJsonObject("tokens").get(String.valueOf(url.queryParameter("access_token")));
            JsonObject self = user(selfId.getAsString());
            JsonObject out = new JsonObject();
            JsonObject toUser = user(String.valueOf(url.queryParameter("toUserId")));
            switch (path) {
                case "chat":
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            sockets.put(selfId.getAsString(), webSocket);
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            WebSocket to = sockets.get(JsonParser.parseString(text).getAsJsonObject().get("toUserId").getAsString());
                            if (to != null) {
                                to.send(text);
                            }
                        }
                    });
                case "user/get":
                    JsonElement msgs = data.getAsJsonObject("msgs").get(url.queryParameter("userId"));
                    out.add("user", user(url.queryParameter("userId")));
                    out.add("msgs", msgs);
                    return answer(1, null, out);
                case "gift/list":
                    JsonArray gifts = data.getAsJsonArray("gifts"), page = new JsonArray();
                    int size = Integer.parseInt(url.queryParameter("pageSize"));
                    int from = Integer.parseInt(url.queryParameter("pageIndex")) * size;
                    for (int i = from; i < Math.min(gifts.size(), from + size); i++) {
                        page.add(gifts.get(i));
                    }
                    return answer(1, null, page);
                case "gift/send":
                    Objects.requireNonNull(toUser);
                    for (JsonElement gift : data.getAsJsonArray("gifts")) {
                        if (gift.getAsJsonObject().get("giftId").getAsString().equals(url.queryParameter("giftId"))) {
                            out.addProperty("count", Integer.parseInt(url.queryParameter("count")));
                            out.addProperty("cost", gift.getAsJsonObject().get("price").getAsDouble() * out.get("count").getAsInt());
                        }
                    }
                    if (self.get("balance").getAsDouble() < out.get("cost").getAsDouble()) {
                        return answer(0, "Balance too low", null);
                    }
                    self.addProperty("balance", self.get("balance").getAsDouble() - out.get("cost").getAsDouble());
                    return answer(1, null, out);
                case "user/balance":
                    out.add("balance", self.get("balance"));
                    return answer(1, null, out);
                case "user/report":
                    JsonPrimitive reason = new JsonPrimitive(Integer.parseInt(url.queryParameter("reason")));
                    if (user(String.valueOf(url.queryParameter("roomId"))) == null || !data.getAsJsonArray("reasons").contains(reason)) {
                        return answer(0, "Unknown user or reason", null);
                    }
                    out.add("from", selfId);
                    out.addProperty("userId", url.queryParameter("roomId"));
                    out.add("reason", reason);
                    data.getAsJsonArray("reports").add(out);
                    return answer(1, null, null);
                case "video/begin":
                    out.addProperty("token", UUID.randomUUID().toString());
                    out.addProperty("channelName", UUID.randomUUID().toString());
                    out.addProperty("zsExpTime", self.get("fanyiEndTime").getAsLong() - System.currentTimeMillis());
                    out.addProperty("userMoney", (int) (self.get("balance").getAsDouble() * 60 / data.get("videoPricePerMinute").getAsDouble()));
                    return answer(1, null, out);
                case "friends/attention/add":
                    out.add("from", selfId);
                    out.add("toUserId", toUser.get("userId"));
                    data.getAsJsonArray("follows").add(out);
                    return answer(1, null, JsonParser.parseString("{type: 2}"));
                case "msg/comment/add":
                    out.addProperty("messageId", Objects.requireNonNull(url.queryParameter("messageId")));
                    out.add("from", selfId);
                    out.addProperty("body", url.queryParameter("body"));
                    data.getAsJsonArray("comments").add(out);
                    return answer(1, null, null);
            }
            return answer(0, "Not found", null);
        } catch (Exception e) {
            // A parameter missing or bad, or no such user or gift.
            return answer(0, "Bad request", null);
        }
    }

    private static MockResponse answer(int resultCode, String resultMsg, JsonElement data) {
        return new MockResponse().setBody("{\"resultCode\": " + resultCode + ", \"resultMsg\": \"" + resultMsg + "\", \"data\": " + data + "}");
    }
}
