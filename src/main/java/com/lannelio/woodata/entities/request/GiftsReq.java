package com.lannelio.woodata.entities.request;

/** The gift list, named in language. */
public class GiftsReq {
    public final String language;

    public GiftsReq(String language) {
        this.language = language;
    }
}
