package io.agora.rtc;

// Stand-in for the Agora video-call SDK's engine (not served): the screen only holds a field of it.
public abstract class RtcEngine {
}
