/*
 * The two kinds of call: audio only, or with video.
 */
package com.lannelio.woochat.custom;

public enum CallType {
    AUDIO, VIDEO
}
