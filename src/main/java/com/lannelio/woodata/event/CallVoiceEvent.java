package com.lannelio.woodata.event;

/** Asks the open chat to start a voice call with its peer. */
public class CallVoiceEvent {
}
