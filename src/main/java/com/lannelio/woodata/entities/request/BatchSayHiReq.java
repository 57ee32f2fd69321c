/*
 * Greets several users at once, named by their string ids.
 */
package com.lannelio.woodata.entities.request;

import java.util.List;

public class BatchSayHiReq {
    public List<String> userStringIds;

    public BatchSayHiReq(List<String> userStringIds) {
        this.userStringIds = userStringIds;
    }
}
