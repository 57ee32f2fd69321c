package com.lannelio.woodata.entities.response;

/** Whether the user is asked to upload an avatar. */
public class NeedUploadAvatarRsp {
    public boolean showUploadAvatar;
}
