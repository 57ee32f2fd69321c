package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.UserBean;

import java.util.List;

/** The users of the greeting header, and whether they may be greeted all at once today. */
public class GetRandomUser4Banner {
    public boolean allowBatchHi;
    public List<UserBean> users;
}
