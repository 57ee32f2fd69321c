package com.lannelio.woodata.event;

/** Asks the open chat to start a video call with its peer. */
public class CallVideoEvent {
}
