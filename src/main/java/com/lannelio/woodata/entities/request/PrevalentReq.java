package com.lannelio.woodata.entities.request;

/** A page of the popular users of a country ("" for all). */
public class PrevalentReq {
    public int pageNum;
    public int pageSize;
    public String country;
}
