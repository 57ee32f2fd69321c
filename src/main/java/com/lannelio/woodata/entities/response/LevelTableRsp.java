package com.lannelio.woodata.entities.response;

/** A row of the level table: the level and the diamonds to consume to reach it. */
public class LevelTableRsp {
    public int level;
    public int levelBottom;
}
