package com.lannelio.woodata.entities.response;

import java.util.List;

/** The user's level (0: none yet), its small icon, and the level table. */
public class MyLevelRe {
    public int level;
    public String levelSmallIcon;
    public List<LevelTableRsp> levelTables;
}
