package app.chat.session;

import com.netease.nimlib.sdk.media.record.RecordType;

/** How voice messages are recorded: the format and the longest one, in seconds. */
public class SessionOptions {
    public RecordType recordType = RecordType.AAC;
    public int maxDuration = 60;
}
