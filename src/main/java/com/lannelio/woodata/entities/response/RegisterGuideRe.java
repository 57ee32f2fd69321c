package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.UserBean;

import java.util.List;

/** The guide a newly registered user sees, with users to meet. */
public class RegisterGuideRe {
    public String title;
    public String content;
    public List<UserBean> users;
}
