/*
 * Puts a list in one object; the constructor keeps the caller's list itself, not a copy.
 */
package com.lannelio.woodata.entities.vmbean;

import java.util.List;

/** Another user's photos (URLs). */
public class OtherImageWrapBean {
    public List<String> list;

    public OtherImageWrapBean(List<String> list) {
        this.list = list;
    }
}
