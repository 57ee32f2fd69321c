package com.lannelio.woodata.entities.response;

/** The user's level (0: none yet) and its small icon. */
public class MyLevelRe {
    public int level;
    public String levelSmallIcon;
}
