package com.lannelio.woodata.entities.request;

/** Page pageNum (from 1) of pageSize rows. */
public class PageReq {
    public int pageNum;
    public int pageSize;

    public PageReq(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
