/*
 * Marks the video videoId as disliked.
 */
package com.lannelio.woodata.entities.request;

public class DislikeVideoReq {
    public int videoId;
}
