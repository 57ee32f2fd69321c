/*
 * Puts a list of VideoBean in one object; the constructor keeps the caller's list itself, not a
 * copy.
 */
package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.VideoBean;

import java.util.List;

/** Another user's videos. */
public class OtherVideoWrapBean {
    public List<VideoBean> list;

    public OtherVideoWrapBean(List<VideoBean> list) {
        this.list = list;
    }
}
