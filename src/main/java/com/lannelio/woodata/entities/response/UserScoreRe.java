package com.lannelio.woodata.entities.response;

import java.util.List;

/** The tags others gave a user, with how often. */
public class UserScoreRe {
    public List<TagsBean> tags;

    public static class TagsBean {
        public String name;
        public int num;
    }
}
