package com.lannelio.woodata.entities.request;

/** Names the user a request is about. */
public class ItInfoReq {
    public String userStringId;
}
