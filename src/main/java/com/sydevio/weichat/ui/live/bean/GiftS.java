package com.sydevio.weichat.ui.live.bean;

// A gift sent; the screen reads nothing from it.
public class GiftS {
}
