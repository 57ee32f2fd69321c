/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

/** A message's file. */
public class FileAttachment implements MsgAttachment {
    private final String path;

    public FileAttachment(File file) {
        path = file.getPath();
    }

    public String getPath() {
        return path;
    }
}
