/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

/** A voice message's file and its length in milliseconds. */
public class AudioAttachment extends FileAttachment {
    private final long duration;

    public AudioAttachment(File file, long duration) {
        super(file);
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
