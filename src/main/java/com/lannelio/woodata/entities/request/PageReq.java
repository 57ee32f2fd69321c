package com.lannelio.woodata.entities.request;

/** Page pageNum (from 1) of pageSize rows. */
public class PageReq {
    public int pageNum = 1;
    public int pageSize = 10;

    public PageReq(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
