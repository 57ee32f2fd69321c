package com.lannelio.woodata.entities.response;

/** A gift on sale: its icon, name and price in diamonds. */
public class GiftRe {
    public int id;
    public String name;
    public String image;
    public int price;
}
