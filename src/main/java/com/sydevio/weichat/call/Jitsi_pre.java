/*
 * Shows the name of the user being called and appends each call reply whose sender matches the
 * "touserid" extra. It listens on EventBus only between onCreate and onDestroy.
 */
package com.sydevio.weichat.call;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kuailian.chat.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * The call screen: whom it calls, and the callee's replies. The video itself runs on the Agora SDK,
 * which this build does not have.
 */
public class Jitsi_pre extends AppCompatActivity {
    private TextView tvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvState = new TextView(this);
        tvState.setText(getString(R.string.video_call) + " " + getIntent().getStringExtra("username"));
        setContentView(tvState);
        // Registering here and unregistering in onDestroy keeps replies from reaching a closed
        // screen.
        EventBus.getDefault().register(this);
    }

    /**
     * MainThread delivery lets the handler update the TextView even when the event is posted from
     * another thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onReply(MessageEventSipPreview preview) {
        // equals is called on preview.userId, so a missing "touserid" extra simply never matches.
        if (preview.userId.equals(getIntent().getStringExtra("touserid"))) {
            tvState.append("\n" + preview.message.getContent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
