/*
 * Base for Robolectric tests against a local ChatServer: each test gets a fresh server, signs a
 * user in and opens screens through open(), which keeps their controllers for close(). Replies
 * arrive on other threads and reach the app through the main looper, so await() sleeps and drains
 * that looper in turn.
 */
package com.sydevio.weichat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.kuailian.chat.R;
import com.sydevio.weichat.server.ChatServer;
import com.sydevio.weichat.ui.other.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected ChatServer server;
    protected final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new ChatServer();
    }

    @After
    public void close() throws Exception {
        opened.forEach(controller -> controller.pause().stop().destroy());
        server.web.close();
    }

    protected UserInfoActivity profile(String self, String userId) {
        // Sign-in is written to preferences before the activity is built, so it is in place when
        // the screen starts.
        server.signIn(RuntimeEnvironment.getApplication(), self);
        UserInfoActivity a = open(UserInfoActivity.class, new Intent().putExtra("userId", userId)
                .putExtra("nickName", server.user(userId).get("nickName").getAsString()));
        await(() -> ((TextView) a.findViewById(R.id.tv_user_info_age)).length() > 0);
        return a;
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        opened.add(Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)));
        return type.cast(opened.get(opened.size() - 1).setup().get());
    }

    protected static void await(BooleanSupplier done) {
        // Runs at most 250 rounds of 20 ms, about five seconds plus idle time. It returns quietly
        // on timeout, so callers assert afterwards.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Runs whatever is queued on the main looper, such as the callbacks HttpUtils posts
            // there.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
