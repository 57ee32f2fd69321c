package com.lannelio.woodata.entities.request;

/** Sends the gift giftId to the user receiverId, paid with my diamonds. */
public class SendGiftReq {
    public final String receiverId;
    public final int giftId;

    public SendGiftReq(String receiverId, int giftId) {
        this.receiverId = receiverId;
        this.giftId = giftId;
    }
}
