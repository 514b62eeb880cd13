/*
 * Shows a single line saying that top-up is unavailable; TranPackTopUpActivity inherits this same
 * screen.
 */
package com.sydevio.weichat.ui.me.redpacket;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kuailian.chat.R;

/**
 * Stand-in for the top-up screen: paying goes through a payment service that this build does not
 * have, so the screen only says so and nothing is credited.
 */
public class WxPayAddH5 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.top_up_unavailable);
        setContentView(text);
    }
}
