package io.agora.rtc;

/**
 * Stand-in for the Agora video-call SDK's engine, which no registry serves. The profile screen only
 * holds a field of this type; the call's video can't run in this build.
 */
public abstract class RtcEngine {
}
