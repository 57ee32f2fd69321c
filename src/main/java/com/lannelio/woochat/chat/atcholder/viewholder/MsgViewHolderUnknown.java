package com.lannelio.woochat.chat.atcholder.viewholder;

import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import app.chat.adapter.message.MsgViewHolderBase;

/** A notice in the middle of the list, or another kind of message by its text (a gift by its name). */
public class MsgViewHolderUnknown extends MsgViewHolderBase {
    public TextView textView;

    @Override
    public View getContentView() {
        textView = new TextView(context);
        return textView;
    }

    @Override
    public void inflateContentView() {
    }

    @Override
    public void bindContentView() {
        textView.setText(message.getContent());
    }

    @Override
    public boolean isMiddleItem() {
        return message.getMsgType() == MsgTypeEnum.tip;
    }
}
