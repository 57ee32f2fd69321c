package com.lannelio.woochat.chat.atcholder.viewholder;

/** A video message, shown by its first frame like a picture. */
public class MsgViewHolderVideo extends MsgViewHolderPicture {
}
