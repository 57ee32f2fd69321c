package com.lannelio.woodata.entities.request;

/** Whether my diamonds pay for a "videoChat" or "voiceChat" with the user stringId. */
public class DiamondEnoughReq {
    public String type;
    public String stringId;
}
