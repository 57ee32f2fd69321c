package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.VideoBean;

import java.util.List;

/** Another user's profile: the user, their photos' URLs, their videos, and whether I follow them. */
public class ItInfoRe {
    public UserBean user;
    public List<String> photos;
    public List<VideoBean> videos;
    public boolean followed;
}
