/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.media.record;

/** The format a voice message is recorded in. */
public enum RecordType {
    AAC, AMR
}
