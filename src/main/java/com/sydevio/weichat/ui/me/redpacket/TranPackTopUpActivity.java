package com.sydevio.weichat.ui.me.redpacket;

// Stand-in for buying a translation package: a payment, like the top-up, so it says the same.
public class TranPackTopUpActivity extends WxPayAddH5 {
}
