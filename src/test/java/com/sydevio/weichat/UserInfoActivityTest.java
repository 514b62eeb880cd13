/*
 * Runs the profile screen as user 10000002 against the local server, then checks visible text,
 * preferences, started screens and what the server records in its data.
 */
package com.sydevio.weichat;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kuailian.chat.R;
import com.sydevio.weichat.bean.User;
import com.sydevio.weichat.call.Jitsi_pre;
import com.sydevio.weichat.ui.base.CoreManager;
import com.sydevio.weichat.ui.other.UserInfoActivity;
import com.sydevio.weichat.ui.trill.TriListActivity;
import com.sydevio.weichat.util.PreferenceUtils;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.*;

public class UserInfoActivityTest extends ServerTestCase {

    @Test
    public void showsTheProfileAndSavesTheGiftLookups() {
        UserInfoActivity a = lily();
        assertEquals("Lily 喜欢旅行和音乐 China Shenzhen Nanshan", text(a, R.id.tv_user_name) + " " + text(a, R.id.tv_desc) + " " + text(a, R.id.tv_address));
        assertEquals(a.getColor(R.color.woman_color), ((TextView) a.findViewById(R.id.tv_address)).getCurrentTextColor());
        // Gift names are saved asynchronously, so the test waits for the Car key before reading
        // both keys.
        await(() -> PreferenceUtils.getString(a, "Car", null) != null);
        assertEquals("Rose gift/car.png", PreferenceUtils.getString(a, "1", null) + " " + PreferenceUtils.getString(a, "Car", null));
        assertEquals(View.GONE, profile("10000002", "10000002").findViewById(R.id.user_info_send_video).getVisibility());
    }

    @Test
    public void reportsTheChosenReason() {
        UserInfoActivity a = lily();
        a.findViewById(R.id.user_info_more).performClick();
        // Row index 1 is the second reason. It must reach the server as reason 2 and be in the
        // server's reasons list to be stored.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        awaitToast(a.getString(R.string.report_success));
        assertEquals("[{\"from\":\"10000002\",\"userId\":\"10000001\",\"reason\":2}]", server.data.get("reports").toString());
    }

    @Test
    public void giftsArePaidFromTheBalance() {
        // The balance starts at 15 and one rose leaves 5, so on the server a rose costs 10 (price
        // times count).
        server.user("10000002").addProperty("balance", 15);
        UserInfoActivity a = lily();
        User self = CoreManager.get(a).getSelf();
        sendRose(a);
        await(() -> self.getBalance() == 5);
        assertEquals("5.0 5.0", server.user("10000002").get("balance") + " " + self.getBalance());
        // With 5 left, a second rose must bring up a dialog whose positive button starts
        // WxPayAddH5.
        sendRose(a);
        ((AlertDialog) dialog(a).getDialog()).getButton(BUTTON_POSITIVE).performClick();
        assertStarted(a, "WxPayAddH5");
        // The app's copy is raised to 10 while the server still holds 5.0, so the server refuses
        // the 10-unit rose (5 < 10) and the not-enough toast is expected.
        self.setBalance(10);
        sendRose(a);
        awaitToast(a.getString(R.string.title_balance_not_enough));
    }

    @Test
    public void translatesTheDescriptionAndBack() {
        UserInfoActivity a = lily();
        a.findViewById(R.id.user_info_fanyi).performClick();
        // The translator answers on another thread with the text prefixed by "[en] ", so the test
        // waits for the bracket.
        await(() -> text(a, R.id.tv_desc).startsWith("["));
        assertEquals("[en] 喜欢旅行和音乐", text(a, R.id.tv_desc));
        // There is no wait here: the second click must restore the original text at once.
        a.findViewById(R.id.user_info_fanyi).performClick();
        assertEquals("喜欢旅行和音乐", text(a, R.id.tv_desc));
    }

    @Test
    public void callsFollowOnceThenInviteAndShowReplies() {
        profile("10000002", "10000003").findViewById(R.id.user_info_send_video).performClick();
        assertEquals("对方为勿扰模式", ShadowToast.getTextOfLatestToast());
        // The list is written on the socket's thread and read by the test thread, hence the
        // thread-safe list.
        List<String> types = new CopyOnWriteArrayList<>();
        // Opens the chat relay with token-10000001; the server files the socket under that token's
        // user and forwards messages addressed to that user.
        WebSocket callee = HttpUtils.CLIENT.newWebSocket(new Request.Builder().url(server.url() + "chat?access_token=token-10000001").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Keeps the digits after "type": when written without a space; a message lacking
                // that is stored whole.
                types.add(text.replaceAll(".*\"type\":(\\d+).*", "$1"));
            }
        });
        UserInfoActivity a = lily();
        a.findViewById(R.id.user_info_send_video).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The first attempt must stop at a dialog whose positive button leads to
        // TranPackTopUpActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        assertStarted(a, "TranPackTopUpActivity");
        // A far-future fanyiEndTime and a balance of 20 let the next click through, and that click
        // must send two relay messages.
        server.user("10000002").addProperty("fanyiEndTime", Long.MAX_VALUE);
        server.user("10000002").addProperty("balance", 20);
        a.findViewById(R.id.user_info_send_video).performClick();
        await(() -> types.size() == 2);
        Jitsi_pre screen = open(Jitsi_pre.class, shadowOf(a).getNextStartedActivity());
        assertEquals("[508, 110] 120000", types + " " + screen.getIntent().getLongExtra("endTime", 0));
        TextView call = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The type 1 message goes first yet must not show; only the type 112 reply ends up under
        // the title line.
        callee.send("{'type': 1, 'content': 'Hi', 'toUserId': '10000002'}");
        callee.send("{'type': 112, 'content': 'Busy', 'toUserId': '10000002'}");
        await(() -> call.getText().toString().endsWith("Busy"));
        assertEquals("Video call Lily\nBusy", call.getText().toString());
        // A fresh profile calls again: one more 110 arrives, and the follows list still holds one
        // entry.
        lily().findViewById(R.id.user_info_send_video).performClick();
        await(() -> types.size() == 3);
        assertEquals("[508, 110, 110] 1", types + " " + server.data.getAsJsonArray("follows").size());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void videosPlayAndTakeComments() {
        UserInfoActivity a = lily();
        ViewGroup top = a.findViewById(R.id.mp_video);
        VideoView video = (VideoView) top.getChildAt(0);
        assertEquals("http://localhost:8092/video/m102.mp4 Singing", shadowOf(video).getVideoPath() + " " + ((TextView) top.getChildAt(1)).getText());
        // opened starts empty for each test instance, so index 0 is this profile's controller;
        // pausing it must pause the video.
        opened.get(0).pause();
        assertFalse(video.isPlaying());
        opened.get(0).resume();
        assertTrue(video.isPlaying());
        ((EditText) top.getChildAt(2)).setText("Nice");
        ((EditText) top.getChildAt(2)).onEditorAction(0);
        await(() -> server.data.getAsJsonArray("comments").size() > 0);
        assertEquals("[{\"messageId\":\"m102\",\"from\":\"10000002\",\"body\":\"Nice\"}]", server.data.get("comments").toString());
        RecyclerView grid = a.findViewById(R.id.video_list);
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(2).performClick();
        ViewGroup pages = open(TriListActivity.class, shadowOf(a).getNextStartedActivity()).findViewById(android.R.id.content);
        shadowOf(getMainLooper()).idle();
        VideoView page = (VideoView) ((ViewGroup) ((ViewGroup) pages.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals("http://localhost:8092/video/m103.mp4", shadowOf(page).getVideoPath());
    }

    private UserInfoActivity lily() {
        return profile("10000002", "10000001");
    }

    private static String text(UserInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static DialogFragment dialog(UserInfoActivity a) {
        // Idling first lets the committed fragment transaction run, so the fragment can be found
        // by its tag.
        shadowOf(getMainLooper()).idle();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private static void sendRose(UserInfoActivity a) {
        a.findViewById(R.id.user_info_send_gift).performClick();
        ((GridView) dialog(a).getView()).performItemClick(null, 0, 0);
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void assertStarted(UserInfoActivity a, String screen) {
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity consumes the intent it returns, so each check sees the next
        // screen started.
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith(screen));
    }
}
