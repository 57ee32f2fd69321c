/*
 * Maps a chat message to the MsgViewHolderBase subclass that renders it. Text messages get
 * MsgViewHolderText and tip messages get MsgViewHolderUnknown. Other messages are resolved from
 * their attachment's class through viewHolderClasses, walking up the type hierarchy until a
 * registered type is found. Anything unresolved falls back to MsgViewHolderUnknown, so the result
 * is never null.
 */
package app.chat.adapter.message;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderAudio;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderPicture;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderText;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderUnknown;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderVideo;

import java.util.HashMap;

public class MsgViewHolderFactory {
    /**
     * Keys are exact attachment classes, but the lookup below walks up the hierarchy, so an entry
     * for a base type also covers subclasses that lack their own entry.
     */
    public static final HashMap<Class<? extends MsgAttachment>,Class<? extends MsgViewHolderBase>> viewHolderClasses =
            new HashMap<>();

    static {
        viewHolderClasses.put(ImageAttachment.class,MsgViewHolderPicture.class);
        viewHolderClasses.put(AudioAttachment.class,MsgViewHolderAudio.class);
        viewHolderClasses.put(VideoAttachment.class,MsgViewHolderVideo.class);
    }
    public static Class<? extends MsgViewHolderBase> getViewHolderClass(IMMessage message){
        Class<? extends MsgViewHolderBase> viewHolderClass = null;
        if(message.getMsgType() == MsgTypeEnum.text){
            viewHolderClass = MsgViewHolderText.class;
        }else if(message.getMsgType() == MsgTypeEnum.tip){
            viewHolderClass = MsgViewHolderUnknown.class;
        }else if(message.getAttachment()!=null){
            Class<? extends MsgAttachment> attachClass = message.getAttachment().getClass();
            // Example: an attachment class that extends ImageAttachment and has no entry misses on
            // the first pass. The next pass moves to ImageAttachment and returns
            // MsgViewHolderPicture.
            while ((viewHolderClass == null) && (attachClass != null)) {
                viewHolderClass = viewHolderClasses.get(attachClass);
                if (viewHolderClass != null) {
                    break;
                }
                Class<?> superClass = attachClass.getSuperclass();
                if ((superClass != null) && (MsgAttachment.class.isAssignableFrom(superClass))) {
                    attachClass = (Class<? extends MsgAttachment>) superClass;
                } else {
                    // When the superclass is not a MsgAttachment, the search continues with the
                    // first implemented interface that is one; if none is, attachClass stays null
                    // and the loop ends without a match.
                    Class<?>[] interfaceClasses = attachClass.getInterfaces();
                    int i = interfaceClasses.length;
                    attachClass = null; // 不存在预定义的基类了
                    for (int j = 0; j < i; j++) {
                        Class<?> interfaceClass = interfaceClasses[j];
                        if (MsgAttachment.class.isAssignableFrom(interfaceClass)) {
                            attachClass = (Class<MsgAttachment>) interfaceClass;
                            break;
                        }
                    }
                }
            }
        }
        return viewHolderClass != null ? viewHolderClass : MsgViewHolderUnknown.class;
    }
}
