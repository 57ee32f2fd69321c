package com.lannelio.woodata.entities;

/** A request that started, told by its url. */
public class UrlData {
    public String url;

    public UrlData(String url) {
        this.url = url;
    }
}
