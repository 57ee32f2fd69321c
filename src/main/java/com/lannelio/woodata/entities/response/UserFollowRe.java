package com.lannelio.woodata.entities.response;

/** How many friends, followed users and fans the user has. */
public class UserFollowRe {
    public int friendNumber;
    public int followedNumber;
    public int fansNumber;
}
