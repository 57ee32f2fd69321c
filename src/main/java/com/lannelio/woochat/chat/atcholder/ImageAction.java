/*
 * Opens a system picker for any image from the chat fragment. When a Uri comes back, it is turned
 * into a File through PictureSelectHelper and sent as an image message in the container's
 * conversation.
 */
package com.lannelio.woochat.chat.atcholder;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.woolookme.woo.app.R;

import java.io.File;
import java.util.Collections;

import app.chat.action.MessageFragment;
import common.util.PictureSelectHelper;
import com.luck.picture.lib.entity.LocalMedia;

/** Picks a picture through the framework's picker and sends it. */
public class ImageAction extends BaseAction {
    public static final int PICK_IMAGE = 1;

    public ImageAction() {
        super(R.drawable.ic_action_image, R.string.input_panel_photo);
    }

    /**
     * The request code packs the action's place: with index 0, makeRequestCode(1) gives (0 + 1) <<
     * 8 | 1 = 257.
     */
    @Override
    public void onClick() {
        ((Fragment) container.fragment).startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), makeRequestCode(PICK_IMAGE));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE || data == null || data.getData() == null) {
            return;
        }
        // Wraps the Uri string in one LocalMedia and takes the first File in the result; its name
        // becomes the message's display name.
        File file = PictureSelectHelper.toFiles(Collections.singletonList(new LocalMedia(data.getData().toString())),
                container.activity.getContentResolver()).get(0);
        // A null first File means nothing is sent.
        if (file != null) {
            ((MessageFragment) container.fragment).sendChatMessage(MessageBuilder.createImageMessage(container.account, container.sessionType, file, file.getName()));
        }
    }
}
