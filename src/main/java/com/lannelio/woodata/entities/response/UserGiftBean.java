package com.lannelio.woodata.entities.response;

/** A gift a user received: how many of it. */
public class UserGiftBean {
    public String giftIcon;
    public int giftPrice;
    public String giftName;
    public int giftNumber;
}
