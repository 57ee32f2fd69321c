package com.lannelio.woodata.entities;

/** A gift a user asks for: its icon, name and price in diamonds. */
public class AskGift {
    public String iconUrl;
    public int diamondNumber;
    public String userGiftName;
}
