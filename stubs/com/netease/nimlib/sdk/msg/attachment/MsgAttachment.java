/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** What a non-text message carries. */
public interface MsgAttachment extends Serializable {
}
