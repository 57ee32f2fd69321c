/*
 * Shows a picture message as a thumbnail loaded from its attachment's path, and on a tap opens
 * that one picture in the image viewer. getContentView sets binding, so bindContentView and
 * onItemClick rely on it having run.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import android.view.LayoutInflater;
import android.view.View;

import com.lannelio.wooui.ui.ScanImageActivity;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import java.util.ArrayList;
import java.util.Collections;

import app.binding.PictureMsgItemBinding;
import app.chat.adapter.message.MsgViewHolderBase;
import app.core.common.util.AppUtils;

/** A picture message; a tap opens the picture. */
public class MsgViewHolderPicture extends MsgViewHolderBase {
    public PictureMsgItemBinding binding;

    @Override
    public View getContentView() {
        binding = PictureMsgItemBinding.inflate(LayoutInflater.from(context));
        return binding.rootView;
    }

    @Override
    public void inflateContentView() {
    }

    @Override
    public void bindContentView() {
        AppUtils.loadImage(binding.msgItemThumb, path(), binding.msgItemThumb);
    }

    /**
     * Binding and the tap both read the path through a cast to a file attachment, so the message
     * must carry one.
     */
    private String path() {
        return ((FileAttachment) message.getAttachment()).getPath();
    }

    @Override
    public void onItemClick() {
        // The viewer takes a mutable list of paths and a start index; here the list holds only
        // this message's path, so index 0 is that path.
        ScanImageActivity.start(context, new ArrayList<>(Collections.singletonList(path())), 0);
    }
}
