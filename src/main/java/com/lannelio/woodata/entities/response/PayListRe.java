package com.lannelio.woodata.entities.response;

/** One item of the pay list. */
public class PayListRe {
    public String icon;
}
