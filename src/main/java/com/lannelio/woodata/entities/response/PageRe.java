package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.request.PageReq;

/** A page of rows with the request it answers. */
public class PageRe<T> {
    private final PageReq pageReq;
    private final T response;

    public PageRe(PageReq pageReq, T response) {
        this.pageReq = pageReq;
        this.response = response;
    }

    public PageReq getPageReq() {
        return pageReq;
    }

    public T getResponse() {
        return response;
    }
}
