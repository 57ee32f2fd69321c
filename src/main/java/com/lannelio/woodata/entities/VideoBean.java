/*
 * A user's video: its id, its owner and its URL.
 */
package com.lannelio.woodata.entities;

public class VideoBean {
    public int videoId;
    public UserBean user;
    public String videoUrl;
}
